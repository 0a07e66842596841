/*
 * Shows a list of report description rows, each as a single TextView that holds a key followed by
 * the value looked up for it, with the key and the value in different colors. The constructor
 * fixes the row keys and a type flag, addData supplies the map of values, and changeContent edits
 * that map only after addData has been called. Neither method notifies the RecyclerView, so the
 * caller must request a rebind before map changes show on screen.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;

import java.util.Map;

public class ReportDescribeAdapter extends RecyclerView.Adapter<ReportDescribeAdapter.ViewHolder> {
    private Context context;
    /**
     * Row titles in display order; position n binds key[n], and a null array gives zero rows.
     */
    private String[] key;
    private Map<String, String> desMap;
    /**
     * When equal to 1, any row whose text begins with the maintenance bill number string is hidden
     * in onBindViewHolder.
     */
    private int type;

    public ReportDescribeAdapter(Context context, String[] key, int type) {
        this.context = context;
        this.key = key;
        this.type = type;
    }

    /**
     * Does nothing until addData has supplied a map; writes into the caller's map object, because
     * addData keeps the reference it was given.
     */
    public void changeContent(String key, String value) {
        if (desMap != null) {
            desMap.put(key, value);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDesTitle;
        private TextView tvDesContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDesTitle = itemView.findViewById(R.id.tv_report_describe_title);
            tvDesContent = itemView.findViewById(R.id.tv_report_describe_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_describe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Content stays empty when there is no map, the key is absent, or its value is empty, so
        // such a row shows the title alone.
        String title = key[position];
        String content = "";
        if (desMap != null && !TextUtils.isEmpty(desMap.get(title))) {
            content = desMap.get(title);
        }
        // Example: title "Brand" with value "X" gives "BrandX"; the title color covers 0..5 and
        // the content color covers 5..6.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(title + content);
        ForegroundColorSpan foregroundColorSpanTile = new ForegroundColorSpan(context.getColor(R.color.txt_333));
        ForegroundColorSpan foregroundColorSpanContent = new ForegroundColorSpan(context.getColor(R.color.txt_777));
        spannableString.setSpan(foregroundColorSpanTile, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpanContent, title.length(), (title + content).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvDesTitle.setText(spannableString);
        // Visibility is reset first because holders are recycled, and a holder hidden for one row
        // would otherwise stay hidden for the next.
        holder.tvDesTitle.setVisibility(View.VISIBLE);
        // The test runs on the whole rendered text, so in practice it matches on the key's prefix,
        // and it hides the row only in type 1.
        if (holder.tvDesTitle.getText().toString().startsWith(context.getString(R.string.maintenance_bill_number))
                && type == 1) {
            holder.tvDesTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return key == null ? 0 : key.length;
    }

    /**
     * Stores the map reference without copying it; later edits by either side are seen at the next
     * bind.
     */
    public void addData(Map<String, String> desMap) {
        this.desMap = desMap;
    }
}

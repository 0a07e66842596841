/*
 * RecyclerView adapter that shows one line per entry of the key array, with the key in one color
 * followed by its value from a map in a second color. The key array fixes the number and order of
 * rows. The map can be set after construction through addData and edited through changeContent.
 * Neither method redraws any rows itself. When type is 1, rows whose text starts with the
 * maintenance bill number string are hidden.
 */
package com.dorritro.diag.topscan.pdf.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;

import java.util.Map;

public class PdfReportDescribeAdapter extends RecyclerView.Adapter<PdfReportDescribeAdapter.ViewHolder> {

    private Context context;
    private String[] key;
    private Map<String,String> desMap;

    private int type;

    public PdfReportDescribeAdapter(Context context,String[] key,int type){
        this.context = context;
        this.key = key;
        this.type = type;
    }

    /**
     * Does nothing until addData has supplied a map. The put changes the same map object the
     * caller passed to addData.
     */
    public void changeContent(String key,String change){
        if (desMap!=null){
            desMap.put(key,change);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_head_report_describe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String title = key[position];
        String content = "";

        // A missing key, a null value and an empty value all leave content as "", so the row shows
        // the key alone.
        if (desMap!=null && !TextUtils.isEmpty(desMap.get(title))) {
            content = desMap.get(title);
        }
        String allT = title + content;
        SpannableStringBuilder ssb = new SpannableStringBuilder(title + content);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getColor(R.color.txt_333));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getColor(R.color.txt_777));
        // The first span covers the key and the second covers the rest. For example, key "VIN:"
        // and value "ABC" color indices 0 to 4 with the first color and 4 to 7 with the second.
        ssb.setSpan(colorSpan1, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(colorSpan2, title.length(), allT.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.tvDesTitle.setText(ssb);
        // Visibility is reset because holders are reused, and a row hidden in an earlier bind
        // would otherwise stay gone.
        holder.tvDesTitle.setVisibility(View.VISIBLE);
        // The test runs on the displayed text, which begins with the key, so in practice it
        // matches keys that start with that string.
        if (holder.tvDesTitle.getText().toString().startsWith(context.getString(R.string.maintenance_bill_number)) && type == 1) {
            holder.tvDesTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null key array gives an empty list instead of throwing.
        return key==null?0:key.length;
    }

    public void addData(Map<String,String> map){
        this.desMap = map;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDesTitle;
        private TextView tvDesContent;

        public ViewHolder(View view) {
            super(view);
            tvDesTitle = view.findViewById(R.id.tv_report_describe_title);
            tvDesContent = view.findViewById(R.id.tv_report_describe_content);
        }
    }
}

package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ListItemView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the engine's report screen: each ReportItem is one row of text cells laid out by the
 * column weights of the report (vctColWidth).
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private final Context mContext;
    private List<ReportBean.ReportItem> mValues = new ArrayList<>();
    private int[] mWeight = new int[0];

    public ReportAdapter(Context context) {
        mContext = context;
    }

    /**
     * Column weights for the rows; a null array counts as no columns.
     */
    public void setWeight(int[] weight) {
        mWeight = weight == null ? new int[0] : weight;
    }

    /**
     * Like ListAdapter.localAddData: the engine sends the whole report each time, so the given list
     * becomes the rows.
     */
    public void localAddData(List<ReportBean.ReportItem> list) {
        mValues = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportBean.ReportItem item = mValues.get(position);
        Object[] cells = item.items == null ? new Object[0] : item.items;
        holder.mItemView.setReportTextView(cells, mWeight);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemView mItemView;

        ViewHolder(View view) {
            super(view);
            mItemView = view.findViewById(R.id.ll_root);
        }
    }
}

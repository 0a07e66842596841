/*
 * Lists zipped log files grouped under a time heading in the HD layout, each group hosting a
 * nested list drawn by HDFeedbackZipLogChildAdapter. Only the file list and selected name go to
 * the child adapter. Tap handling is attached here, and it reports the tapped ZipFileInfoBean
 * together with its group's index.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackZipLogBean;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;

import java.util.List;

public class HDFeedbackZipLogAdapter extends BaseQuickAdapter<FeedBackZipLogBean, HDFeedbackZipLogAdapter.ViewHolder> {

    /**
     * May be null; then taps on child rows are ignored.
     */
    private HDFeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener;
    /**
     * Fixed at construction and passed to every child adapter to choose the checked row.
     */
    private String selectName;

    public HDFeedbackZipLogAdapter(List<FeedBackZipLogBean> data, String selectName, HDFeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_zip_log_hd, data);
        this.onItemClickListener = onItemClickListener;
        this.selectName = selectName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FeedBackZipLogBean laundryPriceBean) {
        viewHolder.tv_time.setText(laundryPriceBean.getTime());
        // Group index, looked up from the bean, that child taps report back.
        int position = getItemPosition(laundryPriceBean);
        setRecyclerViewData(viewHolder.recyclerView, laundryPriceBean, position);
    }

    private void setRecyclerViewData(RecyclerView recyclerView, FeedBackZipLogBean childBean, int position) {
        // A fresh layout manager and child adapter are set on each bind, replacing whatever a
        // recycled holder showed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HDFeedbackZipLogChildAdapter childLaundryAdapter = new HDFeedbackZipLogChildAdapter(childBean.getList(), selectName);

        childLaundryAdapter.setOnItemClickListener((adapter, view, childPosition) -> {//子项点击
            if (onItemClickListener != null) {
                // `childPosition` indexes the child adapter's own list, not this adapter's.
                ZipFileInfoBean fileInfoBean = (ZipFileInfoBean) childLaundryAdapter.getData().get(childPosition);
                // Reports the group position captured when this row was bound.
                onItemClickListener.onItemClick(fileInfoBean, position);
            }
        });

        recyclerView.setAdapter(childLaundryAdapter);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_time;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}

/*
 * Lists zipped log files grouped under a time heading, each group hosting a nested vertical list
 * drawn by FeedbackZipLogChildAdapter. The selected name and the click callback are both handed
 * down to each child adapter. A tap on a child row is reported as that row's ZipFileInfoBean plus
 * the index of its group in this adapter.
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

public class FeedbackZipLogAdapter extends BaseQuickAdapter<FeedBackZipLogBean, FeedbackZipLogAdapter.ViewHolder> {

    /**
     * Callback passed down to each group; when null, taps on child rows do nothing.
     */
    private FeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener;
    /**
     * Fixed at construction; child rows compare their file name against it to show the check mark.
     */
    private String selectName;

    public FeedbackZipLogAdapter(List<FeedBackZipLogBean> data, String selectName, FeedbackZipLogChildAdapter.OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_zip_log, data);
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
        // A new layout manager and child adapter are set on every bind, so a recycled holder never
        // shows the previous group's files.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FeedbackZipLogChildAdapter childLaundryAdapter = new FeedbackZipLogChildAdapter(childBean.getList(), selectName, position, onItemClickListener);

        childLaundryAdapter.setOnItemClickListener((adapter, view, childPosition) -> {//子项点击
            if (onItemClickListener != null) {
                // `childPosition` indexes the child adapter's own list, not this adapter's.
                ZipFileInfoBean fileInfoBean = (ZipFileInfoBean) childLaundryAdapter.getData().get(childPosition);
                // The group position is the one captured when this row was bound.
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

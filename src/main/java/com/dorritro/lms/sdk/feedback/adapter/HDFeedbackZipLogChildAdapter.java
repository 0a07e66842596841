/*
 * Draws one row per zip file in an HD log group: the file name, plus a check or uncheck image
 * depending on whether the name equals `selectName`. The holder also looks up the VIN and divider
 * views, but `convert` sets only the name and the check image. Row clicks are wired by
 * HDFeedbackZipLogAdapter.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;

import java.util.List;

public class HDFeedbackZipLogChildAdapter extends BaseQuickAdapter<ZipFileInfoBean, HDFeedbackZipLogChildAdapter.ViewHolder> {
    /**
     * Fixed at construction; used only for the check-image decision.
     */
    private String selectName;

    public HDFeedbackZipLogChildAdapter(List<ZipFileInfoBean> data, String selectName) {
        super(R.layout.item_feedback_zip_log_child_hd, data);

        this.selectName = selectName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ZipFileInfoBean childLaundryPriceBean) {
        viewHolder.tv_name.setText(childLaundryPriceBean.getName());
        // An exact, case-sensitive name match checks the row; a null or empty `selectName` leaves
        // every row unchecked.
        if (!TextUtils.isEmpty(selectName) && selectName.equals(childLaundryPriceBean.getName())) {
            viewHolder.iv_check.setImageResource(R.mipmap.ic_battery_classic_check);
        } else {
            // Both branches set an image, so a recycled holder never keeps a stale check.
            viewHolder.iv_check.setImageResource(R.mipmap.ic_blue_classic_uncheck);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_name;
        TextView tv_vin;
        ImageView iv_check;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_vin = itemView.findViewById(R.id.tv_vin);
            iv_check = itemView.findViewById(R.id.iv_check);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Receives the tapped file and the index of its group in the parent list.
     */
    public interface OnItemClickListener {
        void onItemClick(ZipFileInfoBean zipFileInfo, int parentPosition);

    }
}

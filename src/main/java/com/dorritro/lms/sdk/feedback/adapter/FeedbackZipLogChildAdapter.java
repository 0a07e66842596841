/*
 * Draws one row per zip file inside a log group: the file name, a VIN line, a check mark on the
 * row whose name equals `selectName`, and a divider on all but the last row. Colours and icons
 * come from ColorUtil and ConfigurationUtilsKt on every bind. Row clicks are wired by the parent
 * adapter. OnItemClickListener is the callback type that parent adapters forward taps to.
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
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

import java.util.List;

public class FeedbackZipLogChildAdapter extends BaseQuickAdapter<ZipFileInfoBean, FeedbackZipLogChildAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private int parentPosition;
    /**
     * Compared with each row's name using `equals`, so the match is exact and case-sensitive.
     */
    private String selectName;

    public FeedbackZipLogChildAdapter(List<ZipFileInfoBean> data, String selectName, int parentPosition, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_zip_log_child, data);
        this.onItemClickListener = onItemClickListener;
        this.parentPosition = parentPosition;
        this.selectName = selectName;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ZipFileInfoBean childLaundryPriceBean) {
        viewHolder.tv_name.setText(childLaundryPriceBean.getName());
        // A null or empty VIN leaves just the "VIN:" prefix rather than the previous row's text.
        if (!TextUtils.isEmpty(childLaundryPriceBean.getVin())) {
            viewHolder.tv_vin.setText("VIN:" + childLaundryPriceBean.getVin());
        } else {
            viewHolder.tv_vin.setText("VIN:");
        }
        // With no selected name, every row hides the check; INVISIBLE rather than GONE keeps its
        // space, so names stay aligned.
        if (TextUtils.isEmpty(selectName)) {
            viewHolder.iv_check.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_check.setVisibility(selectName.equals(childLaundryPriceBean.getName()) ? View.VISIBLE : View.INVISIBLE);
        }

        // The divider is made visible first because holders are recycled; without this, a holder
        // that last showed the final row would keep its divider hidden.
        viewHolder.view_line.setVisibility(View.VISIBLE);
        // Only the last row hides its divider; with three rows, the row at index 2 matches
        // `getItemCount() - 1`.
        if (getItemPosition(childLaundryPriceBean) == getItemCount() - 1) {
            viewHolder.view_line.setVisibility(View.INVISIBLE);
        }
        // Icon, background, divider colour and text colours are set on each bind so every row
        // follows the current theme values.
        viewHolder.iv_check.setImageResource(ColorUtil.feedbackLogCheckIcon);
        viewHolder.root.setBackgroundResource(ColorUtil.feedbackBg);
        viewHolder.view_line.setBackgroundResource(ColorUtil.editHintTextColor);
        ConfigurationUtilsKt.updateTextColor(viewHolder.tv_name);
        ConfigurationUtilsKt.updateHintTextColor(viewHolder.tv_vin);
    }

    public class ViewHolder extends BaseViewHolder {
        View root;
        TextView tv_name;
        TextView tv_vin;
        ImageView iv_check;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root=itemView;
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_vin = itemView.findViewById(R.id.tv_vin);
            iv_check = itemView.findViewById(R.id.iv_check);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Receives the tapped file and the index of the group that contains it in the parent list.
     */
    public interface OnItemClickListener {
        void onItemClick(ZipFileInfoBean zipFileInfo, int parentPosition);

    }
}

/*
 * Shows warning light records as an image loaded from the record's URL next to its title, and uses
 * the title as the row's spoken description.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.WarningLightBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.List;

public class WarningLightAdapter extends BaseQuickAdapter<WarningLightBean.DataBean.RecordsBean, WarningLightAdapter.ViewHolder> {

    /**
     * Set once in the constructor.
     */
    private OnItemClickListener onItemClickListener;

    public WarningLightAdapter(List<WarningLightBean.DataBean.RecordsBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_trouble_light, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, WarningLightBean.DataBean.RecordsBean item) {
        Utils.GlideImage(getContext(), item.getIconUrl(), holder.iv_img, R.drawable.shape_gray_radius_5_bg, R.mipmap.img_error, 5);
        // Selecting the text view is what lets a TextView scroll its text when its layout uses
        // marquee ellipsizing.
        holder.tv_content.setSelected(true);
        holder.tv_content.setText(item.getTitle());
        // The spoken description is the title alone, so the image adds nothing to it.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, item.getTitle());
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Holds the same view that is passed to super.
         */
        View itemView;
        ImageView iv_img;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Callback that receives a single warning light record.
     */
    public interface OnItemClickListener {
        void onItemClick(WarningLightBean.DataBean.RecordsBean data);
    }
}

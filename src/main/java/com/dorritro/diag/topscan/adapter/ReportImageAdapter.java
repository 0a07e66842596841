/*
 * Shows a grid of feedback images in which an entry flagged as add is an empty slot with a plus
 * icon, and every other entry loads its URL through Glide with a center crop and rounded corners.
 * Taps on the add and delete icons go to the listener with the holder's current layout position,
 * so the owner edits the list itself. The delete icon appears only when the adapter was built in
 * edit mode.
 */
package com.dorritro.diag.topscan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;

import java.util.List;

public class ReportImageAdapter extends BaseQuickAdapter<FeedBackImageBean, ReportImageAdapter.ViewHolder> {

    /**
     * Fixed at construction, since no setter is shown, so switching edit mode means building a new
     * adapter.
     */
    private boolean isEdit;
    private OnItemClickListener onItemClickListener;

    public ReportImageAdapter(List<FeedBackImageBean> data, boolean edit, OnItemClickListener onItemClickListener) {
        super(R.layout.item_report_img, data);
        this.isEdit = edit;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, FeedBackImageBean item) {
        if (item.isAdd()) {
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_add.setVisibility(View.VISIBLE);
            helper.iv_del.setVisibility(View.GONE);
            // Holders are recycled, so clearing the Glide request first stops an image load
            // started for an earlier bind from landing on this add slot afterwards.
            Glide.with(getContext()).clear(helper.iv_img);
            helper.iv_img.setImageDrawable(null);
        } else {
            RequestOptions options = new RequestOptions();
            // The corner radius of 5 is in pixels, not dp.
            options.transform(new CenterCrop(), new RoundedCorners(5));
            Glide.with(getContext()).load(item.getImgUrl()).apply(options).into(helper.iv_img);
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_add.setVisibility(View.GONE);
            // The delete icon is hidden first and shown again only in edit mode, because a
            // recycled holder may still have it visible from an earlier bind.
            helper.iv_del.setVisibility(View.GONE);
            if (isEdit) {
                helper.iv_del.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set again on every bind, and getLayoutPosition is read at click time, so
        // the position passed on reflects moves made since the holder was bound.
        helper.iv_add.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.addImageListener(helper.getLayoutPosition());
            }
        });
        helper.iv_del.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.delImageListener(helper.getLayoutPosition());
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img;
        ImageView iv_add;
        ImageView iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
            // Integer math gives a square cell one sixth of the screen width less 40 dp, minus 15
            // px; for example, a 1080 px screen at density 3 gives (1080 - 120) / 2 / 3 - 15 = 145
            // px.
            layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40)) / 2 / 3 - 15;
            // Height copies the width so each cell stays square.
            layoutParams.height = layoutParams.width;
            iv_img.setLayoutParams(layoutParams);
            iv_add = itemView.findViewById(R.id.iv_add);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        void addImageListener(int position);

        void delImageListener(int position);
    }
}

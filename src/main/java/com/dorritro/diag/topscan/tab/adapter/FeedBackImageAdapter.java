/*
 * Shows feedback attachments in a grid of square cells, where an item flagged isAdd is the
 * add-photo tile and the rest are loaded images with a delete icon. Taps reach the
 * OnItemClickListener with the item's current index: the add tile calls addImageListener and the
 * delete icon calls delImageListener. Each holder fixes its cell size once from the screen width.
 */
package com.dorritro.diag.topscan.tab.adapter;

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<FeedBackImageBean, FeedBackImageAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public FeedBackImageAdapter(List<FeedBackImageBean> dataList, OnItemClickListener onItemClickListener) {

        super(R.layout.item_feedback_img, dataList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, FeedBackImageBean item) {
        // The root is hidden from accessibility so the image and delete icon are announced on
        // their own with the descriptions set below.
        holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (item.isAdd()) {
            holder.iv_img.setVisibility(View.VISIBLE);
            // INVISIBLE hides the delete icon but keeps its layout space.
            holder.iv_del.setVisibility(View.INVISIBLE);
            // Clearing cancels any Glide load still pending for this recycled ImageView, so a late
            // image cannot replace the add icon.
            Glide.with(getContext()).clear(holder.iv_img);
            holder.iv_img.setImageResource(R.mipmap.ic_feedback_add_photo);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_img,holder.itemView.getContext().getString(R.string.accessibility_attachment_add_image));
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.iv_del);

        } else {
            RequestOptions requestOptions = new RequestOptions();
            // Crops the image to fill the square cell, then rounds the corners with a 5-pixel
            // radius.
            requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(5));
            Glide.with(getContext()).load(item.getImgUrl()).apply(requestOptions).into(holder.iv_img);
            holder.iv_img.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.VISIBLE);

            // Numbering is one-based: the image at index 0 is announced as image 1.
            String contentDescription = holder.itemView.getContext().getString(R.string.accessibility_attachment_image_indexed, getItemPosition(item) + 1);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_img,contentDescription);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_del,holder.itemView.getContext().getString(R.string.accessibility_delete_image));
        }
        holder.itemView.setOnClickListener(v -> {
            // Taps on the root act only for the add tile; tapping an image cell does nothing.
            if (item.isAdd()) {
                if (onItemClickListener != null) {
                    onItemClickListener.addImageListener(getItemPosition(item));
                }
            }
        });
        holder.iv_del.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The index is looked up when tapped rather than at bind time, so earlier
                // deletions do not leave it pointing at the wrong image.
                onItemClickListener.delImageListener(getItemPosition(item));
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img;
        View itemView;
        ImageView iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_img = itemView.findViewById(R.id.iv_img);
            // The cast requires iv_img's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
            // Four cells share the screen width minus 98dp; e.g. a 1080-px screen at density 3
            // gives (1080 - 294) / 4 = 196 px, integer division dropping the remainder.
            layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(98)) / 4;
            layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(98)) / 4;
            iv_img.setLayoutParams(layoutParams);
            iv_del = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        void addImageListener(int pos);

        void delImageListener(int pos);
    }
}

/*
 * Shows a grid of images, each with a check mark, and lets the user select up to a quota. The
 * quota is the allowed maximum minus images already captured, and the current selection total is
 * pushed in from outside through setCount. Each accepted tap toggles the bean's check flag,
 * redraws that cell, announces the new state and reports the bean through OnItemClickListener.
 * Every cell is a square one third of the screen wide, and images load through Glide without disk
 * caching.
 */
package com.dorritro.diag.topscan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.ImageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * image list
 */
public class ImageListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "ImageListAdapter";
    private Context mContext;
    private List<ImageBean> imageList;
    /**
     * One third of the screen width, used as both width and height of each cell.
     */
    private int width;
    private OnItemClickListener onItemClickListener;
    /**
     * The adapter never changes this itself; only setCount updates it, so the limit check uses
     * whatever the caller last reported.
     */
    private int count = 0;
    private int totalCount = 4;   //图片总数

    /**
     * For example, maxTotalCount 9 with 3 captured images gives totalCount 6. The initializer
     * value 4 is always overwritten here.
     */
    public ImageListAdapter(Context mContext, List<ImageBean> imageList, int maxTotalCount, int capturedImageCount, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.imageList = imageList;
        this.width = ScreenUtils.getScreenWidth() / 3;
        this.onItemClickListener = onItemClickListener;
        //减去截图图片数量
        this.totalCount = maxTotalCount - capturedImageCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_image_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageBean bean = imageList.get(position);

        boolean isCheck = bean.isCheck();
        viewHolder.iv_check.setImageResource(isCheck ? R.mipmap.checkbox_icon_sel : R.mipmap.checkbox_icon_nor);

        // DiskCacheStrategy.NONE stops Glide from writing these images to its disk cache, so each
        // bind loads from the source URI again.
        Glide.with(mContext).load(bean.getUri()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.imageView);

        String description = mContext.getString(R.string.accessibility_image) + " " + (position + 1);
        // Both the cell and the check icon get toggle semantics, so either one reads out the image
        // number and its selected state.
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.itemView, description, isCheck);
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(viewHolder.iv_check, description, isCheck);

        viewHolder.itemView.setOnClickListener(v -> {
            // Below the quota, any tap toggles. At the quota, only checked images can be
            // unchecked: with totalCount 6 and count 6, tapping an unchecked image does nothing
            // and tapping a checked one unchecks it. If count exceeds totalCount, neither branch
            // runs and the tap is ignored.
            if (count <totalCount) {
                bean.setCheck(!bean.isCheck());
                notifyItemChanged(position);
                AccessibilityUtils.INSTANCE.announceForAccessibility(viewHolder.itemView, mContext.getString(bean.isCheck() ? R.string.accessibility_selected : R.string.accessibility_not_selected));
                if (onItemClickListener != null) onItemClickListener.onItemClick(bean);
            } else if (count == totalCount) {
                //最多只选择total张
                if (bean.isCheck()) {
                    bean.setCheck(!bean.isCheck());
                    notifyItemChanged(position);
                    AccessibilityUtils.INSTANCE.announceForAccessibility(viewHolder.itemView, mContext.getString(R.string.accessibility_not_selected));
                    if (onItemClickListener != null) onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {return imageList.size();}

    public interface OnItemClickListener {
        void onItemClick(ImageBean bean);
    }

    /**
     * Sets the value compared with totalCount on the next tap. Without a call here, count stays 0
     * and every tap toggles.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Declared non-static so it can read the adapter's width when sizing the cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemView;
        ImageView imageView;
        ImageView iv_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.itemView);
            LLog.w("bcf", "ImageListAdapter--width=" + width);
            // Replaces the cell's layout params with a width-by-width square, overriding the size
            // set in the layout file.
            this.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(width, width));
            this.imageView = itemView.findViewById(R.id.imageView);
            this.iv_check = itemView.findViewById(R.id.iv_check);
        }
    }
}

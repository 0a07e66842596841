/*
 * Shows a grid of picked report images, one Glide load per string in the list, plus a trailing add
 * slot while fewer than mMaxImageSize images are held. getItemCount and onBindViewHolder follow
 * the same rule. Below the maximum, the position equal to the list size is the add slot. At or
 * over the maximum, every position is an image. Taps are passed to an ItemClickListen owner, which
 * adds, previews or removes images and then refreshes the grid through setDataList.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.ArrayList;

public class ReportPicAdapter extends RecyclerView.Adapter<ReportPicAdapter.GridViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, not copied: setDataList clears and refills this same list, so the list
     * the caller passed to the constructor changes with it.
     */
    private final ArrayList<String> mDataList;
    /**
     * Upper bound on images; once the list size reaches it, the add slot is no longer counted or
     * drawn.
     */
    private final int mMaxImageSize;
    private final ItemClickListen itemClickListen;
    private final int radius;

    public ReportPicAdapter(Context context, ArrayList<String> data, int maxImageSize, ItemClickListen itemClickListen) {
        this.itemClickListen = itemClickListen;
        this.mContext = context;
        this.mDataList = data;
        this.mMaxImageSize = maxImageSize;
        // Corner radius in pixels for Glide's RoundedCorners, converted from 2.5dp; at a display
        // density of 2.0 this gives 5.
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, context.getResources().getDisplayMetrics());
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * Copies the entries into the held list and redraws every cell, so the add slot's position and
     * the index labels are recomputed.
     */
    public void setDataList(ArrayList<String> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_piu, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // An empty list yields a single cell, and that cell is the add slot.
        if (mDataList.isEmpty()) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setImageResource(R.mipmap.feedback_pic_add);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivPic,mContext.getString(R.string.accessibility_attachment_add_image));
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.ivDelete);
        } else {
            if (mDataList.size() < mMaxImageSize) {
                // Positions below the list size are images; only position == size reaches the else
                // branch, because getItemCount adds exactly one extra cell here.
                if (position < mDataList.size()) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mDataList.get(position)).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(holder.ivPic);
                    // The accessibility label counts from 1, so position 0 is announced as image
                    // 1.
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivPic,mContext.getString(R.string.accessibility_attachment_image_indexed,position+1));
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivDelete,mContext.getString(R.string.accessibility_delete_image));
                } else {
                    // Trailing "add" slot when there is still room for more images
                    holder.ivDelete.setVisibility(View.GONE);
                    holder.ivPic.setImageResource(R.mipmap.feedback_pic_add);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivPic,mContext.getString(R.string.accessibility_attachment_add_image));
                    AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.ivDelete);
                }
            } else {
                // At or above the maximum there is no add slot, so every position maps to a list
                // entry.
                holder.ivDelete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDataList.get(position)).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(holder.ivPic);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivPic,mContext.getString(R.string.accessibility_attachment_image_indexed,position+1));
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.ivDelete,mContext.getString(R.string.accessibility_delete_image));
            }
        }

        // The adapter position is read at click time, so a removal reports where the cell is now
        // rather than where it was first bound.
        holder.ivDelete.setOnClickListener(v -> {
            if (itemClickListen != null) {
                itemClickListen.onCancelClick(holder.getAdapterPosition());
            }
        });

        holder.ivPic.setOnClickListener(v -> {
            // The tap is handled only when Utils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!Utils.isFastClick()) {
                return;
            }
            // Mirrors the bind logic, e.g. with 2 images and a maximum of 4, position 2 calls
            // onAddClick and positions 0 and 1 call onPreViewClick.
            if (mDataList.size() < mMaxImageSize) {
                if (position == mDataList.size()) {
                    itemClickListen.onAddClick(holder.ivPic, holder.getAdapterPosition());
                } else {
                    itemClickListen.onPreViewClick(holder.ivPic, holder.getAdapterPosition());
                }
            } else {
                itemClickListen.onPreViewClick(holder.ivPic, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example with a maximum of 4: no images gives 1 cell, 2 images give 3, and 4 images give
        // 4 with no add slot.
        if (mDataList.isEmpty()) {
            return 1;
        } else {
            if (mDataList.size() < mMaxImageSize) {
                return mDataList.size() + 1;
            } else {
                return mDataList.size();
            }
        }
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivPic, ivDelete;

        public GridViewHolder(View itemView) {
            super(itemView);
            ivDelete = itemView.findViewById(R.id.pci_icon_del);
            ivPic = itemView.findViewById(R.id.iv_pic);
            // The image view's parent must be a ConstraintLayout for this cast to hold.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
            // Square cells, four per row
            int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66)) / 4;
            // Example: a 1080-pixel screen at density 3 subtracts 198 pixels, giving (1080 - 198)
            // / 4 = 220 by integer division, used for both width and height.
            params.width = width;
            params.height = width;
            ivPic.setLayoutParams(params);
        }
    }

    /**
     * Callbacks for the three tap targets; each pos is the adapter position read when the tap
     * happens.
     */
    public interface ItemClickListen {
        void onAddClick(View view, int pos);

        void onCancelClick(int pos);

        void onPreViewClick(View view, int pos);
    }
}

/*
 * Shows a grid of report image tiles. A bean marked as "add" shows the add-image tile; any other
 * bean loads its URL with Glide, center-cropped with rounded corners. The delete icon appears only
 * on real images and only when isEdit, which is fixed at construction. Each tap looks up the
 * bean's position at click time and sends it to the listener: the add tile goes to
 * addImageListener, an image to previewImageListener, and the delete icon to delImageListener.
 * Each image is sized as a square whose side is a quarter of the screen width after 66dp is
 * removed.
 */
package com.dorritro.diag.topscan.history.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ReportImageAdapter extends BaseQuickAdapter<FeedBackImageBean, ReportImageAdapter.ViewHolder> {
    /**
     * Fixed in the constructor; no setter exists, so changing mode needs a new adapter.
     */
    private boolean isEdit;
    private OnItemClickListener onItemClickListener;

    public ReportImageAdapter(@Nullable List<FeedBackImageBean> data,
                              boolean isEdit, OnItemClickListener onItemClickListener) {
        super(R.layout.item_report_img, data);
        this.isEdit=isEdit;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, FeedBackImageBean bean) {
        // The row itself is hidden from accessibility so the image and delete views are reached on
        // their own.
        helper.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if(bean.isAdd()){
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_img.setImageResource(R.mipmap.feedback_pic_add);
            // INVISIBLE still takes up layout space, so the add tile keeps the same footprint as
            // image tiles.
            helper.iv_del.setVisibility(View.INVISIBLE);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    helper.iv_img,
                    getContext().getString(R.string.accessibility_attachment_add_image)
            );
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(helper.iv_del);
        }else {
            // Clears any background on the image view before the loaded image is shown.
            helper.iv_img.setBackgroundResource(R.color.transparent);
            RequestOptions options=new RequestOptions();
            // The RoundedCorners radius is in pixels, not dp.
            options.transform(new CenterCrop(),new RoundedCorners(5));
            Glide.with(getContext())
                    .load(bean.getImgUrl())
                    .apply(options)
                    .into(helper.iv_img);
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_del.setVisibility(View.INVISIBLE);

            // The announced index is 1-based: the bean at position 0 is read as image 1.
            String indexedDescription = getContext().getString(
                    R.string.accessibility_attachment_image_indexed,
                    getItemPosition(bean) + 1
            );
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(helper.iv_img, indexedDescription);
            if (isEdit) {
                helper.iv_del.setVisibility(View.VISIBLE);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                        helper.iv_del,
                        getContext().getString(R.string.accessibility_delete_image)
                );
            } else {
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(helper.iv_del);
            }
        }
        // Listeners are replaced on each bind, and the position is looked up at click time, so it
        // stays correct after other items are removed.
        helper.itemView.setOnClickListener(v -> {
            if(bean.isAdd()){
                if(onItemClickListener!=null){
                    onItemClickListener.addImageListener(getItemPosition(bean));
                }
            }else {
                if(onItemClickListener!=null){
                    onItemClickListener.previewImageListener(getItemPosition(bean));
                }
            }
        });
        // Set for every bean, but an INVISIBLE view gets no touches, so it fires only for real
        // images when isEdit.
        helper.iv_del.setOnClickListener(v -> {
            if(onItemClickListener!=null){
                onItemClickListener.delImageListener(getItemPosition(bean));
            }
        });
    }

    public interface OnItemClickListener{
        void addImageListener(int pos);
        void delImageListener(int pos);
        void previewImageListener(int pos);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img,iv_del;
        View itemView;
        public ViewHolder(View view) {
            super(view);
            this.itemView=view;
            iv_img=view.findViewById(R.id.iv_img);
            // The cast needs iv_img's parent to be a ConstraintLayout; any other parent throws
            // ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
            // Example: a 1080px-wide screen at density 3 gives 66dp = 198px, so (1080 - 198) / 4 =
            // 220px after integer division.
            int width=(ScreenUtils.getScreenWidth()- ConvertUtils.dp2px(66))/4;
            layoutParams.width=width;
            layoutParams.height=width;
            iv_img.setLayoutParams(layoutParams);
            iv_del=view.findViewById(R.id.iv_del);
        }
    }
}

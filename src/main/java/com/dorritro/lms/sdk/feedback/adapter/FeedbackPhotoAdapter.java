/*
 * Shows the feedback attachments the user has picked as thumbnails, with an "add" tile, and opens
 * a preview when one is tapped. `convert` draws each FeedBackPhotoBean. The add tile gets a themed
 * icon and no badges. A real attachment gets its thumbnail, a delete badge, and a video badge when
 * its type is 1. `previewAttachment` reads the adapter's current data list, so the position it
 * receives must index into `getData()`.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;

import com.dorritro.lms.sdk.feedback.activity.FeedBackVideoActivity;
import com.dorritro.lms.sdk.feedback.activity.ImageListActivity;

public class FeedbackPhotoAdapter extends BaseQuickAdapter<FeedBackPhotoBean, FeedbackPhotoAdapter.ViewHolder> {

    public FeedbackPhotoAdapter() {
        // The item layout must contain the `iv_img`, `iv_del` and `iv_video` views that ViewHolder
        // looks up.
        super(R.layout.item_feedback_photo);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FeedBackPhotoBean feedBackPhotoBean) {
        if (feedBackPhotoBean.isAdd()) {
            viewHolder.ivAdd.setImageResource(ColorUtil.feedbackAddPhoto);
            viewHolder.ivDel.setVisibility(View.GONE);
            viewHolder.ivVideo.setVisibility(View.GONE);
        } else {
            // Glide loads the attachment by path, so the Uri is resolved to a file first.
            File file = feedBackPhotoBean.getUri() == null ? null : UriUtils.uri2File(feedBackPhotoBean.getUri());
            // When the Uri is null or does not resolve to a file, a null path is passed, and
            // `ic_feedback_normal_photo` is given for both image-resource arguments; the last
            // argument is 3dp converted to pixels.
            ImageUtil.GlideImage(getContext(), file == null ? null : file.getPath(), viewHolder.ivAdd, R.mipmap.ic_feedback_normal_photo, R.mipmap.ic_feedback_normal_photo, SystemUtil.dip2px(getContext(), 3.0F));
            viewHolder.ivDel.setVisibility(View.VISIBLE);
            // Both badges are set on every bind, so a recycled holder never keeps the badges of
            // its previous item.
            viewHolder.ivVideo.setVisibility(feedBackPhotoBean.getType() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens a picked attachment before it is sent: a video (type 1) in FeedBackVideoActivity,
     * an image in ImageListActivity together with the other picked images.
     */
    public void previewAttachment(int position) {
        // A position outside `getData()` throws IndexOutOfBoundsException here.
        FeedBackPhotoBean item = getData().get(position);
        if (item.isAdd() || item.getUri() == null) {
            return;
        }
        Context context = getContext();
        if (item.getType() == 1) {
            Intent intent = new Intent(context, FeedBackVideoActivity.class);
            intent.putExtra("videoUrl", item.getUri().toString());
            context.startActivity(intent);
            return;
        }
        // Only previewable images go into the list, so `current` must be an index in this filtered
        // list, not in `getData()`; e.g. data [image A, video B, image C, add], tapping C gives
        // imageUrls [A, C] and current 1.
        ArrayList<String> imageUrls = new ArrayList<>();
        int current = 0;
        for (FeedBackPhotoBean bean : getData()) {
            if (bean.isAdd() || bean.getType() == 1 || bean.getUri() == null) {
                continue;
            }
            // The comparison is by identity, so a different bean with the same Uri is not treated
            // as the tapped one.
            if (bean == item) {
                // `size()` is read before the add, so it is the index this bean's Uri is about to
                // take.
                current = imageUrls.size();
            }
            imageUrls.add(bean.getUri().toString());
        }
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("currentPosition", current);
        context.startActivity(intent);
    }

    public class ViewHolder extends BaseViewHolder {
        public ImageView ivAdd;
        public ImageView ivDel;
        public ImageView ivVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_img);
            ivDel = itemView.findViewById(R.id.iv_del);
            ivVideo = itemView.findViewById(R.id.iv_video);
        }
    }

}

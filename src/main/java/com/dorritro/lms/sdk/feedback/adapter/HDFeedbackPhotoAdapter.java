/*
 * Shows picked feedback attachments as thumbnails in the HD item layout, with an "add" tile and
 * delete and video badges. `convert` takes one of two paths. The add tile gets one of two icons
 * depending on `LMS.mLoginType`. A real attachment has its Uri resolved to a file, and its
 * thumbnail is loaded through ImageUtil, with a fixed placeholder when no file is found.
 */
package com.dorritro.lms.sdk.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

import java.io.File;

public class HDFeedbackPhotoAdapter extends BaseQuickAdapter<FeedBackPhotoBean, HDFeedbackPhotoAdapter.ViewHolder> {

    public HDFeedbackPhotoAdapter() {
        super(R.layout.item_feedback_photo_hd);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FeedBackPhotoBean feedBackPhotoBean) {
        if (feedBackPhotoBean.isAdd()) {
            // Login type 4 gets the `_ts` variant of the add icon; any other value gets the
            // default icon.
            if (LMS.mLoginType == 4) {
                viewHolder.ivAdd.setImageResource(R.mipmap.ic_feedback_add_photo_ts);
            } else {
                viewHolder.ivAdd.setImageResource(R.mipmap.ic_feedback_add_photo);
            }
            // Badges are hidden on the add tile, because it is not an attachment that can be
            // deleted or played.
            viewHolder.ivDel.setVisibility(View.GONE);
            viewHolder.ivVideo.setVisibility(View.GONE);
        } else {
            // Glide loads by path, so a Uri that does not resolve to a file shows the placeholder.
            File file = UriUtils.uri2File(feedBackPhotoBean.getUri());
            if (file != null) {
                // The corner radius argument is 3dp converted to pixels for the current screen.
                ImageUtil.GlideImage(getContext(), file.getPath(), viewHolder.ivAdd, R.mipmap.ic_feedback_normal_photo, R.mipmap.ic_feedback_normal_photo, SystemUtil.dip2px(getContext(), 3.0F));
            } else {
                viewHolder.ivAdd.setImageResource(R.mipmap.ic_feedback_normal_photo);
            }
            viewHolder.ivDel.setVisibility(View.VISIBLE);
            // The video badge shows only for type 1; both badges are reset on every bind for
            // recycled holders.
            viewHolder.ivVideo.setVisibility(feedBackPhotoBean.getType() == 1 ? View.VISIBLE : View.GONE);
        }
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

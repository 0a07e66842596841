/*
 * Binds a grid of feedback images in which each item is either an add placeholder or a loaded
 * picture. convert switches the add and delete icons by the item's isAdd flag. Taps go to the
 * OnItemClickListener with the item's current position, and any change to the list is left to the
 * listener. Each ViewHolder makes its image square and sizes it from the screen width when the
 * holder is created.
 */
package com.dorritro.lms.sdk.feedback.adapter;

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
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.bean.FeedBackImageBean;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<FeedBackImageBean, FeedBackImageAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void addImageListener(int position);

        void delImageListener(int position);
    }

    public FeedBackImageAdapter(List<FeedBackImageBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_feedback_img, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, FeedBackImageBean item) {
        if (item.isAdd()) {
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_add.setVisibility(View.VISIBLE);
            helper.iv_del.setVisibility(View.GONE);
            // Clearing Glide's pending request keeps an image meant for a recycled row from
            // loading into the placeholder afterwards.
            Glide.with(getContext()).clear(helper.iv_img);
            helper.iv_img.setImageDrawable(null);//加载的空白图

        } else {
            RequestOptions options = new RequestOptions();
            // RoundedCorners takes a radius in pixels, so the corners are 5 px whatever the screen
            // density.
            options.transform(new CenterCrop(), new RoundedCorners(5));

            Glide.with(getContext()).load(item.getImgUrl()).apply(options).into(helper.iv_img);
            helper.iv_img.setVisibility(View.VISIBLE);
            helper.iv_add.setVisibility(View.GONE);
            helper.iv_del.setVisibility(View.VISIBLE);

        }

        // Listeners are set again on every bind and read getLayoutPosition at tap time, so the
        // reported index follows inserts and removals rather than the position at bind time.
        helper.iv_add.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.addImageListener(helper.getLayoutPosition());
            }
        });
        helper.iv_del.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.delImageListener(helper.getLayoutPosition());
            }
        });
    }


    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img;
        ImageView iv_add;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_img.getLayoutParams();
            // Uses integer arithmetic. With a 1080 px wide screen and dp2px(40) = 120, (1080 −
            // 120) / 2 / 3 − 15 = 160 − 15 = 145 px for both width and height. The cast requires
            // the image's parent to be a ConstraintLayout.
            layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40)) / 2 / 3 - 15;
            layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40)) / 2 / 3 - 15;
            iv_img.setLayoutParams(layoutParams);

            iv_add = view.findViewById(R.id.iv_add);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}

/*
 * Binds banner entries to a carousel of image pages, loading each entry's image URL with Glide
 * into a holder that shows a progress bar while loading. onCreateHolder inflates the page and
 * stores the parent's context in mContext, and onBindView uses that context for both Glide
 * requests, so a holder must be created before any bind. onBindView chooses the SVG path
 * (PictureDrawable plus SvgSoftwareLayerSetter) or the ordinary drawable path from the URL. Each
 * path's own target puts the loaded or error drawable on the image view and hides the progress
 * bar. Each entry's show flag is shared state that limits the progress bar to the first load of
 * that entry.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.BannerBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 轮播图。
 */
public class ImageAdapter extends BannerAdapter<BannerBean.DataBean, ImageAdapter.ImageHolder> {
    private static final String TAG = "ImageAdapter";

    /**
     * Set in onCreateHolder from the parent view and reused by every later bind as the Glide
     * context; it stays null until the first holder is created.
     */
    private Context mContext;

    public ImageAdapter(List<BannerBean.DataBean> mDatas) {
        super(mDatas);
    }


    /**
     * Replaces the backing list's contents in place and redraws every page. The constructor's list
     * must support clear and addAll. Passing that same list back as data empties it before the
     * copy, leaving no entries.
     */
    public void updateData(List<BannerBean.DataBean> data) {
        //清除数据源
        mDatas.clear();
        //添加最新数据源
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_banner_image, parent, false);
        // The page itself is kept out of the accessibility tree; the spoken position text is put
        // on the image view in onBindView instead.
        inflate.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return new ImageHolder(inflate);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean.DataBean data, int position, int size) {
        Context ctx = holder.itemView.getContext();
        int total = mDatas.size();
        // With no entries, no description is set.
        if (total > 0) {
            // Clamps position into 0..total-1 before building the one-based label; for example,
            // position 5 with 3 entries gives pager 2, formatted as 3 of 3.
            int pager = Math.max(position, 0);
            pager = Math.min(pager, total - 1);
            String accessibilityDescription = ctx.getString(
                    R.string.accessibility_dlc_diagnostic_seat_photo,
                    pager + 1,
                    total);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.imageView, accessibilityDescription);
        }

        // Rounded corners with a 2 dp radius, converted to pixels for the current screen and
        // applied on both load paths.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(2f)));

        //   转小写
        String url = data.getImageUrl().toLowerCase(java.util.Locale.ENGLISH);
        // The test runs on the English-lowercased copy, so .SVG and .Svg also take this path. The
        // substring test also matches .svg followed by a query string. The original, unlowercased
        // URL is still the one that gets loaded.
        if (url.contains(".svg")) {
            // SVG
            LLog.w("bcf", "ImageAdapter---加载图片SVG");
            // Decodes to a PictureDrawable, with SvgSoftwareLayerSetter attached as the request
            // listener on this path only.
            Glide.with(mContext)
                    .as(PictureDrawable.class)
                    .listener(new SvgSoftwareLayerSetter())
                    .placeholder(R.drawable.shape_gray_f5f5f5_5_radius_bg)
                    .error(R.mipmap.img_error)
                    .load(data.getImageUrl())
                    .apply(requestOptions)
                    .into(getPictureDrawableTarget(holder, data));
        } else {
            // 非SVG
            LLog.w("bcf", "ImageAdapter---加载图片非SVG---position=" + position);
            // Default drawable path for every URL that does not contain .svg.
            Glide.with(mContext)
                    .load(data.getImageUrl())
                    .placeholder(R.drawable.shape_gray_f5f5f5_5_radius_bg)
                    .error(R.mipmap.img_error)
                    .apply(requestOptions)
                    .into(getImageViewTarget(holder, data));
        }


    }

    /**
     * 加载SVG图回调
     */
    private ImageViewTarget<PictureDrawable> getPictureDrawableTarget(ImageHolder holder, BannerBean.DataBean data) {
        // Glide's ImageViewTarget base calls setResource from its load callbacks. It is left empty
        // here, and onResourceReady and onLoadFailed set the image view's drawable directly.
        return new ImageViewTarget<PictureDrawable>(holder.imageView) {
            @Override
            protected void setResource(@Nullable PictureDrawable resource) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The base call shows the placeholder. The progress bar appears only while the
                // entry's show flag is still false, and the flag is then set, so later loads of
                // the same entry do not show the bar again.
                super.onLoadStarted(placeholder);
                LLog.w("bcf", "ImageAdapter---图片加载开始111");
                if (!data.isShow()) {
                    data.setShow(true);
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLog.w("bcf", "ImageAdapter---图片加载失败111");
                // Shows the error image and hides the progress bar, so a failed load does not
                // leave the bar visible.
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull PictureDrawable resource, Transition<? super PictureDrawable>
                    transition) {
                super.onResourceReady(resource, transition);
                LLog.w("bcf", "ImageAdapter---图片加载成功1111");
                // The loaded picture is set here directly, because setResource does nothing.
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * 加载其他格式回调
     */
    private ImageViewTarget<Drawable> getImageViewTarget(ImageHolder holder, BannerBean.DataBean data) {
        // Same callbacks as the SVG target, typed for ordinary Drawable results and driven by the
        // same per-entry show flag.
        return new ImageViewTarget<Drawable>(holder.imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {

            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                LLog.w("bcf", "ImageAdapter---图片加载开始");
                if (!data.isShow()) {
                    data.setShow(true);
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLog.w("bcf", "ImageAdapter---图片加载失败");
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                LLog.w("bcf", "ImageAdapter---图片加载成功");
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Non-static inner holder. Its image view receives both the drawable and the accessibility
     * text, and its progress bar is toggled by the load targets.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressbar;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_img);
            this.progressbar = view.findViewById(R.id.progressbar);
        }
    }
}

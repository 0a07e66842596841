/*
 * Feeds a list of FissionActivity entries into a banner carousel, inflating one image-plus-spinner
 * item per page and loading each entry's banner image with Glide. Binding picks a decode path from
 * the image URL: a URL containing ".svg" is loaded as a PictureDrawable, and any other URL as a
 * plain Drawable. Each path uses its own ImageViewTarget that shows the image and hides the
 * spinner in its own ready and failed callbacks. The entry's show flag limits the spinner to the
 * first load start, and onBindView relies on onCreateHolder having set mContext first.
 */
package com.dorritro.wallet.point.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.point.bean.FissionActivity;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Locale;

public class AdBannerAdapter extends BannerAdapter<FissionActivity, AdBannerAdapter.ImageHolder> {
    private static final String TAG = "ImageAdapter";
    /**
     * Taken from the parent on each holder creation and used by onBindView for Glide, so it stays
     * null until the first holder is created.
     */
    private Context mContext;

    public AdBannerAdapter(List<FissionActivity> list) {
        super(list);
    }

    public void updateData(List<FissionActivity> data) {
        setDatas(data);
    }


    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.td_item_ad_banner_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, FissionActivity data, int position, int size) {

        // The URL is lowercased first, so "banner.SVG?v=2" also takes the SVG path; a null banner
        // URL throws here.
        if (data.getBannerImg().toLowerCase(Locale.ENGLISH).contains(".svg")) {
            LLog.w("bcf","ImageAdapter---加载图片SVG");
            Glide.with(mContext).as(PictureDrawable.class)
                    .listener(new SvgSoftwareLayerSetter())
                    .error(R.mipmap.img_error)
                    .load(data.getBannerImg())
                    .into(getPictureDrawableTarget(holder, position, data));
        } else {
            LLog.w("bcf","ImageAdapter---加载图片非SVG---position="+position);
            Glide.with(mContext).load(data.getBannerImg())
                    .error(R.mipmap.img_error)
                    .into(getImageViewTarget(holder, position, data));
        }
    }

    /**
     * The target writes to this holder's views directly, and because it captures the entry, the
     * show flag is kept per entry rather than per recycled holder.
     */
    private ImageViewTarget<PictureDrawable> getPictureDrawableTarget(ImageHolder holder, final int position, FissionActivity data) {
        return new ImageViewTarget<PictureDrawable>(holder.imageView) {
            // Left empty so ImageViewTarget's own resource setting does nothing, and
            // onResourceReady below sets the drawable explicitly.
            @Override
            protected void setResource(@Nullable PictureDrawable resource) {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The superclass call puts the placeholder on the view before the spinner logic
                // runs.
                super.onLoadStarted(placeholder);
                LLog.w("bcf","ImageAdapter---图片加载开始111");
                // The flag is set once and never cleared here, so the spinner is shown only on an
                // entry's first load start and not when the banner rebinds the entry later.
                if (!data.isShow()){
                    data.setShow(true);
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLog.w("bcf","ImageAdapter---图片加载失败111");
                // errorDrawable is the img_error resource requested through error(...) in
                // onBindView, shown in place of the missing image.
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull PictureDrawable resource, @Nullable Transition<? super PictureDrawable> transition) {
                super.onResourceReady(resource, transition);
                LLog.w("bcf","ImageAdapter---图片加载成功1111");
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Bitmap and other non-SVG counterpart of the PictureDrawable target, with the same spinner
     * and flag handling.
     */
    private ImageViewTarget<Drawable> getImageViewTarget(ImageHolder holder, final int position, FissionActivity data) {
        return new ImageViewTarget<Drawable>(holder.imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                LLog.w("bcf","ImageAdapter---图片加载开始");
                if (!data.isShow()){
                    data.setShow(true);
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLog.w("bcf","ImageAdapter---图片加载失败");
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                LLog.w("bcf","ImageAdapter---图片加载成功");
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);
            }
        };
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressbar;

        /**
         * Looks up both views once per holder so that every bind reuses them.
         */
        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            progressbar = view.findViewById(R.id.progressbar);
        }
    }
}

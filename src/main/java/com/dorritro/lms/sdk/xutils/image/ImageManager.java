package com.dorritro.lms.sdk.xutils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Loads a picture from an http(s) address or a file path into an ImageView (through Glide). */
public final class ImageManager {

    public void bind(ImageView view, String url, ImageOptions options) {
        RequestOptions ro = new RequestOptions()
                .skipMemoryCache(!options.isUseMemCache())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (options.getLoadingDrawableId() != 0) {
            ro = ro.placeholder(options.getLoadingDrawableId());
        }
        if (options.getFailureDrawableId() != 0) {
            ro = ro.error(options.getFailureDrawableId());
        }
        if (options.isCircular()) {
            ro = ro.circleCrop();
        }
        RequestBuilder<?> rb = options.isIgnoreGif()
                ? Glide.with(view).asBitmap().load(url)
                : Glide.with(view).load(url);
        rb.apply(ro).into(view);
    }
}

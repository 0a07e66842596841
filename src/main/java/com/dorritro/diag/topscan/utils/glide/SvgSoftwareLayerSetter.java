/*
 * Glide request listener for SVG loads into an ImageView. When the PictureDrawable is ready, it
 * switches the view to a software layer; when loading fails, it sets the layer type back to none.
 */
package com.dorritro.diag.topscan.utils.glide;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * 从SVG加载到ImageView时，为视图使用软件层绘制；加载失败时恢复默认层类型。
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast requires the request to target an ImageView, and any other Target type throws
        // ClassCastException here and in onResourceReady.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false lets Glide continue its normal handling, so the target still receives
        // the drawable or the error result.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model,
                                   Target<PictureDrawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        //禁用硬件加速
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}

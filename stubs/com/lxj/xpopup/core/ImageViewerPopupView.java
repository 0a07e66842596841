// Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup.core.ImageViewerPopupView): one picture shown full
// screen on black through the given image loader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

public class ImageViewerPopupView extends BasePopupView {
    protected final ImageView srcView;
    protected final Object url;
    protected final XPopupImageLoader imageLoader;
    protected boolean isShowSaveButton = true;
    protected PhotoView photoView;

    public ImageViewerPopupView(Context context, ImageView srcView, Object url, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    /**
     * The flag is only stored here, and no save button ever appears, unlike XPopup's viewer, which
     * shows one for saving the picture when this is true.
     */
    public ImageViewerPopupView isShowSaveButton(boolean show) {
        isShowSaveButton = show;
        return this;
    }

    @Override
    protected void initPopupContent() {
        if (photoView != null) return;
        popupInfo.hasShadowBg = false;
        setBackgroundColor(Color.BLACK);
        photoView = new PhotoView(getContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (imageLoader != null) imageLoader.loadImage(0, url, photoView);
    }
}

// Stand-in for XPopup's bundled PhotoView (com.lxj.xpopup.photoview.PhotoView): an ImageView (the stand-in has no
// pinch zoom).
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /** Told of a tap on the picture, with where it fell. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** Told of a tap on the picture, with where it fell (fractions of the picture's size). */
    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A tap (a click here) reaches the listener with the view's centre. */
    public void setOnViewTapListener(OnViewTapListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onViewTap(v, v.getWidth() / 2f, v.getHeight() / 2f));
    }

    /** A tap (a click here) reaches the listener with the picture's centre. */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onPhotoTap(this, 0.5f, 0.5f));
    }
}

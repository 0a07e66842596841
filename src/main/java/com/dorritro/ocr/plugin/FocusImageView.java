package com.dorritro.ocr.plugin;

import android.content.Context;
import android.util.AttributeSet;

/** The scanner screens' focus mark: the camera's {@link com.dorritro.ocr.surface.FocusImageView}. */
public class FocusImageView extends com.dorritro.ocr.surface.FocusImageView {

    public FocusImageView(Context context) {
        super(context);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

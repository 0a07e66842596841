// Stand-in for uCrop's entry point (com.yalantis.ucrop.UCrop), which the registry does not serve. It starts the
// stand-in UCropActivity, which crops without a crop screen: the centre of the picture at the asked aspect ratio.
// The options only style uCrop's own screen, which the stand-in does not have.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * Options are dropped here, while uCrop copies their bundle into the crop intent.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * A null result gives null in this stub, unlike uCrop, which reads the extra from the intent
     * directly and so throws on null.
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Every setter here is empty; uCrop's setters store their value in the options' bundle.
     */
    public static class Options {
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) { }
        public void setToolbarTitle(String title) { }
        public void setCropGridStrokeWidth(int width) { }
        public void setCropFrameStrokeWidth(int width) { }
        public void setMaxScaleMultiplier(float multiplier) { }
        public void setHideBottomControls(boolean hide) { }
        public void setShowCropGrid(boolean show) { }
        public void setShowCropFrame(boolean show) { }
        public void setToolbarWidgetColor(int color) { }
        public void setDimmedLayerColor(int color) { }
        public void setToolbarColor(int color) { }
        public void setStatusBarColor(int color) { }
        public void setCropGridColor(int color) { }
        public void setCropFrameColor(int color) { }
    }
}

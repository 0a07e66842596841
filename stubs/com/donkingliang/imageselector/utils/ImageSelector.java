// Stand-in for ImageSelector (com.donkingliang.imageselector.utils.ImageSelector), which the registry does not serve:
// the builder the app calls. start() opens the system's picture picker (or the camera when onlyTakePhoto) for a result
// under the given request code; the system answers with content URIs (in the Intent's data/clip data), not with the
// "select_result" path list that the library's own picker returned.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.ArrayList;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean single;
        private boolean canPreview = true;
        private boolean useCamera = true;
        private boolean onlyTakePhoto;
        private int maxSelectCount;
        private ArrayList<String> selected;

        public ImageSelectorBuilder setSingle(boolean single) { this.single = single; return this; }
        public ImageSelectorBuilder canPreview(boolean canPreview) { this.canPreview = canPreview; return this; }
        public ImageSelectorBuilder useCamera(boolean useCamera) { this.useCamera = useCamera; return this; }
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) { this.onlyTakePhoto = onlyTakePhoto; return this; }
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) { this.maxSelectCount = maxSelectCount; return this; }
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) { this.selected = selected; return this; }

        public void start(Activity activity, int requestCode) {
            Intent intent;
            if (onlyTakePhoto) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && maxSelectCount != 1);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

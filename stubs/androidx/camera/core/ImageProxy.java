// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in): the device has no camera, so binding use cases fails as CameraX does when no camera matches.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    Bitmap toBitmap();

    @Override
    void close();
}

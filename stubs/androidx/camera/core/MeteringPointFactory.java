// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in): the device has no camera, so binding use cases fails as CameraX does when no camera matches.
// Points are normalised to the preview's size (0..1).
package androidx.camera.core;

import android.view.View;

public class MeteringPointFactory {
    private final View view;

    public MeteringPointFactory(View view) {
        this.view = view;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(view.getWidth() == 0 ? 0 : x / view.getWidth(), view.getHeight() == 0 ? 0 : y / view.getHeight());
    }
}

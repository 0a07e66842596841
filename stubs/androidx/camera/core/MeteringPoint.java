// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in): the device has no camera, so binding use cases fails as CameraX does when no camera matches.
package androidx.camera.core;

public class MeteringPoint {
    private final float x, y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

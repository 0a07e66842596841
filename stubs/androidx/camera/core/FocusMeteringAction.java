// Part of the stand-in for CameraX (androidx.camera), which the registry does not serve (camera device: plain
// stand-in): the device has no camera, so binding use cases fails as CameraX does when no camera matches.
package androidx.camera.core;

public class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    private final MeteringPoint point;
    private final int flags;

    private FocusMeteringAction(MeteringPoint point, int flags) {
        this.point = point;
        this.flags = flags;
    }

    public static class Builder {
        private final MeteringPoint point;
        private final int flags;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, flags);
        }
    }
}

// Stand-in for Huawei's scan kit view (com.huawei.hms.hmsscankit.RemoteView), served only from Huawei's own
// repository (scanner engine: plain stand-in). There is no camera to scan with: the view stays empty, no result is
// ever reported and there is no torch to switch. The lifecycle calls are the ones a host forwards to it.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;

    private RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void switchLight() {
    }

    public boolean getLightStatus() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int formats;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}

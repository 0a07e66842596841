package com.dorritro.lms.sdk.xutils;

import android.app.Application;

import com.dorritro.lms.sdk.xutils.http.HttpManager;
import com.dorritro.lms.sdk.xutils.image.ImageManager;

/**
 * Entry point of the app's http/image helper: x.Ext.init(application) once, then x.http() and
 * x.image().
 */
public final class x {

    private static Application app;
    private static HttpManager httpManager;
    private static ImageManager imageManager;

    private x() {
    }

    public static Application app() {
        if (app == null) {
            throw new IllegalStateException("x.Ext.init(application) was not called");
        }
        return app;
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static synchronized ImageManager image() {
        if (imageManager == null) {
            imageManager = new ImageManager();
        }
        return imageManager;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application application) {
            if (app == null) {
                app = application;
            }
        }
    }
}

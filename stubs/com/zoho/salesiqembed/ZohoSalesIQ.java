// Stand-in for the SalesIQ chat SDK's entry point (com.zoho.salesiqembed.ZohoSalesIQ); the SDK is not served by
// the registry (chat service: plain stand-in). No chat server is reached: init completes locally, visitor info
// is kept in memory, and opening the chat only shows a toast that chat is unavailable.
package com.zoho.salesiqembed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zoho.commons.LauncherProperties;
import com.zoho.commons.OnInitCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZohoSalesIQ {
    private static Application application;
    private static LauncherProperties launcherProperties;
    private static boolean launcherShown;

    public static void init(Application app, String appKey, String accessKey, Object initConfig,
                            OnInitCompleteListener listener) {
        application = app;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitComplete);
        }
    }

    public static void setLauncherProperties(LauncherProperties properties) {
        launcherProperties = properties;
    }

    public static void showLauncher(boolean show) {
        launcherShown = show;
    }

    public static class Visitor {
        private static final Map<String, String> INFO = new LinkedHashMap<>();

        public static void addInfo(String key, String value) {
            synchronized (INFO) {
                INFO.put(key, value);
            }
        }
    }

    public static class Chat {
        public static void show() {
            if (application != null) {
                Toast.makeText(application, "Chat is not available", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

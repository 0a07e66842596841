// Stand-in for the push SDK's entry point (cn.jpush.android.api.JPushInterface); the SDK is not served for this
// build (push service: plain stand-in). No push server is reached, so the device never gets a registration id;
// messages reach the app only when a test hands them over (see cn.jpush.android.service.PushDelivery).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}

// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics.MobclickAgent), which the registry does
// not serve (analytics service: plain stand-in): events are sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static volatile PageMode pageMode = PageMode.AUTO;
    private static volatile String signedInUser;

    public static void onEvent(Context context, String eventId) {
        
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        
    }

    public static void onProfileSignIn(String provider, String userId) {
        signedInUser = provider + ":" + userId;
    }

    public static void onProfileSignOff() {
        signedInUser = null;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

}

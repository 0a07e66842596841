/*
 * Sends the user to this app's store listing, or restarts the app from its main activity.
 * launchAppDetail tries the Play Store app first and falls back to a web listing. restartApp
 * starts a fresh task before finishing the open activities. Both methods print and swallow any
 * exception, so callers get no error signal.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.commons.util.LLog;

public class LaunchAppUtil {

    private static final String TAG = "LaunchAppUtil";

    public static void launchAppDetail(String marketUrl, String storeUrl) {
        LLog.w("bcf", TAG+"--launchAppDetail--marketUrl="+marketUrl+"--storeUrl="+storeUrl);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!TextUtils.isEmpty(marketUrl)) {
                intent.setData(Uri.parse(marketUrl));
            } else {
                intent.setData(Uri.parse("market://details?id=" + ActivityUtils.getTopActivity().getPackageName()));
            }
            // Restricting the intent to the Play Store app makes resolveActivity return null when
            // that app is absent, which sends control to the web branch.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                LLog.w("bcf", TAG+"--launchAppDetail--11");
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                LLog.w("bcf", TAG+"--launchAppDetail--22");
                // This new intent has no package, so any app that handles https links, such as a
                // browser, can open the listing; if none resolves, only a log line is written.
                intent = new Intent(Intent.ACTION_VIEW);
                if (!TextUtils.isEmpty(storeUrl)) {
                    intent.setData(Uri.parse(storeUrl));
                } else {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ActivityUtils.getTopActivity().getPackageName()));
                }
                if (intent.resolveActivity(ActivityUtils.getTopActivity().getPackageManager()) != null) {
                    ActivityUtils.getTopActivity().startActivity(intent);
                }else {
                    LLog.w("bcf", TAG+"--launchAppDetail--33");
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void restartApp(Activity activity){
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(activity, activity.getPackageName() + ".MainActivity"));
            // CLEAR_TASK together with NEW_TASK empties the existing task, so the relaunched
            // activity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            ActivityUtil.getInstance().finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

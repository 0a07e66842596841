/*
 * When its broadcast arrives, the receiver logs the click and starts the app's own launch
 * activity, found through the package manager by the receiving context's package name.
 */
package com.dorritro.diagnose.notificationservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorritro.commons.util.LLog;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LLog.e("bcf","通知栏被点击 ");
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launchIntent);
    }
}

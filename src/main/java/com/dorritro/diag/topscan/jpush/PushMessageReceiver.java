/*
 * Subclasses the JPush receiver without overriding anything, so inherited behavior applies.
 */
package com.dorritro.diag.topscan.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushMessageReceiver extends JPushMessageReceiver {
}

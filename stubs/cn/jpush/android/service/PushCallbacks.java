// Part of the push SDK stand-in (cn.jpush.android.service): the callbacks JPushMessageService and
// JPushMessageReceiver share, so PushDelivery can hand a message to either.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

interface PushCallbacks {
    void onMessage(Context context, CustomMessage message);
    void onNotifyMessageArrived(Context context, NotificationMessage message);
    void onNotifyMessageOpened(Context context, NotificationMessage message);
    void onNotifyMessageDismiss(Context context, NotificationMessage message);
    void onMultiActionClicked(Context context, Intent intent);
    void onRegister(Context context, String registrationId);
    void onConnected(Context context, boolean isConnected);
    void onCommandResult(Context context, CmdMessage message);
    void onTagOperatorResult(Context context, JPushMessage message);
    void onCheckTagOperatorResult(Context context, JPushMessage message);
    void onAliasOperatorResult(Context context, JPushMessage message);
    void onMobileNumberOperatorResult(Context context, JPushMessage message);
    void onNotificationSettingsCheck(Context context, boolean isOn, int source);
}

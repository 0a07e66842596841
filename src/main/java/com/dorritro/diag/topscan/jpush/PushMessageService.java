/*
 * Receives JPush callbacks and turns them into app actions. A tapped notification opens
 * MainActivity when LoginUtils reports a login, or RouteActivity when its extras carry an extParam
 * JSON object, passing along the parsed MessageExtraBean.ExtParam. An arriving notification is
 * built into a PushData and handed to PushFloatHelp on the main thread. Registration IDs are
 * rebroadcast. Tag, alias, tag-check and mobile-number results go to TagAliasOperatorHelper before
 * the superclass runs, and the remaining callbacks only log.
 */
package com.dorritro.diag.topscan.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.activity.RouteActivity;
import com.dorritro.diag.topscan.bean.PushData;
import com.dorritro.diag.topscan.tab.bean.MessageExtraBean;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.PushFloatHelp;
import com.dorritro.lms.sdk.helper.TagAliasOperatorHelper;

import org.json.JSONObject;

public class PushMessageService extends JPushMessageService {
    private static final String TAG="PushMessageService";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + message);
        String extra = message.notificationExtras;
        Log.e("PushMessageService", "[onNotifyMessageOpened]" + extra);
        // Any parse or start failure below is caught and printed, so a malformed payload opens
        // nothing instead of escaping the callback.
        try {
            // When isLogin(true) is false the tap is ignored entirely.
            if (LoginUtils.isLogin(true)) {
                //不带额外参数，直接跳转
                if (TextUtils.isEmpty(extra)) {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    JSONObject jsonObject = new JSONObject(extra);
                    // getString throws if the extras lack extParam, so extras like {"a":1} reach
                    // the catch and open nothing, not even MainActivity.
                    String extParam = jsonObject.getString("extParam");
                    MessageExtraBean.ExtParam messageExtraBean = com.alibaba.fastjson.JSONObject.parseObject(extParam, MessageExtraBean.ExtParam.class);

                    LLogNoWrite.w("bcf", "PushMessageService--messageExtraBean=" + GsonUtils.toJson(messageExtraBean));

                    // A null parse result starts nothing.
                    if (messageExtraBean != null) {
                        Intent intent = new Intent(context, RouteActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // RouteActivity receives the whole ExtParam under the key type; for this
                        // putExtra call to compile, the bean must be Serializable or Parcelable.
                        intent.putExtra("type", messageExtraBean);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击了通知栏按钮
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The click event is collected before the extra is checked, so it is recorded even when
        // the action extra is missing.
        DCApp.collectEvent(this, "Event_Cus_PushClick");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only three fixed values are recognised, and each of them only logs; nothing is opened
        // here.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Parsing and display run in a runnable posted to the main looper. The log line at the end
        // of this method runs once the post is queued, not after the float is shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            String extra = message.notificationExtras;
            PushData pushData = new PushData();
            try {
                    pushData.setTitle(message.notificationTitle);
                    pushData.setContent(message.notificationContent);

                    // TextUtils.isEmpty also covers null extras. Null, empty and "{}" all skip
                    // parsing, so the float shows only the title and content.
                    if (!TextUtils.isEmpty(extra) && !"{}".equals(extra)) {
                        JSONObject jsonObject = new JSONObject(extra);

                        // A missing extParam key throws here and the catch swallows it, so show is
                        // never called for such a notification.
                        String extParam = jsonObject.getString("extParam");

                        if (!TextUtils.isEmpty(extParam)) {
                            MessageExtraBean.ExtParam messageExtraBean = com.alibaba.fastjson.JSONObject.parseObject(extParam, MessageExtraBean.ExtParam.class);
                            LLogNoWrite.w("bcf", "PushMessageService--messageExtraBean=" + GsonUtils.toJson(messageExtraBean));
                            pushData.extParam = messageExtraBean;
                        }
                    }

                    // Reached for each notification whose extras parse, with extParam left unset
                    // when it is empty.
                    PushFloatHelp.Companion.getInstance().show(pushData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("PushMessageService", "[onRegister] " + registrationId);
        // Rebroadcasts the registration ID under the extra rid, with the action string shown, for
        // any receiver registered on that action.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("rid", registrationId);
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("PushMessageService", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper is notified before super, so it sees the result first; the three result
        // callbacks below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here super runs first, and then the switch state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

}

// Part of the push SDK stand-in (cn.jpush.android.service); the SDK itself is not served for this build. With no
// push server, this is how a message reaches the app: a test builds an intent for the app's JPushMessageService or
// JPushMessageReceiver subclass with intent(...), and starts the service or sends the broadcast with it; the
// subclass's callback for that event then runs, as when the SDK delivers a push.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public final class PushDelivery {
    public static final String ACTION = "cn.jpush.android.intent.STAND_IN_DELIVERY";
    public static final String MESSAGE = "message";
    public static final String NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String NOTIFICATION_OPENED = "notification_opened";
    public static final String NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String MULTI_ACTION_CLICKED = "multi_action_clicked";
    public static final String REGISTER = "register";
    public static final String CONNECTED = "connected";
    public static final String COMMAND_RESULT = "command_result";
    public static final String TAG_RESULT = "tag_result";
    public static final String CHECK_TAG_RESULT = "check_tag_result";
    public static final String ALIAS_RESULT = "alias_result";
    public static final String MOBILE_NUMBER_RESULT = "mobile_number_result";
    public static final String NOTIFICATION_SETTINGS = "notification_settings";

    private static final String EXTRA_EVENT = "stand_in.event";
    private static final String EXTRA_PAYLOAD = "stand_in.payload";
    private static final String EXTRA_SOURCE = "stand_in.source";

    private PushDelivery() {
    }

    /**
     * payload: the CustomMessage, NotificationMessage, CmdMessage or JPushMessage of the event; the registration id
     * (String) for REGISTER; a Boolean for CONNECTED and NOTIFICATION_SETTINGS; for MULTI_ACTION_CLICKED, the
     * button's extra string, put under "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA".
     */
    public static Intent intent(Context context, Class<?> target, String event, Serializable payload) {
        Intent intent = new Intent(ACTION).setClass(context, target);
        intent.putExtra(EXTRA_EVENT, event);
        if (MULTI_ACTION_CLICKED.equals(event)) {
            intent.putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", (String) payload);
        } else {
            intent.putExtra(EXTRA_PAYLOAD, payload);
        }
        return intent;
    }

    /** NOTIFICATION_SETTINGS with the source the check came from. */
    public static Intent intent(Context context, Class<?> target, boolean isOn, int source) {
        return intent(context, target, NOTIFICATION_SETTINGS, isOn).putExtra(EXTRA_SOURCE, source);
    }

    static boolean dispatch(PushCallbacks target, Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return false;
        }
        String event = intent.getStringExtra(EXTRA_EVENT);
        Serializable p = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (event == null) {
            return false;
        }
        switch (event) {
            case MESSAGE: target.onMessage(context, (CustomMessage) p); break;
            case NOTIFICATION_ARRIVED: target.onNotifyMessageArrived(context, (NotificationMessage) p); break;
            case NOTIFICATION_OPENED: target.onNotifyMessageOpened(context, (NotificationMessage) p); break;
            case NOTIFICATION_DISMISSED: target.onNotifyMessageDismiss(context, (NotificationMessage) p); break;
            case MULTI_ACTION_CLICKED: target.onMultiActionClicked(context, intent); break;
            case REGISTER: target.onRegister(context, (String) p); break;
            case CONNECTED: target.onConnected(context, Boolean.TRUE.equals(p)); break;
            case COMMAND_RESULT: target.onCommandResult(context, (CmdMessage) p); break;
            case TAG_RESULT: target.onTagOperatorResult(context, (JPushMessage) p); break;
            case CHECK_TAG_RESULT: target.onCheckTagOperatorResult(context, (JPushMessage) p); break;
            case ALIAS_RESULT: target.onAliasOperatorResult(context, (JPushMessage) p); break;
            case MOBILE_NUMBER_RESULT: target.onMobileNumberOperatorResult(context, (JPushMessage) p); break;
            case NOTIFICATION_SETTINGS:
                target.onNotificationSettingsCheck(context, Boolean.TRUE.equals(p), intent.getIntExtra(EXTRA_SOURCE, 0));
                break;
            default: return false;
        }
        return true;
    }
}

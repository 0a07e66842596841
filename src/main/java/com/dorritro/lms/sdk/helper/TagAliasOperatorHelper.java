/*
 * One lazily made instance, created under double-checked locking, takes a callback for each kind
 * of push operation. Each callback builds a short description from the message: the tags, the
 * checked tag with its bound state, the alias or the mobile number. It hands that description to
 * log, which writes at info level when the error code is 0 and at error level with the code
 * otherwise.
 */
package com.dorritro.lms.sdk.helper;

import android.content.Context;

import com.dorritro.lms.sdk.utils.TLog;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the push service's answers to tag, alias and mobile-number operations (the host's
 * JPush receiver hands them on) and logs each outcome with its sequence; error code 0 is success.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperator";
    private static volatile TagAliasOperatorHelper sInstance;

    public static TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (sInstance == null) {
                    sInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return sInstance;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag " + message.getCheckTag() + " bound=" + message.getTagCheckStateResult(), message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number " + message.getMobileNumber(), message);
    }

    private static void log(String what, JPushMessage message) {
        // Both branches start with the sequence number, so an answer can be matched to the
        // operation that sent it.
        if (message.getErrorCode() == 0) {
            TLog.i(TAG, "sequence " + message.getSequence() + ": " + what + " done");
        } else {
            TLog.e(TAG, "sequence " + message.getSequence() + ": " + what + " failed, errorCode=" + message.getErrorCode());
        }
    }
}

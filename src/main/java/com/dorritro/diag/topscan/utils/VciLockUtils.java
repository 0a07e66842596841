package com.dorritro.diag.topscan.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.ConnectDiagService;

/**
 * VCI lock step that runs once a connected VCI's serial matches the account's device: asks the
 * VCI (through the diagnosis service) for its lock state. The service answers with a Message
 * whose bundle has TYPE 11202 and the state in "result".
 */
public class VciLockUtils {

    private static final String TAG = "VciLockUtils";

    private static volatile VciLockUtils instance;

    private VciLockUtils() {
    }

    public static VciLockUtils getInstance() {
        if (instance == null) {
            synchronized (VciLockUtils.class) {
                if (instance == null) {
                    instance = new VciLockUtils();
                }
            }
        }
        return instance;
    }

    public void getVciLock(Activity activity) {
        LLog.w(TAG, "getVciLock--from " + (activity == null ? "null" : activity.getClass().getSimpleName()));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "GetVciLock");
        ConnectDiagService.sendMsg(jsonObject);
    }
}

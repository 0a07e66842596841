// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which the registry does not serve (payment
// service: plain stand-in). No Alipay app or service is reached: every payment ends as cancelled by the user
// (resultStatus 6001), so nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}

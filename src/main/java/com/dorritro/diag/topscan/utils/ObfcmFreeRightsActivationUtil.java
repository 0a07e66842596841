/*
 * Asks the server to claim trial benefits and reports the outcome to an ICommonListener as an
 * integer code, always with the flag false. goActivation first checks connectivity and reports -1
 * without sending any request when offline. Otherwise HttpUtils.claimTrialBenefits runs, and its
 * callback passes either the response's "code" field or the failure's result code to the listener.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;

public class ObfcmFreeRightsActivationUtil {

    public static void goActivation(String vesionCode, int softType, int softVersionId, String snCode,ICommonListener commonListener) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (commonListener != null)
                commonListener.callBack(-1, false);
            return;
        }

        HttpUtils.claimTrialBenefits(vesionCode, softType, softVersionId, snCode, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // The response is parsed as a JSON object and only its "code" field is read; any
                // other fields are ignored.
                Integer code = jsonObject.getInteger("code");
                if (commonListener != null)
                    commonListener.callBack(code, false);
            }

            @Override
            public void onFail(String msg, String resultCode) {
                IResponseCallback.super.onFail(msg, resultCode);
                if (commonListener != null)
                    commonListener.callBack(TextUtils.isEmpty(resultCode) ? -500 : Integer.parseInt(resultCode), false);
            }

            // This overload has an empty body, so the listener is not called when the request
            // fails with an exception.
            @Override
            public void onFail(Exception e) {

            }
        });
    }
}

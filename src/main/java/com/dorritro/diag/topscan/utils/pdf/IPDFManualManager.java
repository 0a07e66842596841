/*
 * Fetches a product's operation manual over HTTP and reports it through a two-argument callback as
 * a status code plus an OperateManualResult, or null on failure. Success requires a response code
 * of 2000 and a data.operationManual JSON string that parses to a non-null result. Each failure
 * path in onResponse and in the message-and-code onFail invokes the callback first and then the
 * abstract onHttpRequestFailure hook with the same code.
 */
package com.dorritro.diag.topscan.utils.pdf;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.ILogger;
import com.dorritro.box.OperateManualResult;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.pdf.IBasePDFManualManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public abstract class IPDFManualManager extends IBasePDFManualManager implements ILogger {

    private static final String TAG = "IPDFManualManager";

    public IPDFManualManager(Context context) {
        super(context);
    }

    @Override
    public void requestOperateManual(String productId, int languageId, Function2<? super Integer, ? super OperateManualResult, Unit> function2) {
        HttpUtils.getOperateManual(productId, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                Log.w("bcf", "IPDFManualManager--接口返回response=" + response);
                JSONObject object1 = null;
                int code;
                try {
                    // A non-JSON body, a null response or a missing code field (the null Integer
                    // fails to unbox) falls back to 500 and goes down the failure branch.
                    code = JSON.parseObject(response).getInteger("code");
                } catch (Exception ex) {
                    code = 500;
                }
                if (code == 2000) {
                    try {
                        object1 = new JSONObject(response);
                        JSONObject object2 = object1.optJSONObject("data");
                        // optJSONObject returns null when data is absent; the resulting
                        // NullPointerException is caught below and reported as 500.
                        String operationManual = object2.optString("operationManual");
                        OperateManualResult result = GsonUtils.fromJson(operationManual, OperateManualResult.class);
                        Log.w("bcf", "IPDFManualManager--接口返回Result=" + GsonUtils.toJson(result));
                        // Gson yields null for an empty operationManual string, and that case is
                        // reported as 500 rather than passed on.
                        if (result != null) {
                            // The result is tagged with this request's productId and languageId
                            // before being handed on with code 2000.
                            result.setProductId(productId);
                            result.setLanguageId(languageId);
                            function2.invoke(code, result);
                        } else {
                            function2.invoke(500,null);
                            IPDFManualManager.this.onHttpRequestFailure(500, "result is null");
                        }
                    } catch (Exception e) {
                        Log.w("bcf", "IPDFManualManager--接口返回报错=" + e.getMessage());
                        e.printStackTrace();
                        function2.invoke(500,null);
                        IPDFManualManager.this.onHttpRequestFailure(500, e.getMessage());
                    }
                } else {
                    Log.w("bcf", "IPDFManualManager--接口返回失败code="+code);
                    function2.invoke(code,null);
                    IPDFManualManager.this.onHttpRequestFailure(code, "parse response error!!\nresponse:\n"+response);
                }


            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                Log.w("bcf", "IPDFManualManager--接口返回failMsg=" + failMsg + "---errorCode=" + errorCode);
                int failCode;
                try {
                    // errorCode arrives as text; "404" becomes 404, while a non-numeric or null
                    // value such as "timeout" becomes 500.
                    failCode = Integer.parseInt(errorCode);
                } catch (NumberFormatException ex) {
                    failCode = 500;
                }
                function2.invoke(failCode,null);
                IPDFManualManager.this.onHttpRequestFailure(failCode, failMsg);
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Called after the callback on each failure with the same code; errorMsg may be null when a
     * caught exception has no message.
     */
    public abstract void onHttpRequestFailure(int code,String errorMsg);
}

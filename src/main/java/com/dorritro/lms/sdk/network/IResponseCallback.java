/*
 * Adapts the request callback interface to a simpler pair: implementers supply onResponse(String)
 * and onFail(Exception), and the defaults here forward the Call-based events to them, dropping the
 * Call and request type.
 */
package com.dorritro.lms.sdk.network;

import com.dorritro.lms.sdk.xutils.common.Callback;

import okhttp3.Call;

public interface IResponseCallback extends HttpProxyRe.OnRequestCallback {
    void onResponse(String response);

    void onFail(Exception e);

    default void onFail(String message, String code) {
    }

    @Override
    default void onCancelable(Call call) {

    }

    default void onCancelable(Callback.Cancelable cancelable) {
        // do nothing
    }

    @Override
    default void onFailure(Call call, int status, String message, Exception e) {
        // Both failure forms fire, exception first, then the message with the status as text, so
        // 404 arrives as "404".
        onFail(e);
        onFail(message, String.valueOf(status));
    }

    @Override
    default void onResponse(Call call, int status, int requestType, String response) {
        onResponse(response);
    }

    /** The raw reply, before onResponse; callers that need it override this. */
    @Override
    default void onResponseNew(Call call, int status, int requestType, String response) {
    }

    default void onResponseNew(String response) {
    }

}

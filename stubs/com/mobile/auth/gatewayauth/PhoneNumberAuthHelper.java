// Stand-in for the carrier number-auth SDK's one-tap login helper (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
// a vendor AAR not on Maven Central (sign-in service: plain stand-in). No carrier is reached: the environment check
// and every token request answer, on the main thread, that one-tap login is unavailable; no token is ever given.
// quitLoginPage() ends the login session, so answers still pending for it are dropped.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final String CODE_UNAVAILABLE = "600024";
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener tokenListener;
    private int session;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** The check with a callback: reports the unavailable environment to the token listener. */
    public void checkEnvAvailable(int type) {
        reportFailure("environment unavailable");
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        final int started = session;
        main.post(() -> {
            if (started == session && listener != null) {
                listener.onTokenFailed("", failureJson("pre-login unavailable"));
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        reportFailure("one-tap login unavailable");
    }

    public void quitLoginPage() {
        session++;
    }

    public void hideLoginLoading() {
    }

    public void setProtocolChecked(boolean checked) {
    }

    public void setAuthPageUseDayLight(boolean use) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void userControlAuthPageCancel() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    private void reportFailure(String msg) {
        final int started = session;
        final TokenResultListener listener = tokenListener;
        main.post(() -> {
            if (started == session && listener != null) {
                listener.onTokenFailed(failureJson(msg));
            }
        });
    }

    private static String failureJson(String msg) {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

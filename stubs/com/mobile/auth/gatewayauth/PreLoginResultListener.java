// Stand-in for the carrier number-auth SDK's pre-login callback (com.mobile.auth.gatewayauth.PreLoginResultListener),
// a vendor AAR not on Maven Central (sign-in service: plain stand-in).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}

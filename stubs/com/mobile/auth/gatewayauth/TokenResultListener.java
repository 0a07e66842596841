// Stand-in for the carrier number-auth SDK's token callback (com.mobile.auth.gatewayauth.TokenResultListener), a
// vendor AAR not on Maven Central (sign-in service: plain stand-in). Results arrive as JSON strings.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

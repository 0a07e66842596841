// Stand-in for the carrier number-auth SDK's auth-page click callback
// (com.mobile.auth.gatewayauth.AuthUIControlClickListener), a vendor AAR not on Maven Central (sign-in service:
// plain stand-in).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}

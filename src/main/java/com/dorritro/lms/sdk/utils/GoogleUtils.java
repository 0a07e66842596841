package com.dorritro.lms.sdk.utils;

import android.content.Context;

import com.dorritro.lms.sdk.LMS;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in client asking for the e-mail and a server auth code for the app's Google id
 * (LMS.getGoogleAppID); googleLogin tells whether the current session came from Google.
 */
public class GoogleUtils {
    private static final GoogleUtils INSTANCE = new GoogleUtils();
    private boolean googleLogin;

    public static GoogleUtils getInstance() {
        return INSTANCE;
    }

    public GoogleSignInClient getGoogleSignInClient(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(LMS.getInstance().getGoogleAppID())
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, gso);
    }

    public boolean isGoogleLogin() {
        return googleLogin;
    }

    public void setGoogleLogin(boolean googleLogin) {
        this.googleLogin = googleLogin;
    }
}

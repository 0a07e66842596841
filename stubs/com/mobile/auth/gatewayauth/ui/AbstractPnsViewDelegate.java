// Stand-in for the carrier number-auth SDK's custom-layout delegate
// (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate), a vendor AAR not on Maven Central (sign-in service:
// plain stand-in). The stand-in never shows the auth page, so no layout is inflated and no view is found.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}

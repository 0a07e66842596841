/*
 * Adapts the manual manager for subclasses. HTTP failures are forwarded unchanged to the abstract
 * onHttpError, and getIgnoreTime returns null.
 */
package com.dorritro.diag.topscan.utils.pdf;

import android.content.Context;

public abstract class PdfManager extends IPDFManualManager {

    public PdfManager(Context context) {
        super(context);
    }

    @Override
    public void onHttpRequestFailure(int code, String errorMsg) {
        onHttpError(code,errorMsg);
    }

    public abstract void onHttpError(int code,String errorMsg);


    @Override
    public Long getIgnoreTime() {
        return null;
    }
}

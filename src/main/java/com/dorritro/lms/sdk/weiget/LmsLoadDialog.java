package com.dorritro.lms.sdk.weiget;

import android.content.Context;

/** The SDK's loading dialog: the same dialog as LoadDialog. */
public class LmsLoadDialog extends LoadDialog {

    public LmsLoadDialog(Context context) {
        super(context);
    }

    public LmsLoadDialog(Context context, String msg) {
        super(context, msg);
    }
}

// Stand-in for the SalesIQ chat SDK's text view (com.zoho.livechat.android.modules.common.ui.views
// .MobilistenTextView); the SDK is not served by the registry (chat service: plain stand-in): a plain text view.
package com.zoho.livechat.android.modules.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MobilistenTextView extends AppCompatTextView {
    public MobilistenTextView(Context context) {
        super(context);
    }

    public MobilistenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobilistenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

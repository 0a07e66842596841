/*
 * Looks up the title bar, progress bar and web view by id under a root view, stores them in the
 * activity's fields, and later nulls them on unbind.
 */
package com.dorritro.diag.topscan.tab.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class SubscribeTermsActivity_ViewBinding implements Unbinder {
    private SubscribeTermsActivity target;

    /**
     * Uses the activity window's decor view as the root, so the whole window is searched.
     */
    public SubscribeTermsActivity_ViewBinding(SubscribeTermsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeTermsActivity_ViewBinding(SubscribeTermsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source,R.id.pb_load, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source,R.id.wv_webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        SubscribeTermsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any second unbind call hit the exception above.
        this.target = null;

        target.titleBar = null;
        target.mProgressBar = null;
        target.mWebView = null;
    }
}

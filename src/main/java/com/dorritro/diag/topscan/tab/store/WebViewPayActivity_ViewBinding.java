/*
 * Butter Knife binding for WebViewPayActivity: it looks up the progress bar, web view and back
 * icon, routes clicks on the back icon to onClick, and undoes both in unbind.
 */
package com.dorritro.diag.topscan.tab.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dorritro.diag.topscan.R;

public class WebViewPayActivity_ViewBinding implements Unbinder {
    private WebViewPayActivity target;

    /**
     * This reference is kept so unbind can remove the click listener after target.iv_back has been
     * nulled.
     */
    private View ivBackView;

    public WebViewPayActivity_ViewBinding(WebViewPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewPayActivity_ViewBinding(WebViewPayActivity target, View source) {
        this.target = target;

        target.pb_horizontal = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'pb_horizontal'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
        // A single lookup serves both the field and the click handler, so the error text names
        // both.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(iv_back, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = iv_back;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap reaches onClick once.
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running the cleanup again.
        WebViewPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pb_horizontal = null;
        target.mWebView = null;
        target.iv_back = null;

        // Removing the listener leaves the view with no reference back to the activity once the
        // binding is cleared.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

/*
 * Attaches the views of a fault-code web page screen to fields of the activity: a title bar, a
 * horizontal progress bar, a bridge-enabled web view, a mark image and a refresh layout. The
 * two-argument constructor looks up each one by id under the given root and throws an exception
 * naming the field if any is missing. unbind releases all five fields along with the activity.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeViewActivity_ViewBinding implements Unbinder {
    private FaultCodeViewActivity target;

    public FaultCodeViewActivity_ViewBinding(FaultCodeViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaultCodeViewActivity_ViewBinding(FaultCodeViewActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.pb_horizontal = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'pb_horizontal'", ProgressBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
        target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FaultCodeViewActivity target = this.target;
        // Clearing the reference before the fields makes a double unbind throw here rather than go
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.pb_horizontal = null;
        target.webview = null;
        target.iv_mark = null;
        target.smartRefreshLayout = null;
    }
}

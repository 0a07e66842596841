/*
 * Binds the activity's title bar field to its view when constructed and clears that field on
 * unbind, searching the window's decor view when no source view is passed.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeErrorActivity_ViewBinding implements Unbinder {
    private FaultCodeErrorActivity target;

    public FaultCodeErrorActivity_ViewBinding(FaultCodeErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaultCodeErrorActivity_ViewBinding(FaultCodeErrorActivity target, View source) {
        this.target = target;

        // Butterknife's required lookup throws if the source has no title_bar view or it is not a
        // TitleBar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        FaultCodeErrorActivity target = this.target;
        // Target is nulled right after, so a second unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}

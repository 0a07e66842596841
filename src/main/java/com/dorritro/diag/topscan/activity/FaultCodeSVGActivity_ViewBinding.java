/*
 * Binds the title bar and zoomable photo view of the fault-code image screen to the activity's
 * fields. unbind clears both and throws if it is called again.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lxj.xpopup.photoview.PhotoView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeSVGActivity_ViewBinding implements Unbinder {
    private FaultCodeSVGActivity target;

    public FaultCodeSVGActivity_ViewBinding(FaultCodeSVGActivity target) {
        // Defaults the search root to the window's decor view, so both ids must exist in the
        // content view that has already been set.
        this(target, target.getWindow().getDecorView());
    }

    public FaultCodeSVGActivity_ViewBinding(FaultCodeSVGActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        FaultCodeSVGActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.photoView = null;
    }
}

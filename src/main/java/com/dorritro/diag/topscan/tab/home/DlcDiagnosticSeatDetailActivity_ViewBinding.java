/*
 * Looks up four views of the seat-detail screen by resource id in a source view, stores them in
 * the activity's fields, and clears those fields on unbind. Construction does all lookups; unbind
 * can run once per binding.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

public class DlcDiagnosticSeatDetailActivity_ViewBinding implements Unbinder {
    private DlcDiagnosticSeatDetailActivity target;

    public DlcDiagnosticSeatDetailActivity_ViewBinding(DlcDiagnosticSeatDetailActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DlcDiagnosticSeatDetailActivity_ViewBinding(DlcDiagnosticSeatDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DlcDiagnosticSeatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail the check above.
        this.target = null;

        // Nulling the fields leaves the activity holding no views after unbind.
        target.swipeRefreshLayout = null;
        target.titleBar = null;
        target.banner = null;
        target.linear = null;
    }
}

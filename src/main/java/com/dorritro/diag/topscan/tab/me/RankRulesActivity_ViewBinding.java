/*
 * Binder that assigns the title bar of a RankRulesActivity from a root view and clears it again in
 * unbind. The one-argument constructor uses the window's decor view as the root.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class RankRulesActivity_ViewBinding implements Unbinder {
    private RankRulesActivity target;

    public RankRulesActivity_ViewBinding(RankRulesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankRulesActivity_ViewBinding(RankRulesActivity target, View source) {
        this.target = target;

        // Throws at bind time if title_bar is absent or is not a TitleBar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        RankRulesActivity target = this.target;
        // Once cleared, the binder cannot be unbound again and throws instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}

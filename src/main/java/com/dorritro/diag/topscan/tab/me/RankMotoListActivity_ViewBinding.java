/*
 * Butter Knife-style binder for a RankMotoListActivity. It finds the title bar, refresh layout and
 * list view under a root view, stores them in the activity's fields, and sets those fields back to
 * null in unbind. The one-argument constructor uses the window's decor view as the root.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class RankMotoListActivity_ViewBinding implements Unbinder {
    private RankMotoListActivity target;

    public RankMotoListActivity_ViewBinding(RankMotoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankMotoListActivity_ViewBinding(RankMotoListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type, so a layout mismatch fails at bind time rather than on first use.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RankMotoListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}

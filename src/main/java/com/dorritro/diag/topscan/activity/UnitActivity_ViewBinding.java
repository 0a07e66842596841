/*
 * Binds UnitActivity's title bar and list RecyclerView from its window's view tree, and nulls both
 * fields on unbind.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class UnitActivity_ViewBinding implements Unbinder {
    private UnitActivity target;

    public UnitActivity_ViewBinding(UnitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnitActivity_ViewBinding(UnitActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, with the field name in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnitActivity target = this.target;
        // Unbinding more than once throws IllegalStateException, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRvList = null;
    }
}

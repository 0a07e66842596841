/*
 * Looks up the fragment's RecyclerView in an inflated view when constructed and clears that field
 * on unbind, which may run only once.
 */
package com.dorritro.diag.topscan.module.diagnose.trouble;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class TroubleFragment_ViewBinding implements Unbinder {
    private TroubleFragment target;

    public TroubleFragment_ViewBinding(TroubleFragment target, View source) {
        this.target = target;

        // Fails with an exception if the layout has no rv_list RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TroubleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target here makes any later unbind call throw above.
        this.target = null;

        target.mRvList = null;
    }
}

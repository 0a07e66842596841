/*
 * Binds the fragment's RecyclerView field from a layout view at construction and clears it in
 * unbind, which may run only once because it nulls its own target reference.
 */
package com.dorritro.diag.topscan.module.diagnose.ecuinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class EcuInfoFragment_ViewBinding implements Unbinder {
    private EcuInfoFragment target;

    public EcuInfoFragment_ViewBinding(EcuInfoFragment target, View source) {
        this.target = target;

        // Throws if the layout has no rv_list view or it is not a RecyclerView.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EcuInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target here makes any later unbind call fail above.
        this.target = null;

        target.mRvList = null;
    }
}

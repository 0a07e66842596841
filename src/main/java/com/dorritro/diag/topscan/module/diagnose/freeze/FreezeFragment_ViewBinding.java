/*
 * Finds the fragment's RecyclerView in an inflated view tree and assigns it to the fragment's
 * field, then clears that field on unbind; the constructor runs first, and unbind may be called
 * only once.
 */
package com.dorritro.diag.topscan.module.diagnose.freeze;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class FreezeFragment_ViewBinding implements Unbinder {
    private FreezeFragment target;

    public FreezeFragment_ViewBinding(FreezeFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FreezeFragment target = this.target;
        // A repeated unbind is rejected here because the first call nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
    }
}

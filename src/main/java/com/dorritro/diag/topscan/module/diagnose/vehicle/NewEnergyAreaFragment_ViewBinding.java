/*
 * Connects NewEnergyAreaFragment to its layout. The constructor finds the view with id rv_list in
 * the source view and stores it as the fragment's RecyclerView, and unbind clears that field and
 * the target reference.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class NewEnergyAreaFragment_ViewBinding implements Unbinder {
  private NewEnergyAreaFragment target;

  public NewEnergyAreaFragment_ViewBinding(NewEnergyAreaFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewEnergyAreaFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}

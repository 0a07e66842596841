/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it on unbind; a second
 * unbind throws because the first one sets the target reference to null.
 */
package com.dorritro.diag.topscan.module.diagnose.pop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class PopupFragment_ViewBinding implements Unbinder {
  private PopupFragment target;

  public PopupFragment_ViewBinding(PopupFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

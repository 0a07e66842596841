/*
 * Binds the RecyclerView with id rv_list into SystemFragment.mRvList and clears it again on
 * unbind, following the ButterKnife Unbinder pattern.
 */
package com.dorritro.diag.topscan.module.diagnose.system;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class SystemFragment_ViewBinding implements Unbinder {
  private SystemFragment target;

  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}

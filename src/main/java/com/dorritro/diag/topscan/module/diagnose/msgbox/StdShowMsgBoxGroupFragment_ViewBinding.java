/*
 * Binds the list view of StdShowMsgBoxGroupFragment from the inflated layout and clears it again
 * on unbind; the fragment's ButterKnife.bind call creates this binding.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class StdShowMsgBoxGroupFragment_ViewBinding implements Unbinder {
  private StdShowMsgBoxGroupFragment target;

  public StdShowMsgBoxGroupFragment_ViewBinding(StdShowMsgBoxGroupFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StdShowMsgBoxGroupFragment target = this.target;
    // A second unbind fails fast, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

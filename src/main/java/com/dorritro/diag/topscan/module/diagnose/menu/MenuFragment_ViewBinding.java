/*
 * Binds the list and the no-data layout of a MenuFragment from its inflated view, failing when
 * either id is missing or of the wrong type; unbind clears both fields.
 */
package com.dorritro.diag.topscan.module.diagnose.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.llNoDate = Utils.findRequiredViewAsType(source, R.id.ll_no_date, "field 'llNoDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.llNoDate = null;
  }
}

/*
 * Binds four views found by id under a root view into fields of a StdShowMsgBoxDsFragment. unbind
 * sets those fields back to null, so the fragment stops referencing that view tree.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class StdShowMsgBoxDsFragment_ViewBinding implements Unbinder {
  private StdShowMsgBoxDsFragment target;

  public StdShowMsgBoxDsFragment_ViewBinding(StdShowMsgBoxDsFragment target, View source) {
    this.target = target;

    // Lookups run in this order, and the first id missing from source stops construction with an
    // error naming its field. Any fields after it stay unset.
    target.mLlNoList = Utils.findRequiredViewAsType(source, R.id.ll_no_list, "field 'mLlNoList'", LinearLayout.class);
    target.mIvNoListPic = Utils.findRequiredViewAsType(source, R.id.iv_no_list_pic, "field 'mIvNoListPic'", ImageView.class);
    target.mTvSysName = Utils.findRequiredViewAsType(source, R.id.tv_sysName, "field 'mTvSysName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StdShowMsgBoxDsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the clearing steps below after the binding
    // drops its own reference.
    this.target = null;

    target.mLlNoList = null;
    target.mIvNoListPic = null;
    target.mTvSysName = null;
    target.mRecyclerView = null;
  }
}

/*
 * Binds a SystemNewFragment to its inflated layout by writing views straight into the fragment's
 * fields. The constructor finds five views under source by id, casts each and stores it. unbind()
 * later drops the references and may run only once.
 */
package com.dorritro.diag.topscan.module.diagnose.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class SystemNewFragment_ViewBinding implements Unbinder {
  private SystemNewFragment target;

  @UiThread
  public SystemNewFragment_ViewBinding(SystemNewFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout needs all five ids.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mTvProgressTitle = Utils.findRequiredViewAsType(source, R.id.tv_progress_title, "field 'mTvProgressTitle'", TextView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", ProgressBar.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress_hint, "field 'mIvProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call sees null and throws.
    SystemNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop the old views after unbinding.
    target.mRvList = null;
    target.mLlProgress = null;
    target.mTvProgressTitle = null;
    target.mSbProgress = null;
    target.mIvProgress = null;
  }
}

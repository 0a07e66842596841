/*
 * Binds six views from the source layout into a LiveDataTxtFragment's fields by id and type, and
 * sets them back to null on unbind, which may run only once per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class LiveDataTxtFragment_ViewBinding implements Unbinder {
  private LiveDataTxtFragment target;

  /**
   * Each lookup fails at bind time if the id is absent or the view has another type, with the
   * quoted field name in the error.
   */
  public LiveDataTxtFragment_ViewBinding(LiveDataTxtFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_loadlive, "field 'mPbLoad'", ProgressBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvRef = Utils.findRequiredViewAsType(source, R.id.tv_ref, "field 'mTvRef'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveDataTxtFragment target = this.target;
    // Because the first unbind nulled target, any second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPbLoad = null;
    target.mTvName = null;
    target.mTvValue = null;
    target.mTvRef = null;
    target.mTvUnit = null;
  }
}

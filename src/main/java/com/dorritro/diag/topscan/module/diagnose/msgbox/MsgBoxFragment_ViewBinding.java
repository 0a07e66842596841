/*
 * Looks up six views by id under a root view and stores them in fields of a MsgBoxFragment, then
 * clears those fields on unbind. The constructor does all the binding at once. unbind undoes it
 * and can run only once per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public class MsgBoxFragment_ViewBinding implements Unbinder {
  private MsgBoxFragment target;

  public MsgBoxFragment_ViewBinding(MsgBoxFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes construction fail,
    // and the quoted field name goes into that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.atv_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mPbHorizontal = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'mPbHorizontal'", ProgressBar.class);
    target.mTvPbHorizontal = Utils.findRequiredViewAsType(source, R.id.tv_pb_horizontal, "field 'mTvPbHorizontal'", TextView.class);
    target.mPbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'mPbCircle'", LmsLoadView.class);
    target.mSvView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvView'", ScrollView.class);
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MsgBoxFragment target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mPbHorizontal = null;
    target.mTvPbHorizontal = null;
    target.mPbCircle = null;
    target.mSvView = null;
    target.mRvRoot = null;
  }
}

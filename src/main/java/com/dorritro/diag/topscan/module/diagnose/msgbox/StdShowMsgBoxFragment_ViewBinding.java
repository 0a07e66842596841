/*
 * Looks up four views of StdShowMsgBoxFragment by id in an inflated layout and assigns them to its
 * fields, then sets those fields back to null in unbind, which may run only once.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public class StdShowMsgBoxFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, so null here marks the bindings as cleared.
   */
  private StdShowMsgBoxFragment target;

  public StdShowMsgBoxFragment_ViewBinding(StdShowMsgBoxFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.atv_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mPbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'mPbCircle'", LmsLoadView.class);
    target.mSvView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvView'", ScrollView.class);
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StdShowMsgBoxFragment target = this.target;
    // A second unbind call fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so the fragment must not touch them after
    // unbind.
    target.mTvContent = null;
    target.mPbCircle = null;
    target.mSvView = null;
    target.mRvRoot=null;
  }
}

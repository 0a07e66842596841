/*
 * Binds the views of an ActiveTestFragment layout into the fragment's fields and sends taps on the
 * top operation tip to the fragment's onClick; unbind undoes all of it. The constructor looks up
 * each required view in the source view, and a missing or wrongly typed view fails at once with
 * the quoted field description. The binding keeps the fragment and the clickable view so that
 * unbind can null every field and detach the listener. Bind first and unbind once, because a
 * second unbind throws.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class ActiveTestFragment_ViewBinding implements Unbinder {
  private ActiveTestFragment target;

  /**
   * Kept separately so the listener can still be removed in unbind after the fragment reference
   * has been cleared.
   */
  private View operationTopView;

  public ActiveTestFragment_ViewBinding(final ActiveTestFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_operation_tips_top, "field 'mTvOperationTop' and method 'onClick'");
    target.mTvOperationTop = Utils.castView(view, R.id.tv_operation_tips_top, "field 'mTvOperationTop'", TextView.class);
    operationTopView = view;
    // The debouncing listener ignores further clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlHeadRow = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHeadRow'", LinearLayout.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_block_title, "field 'mTvHeadName'", TextView.class);
    target.mTvHeadValue = Utils.findRequiredViewAsType(source, R.id.tv_block_value, "field 'mTvHeadValue'", TextView.class);
    target.mTvHeadUnit = Utils.findRequiredViewAsType(source, R.id.tv_block_unit, "field 'mTvHeadUnit'", TextView.class);
    target.mLlFirstRow = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirstRow'", LinearLayout.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", TextView.class);
    target.mTvFirstUnit = Utils.findRequiredViewAsType(source, R.id.tv_first_unit, "field 'mTvFirstUnit'", TextView.class);
    target.mIvTips = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActiveTestFragment target = this.target;
    // The first unbind nulls target, so any later call fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvOperationTop = null;
    target.mLlHeadRow = null;
    target.mTvHeadName = null;
    target.mTvHeadValue = null;
    target.mTvHeadUnit = null;
    target.mLlFirstRow = null;
    target.mTvFirstName = null;
    target.mTvFirstValue = null;
    target.mTvFirstUnit = null;
    target.mIvTips = null;

    // Removing the listener drops the anonymous class, and with it the captured fragment
    // reference, from the view.
    operationTopView.setOnClickListener(null);
    operationTopView = null;
  }
}

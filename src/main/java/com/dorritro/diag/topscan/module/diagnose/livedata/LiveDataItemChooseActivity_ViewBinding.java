/*
 * Binds the views of a live-data item chooser screen to the activity's fields, looking each one up
 * by resource ID under a root view. It clears those fields again on unbind, which may run only
 * once per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

public class LiveDataItemChooseActivity_ViewBinding implements Unbinder {
  private LiveDataItemChooseActivity target;

  public LiveDataItemChooseActivity_ViewBinding(LiveDataItemChooseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDataItemChooseActivity_ViewBinding(LiveDataItemChooseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view isn't of the given class; the
    // quoted string names the field in that error.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", MarqueeTextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", MarqueeTextView.class);
    target.mRlNoSearchData = Utils.findRequiredViewAsType(source, R.id.rl_no_search_data, "field 'mRlNoSearchData'", RelativeLayout.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    target.mLlListHeader = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'mLlListHeader'", LinearLayout.class);
    target.mLlRedHint = Utils.findRequiredViewAsType(source, R.id.ll_red_hint, "field 'mLlRedHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDataItemChooseActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.mTvHint = null;
    target.mRecyclerView = null;
    target.mTvCheck = null;
    target.mTvConfirm = null;
    target.mRlNoSearchData = null;
    target.mIvSort = null;
    target.mLlListHeader = null;
    target.mLlRedHint = null;
  }
}

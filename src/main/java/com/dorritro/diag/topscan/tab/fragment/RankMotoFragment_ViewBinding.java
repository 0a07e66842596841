/*
 * Connects RankMotoFragment's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it, failing if a view is
 * absent or of another type. unbind nulls both fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class RankMotoFragment_ViewBinding implements Unbinder {
  private RankMotoFragment target;

  @UiThread
  public RankMotoFragment_ViewBinding(RankMotoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankMotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

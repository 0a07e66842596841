/*
 * ButterKnife binding: assigns the fragment's RecyclerView from the inflated view and sets it back
 * to null on unbind.
 */
package com.dorritro.diag.topscan.module.diagnose.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class ArtiPictureFragment_ViewBinding implements Unbinder {
  private ArtiPictureFragment target;

  public ArtiPictureFragment_ViewBinding(ArtiPictureFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtiPictureFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}

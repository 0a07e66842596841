/*
 * Binds the fragment's img_p ImageView from the given source view when constructed, and clears
 * that reference on unbind, which may run only once per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.coilreader;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class CoilReaderFragment_ViewBinding implements Unbinder {
  private CoilReaderFragment target;

  public CoilReaderFragment_ViewBinding(CoilReaderFragment target, View source) {
    this.target = target;

    // Fails at bind time if the source has no view with id img_p.
    target.img_p = Utils.findRequiredViewAsType(source, R.id.img_p, "field 'img_p'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoilReaderFragment target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_p = null;
  }
}

/*
 * Wires four views from an inflated layout into an input fragment's fields, for use with
 * ButterKnife. The constructor looks each view up by id and assigns it, and unbind() later drops
 * the fragment reference and nulls those same fields. A binding can be unbound only once.
 */
package com.dorritro.diag.topscan.module.diagnose.input;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  public InputFragment_ViewBinding(InputFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view is not of the given class.
    target.constraint_main =Utils.findRequiredViewAsType(source, R.id.constraint_main, "field 'constraint_main'", ConstraintLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
    target.ll_key_parent = Utils.findRequiredViewAsType(source, R.id.ll_key_parent, "field 'll_key_parent'", LinearLayout.class);
    target.ky_keyboard = Utils.findRequiredViewAsType(source, R.id.ky_keyboard, "field 'ky_keyboard'", CarKeyboardView.class);
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    // The target is nulled on the first call, so a second unbind() throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.constraint_main = null;
    target.mRvList = null;
    target.ll_key_parent = null;
    target.ky_keyboard = null;
  }
}

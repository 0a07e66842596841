/*
 * Wraps a layout whose root is itself a DragFloatActionTxt, so the binding holds only that root
 * and has no child lookups. inflate creates the view detached, optionally adds it to a parent, and
 * binds it, while bind rejects null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragFloatActionTxt;

public final class DfaFloatminiBinding implements ViewBinding {
  @NonNull
  private final DragFloatActionTxt rootView;

  private DfaFloatminiBinding(@NonNull DragFloatActionTxt rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragFloatActionTxt getRoot() {
    return rootView;
  }

  @NonNull
  public static DfaFloatminiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfaFloatminiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dfa_floatmini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfaFloatminiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be a DragFloatActionTxt; any other type fails with a
    // ClassCastException, after the null check above.
    return new DfaFloatminiBinding((DragFloatActionTxt) rootView);
  }
}

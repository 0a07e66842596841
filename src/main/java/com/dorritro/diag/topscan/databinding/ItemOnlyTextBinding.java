/*
 * Binds item_only_text, a layout whose root is itself a TextView, so no child lookup happens: bind
 * checks for null and exposes the same view as both the root and tv.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;

public final class ItemOnlyTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  /**
   * Both parameters receive the same TextView from bind.
   */
  private ItemOnlyTextBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_only_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlyTextBinding bind(@NonNull View rootView) {
    // Besides the casts, this null check is the only failure path; there is no missing-id message
    // because no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tv and rootView are the same TextView object, so a change made through tv shows on the view
    // that getRoot returns.
    TextView tv = (TextView) rootView;

    return new ItemOnlyTextBinding((TextView) rootView, tv);
  }
}

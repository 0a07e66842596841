/*
 * Wraps the activity_login_for_onekey layout, whose only bound view is its RelativeLayout root.
 * bind therefore makes no child lookups and fails only on a null or non-RelativeLayout root.
 * inflate builds the tree and passes the root to bind, which exposes it through both getRoot and
 * rlRoot.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.lms.sdk.R;

public final class ActivityLoginForOnekeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityLoginForOnekeyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginForOnekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForOnekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_for_onekey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginForOnekeyBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would return a binding whose root
    // and rlRoot are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the rlRoot view, so rlRoot and getRoot return the same object; a root of
    // any other type throws ClassCastException here.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    return new ActivityLoginForOnekeyBinding((RelativeLayout) rootView, rlRoot);
  }
}

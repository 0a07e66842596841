/*
 * Wraps the activity_fault_code_error layout, whose root LinearLayout holds two required views, an
 * OtherView and a TitleBar. inflate creates the tree and defers to bind, which looks up both views
 * by id. If either is absent, bind throws with the resource name of the first one missing;
 * otherwise it builds the instance through the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityFaultCodeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind once both lookups succeed, so neither field is null.
   */
  private ActivityFaultCodeErrorBinding(@NonNull LinearLayout rootView,
      @NonNull OtherView otherView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.otherView = otherView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching is left
    // to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fault_code_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // otherView is checked before title_bar, so if both are missing the message names otherView.
    missingId: {
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityFaultCodeErrorBinding((LinearLayout) rootView, otherView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

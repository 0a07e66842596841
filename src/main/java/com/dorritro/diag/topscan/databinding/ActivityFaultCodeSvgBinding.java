/*
 * Wraps the activity_fault_code_svg layout, a root LinearLayout holding a PhotoView and a
 * TitleBar. inflate creates the tree and passes it to bind. bind looks up photoView and then
 * title_bar by id, throws naming the first one absent, and otherwise builds the instance through
 * the private constructor.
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

import com.lxj.xpopup.photoview.PhotoView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityFaultCodeSvgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Reached only from bind once both lookups succeed, so neither field is null.
   */
  private ActivityFaultCodeSvgBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView photoView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeSvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fault_code_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeSvgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // photoView is checked first, so when both views are missing the message names photoView.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new ActivityFaultCodeSvgBinding((LinearLayout) rootView, photoView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

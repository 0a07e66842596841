/*
 * Gives typed, final access to the views of the activity_per_testing_read_fail layout, so callers
 * need no findViewById calls of their own. Both inflate overloads build the layout and pass its
 * root to bind, which can also be called directly on a view inflated elsewhere. bind looks up the
 * eight child views in a fixed order. Only when all are found does it cast the root to
 * LinearLayout and call the private constructor. A missing child ends the call with a
 * NullPointerException naming its id, so a returned instance has every field set.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityPerTestingReadFailBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReadFail;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFailContent;

  @NonNull
  public final TextView tvFailOne;

  @NonNull
  public final TextView tvFailThree;

  @NonNull
  public final TextView tvFailTitle;

  @NonNull
  public final TextView tvFailTwo;

  @NonNull
  public final View vFailDivider;

  /**
   * Private, so bind is the only way to get an instance; this just stores the references and
   * checks nothing itself.
   */
  private ActivityPerTestingReadFailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReadFail, @NonNull TitleBar titleBar, @NonNull TextView tvFailContent,
      @NonNull TextView tvFailOne, @NonNull TextView tvFailThree, @NonNull TextView tvFailTitle,
      @NonNull TextView tvFailTwo, @NonNull View vFailDivider) {
    this.rootView = rootView;
    this.ivReadFail = ivReadFail;
    this.titleBar = titleBar;
    this.tvFailContent = tvFailContent;
    this.tvFailOne = tvFailOne;
    this.tvFailThree = tvFailThree;
    this.tvFailTitle = tvFailTitle;
    this.tvFailTwo = tvFailTwo;
    this.vFailDivider = vFailDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerTestingReadFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not turned into layout params,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerTestingReadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, because with true it would return parent instead of the
    // layout's root, and bind needs the root. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_per_testing_read_fail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerTestingReadFailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_read_fail;
      ImageView ivReadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFail == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_fail_content;
      TextView tvFailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailContent == null) {
        break missingId;
      }

      id = R.id.tv_fail_one;
      TextView tvFailOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFailOne == null) {
        break missingId;
      }

      id = R.id.tv_fail_three;
      TextView tvFailThree = ViewBindings.findChildViewById(rootView, id);
      if (tvFailThree == null) {
        break missingId;
      }

      id = R.id.tv_fail_title;
      TextView tvFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTitle == null) {
        break missingId;
      }

      id = R.id.tv_fail_two;
      TextView tvFailTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTwo == null) {
        break missingId;
      }

      id = R.id.v_fail_divider;
      View vFailDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFailDivider == null) {
        break missingId;
      }

      return new ActivityPerTestingReadFailBinding((LinearLayout) rootView, ivReadFail, titleBar,
          tvFailContent, tvFailOne, tvFailThree, tvFailTitle, tvFailTwo, vFailDivider);
    }
    // id still holds the value set just before the failed lookup. If tv_fail_one and tv_fail_two
    // are both absent, only tv_fail_one is named. getResourceName gives the package:type/entry
    // form, so the message ends in id/tv_fail_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

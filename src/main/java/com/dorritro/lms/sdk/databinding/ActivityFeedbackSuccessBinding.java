/*
 * Wraps a ConstraintLayout root that must contain a LinearLayout with id ll_submit_success.
 * inflate builds the tree, and bind checks for that one child before creating the instance.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_feedback_success, written as the ViewBinding generator writes it.
 * The "submitted" panel, also included by the tablet feedback screens.
 */
public final class ActivityFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, exposed under its own layout id.
   */
  @NonNull
  public final ConstraintLayout clSubmitSuccess;

  @NonNull
  public final LinearLayout llSubmitSuccess;

  private ActivityFeedbackSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSubmitSuccess, @NonNull LinearLayout llSubmitSuccess) {
    this.rootView = rootView;
    this.clSubmitSuccess = clSubmitSuccess;
    this.llSubmitSuccess = llSubmitSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, then added to parent only when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first and fails with ClassCastException if the root is another type. It
      // sets no id, since the root needs no search.
      ConstraintLayout clSubmitSuccess = (ConstraintLayout) rootView;

      id = R.id.ll_submit_success;
      LinearLayout llSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSuccess == null) {
        break missingId;
      }

      return new ActivityFeedbackSuccessBinding((ConstraintLayout) rootView, clSubmitSuccess, llSubmitSuccess);
    }
    // Reached only through the break above, so id is R.id.ll_submit_success and the
    // NullPointerException names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

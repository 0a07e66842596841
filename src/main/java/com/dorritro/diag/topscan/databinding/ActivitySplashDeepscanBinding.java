/*
 * Gives typed access to the activity_splash_deepscan layout, whose only required child is one
 * ImageView. inflate builds the tree and passes its root to bind. bind finds that image by id or
 * throws naming it, then wraps it with the root ConstraintLayout that getRoot returns.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivitySplashDeepscanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopLog;

  private ActivitySplashDeepscanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopLog) {
    this.rootView = rootView;
    this.ivTopLog = ivTopLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashDeepscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashDeepscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; attaching when asked needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_deepscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashDeepscanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_top_log;
      ImageView ivTopLog = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLog == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new ActivitySplashDeepscanBinding((ConstraintLayout) rootView, ivTopLog);
    }
    // With one lookup, the only id that can reach here is R.id.iv_top_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the activity_brige layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which checks the one required child. Only then does it call the
 * private constructor, so bind is the only path to an instance.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityBrigeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final LinearLayout rlDiagnoseRoot;

  private ActivityBrigeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull LinearLayout rlDiagnoseRoot) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.rlDiagnoseRoot = rlDiagnoseRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrigeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters, but attaching happens
    // separately below. Because of this, attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_brige, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrigeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      // rlDiagnoseRoot is the root itself, not a looked-up child, so it and getRoot() return the
      // same object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rlDiagnoseRoot = (LinearLayout) rootView;

      return new ActivityBrigeBinding((LinearLayout) rootView, pbLoad, rlDiagnoseRoot);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}

/*
 * Inflates the activity_login_register layout and exposes its LinearLayout root, a second
 * LinearLayout field and two TextViews as public final fields. constraintMain is not looked up by
 * id, so rootView and constraintMain end up as the same object. Only three ids are searched, in a
 * fixed order, and a missing one raises NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constraintMain;

  @NonNull
  public final LinearLayout linearSkip;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSkip;

  private ActivityLoginRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintMain, @NonNull LinearLayout linearSkip,
      @NonNull TextView tvLogin, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.linearSkip = linearSkip;
    this.tvLogin = tvLogin;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterBinding bind(@NonNull View rootView) {
    // The root view itself is the constraintMain layout.
    LinearLayout constraintMain = (LinearLayout) rootView;

    // The cast above runs first, so a root that is not a LinearLayout throws ClassCastException
    // before any id is searched; id then tracks the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.linear_skip;
      LinearLayout linearSkip = ViewBindings.findChildViewById(rootView, id);
      if (linearSkip == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintMain; this second cast cannot fail
      // because the first one succeeded.
      return new ActivityLoginRegisterBinding((LinearLayout) rootView, constraintMain, linearSkip,
          tvLogin, tvSkip);
    }
    // Example: if tv_login is absent, linear_skip was found, id holds tv_login's value, and the
    // message ends with id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

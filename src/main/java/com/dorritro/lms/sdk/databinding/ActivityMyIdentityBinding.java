/*
 * Binds a LinearLayout screen holding four IdentityLayout views, a save button and a tips text
 * view. Both inflate overloads end in bind, which requires all six ids under the root and throws
 * naming the first one that is absent.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.weiget.IdentityLayout;

/**
 * View binding of R.layout.activity_my_identity, written as the ViewBinding generator writes it.
 */
public final class ActivityMyIdentityBinding implements ViewBinding {
  /**
   * The root has no public field of its own, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * IdentityLayout is a project widget. The layout must declare these four ids on that class, or
   * the inferred cast in bind throws ClassCastException.
   */
  @NonNull
  public final IdentityLayout clEnthusiast;

  @NonNull
  public final IdentityLayout clOwners;

  @NonNull
  public final IdentityLayout clSecrecy;

  @NonNull
  public final IdentityLayout clTechnician;

  @NonNull
  public final TextView tvTips;

  private ActivityMyIdentityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull IdentityLayout clEnthusiast, @NonNull IdentityLayout clOwners, @NonNull IdentityLayout clSecrecy, @NonNull IdentityLayout clTechnician, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clEnthusiast = clEnthusiast;
    this.clOwners = clOwners;
    this.clSecrecy = clSecrecy;
    this.clTechnician = clTechnician;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching; addView runs only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIdentityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in this order and none of them is the root, so id always names a real
      // child when the block is left by break.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_enthusiast;
      // The four IdentityLayout lookups are independent of one another; each must succeed on its
      // own id before the next one runs.
      IdentityLayout clEnthusiast = ViewBindings.findChildViewById(rootView, id);
      if (clEnthusiast == null) {
        break missingId;
      }

      id = R.id.cl_owners;
      IdentityLayout clOwners = ViewBindings.findChildViewById(rootView, id);
      if (clOwners == null) {
        break missingId;
      }

      id = R.id.cl_secrecy;
      IdentityLayout clSecrecy = ViewBindings.findChildViewById(rootView, id);
      if (clSecrecy == null) {
        break missingId;
      }

      id = R.id.cl_technician;
      IdentityLayout clTechnician = ViewBindings.findChildViewById(rootView, id);
      if (clTechnician == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityMyIdentityBinding((LinearLayout) rootView, btnSave, clEnthusiast, clOwners, clSecrecy, clTechnician, tvTips);
    }
    // Example: if cl_secrecy is missing, btn_save, cl_enthusiast and cl_owners have already been
    // found, id is R.id.cl_secrecy, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

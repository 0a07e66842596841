/*
 * Binds the popup_list_share_button layout: a LinearLayout root and TextViews tv_email, tv_qr_code
 * and tv_sd_card exposed as final fields. bind is the single place where views are resolved, and
 * both inflate overloads route through it. It returns only after all three lookups succeed;
 * otherwise it throws a NullPointerException that names the first id it could not find.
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

public final class PopupListShareButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvSdCard;

  private PopupListShareButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmail,
      @NonNull TextView tvQrCode, @NonNull TextView tvSdCard) {
    this.rootView = rootView;
    this.tvEmail = tvEmail;
    this.tvQrCode = tvQrCode;
    this.tvSdCard = tvSdCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_list_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListShareButtonBinding bind(@NonNull View rootView) {
    // id starts unassigned, but every path to the throw passes through at least one assignment, as
    // Java's definite-assignment rule requires.
    int id;
    missingId: {
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tv_sd_card;
      TextView tvSdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSdCard == null) {
        break missingId;
      }

      return new PopupListShareButtonBinding((LinearLayout) rootView, tvEmail, tvQrCode, tvSdCard);
    }
    // The resource name replaces the raw integer id in the message, so the missing view can be
    // traced to its declaration in the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

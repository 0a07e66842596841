/*
 * Binds the popup_order_help layout, whose ConstraintLayout root is exposed twice: through getRoot
 * and through consMain, which bind sets to the same object. Only tv_del is searched for, so a
 * NullPointerException from bind can name only that id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class PopupOrderHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consMain;

  @NonNull
  public final TextView tvDel;

  private PopupOrderHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consMain, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.consMain = consMain;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null and attachToParent false, as in the one-argument overload, the root is
    // left unattached and the caller must add it.
    View root = inflater.inflate(R.layout.popup_order_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // consMain is the root itself, cast rather than looked up, so it never triggers the
      // missing-view path and holds the same reference as rootView.
      ConstraintLayout consMain = (ConstraintLayout) rootView;

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same object, so changes made through consMain show
      // up on getRoot().
      return new PopupOrderHelpBinding((ConstraintLayout) rootView, consMain, tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

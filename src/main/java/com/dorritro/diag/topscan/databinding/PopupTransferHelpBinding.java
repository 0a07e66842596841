/*
 * Binds the popup_transfer_help layout, a LinearLayout root exposed both by getRoot and by
 * lienarMain, plus a nested LinearLayout with id linear_content. bind casts the root for
 * lienarMain and searches only for linear_content. As a result, linear_content is the only view
 * that can be reported missing.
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

public final class PopupTransferHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lienarMain;

  @NonNull
  public final LinearLayout linearContent;

  private PopupTransferHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lienarMain, @NonNull LinearLayout linearContent) {
    this.rootView = rootView;
    this.lienarMain = lienarMain;
    this.linearContent = linearContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTransferHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTransferHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; only the explicit addView below attaches,
    // which keeps the returned view as the layout root.
    View root = inflater.inflate(R.layout.popup_transfer_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTransferHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lienarMain is the root itself, taken by cast instead of lookup, so it cannot be missing
      // and equals the object getRoot returns.
      LinearLayout lienarMain = (LinearLayout) rootView;

      id = R.id.linear_content;
      // The result is assigned to a LinearLayout, so a linear_content view of another type fails
      // here with ClassCastException.
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      return new PopupTransferHelpBinding((LinearLayout) rootView, lienarMain, linearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_discount_btn_list layout, a ConstraintLayout root with one required text view,
 * tv_renew_now. Both inflate overloads end in bind. bind throws a NullPointerException naming that
 * id if the view is absent.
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

public final class ItemDiscountBtnListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRenewNow;

  /**
   * Only bind calls this, once tvRenewNow has been found, so the field is never null.
   */
  private ItemDiscountBtnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRenewNow) {
    this.rootView = rootView;
    this.tvRenewNow = tvRenewNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBtnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches the root. addView attaches it,
   * so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDiscountBtnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_btn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBtnListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold R.id.tv_renew_now when the block is left by the
      // break.
      id = R.id.tv_renew_now;
      TextView tvRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewNow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDiscountBtnListBinding((ConstraintLayout) rootView, tvRenewNow);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

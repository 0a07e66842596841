/*
 * Binds item_pay_way. Its root ConstraintLayout is also exposed as clWechat, and it holds four
 * child views: two ImageViews and two TextViews. The inflate overloads inflate into an optional
 * parent and then call bind. bind casts the root before any lookup, so a root of the wrong type
 * fails with ClassCastException even when every child exists.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPayway;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemPayWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWechat, @NonNull ImageView ivCheck, @NonNull ImageView ivPayway,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clWechat = clWechat;
    this.ivCheck = ivCheck;
    this.ivPayway = ivPayway;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below does any attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root that is not a ConstraintLayout throws here
    // rather than reaching the missing-id path.
    ConstraintLayout clWechat = (ConstraintLayout) rootView;

    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Only the four child ids can be reported; the root's own id is never looked up, so it cannot
    // appear in the error message.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_payway;
      ImageView ivPayway = ViewBindings.findChildViewById(rootView, id);
      if (ivPayway == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clWechat receive the same reference, so getRoot() and clWechat point to one
      // view in every binding.
      return new ItemPayWayBinding((ConstraintLayout) rootView, clWechat, ivCheck, ivPayway,
          tvPrice, tvTitle);
    }
    // id holds the last id tried, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps R.layout.td_point_item_subscribe, a ConstraintLayout root with one ImageView and three
 * TextViews that must all be present. Both inflate overloads inflate that layout without attaching
 * it, optionally add it to the parent, and hand it to bind. bind resolves the four views in field
 * order. It returns a binding holding all four, or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.dorritro.ttwallet.databinding;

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

import com.dorritro.ttwallet.R;

public final class TdPointItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSubscribeSelect;

  /**
   * Bound from R.id.tv_discounts_price; each field here is the camel case form of an underscore
   * id, e.g. iconSubscribeSelect from R.id.icon_subscribe_select.
   */
  @NonNull
  public final TextView tvDiscountsPrice;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSubscribeName;

  private TdPointItemSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSubscribeSelect, @NonNull TextView tvDiscountsPrice,
      @NonNull TextView tvPoint, @NonNull TextView tvSubscribeName) {
    this.rootView = rootView;
    this.iconSubscribeSelect = iconSubscribeSelect;
    this.tvDiscountsPrice = tvDiscountsPrice;
    this.tvPoint = tvPoint;
    this.tvSubscribeName = tvSubscribeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.td_point_item_subscribe, parent, false);
    // Adding only after inflation keeps root as the layout's own view; a true attachToParent with
    // a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointItemSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the throw after the block name the failed view;
      // if tv_point and tv_subscribe_name are both absent, only tv_point is reported.
      id = R.id.icon_subscribe_select;
      ImageView iconSubscribeSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSubscribeSelect == null) {
        break missingId;
      }

      id = R.id.tv_discounts_price;
      TextView tvDiscountsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsPrice == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_name;
      TextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeName == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a root of another type gives a
      // ClassCastException here.
      return new TdPointItemSubscribeBinding((ConstraintLayout) rootView, iconSubscribeSelect,
          tvDiscountsPrice, tvPoint, tvSubscribeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

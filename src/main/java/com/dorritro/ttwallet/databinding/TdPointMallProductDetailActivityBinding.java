/*
 * Binds the views of the points-mall product detail layout, whose root is a LinearLayout. inflate
 * creates the views from the layout and passes the root to bind, which looks up the six required
 * children by id and stores them in final fields, or throws naming the first id it cannot find.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.ttwallet.R;

/**
 * View binding for td_point_mall_product_detail_activity: points-mall product detail: icon and name, description row, SKU list, exchange button
 */
public final class TdPointMallProductDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPay;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TdPointMallProductDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivLog, @NonNull TextView tvName, @NonNull ConstraintLayout clDescription, @NonNull RecyclerView recyclerView, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLog = ivLog;
    this.tvName = tvName;
    this.clDescription = clDescription;
    this.recyclerView = recyclerView;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointMallProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointMallProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply while
    // addView below does the attaching; a null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.td_point_mall_product_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointMallProductDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on break, it names the view that was not found.
    missingId: {
      id = R.id.ivBack;
      // Searches the views under the root; the root itself is never matched.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLog;
      ImageView ivLog = ViewBindings.findChildViewById(rootView, id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a LinearLayout fails with a
      // ClassCastException, and only after all lookups succeed.
      return new TdPointMallProductDetailActivityBinding((LinearLayout) rootView, ivBack, ivLog, tvName, clDescription, recyclerView, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when any of the six lookups returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

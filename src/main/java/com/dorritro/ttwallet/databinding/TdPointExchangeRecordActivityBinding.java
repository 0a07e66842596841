/*
 * Wraps R.layout.td_point_exchange_record_activity, a ConstraintLayout root with five required
 * descendant views, one of them a second ConstraintLayout. The inflate overloads inflate the
 * layout and hand it to bind, which is the only caller of the private constructor. bind checks the
 * ids in field order and stops at the first missing one, reporting its name in a
 * NullPointerException, so a completed binding has every field non-null.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.ttwallet.R;

public final class TdPointExchangeRecordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.refresh_layout; the field name drops the underscore.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A second ConstraintLayout besides the root; it is looked up as a descendant, so it is never
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private TdPointExchangeRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching is done by hand below, so the
    // binding wraps the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.td_point_exchange_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointExchangeRecordActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      // id is updated before each lookup, so with ivBack present and otherView absent the message
      // names otherView.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all five lookups, so a root that is not a
      // ConstraintLayout gives a ClassCastException rather than the missing-view error.
      return new TdPointExchangeRecordActivityBinding((ConstraintLayout) rootView, ivBack,
          otherView, recyclerView, refreshLayout, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the points-record layout to typed fields. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up the back icon, the refresh layout and the list by id, and throws
 * if any of them is absent. The resulting instance keeps the root and those three children, so
 * callers reach each view through a field instead of searching the tree again.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.ttwallet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for td_point_record_activity: points income records: title and a refreshable list
 */
public final class TdPointRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so an instance comes only from bind, after all three lookups have returned non-null
   * views.
   */
  private TdPointRecordActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the inflater build the root's layout params from
    // parent. When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.td_point_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break therefore leaves id naming the first
    // missing view, in the order ivBack, refreshLayout, recyclerView. getResourceName turns that
    // id into the text of the exception.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type ends
      // in a ClassCastException here.
      return new TdPointRecordActivityBinding((LinearLayout) rootView, ivBack, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

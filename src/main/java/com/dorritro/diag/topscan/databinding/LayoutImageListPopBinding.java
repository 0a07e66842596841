/*
 * Wraps the layout_image_list_pop view tree: a LinearLayout root holding a button, a RecyclerView
 * and an image-and-text group under the ll_no_date container. inflate creates the root and passes
 * it to bind. bind resolves each child by id in a fixed order and throws at the first one absent.
 * The root LinearLayout is stored in two fields, so getRoot and rootView refer to the same view.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutImageListPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final LinearLayout llNoDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same LinearLayout as rootLayout. bind passes the one cast root to both constructor
   * slots.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoData;

  private LayoutImageListPopBinding(@NonNull LinearLayout rootLayout, @NonNull Button btNext,
      @NonNull ImageView ivNoDate, @NonNull LinearLayout llNoDate,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull TextView tvNoData) {
    this.rootLayout = rootLayout;
    this.btNext = btNext;
    this.ivNoDate = ivNoDate;
    this.llNoDate = llNoDate;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutImageListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. Callers
    // using true must pass a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_image_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageListPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Lookup order is bt_next, iv_no_date, ll_no_date, recyclerView, then tv_no_data. If
    // iv_no_date and tv_no_data are both absent, the message names only iv_no_date.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.ll_no_date;
      LinearLayout llNoDate = ViewBindings.findChildViewById(rootView, id);
      if (llNoDate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById does not match
      // rootView's own id. A root that is not a LinearLayout throws ClassCastException here,
      // before tv_no_data is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // rootLayout appears twice because it fills both the private rootLayout and the public
      // rootView fields.
      return new LayoutImageListPopBinding(rootLayout, btNext, ivNoDate, llNoDate,
          recyclerView, rootLayout, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

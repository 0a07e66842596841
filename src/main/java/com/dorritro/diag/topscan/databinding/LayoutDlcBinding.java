/*
 * Binds the layout_dlc resource, whose root is a LinearLayout, to typed fields for its search bar,
 * title bar, list, clear and close icons and empty-state views. Inflation goes through bind, which
 * checks each required id and then builds the object through the private constructor. Two fields,
 * rootView_ and rootView, end up holding the same LinearLayout: the root passed to bind. The root
 * itself is never looked up by id, so it cannot trigger the missing-view error. Callers show or
 * hide the empty-state views and the RecyclerView themselves; nothing here switches them.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutDlcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ConstraintLayout constraintSearch;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final LinearLayout llNoDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public field holding the same object as rootView_, set from the cast in bind rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  private LayoutDlcBinding(@NonNull LinearLayout rootView_,
      @NonNull ConstraintLayout constraintSearch, @NonNull ConstraintLayout constraintTitle,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoDate, @NonNull LinearLayout llNoDate,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.constraintSearch = constraintSearch;
    this.constraintTitle = constraintTitle;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivNoDate = ivNoDate;
    this.llNoDate = llNoDate;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDlcBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDlcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root, which bind casts.
    // Attaching is handled afterwards.
    View root = inflater.inflate(R.layout.layout_dlc, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDlcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are resolved in the order listed, and the first null ends the block with id still
    // set to it. For example, if recyclerView is absent but every id before it is present, the
    // error names recyclerView.
    missingId: {
      id = R.id.constraint_search;
      ConstraintLayout constraintSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearch == null) {
        break missingId;
      }

      id = R.id.constraint_title;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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
      // The RecyclerView type comes from the assignment. A view with this id of another class
      // throws a ClassCastException rather than breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Takes the root as the rootView field instead of finding a child by id. Because this cast
      // sits between lookups, a root that is not a LinearLayout throws a ClassCastException even
      // when tv_no_data or tv_title is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same reference, so getRoot and the public
      // rootView field return one object.
      return new LayoutDlcBinding((LinearLayout) rootView, constraintSearch, constraintTitle,
          etSearch, ivClear, ivClose, ivNoDate, llNoDate, recyclerView, rootView_, tvNoData,
          tvTitle);
    }
    // Only reached after a break, so id is one of the ten looked-up ids and resolves to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

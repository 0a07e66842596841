/*
 * Binds the layout_tsp layout to typed fields. The root is a LinearLayout, and the children are
 * two ConstraintLayouts, an EditText, three ImageViews, a nested LinearLayout, a RecyclerView and
 * two TextViews. Both inflate methods end in bind, which finds these nine children by id in a
 * fixed order and raises a NullPointerException naming the first absent one. The root is held
 * twice, privately as root for getRoot and publicly as rootView, and bind passes the same
 * LinearLayout for both.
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

/**
 * A view binding class for the layout file {@code layout_tsp.xml}.
 */
public final class LayoutTspBinding implements ViewBinding {
  /**
   * Backs getRoot. It is a separate field from the public rootView, but it always refers to the
   * same view.
   */
  @NonNull
  private final LinearLayout root;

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
   * Public alias of the root: bind sets it from a cast, not a lookup, so it always equals
   * getRoot() and never raises the missing-id error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes one object for both root and rootView, so any change made through either field
   * acts on a single view.
   */
  private LayoutTspBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout constraintSearch,
      @NonNull ConstraintLayout constraintTitle, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivClose, @NonNull ImageView ivNoDate,
      @NonNull LinearLayout llNoDate, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView, @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static LayoutTspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; addView does so only when attachToParent is true,
   * and a null parent in that case throws NullPointerException.
   */
  @NonNull
  public static LayoutTspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tsp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast twice below. The local for the root alias is
   * named rootView_ because the parameter already uses rootView.
   */
  @NonNull
  public static LayoutTspBinding bind(@NonNull View rootView) {
    int id;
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only a cast, so it can throw ClassCastException but never leaves the block by break.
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

      return new LayoutTspBinding((LinearLayout) rootView, constraintSearch, constraintTitle,
          etSearch, ivClear, ivClose, ivNoDate, llNoDate, recyclerView, rootView_, tvNoData,
          tvTitle);
    }
    // Example: if et_search is absent, constraint_search and constraint_title were found, and id
    // holds R.id.et_search at the break. The message then ends with package:id/et_search, and the
    // six later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

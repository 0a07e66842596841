/*
 * Wraps the layout_model_query view tree: a LinearLayout root with a title bar and a search bar
 * (each a ConstraintLayout), a search field, clear and close icons, a RecyclerView and a group of
 * image and text views. inflate yields the root and passes it to bind. bind resolves ten children
 * by id in a fixed order and throws at the first one missing. The root is stored in both
 * rootLayout and the public rootView.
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

public final class LayoutModelQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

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
   * Same LinearLayout instance as rootLayout; bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share a type: two ConstraintLayouts, three ImageViews, two LinearLayouts
   * plus the root, and two TextViews. A reordering here must be matched exactly in bind, or views
   * bind to the wrong fields without a compile error.
   */
  private LayoutModelQueryBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout constraintSearch, @NonNull ConstraintLayout constraintTitle,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoDate, @NonNull LinearLayout llNoDate,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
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
    return rootLayout;
  }

  @NonNull
  public static LayoutModelQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then attached only on request. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_model_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelQueryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Lookup order is constraint_search, constraint_title, et_search, iv_clear, iv_close,
    // iv_no_date, ll_no_date, recyclerView, tv_no_data, tv_title. For example, with et_search and
    // tv_title both absent, the message names et_search.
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

      // The root cannot be matched by findChildViewById, which searches only below it, so it is
      // cast directly. A non-LinearLayout root throws ClassCastException here, before the last two
      // text views are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      // rootLayout is passed in both the first and the tenth position, filling the private root
      // field and the public rootView field.
      return new LayoutModelQueryBinding(rootLayout, constraintSearch, constraintTitle,
          etSearch, ivClear, ivClose, ivNoDate, llNoDate, recyclerView, rootLayout, tvNoData,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

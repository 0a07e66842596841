/*
 * Binds the activity_dtc_guide_two layout: fourteen required child views plus the root. It has the
 * same views as ActivityDtcGuideFirstBinding except otherView. inflate builds the root detached
 * and attaches it by hand only on request, then defers to bind. bind resolves each ID in order and
 * either returns a fully populated instance or throws naming the first absent view. Every field is
 * final, so references stay fixed for the instance's lifetime.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDtcGuideTwoBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. bind enforces its ConstraintLayout type by
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout linearNoData;

  /**
   * bind casts the ll_brand view to ConstraintLayout on assignment, so the layout must declare
   * that type for this ID.
   */
  @NonNull
  public final ConstraintLayout llBrand;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second, independent RecyclerView with its own ID. It is looked up after recyclerView and
   * must exist as well.
   */
  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoData1;

  private ActivityDtcGuideTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivNoData, @NonNull LinearLayout linearNoData,
      @NonNull ConstraintLayout llBrand, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvBrand, @NonNull ImageView searchImg,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView text,
      @NonNull TitleBar titleBar, @NonNull TextView tvNoData, @NonNull TextView tvNoData1) {
    this.rootView = rootView;
    this.constraintSearch = constraintSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivNoData = ivNoData;
    this.linearNoData = linearNoData;
    this.llBrand = llBrand;
    this.recyclerView = recyclerView;
    this.rvBrand = rvBrand;
    this.searchImg = searchImg;
    this.smartRefreshLayout = smartRefreshLayout;
    this.text = text;
    this.titleBar = titleBar;
    this.tvNoData = tvNoData;
    this.tvNoData1 = tvNoData1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtcGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left detached, and its XML layout attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtcGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root rather than parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.activity_dtc_guide_two, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtcGuideTwoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each null lookup breaks to the error path with id holding the ID that failed. With checks in
    // this order, a layout missing both et_search and text reports et_search.
    missingId: {
      id = R.id.constraint_search;
      ConstraintLayout constraintSearch = ViewBindings.findChildViewById(rootView, id);
      if (constraintSearch == null) {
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

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.linear_no_data;
      LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }

      id = R.id.ll_brand;
      ConstraintLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data1;
      TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData1 == null) {
        break missingId;
      }

      // All fourteen views were found. The cast requires the root element to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityDtcGuideTwoBinding((ConstraintLayout) rootView, constraintSearch, etSearch,
          ivClear, ivNoData, linearNoData, llBrand, recyclerView, rvBrand, searchImg,
          smartRefreshLayout, text, titleBar, tvNoData, tvNoData1);
    }
    // id is the last ID tried, the failing one. getResourceName gives its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

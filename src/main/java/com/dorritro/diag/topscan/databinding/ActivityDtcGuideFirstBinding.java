/*
 * Binds the activity_dtc_guide_first layout, holding fifteen typed child views plus the root.
 * These include two separate RecyclerViews (recyclerView and rvBrand), an EditText, several
 * ImageViews and TextViews, and an OtherView. inflate creates the root without attaching it,
 * optionally adds it to the parent itself, then passes it to bind. bind fetches each view by ID in
 * a fixed order. It constructs the instance only when all fifteen exist, and otherwise throws with
 * the first missing ID's resource name.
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
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityDtcGuideFirstBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot. It has this type because bind casts the passed view to
   * ConstraintLayout.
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
   * The view with ID ll_brand must be a ConstraintLayout. The generic lookup result is cast on
   * assignment in bind, and a different view type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBrand;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Separate from recyclerView, with its own ID. Both lists are required, and each is bound
   * independently.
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

  /**
   * Distinct from tvNoData. Each TextView has its own ID and must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvNoData1;

  private ActivityDtcGuideFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSearch, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivNoData, @NonNull LinearLayout linearNoData,
      @NonNull ConstraintLayout llBrand, @NonNull OtherView otherView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvBrand,
      @NonNull ImageView searchImg, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView text, @NonNull TitleBar titleBar, @NonNull TextView tvNoData,
      @NonNull TextView tvNoData1) {
    this.rootView = rootView;
    this.constraintSearch = constraintSearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivNoData = ivNoData;
    this.linearNoData = linearNoData;
    this.llBrand = llBrand;
    this.otherView = otherView;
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
  public static ActivityDtcGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is created detached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtcGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself, which bind
    // needs. Returning the parent would make every lookup run on the wrong view.
    View root = inflater.inflate(R.layout.activity_dtc_guide_first, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, because it is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtcGuideFirstBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A null result at any step jumps past the constructor call, with id left at the failing ID.
    // Since iv_clear is checked before rv_brand, a layout missing both reports iv_clear.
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

      // Reached only after all fifteen lookups succeed. The cast of rootView throws
      // ClassCastException if the root element is not a ConstraintLayout.
      return new ActivityDtcGuideFirstBinding((ConstraintLayout) rootView, constraintSearch,
          etSearch, ivClear, ivNoData, linearNoData, llBrand, otherView, recyclerView, rvBrand,
          searchImg, smartRefreshLayout, text, titleBar, tvNoData, tvNoData1);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

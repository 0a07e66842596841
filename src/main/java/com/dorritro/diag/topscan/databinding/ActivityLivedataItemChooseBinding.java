/*
 * Inflates the activity_livedata_item_choose layout and turns it into one object that holds typed
 * references to thirteen child views plus the LinearLayout root. Either inflate overload builds
 * the hierarchy, optionally attaches it, and hands the root to bind. bind looks up every required
 * id in a fixed order and calls the private constructor only when all of them are found. After
 * construction nothing is reassigned, so callers read the public fields directly and use getRoot
 * for the whole inflated hierarchy.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

/**
 * Instances exist only through bind, so every field below is non-null once an instance is
 * returned.
 */
public final class ActivityLivedataItemChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llListHeader;

  @NonNull
  public final LinearLayout llRedHint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNoSearchData;

  @NonNull
  public final View tbTopView;

  @NonNull
  public final MarqueeTextView tvCheck;

  @NonNull
  public final Space tvCheckSpace;

  @NonNull
  public final MarqueeTextView tvConfirm;

  @NonNull
  public final TextView tvDragTip;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked each
   * argument.
   */
  private ActivityLivedataItemChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSort, @NonNull View lineTop, @NonNull LinearLayout llListHeader,
      @NonNull LinearLayout llRedHint, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlNoSearchData, @NonNull View tbTopView,
      @NonNull MarqueeTextView tvCheck, @NonNull Space tvCheckSpace,
      @NonNull MarqueeTextView tvConfirm, @NonNull TextView tvDragTip, @NonNull TextView tvHint,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.lineTop = lineTop;
    this.llListHeader = llListHeader;
    this.llRedHint = llRedHint;
    this.recyclerView = recyclerView;
    this.rlNoSearchData = rlNoSearchData;
    this.tbTopView = tbTopView;
    this.tvCheck = tvCheck;
    this.tvCheckSpace = tvCheckSpace;
    this.tvConfirm = tvConfirm;
    this.tvDragTip = tvDragTip;
    this.tvHint = tvHint;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the returned root has no
   * parent.
   */
  @NonNull
  public static ActivityLivedataItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivedataItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets inflation use parent, when one is given, for layout params while
    // leaving attachment to the explicit addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_livedata_item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivedataItemChooseBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names exactly the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping the constructor and falling
    // through to the error path; reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.iv_sort;
      // findChildViewById gives null when no view with this id exists under rootView; its generic
      // result takes the declared local type, so a view of another class under this id would throw
      // ClassCastException at this assignment instead.
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_list_header;
      LinearLayout llListHeader = ViewBindings.findChildViewById(rootView, id);
      if (llListHeader == null) {
        break missingId;
      }

      id = R.id.ll_red_hint;
      LinearLayout llRedHint = ViewBindings.findChildViewById(rootView, id);
      if (llRedHint == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_no_search_data;
      RelativeLayout rlNoSearchData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoSearchData == null) {
        break missingId;
      }

      id = R.id.tb_top_view;
      View tbTopView = ViewBindings.findChildViewById(rootView, id);
      if (tbTopView == null) {
        break missingId;
      }

      id = R.id.tv_check;
      MarqueeTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_space;
      Space tvCheckSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSpace == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MarqueeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityLivedataItemChooseBinding((LinearLayout) rootView, ivSort, lineTop,
          llListHeader, llRedHint, recyclerView, rlNoSearchData, tbTopView, tvCheck, tvCheckSpace,
          tvConfirm, tvDragTip, tvHint, tvNoData);
    }
    // Example: if tv_check is absent, id still holds its value here, getResourceName yields a name
    // ending in id/tv_check, and the message is the fixed prefix followed by that name; the views
    // found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_per_testing_report_item layout: a title row with an image and time text, a
 * content container, and two RecyclerViews. The inflate methods inflate that layout and pass the
 * root to bind. bind looks up six IDs in a fixed order, with the root cast placed between the
 * first and second lookups. It returns a fully filled binding or throws on the first absent ID.
 * The RecyclerViews are only handed back; this code sets no adapter or layout manager on them.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPerTestingReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPerTestingReportRight;

  /**
   * Not a looked-up child. It is the root itself cast to LinearLayout, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llPerTestingItem;

  @NonNull
  public final LinearLayout llPerTestingItemContent;

  @NonNull
  public final RelativeLayout rlPerTestingItemTitle;

  /**
   * Only the view reference is held here. Callers must attach an adapter and layout manager before
   * the list shows any rows.
   */
  @NonNull
  public final RecyclerView rvPerTestingReportResults;

  @NonNull
  public final RecyclerView rvPerTestingReportSpeed;

  @NonNull
  public final TextView tvPerTestingReportTime;

  private ItemPerTestingReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPerTestingReportRight, @NonNull LinearLayout llPerTestingItem,
      @NonNull LinearLayout llPerTestingItemContent,
      @NonNull RelativeLayout rlPerTestingItemTitle,
      @NonNull RecyclerView rvPerTestingReportResults,
      @NonNull RecyclerView rvPerTestingReportSpeed, @NonNull TextView tvPerTestingReportTime) {
    this.rootView = rootView;
    this.ivPerTestingReportRight = ivPerTestingReportRight;
    this.llPerTestingItem = llPerTestingItem;
    this.llPerTestingItemContent = llPerTestingItemContent;
    this.rlPerTestingItemTitle = rlPerTestingItemTitle;
    this.rvPerTestingReportResults = rvPerTestingReportResults;
    this.rvPerTestingReportSpeed = rvPerTestingReportSpeed;
    this.tvPerTestingReportTime = tvPerTestingReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerTestingReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerTestingReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that the layout root is returned; attaching, when
    // requested, is done by addView. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_per_testing_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerTestingReportItemBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the code breaks out of this block, and id still holds the ID that
    // failed, for the message.
    missingId: {
      id = R.id.iv_per_testing_report_right;
      ImageView ivPerTestingReportRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPerTestingReportRight == null) {
        break missingId;
      }

      // The cast comes after the iv_per_testing_report_right lookup. So a root without that image
      // is reported as a missing view, even if the root is also not a LinearLayout.
      LinearLayout llPerTestingItem = (LinearLayout) rootView;

      id = R.id.ll_per_testing_item_content;
      LinearLayout llPerTestingItemContent = ViewBindings.findChildViewById(rootView, id);
      if (llPerTestingItemContent == null) {
        break missingId;
      }

      id = R.id.rl_per_testing_item_title;
      // The result is assigned to RelativeLayout without a check. A view with this ID of any other
      // type throws ClassCastException instead of the missing-view exception.
      RelativeLayout rlPerTestingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlPerTestingItemTitle == null) {
        break missingId;
      }

      id = R.id.rv_per_testing_report_results;
      RecyclerView rvPerTestingReportResults = ViewBindings.findChildViewById(rootView, id);
      if (rvPerTestingReportResults == null) {
        break missingId;
      }

      id = R.id.rv_per_testing_report_speed;
      RecyclerView rvPerTestingReportSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvPerTestingReportSpeed == null) {
        break missingId;
      }

      id = R.id.tv_per_testing_report_time;
      TextView tvPerTestingReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingReportTime == null) {
        break missingId;
      }

      // Reached only if all six lookups return non-null. The root is passed both as rootView and
      // as llPerTestingItem.
      return new ItemPerTestingReportItemBinding((LinearLayout) rootView,
          ivPerTestingReportRight, llPerTestingItem, llPerTestingItemContent,
          rlPerTestingItemTitle, rvPerTestingReportResults, rvPerTestingReportSpeed,
          tvPerTestingReportTime);
    }
    // Turns the failing numeric ID into its package:type/entry name; e.g. if
    // rl_per_testing_item_title is absent, the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

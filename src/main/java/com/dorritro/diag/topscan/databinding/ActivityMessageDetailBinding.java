/*
 * Binds the activity_message_detail layout to typed fields for its ConstraintLayout root and nine
 * required child views. inflate creates the tree from the layout resource and hands its root to
 * bind. bind looks up each child by ID in a fixed order and builds the immutable binding only if
 * every lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name of
 * the first ID that was not found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  private ActivityMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivImg, @NonNull LinearLayout linearBack,
      @NonNull LinearLayout linearLayout, @NonNull OtherView otherView, @NonNull TextView tvBack,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivImg = ivImg;
    this.linearBack = linearBack;
    this.linearLayout = linearLayout;
    this.otherView = otherView;
    this.tvBack = tvBack;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, not the
    // parent. The parent still supplies layout parameters, and the separate addView attaches it
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: every null result jumps past the constructor call
    // to the error path, carrying the failing ID in id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      // This lookup and linear_back both resolve LinearLayout fields but by different IDs, so each
      // must exist in the layout on its own.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The cast requires the inflated root
      // to be a ConstraintLayout.
      return new ActivityMessageDetailBinding((ConstraintLayout) rootView, appBar, ivImg,
          linearBack, linearLayout, otherView, tvBack, tvTime, tvTitle, viewTop);
    }
    // Because the checks run from appBar down to view_top, a layout lacking both iv_img and
    // tv_time reports only iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

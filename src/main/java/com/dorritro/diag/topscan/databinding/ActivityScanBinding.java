/*
 * Gives typed access to the views of the activity_scan layout. Either inflate overload builds the
 * view tree from that layout and passes its root to bind. bind finds every required child by id
 * and stops at the first absent one with a NullPointerException naming it. Otherwise it stores all
 * five views in final fields through the private constructor, and getRoot hands back the top
 * FrameLayout for the caller to display or attach.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heiko.scan.ViewfinderView;
import com.dorritro.diag.topscan.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView tbIvLeft;

  @NonNull
  public final LinearLayout tbLinearLeft;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivScan, @NonNull ImageView tbIvLeft, @NonNull LinearLayout tbLinearLeft,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivScan = ivScan;
    this.tbIvLeft = tbIvLeft;
    this.tbLinearLeft = tbLinearLeft;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes have no container to resolve
    // against, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, not parent, which
    // is what bind needs; parent only supplies layout params here. Attaching is done below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.tb_iv_left;
      ImageView tbIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tbIvLeft == null) {
        break missingId;
      }

      id = R.id.tb_linear_left;
      LinearLayout tbLinearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tbLinearLeft == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ActivityScanBinding((FrameLayout) rootView, frame, ivScan, tbIvLeft, tbLinearLeft,
          viewfinderView);
    }
    // id still holds the value set just before the failed lookup, so a tree without iv_scan yields
    // the resource name of R.id.iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

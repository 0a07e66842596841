/*
 * Applies the same inflate-then-bind steps to the activity_dtc_guide_detail layout, which has five
 * required child views and no search field. inflate always hands the layout root to bind. bind
 * either returns an instance with every view set or throws naming the first missing ID, so callers
 * never receive a partly bound object.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityDtcGuideDetailBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  private ActivityDtcGuideDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtcGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its XML layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtcGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_dtc_guide_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call, since nothing checks it
      // first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtcGuideDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Checks run in the order otherView, recyclerView, smartRefreshLayout, title_bar, view_line. A
    // layout lacking both recyclerView and view_line reports recyclerView.
    missingId: {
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

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All five children are non-null here. The cast requires the layout's root element to be a
      // ConstraintLayout.
      return new ActivityDtcGuideDetailBinding((ConstraintLayout) rootView, otherView, recyclerView,
          smartRefreshLayout, titleBar, viewLine);
    }
    // id still holds the last ID attempted, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_dlc_diagnostic_seat_detail layout: a Banner,
 * a LinearLayout, an OtherView, a VerticalSwipeRefreshLayout, a TitleBar and a divider view.
 * inflate builds the tree without attaching it and passes the root to bind. bind resolves the six
 * children in order, then casts the root to ConstraintLayout and constructs the binding. The first
 * id that resolves to null becomes a NullPointerException carrying that id's resource name.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.VerticalSwipeRefreshLayout;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout 'activity_dlc_diagnostic_seat_detail.xml'.
 */
public final class ActivityDlcDiagnosticSeatDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and obtained in bind by casting the passed view, so a caller's root and
   * this field are the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  private ActivityDlcDiagnosticSeatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull LinearLayout linear, @NonNull OtherView otherView,
      @NonNull VerticalSwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.linear = linear;
    this.otherView = otherView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent is returned for bind. The
    // parent, when given, only shapes the layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_dlc_diagnostic_seat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares the single id variable. Breaking out leaves it at the failing id; for
    // example, a missing otherView stops the search before swipeRefreshLayout, title_bar and
    // view_line are checked.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // findChildViewById is generic, so the declared type of the variable fixes the expected
      // class. A view with this id but a different class fails here with ClassCastException
      // instead of taking the break.
      VerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Reached only if all six lookups returned non-null. The root cast here requires a
      // ConstraintLayout root.
      return new ActivityDlcDiagnosticSeatDetailBinding((ConstraintLayout) rootView, banner, linear,
          otherView, swipeRefreshLayout, titleBar, viewLine);
    }
    // Turns the id left by the break into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

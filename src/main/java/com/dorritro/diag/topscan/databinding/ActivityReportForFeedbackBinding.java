/*
 * Exposes the eight child views of the activity_report_for_feedback layout, whose root is a
 * ConstraintLayout, as final public fields. Views reach bind either through the inflate overloads
 * or from a caller that inflated the layout itself. bind resolves each id in turn and either
 * returns a complete binding or throws NullPointerException with the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityReportForFeedbackBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout confirmBar;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind builds the only instances, once all eight lookups have returned non-null.
   */
  private ActivityReportForFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout confirmBar, @NonNull AppCompatButton confirmButton,
      @NonNull TextView emptyView, @NonNull LinearLayout filters, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.confirmBar = confirmBar;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.filters = filters;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportForFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportForFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so that it returns the layout's root rather than parent. The
    // attach step is done by hand below.
    View root = inflater.inflate(R.layout.activity_report_for_feedback, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportForFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any check below jumps to the exception after this block and skips the
    // constructor call.
    missingId: {
      id = R.id.confirm_bar;
      FrameLayout confirmBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmBar == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      // Assignment casts the result to EditText, so a different view type under search_input
      // throws ClassCastException instead of reaching the missing-view message.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed.
      return new ActivityReportForFeedbackBinding((ConstraintLayout) rootView, confirmBar,
          confirmButton, emptyView, filters, ivClose, recyclerView, searchInput, titleBar);
    }
    // With confirm_bar absent, id is still confirm_bar and the message names it, even if later
    // views such as title_bar are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

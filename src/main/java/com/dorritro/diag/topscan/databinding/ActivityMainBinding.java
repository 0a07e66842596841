/*
 * Inflates the activity_main layout and binds seventeen required child views to public final
 * fields beside its ConstraintLayout root: five ConstraintLayouts, four ImageViews, five
 * TextViews, two plain Views and a NoscrollViewPager. Control runs from either inflate overload to
 * bind, which checks each id in declaration order inside a labeled block. Only when every lookup
 * succeeds does the private constructor run, so callers never see a binding with a null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;

/**
 * Fields are assigned once in the constructor and never reassigned.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consHome;

  @NonNull
  public final ConstraintLayout consMe;

  @NonNull
  public final ConstraintLayout consMsg;

  @NonNull
  public final ConstraintLayout consStore;

  @NonNull
  public final ConstraintLayout consTab;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewMeCount;

  @NonNull
  public final NoscrollViewPager viewPage;

  /**
   * Private and reached only from bind; it stores the references without further checks and relies
   * on bind to have verified each one.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consHome, @NonNull ConstraintLayout consMe,
      @NonNull ConstraintLayout consMsg, @NonNull ConstraintLayout consStore,
      @NonNull ConstraintLayout consTab, @NonNull ImageView ivHome, @NonNull ImageView ivMe,
      @NonNull ImageView ivMsg, @NonNull ImageView ivStore, @NonNull TextView tvHome,
      @NonNull TextView tvMe, @NonNull TextView tvMsg, @NonNull TextView tvMsgCount,
      @NonNull TextView tvStore, @NonNull View viewLine, @NonNull View viewMeCount,
      @NonNull NoscrollViewPager viewPage) {
    this.rootView = rootView;
    this.consHome = consHome;
    this.consMe = consMe;
    this.consMsg = consMsg;
    this.consStore = consStore;
    this.consTab = consTab;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivMsg = ivMsg;
    this.ivStore = ivStore;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvMsg = tvMsg;
    this.tvMsgCount = tvMsgCount;
    this.tvStore = tvStore;
    this.viewLine = viewLine;
    this.viewMeCount = viewMeCount;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and is not
   * attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is supplied, then attaches manually; with
    // attachToParent true, a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root either way, so inflated views get the same missing-view checks as
    // views passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The last id assigned is the one reported if the block is left early.
    int id;
    // A break exits this block and skips the return, landing on the exception; the code after the
    // block is reached only through a break, because the block ends in a return.
    missingId: {
      id = R.id.cons_home;
      // Each local's declared type fixes the generic result, so a view of a different class under
      // this id would throw ClassCastException here rather than a missing-view error.
      ConstraintLayout consHome = ViewBindings.findChildViewById(rootView, id);
      if (consHome == null) {
        break missingId;
      }

      id = R.id.cons_me;
      ConstraintLayout consMe = ViewBindings.findChildViewById(rootView, id);
      if (consMe == null) {
        break missingId;
      }

      id = R.id.cons_msg;
      ConstraintLayout consMsg = ViewBindings.findChildViewById(rootView, id);
      if (consMsg == null) {
        break missingId;
      }

      id = R.id.cons_store;
      ConstraintLayout consStore = ViewBindings.findChildViewById(rootView, id);
      if (consStore == null) {
        break missingId;
      }

      id = R.id.cons_tab;
      ConstraintLayout consTab = ViewBindings.findChildViewById(rootView, id);
      if (consTab == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_me;
      ImageView ivMe = ViewBindings.findChildViewById(rootView, id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_me_count;
      View viewMeCount = ViewBindings.findChildViewById(rootView, id);
      if (viewMeCount == null) {
        break missingId;
      }

      id = R.id.view_page;
      // Last lookup; if only view_page is missing, all sixteen earlier views are found and then
      // discarded before the exception.
      NoscrollViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, consHome, consMe, consMsg,
          consStore, consTab, ivHome, ivMe, ivMsg, ivStore, tvHome, tvMe, tvMsg, tvMsgCount, tvStore,
          viewLine, viewMeCount, viewPage);
    }
    // Example: with tv_msg_count absent, the block breaks right after tv_msg succeeds, id holds
    // tv_msg_count's value, and getResourceName gives a name ending in id/tv_msg_count for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

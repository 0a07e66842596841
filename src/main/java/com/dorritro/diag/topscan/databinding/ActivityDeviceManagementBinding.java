/*
 * Wraps the view tree of R.layout.activity_device_management in an object whose fourteen public
 * fields hold its named views, so callers skip id lookups. Both inflate overloads create the tree
 * and hand its root to bind, while bind alone wraps a tree that already exists. bind resolves each
 * id beneath the root in alphabetical order and calls the private constructor only after every
 * lookup succeeds, so no instance ever holds a null field.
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

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDeviceManagementBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view given to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from a view that bind has already null-checked. Its
   * declared type is the cast applied at lookup, so the view with that id must be this class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout consAcceptDeviceRemind;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final LinearLayout linearTab;

  @NonNull
  public final ConstraintLayout tabTdarts;

  @NonNull
  public final ConstraintLayout tabVci;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTdarts;

  @NonNull
  public final TextView tvVci;

  @NonNull
  public final NoscrollViewPager viewPager;

  @NonNull
  public final View viewRemind;

  @NonNull
  public final View viewTdarts;

  @NonNull
  public final View viewVci;

  /**
   * Only bind calls this, and it must pass views in parameter order. Several arguments share a
   * type, such as the four TextViews, so a swap would still compile and bind the wrong view.
   */
  private ActivityDeviceManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consAcceptDeviceRemind, @NonNull ImageView ivClock,
      @NonNull LinearLayout linearTab, @NonNull ConstraintLayout tabTdarts,
      @NonNull ConstraintLayout tabVci, @NonNull TitleBar titleBar, @NonNull TextView tvAccept,
      @NonNull TextView tvDes, @NonNull TextView tvTdarts, @NonNull TextView tvVci,
      @NonNull NoscrollViewPager viewPager, @NonNull View viewRemind, @NonNull View viewTdarts,
      @NonNull View viewVci) {
    this.rootView = rootView;
    this.consAcceptDeviceRemind = consAcceptDeviceRemind;
    this.ivClock = ivClock;
    this.linearTab = linearTab;
    this.tabTdarts = tabTdarts;
    this.tabVci = tabVci;
    this.titleBar = titleBar;
    this.tvAccept = tvAccept;
    this.tvDes = tvDes;
    this.tvTdarts = tvTdarts;
    this.tvVci = tvVci;
    this.viewPager = viewPager;
    this.viewRemind = viewRemind;
    this.viewTdarts = viewTdarts;
    this.viewVci = viewVci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and would throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent id in the order below is reported: if iv_clock and tv_vci are both
   * missing, the message names iv_clock and the later lookups never run.
   */
  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.cons_accept_device_remind;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class under this id throws ClassCastException instead of yielding null.
      ConstraintLayout consAcceptDeviceRemind = ViewBindings.findChildViewById(rootView, id);
      if (consAcceptDeviceRemind == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.linear_tab;
      LinearLayout linearTab = ViewBindings.findChildViewById(rootView, id);
      if (linearTab == null) {
        break missingId;
      }

      id = R.id.tab_tdarts;
      ConstraintLayout tabTdarts = ViewBindings.findChildViewById(rootView, id);
      if (tabTdarts == null) {
        break missingId;
      }

      id = R.id.tab_vci;
      ConstraintLayout tabVci = ViewBindings.findChildViewById(rootView, id);
      if (tabVci == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_tdarts;
      TextView tvTdarts = ViewBindings.findChildViewById(rootView, id);
      if (tvTdarts == null) {
        break missingId;
      }

      id = R.id.tv_vci;
      TextView tvVci = ViewBindings.findChildViewById(rootView, id);
      if (tvVci == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoscrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_remind;
      View viewRemind = ViewBindings.findChildViewById(rootView, id);
      if (viewRemind == null) {
        break missingId;
      }

      id = R.id.view_tdarts;
      View viewTdarts = ViewBindings.findChildViewById(rootView, id);
      if (viewTdarts == null) {
        break missingId;
      }

      id = R.id.view_vci;
      View viewVci = ViewBindings.findChildViewById(rootView, id);
      if (viewVci == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root throws ClassCastException here,
      // after all fourteen child lookups have passed.
      return new ActivityDeviceManagementBinding((ConstraintLayout) rootView,
          consAcceptDeviceRemind, ivClock, linearTab, tabTdarts, tabVci, titleBar, tvAccept, tvDes,
          tvTdarts, tvVci, viewPager, viewRemind, viewTdarts, viewVci);
    }
    // getResourceName maps the int id to its package:type/entry name, so the message ends in
    // something like ":id/iv_clock" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

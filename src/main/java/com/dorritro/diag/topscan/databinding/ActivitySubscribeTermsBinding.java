/*
 * Gives typed access to the activity_subscribe_terms layout. inflate() creates the tree, and
 * bind() locates five child views by id, using the root itself as llWebView, before the private
 * constructor stores them. The binding is immutable, and a missing id stops bind() with a
 * NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseWebView;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivitySubscribeTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llWebView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final BaseWebView wvWebView;

  private ActivitySubscribeTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llWebView, @NonNull OtherView otherView,
      @NonNull ProgressBar pbLoad, @NonNull TitleBar titleBar, @NonNull View viewLine,
      @NonNull BaseWebView wvWebView) {
    this.rootView = rootView;
    this.llWebView = llWebView;
    this.otherView = otherView;
    this.pbLoad = pbLoad;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated root as the return value instead of parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscribe_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeTermsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root doubles as llWebView, so it needs no lookup or null check, and llWebView and
      // getRoot() return the same object. The cast runs before any search, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      ConstraintLayout llWebView = (ConstraintLayout) rootView;

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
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

      id = R.id.wv_webView;
      // BaseWebView is taken from the variable's type, so a view with this id of another class
      // throws ClassCastException here rather than breaking out.
      BaseWebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      return new ActivitySubscribeTermsBinding((ConstraintLayout) rootView, llWebView, otherView,
          pbLoad, titleBar, viewLine, wvWebView);
    }
    // Same error path as for any missing child: the id left by the last assignment becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

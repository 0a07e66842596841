/*
 * Holds typed references to the views of the activity_webview_title layout. Either inflate
 * overload builds the tree from that layout and passes its top view to bind, and bind can also be
 * called on a tree built elsewhere. bind finds six children by id under the root and casts the
 * root to ConstraintLayout. The first id it cannot find ends it with a NullPointerException naming
 * that id. An instance stores only these view references and never changes them.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseWebView;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityWebviewTitleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the exact view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final BaseWebView webview;

  private ActivityWebviewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherView otherView, @NonNull ProgressBar pbHorizontal,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull View viewLine, @NonNull BaseWebView webview) {
    this.rootView = rootView;
    this.otherView = otherView;
    this.pbHorizontal = pbHorizontal;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the top view, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own top view instead of the parent,
    // which bind needs; a non-null parent still supplies LayoutParams, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_webview_title, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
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

      id = R.id.webview;
      BaseWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException here
      // even when all six children were found.
      return new ActivityWebviewTitleBinding((ConstraintLayout) rootView, otherView, pbHorizontal,
          smartRefreshLayout, titleBar, viewLine, webview);
    }
    // id holds the first lookup that returned null; for example, if only the web view is absent,
    // id is R.id.webview and the message ends with a name of the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

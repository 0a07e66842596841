/*
 * Binds the activity_webview_pay layout. inflate builds it and passes the root to bind, which
 * finds a back image, a progress bar, a top view and a web view by id. bind gives them, with the
 * ConstraintLayout root, to the private constructor. The four views become final public fields,
 * and the root is reached through getRoot. If any id is absent, binding stops there with a
 * NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dorritro.diag.topscan.R;

public final class ActivityWebviewPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final View viewTop;

  @NonNull
  public final BridgeWebView webview;

  private ActivityWebviewPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbHorizontal, @NonNull View viewTop, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbHorizontal = pbHorizontal;
    this.viewTop = viewTop;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because it is never told to attach. parent only feeds
    // layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_back, pb_horizontal, view_top, webview. A null result breaks out
    // with id still set to the failing id, skipping the return. If view_top is missing, the first
    // two succeed and the message names view_top.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityWebviewPayBinding((ConstraintLayout) rootView, ivBack, pbHorizontal,
          viewTop, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

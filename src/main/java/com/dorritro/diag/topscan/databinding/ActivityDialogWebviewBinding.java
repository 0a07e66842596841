/*
 * Binds the activity_dialog_webview layout, whose LinearLayout root holds a ProgressBar and a
 * BaseWebView. inflate creates the view tree and bind resolves both children in order. A child
 * that is not found raises a NullPointerException naming the first missing id; otherwise the
 * private constructor stores the three references.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseWebView;

/**
 * A view binding class for the layout 'activity_dialog_webview.xml'.
 */
public final class ActivityDialogWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final BaseWebView wvView;

  private ActivityDialogWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoad, @NonNull BaseWebView wvView) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.wvView = wvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, comes back for bind to search.
    View root = inflater.inflate(R.layout.activity_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogWebviewBinding bind(@NonNull View rootView) {
    int id;
    // If pb_load is absent, the break leaves id at R.id.pb_load and wv_view is never looked up, so
    // the message below reports pb_load.
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.wv_view;
      BaseWebView wvView = ViewBindings.findChildViewById(rootView, id);
      if (wvView == null) {
        break missingId;
      }

      return new ActivityDialogWebviewBinding((LinearLayout) rootView, pbLoad, wvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_webview_mall layout to typed fields. inflate builds the views and passes the
 * root to bind, which looks up six children by id in a fixed order. bind then gives them, with the
 * ConstraintLayout root, to the private constructor. Any missing id aborts binding with a
 * NullPointerException carrying that id's resource name, so a binding either holds every view or
 * is not created at all.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityWebviewMallBinding implements ViewBinding {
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
  public final BridgeWebView webview;

  private ActivityWebviewMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherView otherView, @NonNull ProgressBar pbHorizontal,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull View viewLine, @NonNull BridgeWebView webview) {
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
  public static ActivityWebviewMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false for attach, so the returned view is the layout root, not
    // parent. With attachToParent true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_webview_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewMallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id pointing at the absent view
    // and exits the block past the return. With view_line missing, for example, the first four
    // lookups succeed and the message names view_line.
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
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityWebviewMallBinding((ConstraintLayout) rootView, otherView, pbHorizontal,
          smartRefreshLayout, titleBar, viewLine, webview);
    }
    // getResourceName gives the package-qualified name of id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the support-more dialog layout: a LinearLayout root holding a close image and three
 * LinearLayout rows. Both inflate forms end in bind, which resolves the four children in order. It
 * either returns a binding with all of them or throws naming the first id not found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogSupportMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Found by lly_browser, lly_copy and lly_share respectively. The img_close id is also used by
   * another dialog here, but lookup runs only beneath this root, so the two never collide.
   */
  @NonNull
  public final LinearLayout llyBrowser;

  @NonNull
  public final LinearLayout llyCopy;

  @NonNull
  public final LinearLayout llyShare;

  private DialogSupportMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llyBrowser, @NonNull LinearLayout llyCopy,
      @NonNull LinearLayout llyShare) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llyBrowser = llyBrowser;
    this.llyCopy = llyCopy;
    this.llyShare = llyShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSupportMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSupportMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is a separate step, so the root handed to
    // bind is this layout's root and never the parent.
    View root = inflater.inflate(R.layout.dialog_support_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSupportMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lly_browser;
      LinearLayout llyBrowser = ViewBindings.findChildViewById(rootView, id);
      if (llyBrowser == null) {
        break missingId;
      }

      id = R.id.lly_copy;
      LinearLayout llyCopy = ViewBindings.findChildViewById(rootView, id);
      if (llyCopy == null) {
        break missingId;
      }

      id = R.id.lly_share;
      LinearLayout llyShare = ViewBindings.findChildViewById(rootView, id);
      if (llyShare == null) {
        break missingId;
      }

      return new DialogSupportMoreBinding((LinearLayout) rootView, imgClose, llyBrowser, llyCopy,
          llyShare);
    }
    // If lly_copy is absent, img_close and lly_browser were found first, so id is left at lly_copy
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

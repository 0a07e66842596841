/*
 * Binds layout_push_float: a PushFloatVew with id push and a TextView tv_content under a
 * LinearLayout root. inflate builds the tree and calls bind, which looks up both children and
 * constructs the binding only if both are found; otherwise it throws, naming the absent id. The
 * references are final and set once.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.push.PushFloatVew;

public final class LayoutPushFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PushFloatVew push;

  @NonNull
  public final TextView tvContent;

  private LayoutPushFloatBinding(@NonNull LinearLayout rootView, @NonNull PushFloatVew push,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.push = push;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params but is not attached to here, so bind receives this layout's root
    // and not parent.
    View root = inflater.inflate(R.layout.layout_push_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushFloatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // push is looked up first, so when both children are absent, the reported id is push.
    missingId: {
      id = R.id.push;
      // The generic lookup takes its type from this assignment. A view with id push that is not a
      // PushFloatVew throws ClassCastException here instead of taking the missing-id path.
      PushFloatVew push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, after both children are known to be present.
      return new LayoutPushFloatBinding((LinearLayout) rootView, push, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a title bar: a RelativeLayout root with back and right icons, a divider, a save text, a
 * title text and a circle view. bind checks six ids under the root, takes the root itself as
 * rlTitle, and only then builds an instance. inflate feeds it a fresh tree, while other bindings
 * call bind directly on an included title view, as ActivityFeedbackLogHdBinding does.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.lms_title, written as the ViewBinding generator writes it.
 * The title bar the SDK's screens include (LmsTitleHolder finds the same ids).
 */
public final class LmsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * line and viewCircle are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line;

  /**
   * The same object as the root.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCircle;

  private LmsTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull View line, @NonNull RelativeLayout rlTitle, @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull View viewCircle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.line = line;
    this.rlTitle = rlTitle;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching; addView runs only when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.lms_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When this binding is nested, rootView is the included title view, so these ids are
      // searched only inside that title, not across the whole screen.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast between lookups. ActivityFeedbackLogHdBinding depends on this, since the
      // view it passes in must be a RelativeLayout.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewCircle == null) {
        break missingId;
      }

      return new LmsTitleBinding((RelativeLayout) rootView, ivBack, ivRight, line, rlTitle, tvSave, tvTitle, viewCircle);
    }
    // Example: a title view lacking view_circle passes the first five lookups and leaves id as
    // R.id.view_circle, so the exception names that entry. A nesting binding's bind does not catch
    // it, so the exception propagates unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

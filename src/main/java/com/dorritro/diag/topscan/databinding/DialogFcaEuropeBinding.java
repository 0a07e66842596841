/*
 * Wraps the view tree of R.layout.dialog_fca_europe, a LinearLayout root with six required
 * children: a CheckBox, a LinearLayout, a RelativeLayout and three TextViews. Each inflate
 * overload inflates the layout and hands it to bind. bind is the only caller of the private
 * constructor, and it returns a complete holder or throws naming the first missing ID.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogFcaEuropeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so the layout's outer view must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Found by the ID rl_root beneath the outer view, so it is never the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBodyCenter;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all six lookups have succeeded.
   */
  private DialogFcaEuropeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout llButton, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBodyCenter, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llButton = llButton;
    this.rlRoot = rlRoot;
    this.tvBodyCenter = tvBodyCenter;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFcaEuropeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFcaEuropeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the return value for bind; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fca_europe, parent, false);
    // Attaching is this explicit addView, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFcaEuropeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The label and the running id value let any failed lookup skip the rest and reach the error
    // path with that lookup's ID.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_body_center;
      TextView tvBodyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCenter == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFcaEuropeBinding((LinearLayout) rootView, checkbox, llButton, rlRoot,
          tvBodyCenter, tvSure, tvTitle);
    }
    // With checkbox present but rl_root and tv_sure both missing, the message ends in id/rl_root,
    // since rl_root is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_update_time layout, whose root is a LinearLayout rather
 * than a ConstraintLayout. bind looks up eight child ids in order and also exposes the root itself
 * as llRoot, so llRoot and getRoot() return the same object. The inflate methods build the tree
 * and route it through bind, which creates the instance only when every lookup succeeds.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityUpdateTimeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * Set from the root itself rather than from an id lookup, so it is always the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRevert;

  @NonNull
  public final TextView tvSave;

  /**
   * Positional parameters: bind passes the root twice, once as rootView and once as llRoot in the
   * sixth place, so reordering them here must be mirrored there.
   */
  private ActivityUpdateTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etTime,
      @NonNull ImageView ivDelete, @NonNull LinearLayout linear, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTime, @NonNull TitleBar titleBar,
      @NonNull TextView tvRevert, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.ivDelete = ivDelete;
    this.linear = linear;
    this.llDelete = llDelete;
    this.llRoot = llRoot;
    this.llTime = llTime;
    this.titleBar = titleBar;
    this.tvRevert = tvRevert;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root unattached.
   */
  @NonNull
  public static ActivityUpdateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivityUpdateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root itself, which bind
    // casts.
    View root = inflater.inflate(R.layout.activity_update_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if ll_time is missing, the lookups for et_time through ll_delete succeed, the llRoot
   * step sets no id, and the block is left with id equal to R.id.ll_time.
   */
  @NonNull
  public static ActivityUpdateTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.et_time;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      // No lookup is needed here: llRoot is the root cast to LinearLayout, so it can never be
      // missing and id keeps its previous value. The cast throws ClassCastException if the root is
      // some other view type.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_revert;
      TextView tvRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevert == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast again for rootView and
      // passed alongside llRoot, so both fields refer to one view.
      return new ActivityUpdateTimeBinding((LinearLayout) rootView, etTime, ivDelete, linear,
          llDelete, llRoot, llTime, titleBar, tvRevert, tvSave);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

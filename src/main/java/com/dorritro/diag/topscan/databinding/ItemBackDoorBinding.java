/*
 * Binds the item_back_door layout to five views below its LinearLayout root: one EditText, one
 * ImageView, one nested LinearLayout and two TextViews. Either inflate overload ends in bind,
 * which looks the views up by ID in field order, stops at the first one missing and throws naming
 * it. When all are found, the private constructor stores the references.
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

public final class ItemBackDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Looked up below the root rather than taken from it, so linear_right must be the ID of a
   * descendant; the root's own ID would not match.
   */
  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDes;

  private ItemBackDoorBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout linearRight,
      @NonNull TextView tvContent, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSwitch = ivSwitch;
    this.linearRight = linearRight;
    this.tvContent = tvContent;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops layout attributes set on the root of item_back_door. The
    // three-argument overload keeps them by passing a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_back_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackDoorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      // Typed as EditText. A view of another class with this ID passes the null check but fails at
      // this assignment with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      return new ItemBackDoorBinding((LinearLayout) rootView, etContent, ivSwitch, linearRight,
          tvContent, tvDes);
    }
    // Reached only through a break, with id holding the last ID tried. For example, if the other
    // four views are present and tv_des is not, id holds R.id.tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

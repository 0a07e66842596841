/*
 * Binds the item_livedata_choose layout: a LinearLayout root holding a CheckBox, a nested
 * LinearLayout, an ImageView and a TextView. inflate builds the tree and passes the root to bind.
 * bind finds the four children by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing id. The private constructor is called only from
 * bind, so each field is non-null whenever an instance exists.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemLivedataChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The values are stored as passed; bind has already checked each one for null.
   */
  private ItemLivedataChooseBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout itemLl, @NonNull ImageView ivDrag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.check = check;
    this.itemLl = itemLl;
    this.ivDrag = ivDrag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedataChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaving out the parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create fitting layout params. A true attachToParent
    // with a null parent would fail at the addView call below.
    View root = inflater.inflate(R.layout.item_livedata_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // itemLl is a LinearLayout found below the root. Because findChildViewById skips rootView
      // itself, it is never the same object as the root.
      id = R.id.item_ll;
      LinearLayout itemLl = ViewBindings.findChildViewById(rootView, id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      // tv_title is checked last. If it and check were both absent, the message would name check,
      // because that lookup runs first.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLivedataChooseBinding((LinearLayout) rootView, check, itemLl, ivDrag, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

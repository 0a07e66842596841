/*
 * Gives typed access to eight descendant views of the item_tdarts_manager layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass its root to bind. bind checks the
 * ids in a fixed order and builds the binding only when all eight are found. The fields are final
 * references fixed at construction.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemTdartsManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslParentTDarts;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceValue;

  @NonNull
  public final TextView tvMove;

  /**
   * This field is typed as a plain View, so the lookup for it accepts a view of any class.
   */
  @NonNull
  public final View viewBottomDivider;

  private ItemTdartsManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslParentTDarts, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMove, @NonNull LinearLayout linearBottom,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceValue, @NonNull TextView tvMove,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.cslParentTDarts = cslParentTDarts;
    this.ivCopy = ivCopy;
    this.ivMove = ivMove;
    this.linearBottom = linearBottom;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceValue = tvDeviceValue;
    this.tvMove = tvMove;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTdartsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTdartsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent, if given, only sets layout params, and
    // attaching needs the addView below with a non-null parent.
    View root = inflater.inflate(R.layout.item_tdarts_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTdartsManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view ends the checks, and id then names it. For example, if only iv_move
    // is absent, the message ends in "com.dorritro.diag.topscan:id/iv_move".
    missingId: {
      // csl_parent_t_darts is checked first, so its absence is reported even when views checked
      // later are also missing.
      id = R.id.csl_parent_t_darts;
      ConstraintLayout cslParentTDarts = ViewBindings.findChildViewById(rootView, id);
      if (cslParentTDarts == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_value;
      TextView tvDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceValue == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      // view_bottom_divider is the last check. Reaching the constructor means all eight ids
      // resolved below the root.
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup. A root of another class throws
      // ClassCastException here, not the missing-view error.
      return new ItemTdartsManagerBinding((LinearLayout) rootView, cslParentTDarts, ivCopy, ivMove,
          linearBottom, tvDeviceName, tvDeviceValue, tvMove, viewBottomDivider);
    }
    // id is read only on the break path, where it still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

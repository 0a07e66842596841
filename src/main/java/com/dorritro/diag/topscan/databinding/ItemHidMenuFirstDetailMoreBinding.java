/*
 * Binds the item_hid_menu_first_detail_more layout, a ConstraintLayout root with the single
 * required TextView item_hid_menu_detail_more; both inflate overloads end in bind, which either
 * wraps the pair or throws, naming the missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHidMenuFirstDetailMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemHidMenuDetailMore;

  private ItemHidMenuFirstDetailMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemHidMenuDetailMore) {
    this.rootView = rootView;
    this.itemHidMenuDetailMore = itemHidMenuDetailMore;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidMenuFirstDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidMenuFirstDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the next check adds the root to it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hid_menu_first_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidMenuFirstDetailMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only one view is required, so the thrown message, if any, always names
    // item_hid_menu_detail_more.
    missingId: {
      id = R.id.item_hid_menu_detail_more;
      TextView itemHidMenuDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuDetailMore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemHidMenuFirstDetailMoreBinding((ConstraintLayout) rootView,
          itemHidMenuDetailMore);
    }
    // getResourceName gives the full package:id/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

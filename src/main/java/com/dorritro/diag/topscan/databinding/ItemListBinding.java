/*
 * Wraps the item_list layout, whose root view is itself a ListItemView, in a binding object.
 * Because no child is bound, bind only checks the root for null and casts it. inflate builds the
 * view and passes it to bind, which is the only caller of the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ListItemView;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ListItemView rootView;

  @NonNull
  public final ListItemView llRoot;

  private ItemListBinding(@NonNull ListItemView rootView, @NonNull ListItemView llRoot) {
    this.rootView = rootView;
    // llRoot and rootView always refer to the same object, because bind passes the one view it
    // receives for both.
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public ListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the addView call
    // below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ListItemView makes this cast throw ClassCastException.
    ListItemView llRoot = (ListItemView) rootView;

    return new ItemListBinding((ListItemView) rootView, llRoot);
  }
}

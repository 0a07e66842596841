/*
 * Binds the item_livedata_check layout, which has a LinearLayout root and one CheckBox exposed as
 * tvName. inflate produces the view tree and bind looks up that single child by id. bind either
 * returns a binding holding both views or throws a NullPointerException naming the missing id, and
 * it is the only caller of the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemLivedataCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tvName;

  private ItemLivedataCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedataCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false still gives the root layout params that suit it. If
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_livedata_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      // The CheckBox is searched for below rootView only. A root carrying tv_name would not
      // satisfy this lookup.
      CheckBox tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLivedataCheckBinding((LinearLayout) rootView, tvName);
    }
    // With only one lookup, any failure here always reports tv_name, converted to its
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

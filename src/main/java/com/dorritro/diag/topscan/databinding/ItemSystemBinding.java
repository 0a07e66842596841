/*
 * Gives typed access to the item_system layout, whose LinearLayout root is also exposed as llView.
 * Four descendants are found by id, one of them the project's ExpandTextView. The inflate
 * overloads create the tree and pass its root to bind. bind builds the binding only when all four
 * lookups succeed; otherwise it throws with the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFaultCode;

  @NonNull
  public final LinearLayout llValue;

  /**
   * Holds the same object as rootView. It is set from the root in bind rather than found by
   * lookup.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ExpandTextView tvVersion;

  private ItemSystemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFaultCode,
      @NonNull LinearLayout llValue, @NonNull LinearLayout llView, @NonNull TextView tvValue,
      @NonNull ExpandTextView tvVersion) {
    this.rootView = rootView;
    this.ivFaultCode = ivFaultCode;
    this.llValue = llValue;
    this.llView = llView;
    this.tvValue = tvValue;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is iv_fault_code, ll_value, tv_value, tv_version, and the first failure in
    // that order is the id reported.
    missingId: {
      id = R.id.iv_fault_code;
      ImageView ivFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultCode == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so llView is taken by casting rootView.
      // It can never trigger the missing-id path, and a non-LinearLayout root throws
      // ClassCastException at this point, before tv_value is looked up.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_version;
      ExpandTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as llView.
      return new ItemSystemBinding((LinearLayout) rootView, ivFaultCode, llValue, llView, tvValue,
          tvVersion);
    }
    // id cannot name ll_view here, because that view is never looked up. It holds one of the four
    // searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

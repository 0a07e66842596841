/*
 * Binds the item_diagnosis_two layout, a ConstraintLayout root that is also exposed as itemView,
 * and finds three required children by id. Both inflate overloads end in bind. bind either returns
 * a full binding or throws a NullPointerException naming the first missing child.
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

public final class ItemDiagnosisTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root. bind assigns it from the cast root view, not from a lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout linearMoto;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind after every lookup has succeeded.
   */
  private ItemDiagnosisTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull ImageView ivImg,
      @NonNull LinearLayout linearMoto, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivImg = ivImg;
    this.linearMoto = linearMoto;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater builds layout params from parent but never attaches the root, and addView does
   * that. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ItemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnosis_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosisTwoBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when all children exist.
    ConstraintLayout itemView = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Lookups run in the order iv_img, linear_moto, tv_name. The first one that returns null
      // leaves id set to its value for the error message.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.linear_moto;
      LinearLayout linearMoto = ViewBindings.findChildViewById(rootView, id);
      if (linearMoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDiagnosisTwoBinding((ConstraintLayout) rootView, itemView, ivImg, linearMoto,
          tvName);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

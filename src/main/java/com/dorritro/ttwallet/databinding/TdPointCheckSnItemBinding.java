/*
 * Wraps R.layout.td_point_check_sn_item, a ConstraintLayout root holding one required TextView,
 * tvSn. Both inflate overloads end in bind, which builds the object only if tvSn is found under
 * the root and otherwise throws a NullPointerException naming R.id.tv_sn.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdPointCheckSnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSn;

  private TdPointCheckSnItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointCheckSnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointCheckSnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the layout's own
    // ConstraintLayout while still taking layout parameters from a non-null parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.td_point_check_sn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointCheckSnItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // The cast happens only after tvSn is found, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new TdPointCheckSnItemBinding((ConstraintLayout) rootView, tvSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

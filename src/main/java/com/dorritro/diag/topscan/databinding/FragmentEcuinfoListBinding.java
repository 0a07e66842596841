/*
 * Binds the fragment_ecuinfo_list layout: inflate creates the tree and hands it to bind, which
 * requires one RecyclerView with ID rv_list under a LinearLayout root and packs the two into this
 * object.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class FragmentEcuinfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only child view bound; it must exist and be a RecyclerView, or bind throws.
   */
  @NonNull
  public final RecyclerView rvList;

  private FragmentEcuinfoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcuinfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcuinfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only sets layout params; attachToParent true then
    // calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ecuinfo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcuinfoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentEcuinfoListBinding((LinearLayout) rootView, rvList);
    }
    // Runs only after the break, so id is R.id.rv_list and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_filedialog layout, whose root must be a LinearLayout, to its RecyclerView
 * rv_list and TextView tv_select_path. The inflate overloads build the tree and pass it to bind.
 * bind checks rv_list first, then tv_select_path, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class FragmentFiledialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSelectPath;

  private FragmentFiledialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvSelectPath) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvSelectPath = tvSelectPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiledialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout itself; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_filedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiledialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // rv_list is also used by fragment_freeze_list; the lookup only searches views under
      // rootView, so it finds this layout's list.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_select_path;
      TextView tvSelectPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPath == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root class shows up as ClassCastException only
      // after both children are found.
      return new FragmentFiledialogBinding((LinearLayout) rootView, rvList, tvSelectPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

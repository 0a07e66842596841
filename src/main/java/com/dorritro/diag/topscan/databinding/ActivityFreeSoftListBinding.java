/*
 * Gives typed references to the views of the free-soft list layout. inflate builds the view tree
 * from R.layout.activity_free_soft_list and passes its root to bind. bind looks up nine required
 * children by id and either returns a binding holding all of them or throws, naming the first one
 * absent. An instance holds only these final references, set once in the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityFreeSoftListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVehicleBack;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private ActivityFreeSoftListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivVehicleBack, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearBack, @NonNull RecyclerView recyclerView, @NonNull View topView,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivVehicleBack = ivVehicleBack;
    this.linear = linear;
    this.linearBack = linearBack;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeSoftListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeSoftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_free_soft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeSoftListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id and the lookup block is left.
    int id;
    // Lookups run in the listed order, so if iv_close and tv_title are both absent the message
    // names only iv_close.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches the views beneath rootView, so each id must sit on a descendant
      // rather than on the root itself.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_back;
      ImageView ivVehicleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleBack == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityFreeSoftListBinding((ConstraintLayout) rootView, etSearch, ivClose,
          ivVehicleBack, linear, linearBack, recyclerView, topView, tvNoData, tvTitle);
    }
    // getResourceName expands the stored integer into the full name, so a missing et_search gives
    // a message ending in ":id/et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

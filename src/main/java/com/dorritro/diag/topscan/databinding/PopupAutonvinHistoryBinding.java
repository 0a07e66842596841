/*
 * Builds or wraps the popup_autonvin_history layout and exposes its MaxHeightRecyclerView and
 * tv_del TextView as final, non-null fields. Both inflate overloads end in bind. bind finds each
 * child once and either returns a complete binding or throws a NullPointerException naming the
 * absent id. getRoot then gives the LinearLayout root that holds the popup's content.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MaxHeightRecyclerView;

public final class PopupAutonvinHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvDel;

  private PopupAutonvinHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAutonvinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAutonvinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, so bind
    // searches the right tree. The parent, when given, only supplies layout params. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_autonvin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAutonvinHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the first missing view
    // in lookup order.
    missingId: {
      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      return new PopupAutonvinHistoryBinding((LinearLayout) rootView, recyclerView, tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

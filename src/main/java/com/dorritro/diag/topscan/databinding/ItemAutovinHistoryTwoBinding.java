/*
 * Binds the item_autovin_history_two layout, whose root is a LinearLayout, to an ImageView and a
 * TextView found by ID below it. bind checks iv_del and then text, and throws naming the first one
 * that is missing.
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

public final class ItemAutovinHistoryTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView text;

  private ItemAutovinHistoryTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutovinHistoryTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutovinHistoryTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is a separate addView call so
    // that the returned root is the inflated layout. parent must therefore be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_autovin_history_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutovinHistoryTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAutovinHistoryTwoBinding((LinearLayout) rootView, ivDel, text);
    }
    // id holds R.id.iv_del or R.id.text, whichever lookup ran last, and the message reports that
    // one. When both views are absent, it reports iv_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

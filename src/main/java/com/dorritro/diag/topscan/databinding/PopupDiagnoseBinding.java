/*
 * Wraps the popup_diagnose layout, a LinearLayout holding three TextViews with ids tv_auto,
 * tv_input and tv_scan, which callers reach through the public fields. inflate creates the tree
 * and hands it to bind. bind can also be called on a root inflated elsewhere, and in either case
 * it checks all three children before building the object.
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

public final class PopupDiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvScan;

  private PopupDiagnoseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAuto,
      @NonNull TextView tvInput, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.tvAuto = tvAuto;
    this.tvInput = tvInput;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while forcing attach to false lets the root take layout params from
    // parent without being added twice, since the addView below is the only attach.
    View root = inflater.inflate(R.layout.popup_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagnoseBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so the exception after the block reports the
    // view that failed. With tv_input missing, the message names tv_input even if tv_scan is
    // missing too.
    int id;
    missingId: {
      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      return new PopupDiagnoseBinding((LinearLayout) rootView, tvAuto, tvInput, tvScan);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose LinearLayout root holds a nested LinearLayout, a RecyclerView, two
 * TextViews and a plain View, and exposes each as a final field. inflate creates the tree and
 * passes it to bind. bind resolves the children in a fixed order and either builds the binding or
 * throws, naming the first child it could not find.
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

/**
 * com.dorritro.diag.topscan.databinding.DialogAutovinSelectBinding <br/>
 * autovin 选择窗
 */
public final class DialogAutovinSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  /**
   * Only the RecyclerView reference is held here. Any adapter or layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance comes from bind with all five children already null-checked.
   */
  private DialogAutovinSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ll = ll;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutovinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching and then added by hand when requested. A null parent
   * with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static DialogAutovinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_autovin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutovinSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Order: ll, rv_list, tv_cancel, tv_confirm, view_line. If tv_cancel is missing, the block
    // breaks there and tv_confirm and view_line are never looked up.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // tvCancel and tvConfirm are both TextView, so their argument order against the constructor
      // must be kept by hand.
      return new DialogAutovinSelectBinding((LinearLayout) rootView, ll, rvList, tvCancel,
          tvConfirm, viewLine);
    }
    // id still holds the identifier whose lookup returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car brand tip dialog: a ConstraintLayout root with a title, a scrollable message, a
 * RecyclerView, cancel and success buttons, two plain views and two guidelines. Callers reach it
 * through inflate, which builds and binds the layout, or through bind on a tree they already hold.
 * bind resolves ten children in a fixed order and throws on the first absent one, so every public
 * field of a returned binding is set.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogTipCarBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout lacking dialog_tip_btn_line reports that id even if later
   * views are missing too.
   */
  @NonNull
  public final View dialogTipBtnLine;

  @NonNull
  public final Button dialogTipCancelBtn;

  /**
   * bind only finds this list; nothing here sets an adapter or a layout manager, so the caller has
   * to provide whatever it needs to display items.
   */
  @NonNull
  public final RecyclerView dialogTipCarBrandRecycler;

  @NonNull
  public final View dialogTipLine;

  @NonNull
  public final NestedScrollView dialogTipMsgLay;

  @NonNull
  public final TextView dialogTipMsgText;

  @NonNull
  public final Button dialogTipSuccessBtn;

  @NonNull
  public final TextView dialogTipTitleText;

  /**
   * Named endLine and startLine here but endLing and startLing in DialogTipBinding, so code shared
   * between the two dialogs cannot reach the guidelines through one field name.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final Guideline startLine;

  /**
   * Private; bind is the only caller, and it passes the ten looked-up views plus the cast root,
   * none of them null.
   */
  private DialogTipCarBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogTipBtnLine, @NonNull Button dialogTipCancelBtn,
      @NonNull RecyclerView dialogTipCarBrandRecycler, @NonNull View dialogTipLine,
      @NonNull NestedScrollView dialogTipMsgLay, @NonNull TextView dialogTipMsgText,
      @NonNull Button dialogTipSuccessBtn, @NonNull TextView dialogTipTitleText,
      @NonNull Guideline endLine, @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.dialogTipBtnLine = dialogTipBtnLine;
    this.dialogTipCancelBtn = dialogTipCancelBtn;
    this.dialogTipCarBrandRecycler = dialogTipCarBrandRecycler;
    this.dialogTipLine = dialogTipLine;
    this.dialogTipMsgLay = dialogTipMsgLay;
    this.dialogTipMsgText = dialogTipMsgText;
    this.dialogTipSuccessBtn = dialogTipSuccessBtn;
    this.dialogTipTitleText = dialogTipTitleText;
    this.endLine = endLine;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation, but the returned view stays this layout's
    // root; a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_tip_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipCarBrandBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_tip_btn_line;
      View dialogTipBtnLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipBtnLine == null) {
        break missingId;
      }

      id = R.id.dialog_tip_cancel_btn;
      Button dialogTipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tip_car_brand_recycler;
      RecyclerView dialogTipCarBrandRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipCarBrandRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_tip_line;
      View dialogTipLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipLine == null) {
        break missingId;
      }

      id = R.id.dialog_tip_msg_lay;
      NestedScrollView dialogTipMsgLay = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipMsgLay == null) {
        break missingId;
      }

      id = R.id.dialog_tip_msg_text;
      TextView dialogTipMsgText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipMsgText == null) {
        break missingId;
      }

      id = R.id.dialog_tip_success_btn;
      Button dialogTipSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipSuccessBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tip_title_text;
      TextView dialogTipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipTitleText == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The cast is the last check; a root that is not a ConstraintLayout throws a
      // ClassCastException here, after all ten lookups have succeeded.
      return new DialogTipCarBrandBinding((ConstraintLayout) rootView, dialogTipBtnLine,
          dialogTipCancelBtn, dialogTipCarBrandRecycler, dialogTipLine, dialogTipMsgLay,
          dialogTipMsgText, dialogTipSuccessBtn, dialogTipTitleText, endLine, startLine);
    }
    // If only start_line is missing, all nine earlier lookups succeed before the break, so id
    // equals R.id.start_line and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

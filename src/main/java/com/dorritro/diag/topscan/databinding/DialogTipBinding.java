/*
 * Binds the tip dialog: a ConstraintLayout root with a title, a scrollable message, cancel and
 * success buttons, two plain views and two guidelines. inflate creates the layout, and bind
 * resolves all nine children in a fixed order. The first one not found ends bind with a
 * NullPointerException naming it, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cancel and success button ids also appear in DialogTipCarBrandBinding; each binding
   * searches only below its own root, so neither picks up the other's buttons.
   */
  @NonNull
  public final Button dialogTipCancelBtn;

  @NonNull
  public final View dialogTipLine;

  @NonNull
  public final View dialogTipLineH;

  /**
   * The message text view and this scroll container are looked up separately from the root, so
   * either can be reached directly without walking the tree.
   */
  @NonNull
  public final NestedScrollView dialogTipMsgLay;

  @NonNull
  public final TextView dialogTipMsgText;

  @NonNull
  public final Button dialogTipSuccessBtn;

  @NonNull
  public final TextView dialogTipTitleText;

  /**
   * Guidelines are views, so they are looked up and required like the rest; a layout without
   * end_ling fails bind even though a guideline only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline endLing;

  @NonNull
  public final Guideline startLing;

  private DialogTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button dialogTipCancelBtn,
      @NonNull View dialogTipLine, @NonNull View dialogTipLineH,
      @NonNull NestedScrollView dialogTipMsgLay, @NonNull TextView dialogTipMsgText,
      @NonNull Button dialogTipSuccessBtn, @NonNull TextView dialogTipTitleText,
      @NonNull Guideline endLing, @NonNull Guideline startLing) {
    this.rootView = rootView;
    this.dialogTipCancelBtn = dialogTipCancelBtn;
    this.dialogTipLine = dialogTipLine;
    this.dialogTipLineH = dialogTipLineH;
    this.dialogTipMsgLay = dialogTipMsgLay;
    this.dialogTipMsgText = dialogTipMsgText;
    this.dialogTipSuccessBtn = dialogTipSuccessBtn;
    this.dialogTipTitleText = dialogTipTitleText;
    this.endLing = endLing;
    this.startLing = startLing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns the layout root rather than the
    // parent; attaching to parent happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_tip_cancel_btn;
      Button dialogTipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tip_line;
      View dialogTipLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipLine == null) {
        break missingId;
      }

      id = R.id.dialog_tip_line_h;
      View dialogTipLineH = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipLineH == null) {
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

      id = R.id.end_ling;
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.start_ling;
      Guideline startLing = ViewBindings.findChildViewById(rootView, id);
      if (startLing == null) {
        break missingId;
      }

      // All nine lookups have passed; the cast assumes a ConstraintLayout root and throws a
      // ClassCastException otherwise.
      return new DialogTipBinding((ConstraintLayout) rootView, dialogTipCancelBtn, dialogTipLine,
          dialogTipLineH, dialogTipMsgLay, dialogTipMsgText, dialogTipSuccessBtn,
          dialogTipTitleText, endLing, startLing);
    }
    // With dialog_tip_msg_text missing, the first four lookups succeed, id is left at
    // dialog_tip_msg_text, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps an input-dialog layout whose root is a ConstraintLayout and exposes sixteen
 * public view fields, so callers reach these views without repeated lookups. Both inflate
 * overloads end in bind, which is the only route to the private constructor. bind looks the
 * children up one by one in a fixed order, stops at the first one that is absent, and throws with
 * that view's resource name. Once built, a binding only holds references and does no further
 * lookups.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

/**
 * com.dorritro.diag.topscan.databinding.DiagnoseDialogMinInputBinding <br/>
 * 输入窗
 */
public final class DiagnoseDialogMinInputBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(). The same object is also published as
   * dialogLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLay;

  /**
   * This is not a looked-up child: bind stores the root view itself here, so for every instance
   * dialogLayout and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final TextView dialogTipCancelBtn;

  @NonNull
  public final TextView dialogTipDescribeText;

  @NonNull
  public final EditText dialogTipEdit;

  @NonNull
  public final ImageView dialogTipEditDeleteImg;

  @NonNull
  public final View dialogTipLine;

  @NonNull
  public final View dialogTipLineCenter;

  @NonNull
  public final NestedScrollView dialogTipMsgLay;

  @NonNull
  public final TextView dialogTipMsgText;

  @NonNull
  public final TextView dialogTipSuccessBtn;

  @NonNull
  public final MarqueeTextView dialogTipTitleText;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout llKeyParent;

  @NonNull
  public final Guideline startLine;

  private DiagnoseDialogMinInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLay, @NonNull ConstraintLayout dialogLayout,
      @NonNull TextView dialogTipCancelBtn, @NonNull TextView dialogTipDescribeText,
      @NonNull EditText dialogTipEdit, @NonNull ImageView dialogTipEditDeleteImg,
      @NonNull View dialogTipLine, @NonNull View dialogTipLineCenter,
      @NonNull NestedScrollView dialogTipMsgLay, @NonNull TextView dialogTipMsgText,
      @NonNull TextView dialogTipSuccessBtn, @NonNull MarqueeTextView dialogTipTitleText,
      @NonNull Guideline endLine, @NonNull CarKeyboardView kyKeyboard,
      @NonNull LinearLayout llKeyParent, @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.dialogLay = dialogLay;
    this.dialogLayout = dialogLayout;
    this.dialogTipCancelBtn = dialogTipCancelBtn;
    this.dialogTipDescribeText = dialogTipDescribeText;
    this.dialogTipEdit = dialogTipEdit;
    this.dialogTipEditDeleteImg = dialogTipEditDeleteImg;
    this.dialogTipLine = dialogTipLine;
    this.dialogTipLineCenter = dialogTipLineCenter;
    this.dialogTipMsgLay = dialogTipMsgLay;
    this.dialogTipMsgText = dialogTipMsgText;
    this.dialogTipSuccessBtn = dialogTipSuccessBtn;
    this.dialogTipTitleText = dialogTipTitleText;
    this.endLine = endLine;
    this.kyKeyboard = kyKeyboard;
    this.llKeyParent = llKeyParent;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root receives no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static DiagnoseDialogMinInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false, and the root is added by hand
   * afterwards. The parent therefore only supplies layout params, and bind always receives the
   * layout root rather than the parent. Passing attachToParent true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static DiagnoseDialogMinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnose_dialog_min_input, parent, false);
    // The view is attached before bind runs. For example, inflate(inflater, container, true) makes
    // the root the container's last child first, so a missing-view exception from bind leaves it
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnoseDialogMinInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the final return and
    // reaching the throw below with id still set to that view. Views later in the order are not
    // checked.
    missingId: {
      id = R.id.dialog_lay;
      // The result type comes from the variable, so a view with this id but of another class fails
      // with ClassCastException on assignment, not with the missing-view exception.
      ConstraintLayout dialogLay = ViewBindings.findChildViewById(rootView, id);
      if (dialogLay == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after only dialog_lay has been checked.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_tip_cancel_btn;
      TextView dialogTipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tip_describe_text;
      TextView dialogTipDescribeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipDescribeText == null) {
        break missingId;
      }

      id = R.id.dialog_tip_edit;
      EditText dialogTipEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipEdit == null) {
        break missingId;
      }

      id = R.id.dialog_tip_edit_delete_img;
      ImageView dialogTipEditDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipEditDeleteImg == null) {
        break missingId;
      }

      id = R.id.dialog_tip_line;
      View dialogTipLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipLine == null) {
        break missingId;
      }

      id = R.id.dialog_tip_line_center;
      View dialogTipLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipLineCenter == null) {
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
      TextView dialogTipSuccessBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipSuccessBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tip_title_text;
      MarqueeTextView dialogTipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipTitleText == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      // CarKeyboardView is the app's own widget class, so the layout must declare ky_keyboard with
      // exactly that class or a subclass for this assignment to succeed.
      id = R.id.ky_keyboard;
      CarKeyboardView kyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (kyKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_key_parent;
      LinearLayout llKeyParent = ViewBindings.findChildViewById(rootView, id);
      if (llKeyParent == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type
      // (TextView, View, Guideline, ConstraintLayout), so swapping two of them still compiles but
      // binds the wrong views to the fields.
      return new DiagnoseDialogMinInputBinding((ConstraintLayout) rootView, dialogLay, dialogLayout,
          dialogTipCancelBtn, dialogTipDescribeText, dialogTipEdit, dialogTipEditDeleteImg,
          dialogTipLine, dialogTipLineCenter, dialogTipMsgLay, dialogTipMsgText, dialogTipSuccessBtn, dialogTipTitleText, endLine, kyKeyboard, llKeyParent, startLine);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.dorritro.diag.topscan:id/dialog_tip_edit" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a view for which findChildViewById returned
    // null. The failure surfaces as a NullPointerException, not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

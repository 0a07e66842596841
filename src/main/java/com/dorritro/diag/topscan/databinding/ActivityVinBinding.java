/*
 * Gives typed access to the views of the activity_vin layout. inflate turns the layout into a view
 * tree and hands its root to bind. bind looks up all 24 child views by id and passes them, with
 * the RelativeLayout root, to the private constructor. The result exposes them as final public
 * fields and the root through getRoot. Lookups run in a fixed order and stop at the first absent
 * id, which is reported by resource name. The fields are final, so a binding keeps pointing at the
 * views found at bind time even if the tree changes later.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;
import com.dorritro.diag.topscan.widget.VinEditText;

public final class ActivityVinBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final VinEditText etVin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivVinHelp;

  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final LinearLayout llKeyParent;

  @NonNull
  public final LinearLayout llyVinScan;

  @NonNull
  public final LinearLayout llyVinTips;

  @NonNull
  public final RecyclerView recyclerViewEdit;

  @NonNull
  public final ImageView tbIvLeft;

  @NonNull
  public final ImageView tbIvLeftTwo;

  @NonNull
  public final ImageView tbIvRight;

  @NonNull
  public final ImageView tbIvRightTwo;

  @NonNull
  public final LinearLayout tbLinearLeft;

  @NonNull
  public final LinearLayout tbLinearLeftTwo;

  @NonNull
  public final LinearLayout tbLinearRight;

  @NonNull
  public final LinearLayout tbLinearRightTwo;

  @NonNull
  public final TextView tbTvTitle;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvVinTips;

  @NonNull
  public final TextView tvVinWords;

  @NonNull
  public final View viewLine;

  private ActivityVinBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintTitle, @NonNull VinEditText etVin,
      @NonNull ImageView ivClose, @NonNull ImageView ivScan, @NonNull ImageView ivVinHelp,
      @NonNull CarKeyboardView kyKeyboard, @NonNull LinearLayout linearEdit,
      @NonNull LinearLayout llKeyParent, @NonNull LinearLayout llyVinScan,
      @NonNull LinearLayout llyVinTips, @NonNull RecyclerView recyclerViewEdit,
      @NonNull ImageView tbIvLeft, @NonNull ImageView tbIvLeftTwo, @NonNull ImageView tbIvRight,
      @NonNull ImageView tbIvRightTwo, @NonNull LinearLayout tbLinearLeft,
      @NonNull LinearLayout tbLinearLeftTwo, @NonNull LinearLayout tbLinearRight,
      @NonNull LinearLayout tbLinearRightTwo, @NonNull TextView tbTvTitle, @NonNull View topView,
      @NonNull TextView tvVinTips, @NonNull TextView tvVinWords, @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraintTitle = constraintTitle;
    this.etVin = etVin;
    this.ivClose = ivClose;
    this.ivScan = ivScan;
    this.ivVinHelp = ivVinHelp;
    this.kyKeyboard = kyKeyboard;
    this.linearEdit = linearEdit;
    this.llKeyParent = llKeyParent;
    this.llyVinScan = llyVinScan;
    this.llyVinTips = llyVinTips;
    this.recyclerViewEdit = recyclerViewEdit;
    this.tbIvLeft = tbIvLeft;
    this.tbIvLeftTwo = tbIvLeftTwo;
    this.tbIvRight = tbIvRight;
    this.tbIvRightTwo = tbIvRightTwo;
    this.tbLinearLeft = tbLinearLeft;
    this.tbLinearLeftTwo = tbLinearLeftTwo;
    this.tbLinearRight = tbLinearRight;
    this.tbLinearRightTwo = tbLinearRightTwo;
    this.tbTvTitle = tbTvTitle;
    this.topView = topView;
    this.tvVinTips = tvVinTips;
    this.tvVinWords = tvVinWords;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build layout params for the root from.
    // The root is not attached anywhere; the caller sets it as content or adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent,
    // and any attaching is done by the next step instead. Passing parent still lets the inflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_vin, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so on a break id names exactly the view
    // that was not found. The break skips the return and falls through to the exception below.
    // Checks run in this order, so if two views are absent only the first one listed is reported.
    missingId: {
      id = R.id.constraint_title;
      // The looked-up view is cast to the variable's type on assignment, so a view with this id
      // but of another class fails with ClassCastException rather than with the missing-view
      // message.
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.et_vin;
      VinEditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_vin_help;
      ImageView ivVinHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivVinHelp == null) {
        break missingId;
      }

      id = R.id.ky_keyboard;
      CarKeyboardView kyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (kyKeyboard == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.ll_key_parent;
      LinearLayout llKeyParent = ViewBindings.findChildViewById(rootView, id);
      if (llKeyParent == null) {
        break missingId;
      }

      id = R.id.lly_vin_scan;
      LinearLayout llyVinScan = ViewBindings.findChildViewById(rootView, id);
      if (llyVinScan == null) {
        break missingId;
      }

      id = R.id.lly_vin_tips;
      LinearLayout llyVinTips = ViewBindings.findChildViewById(rootView, id);
      if (llyVinTips == null) {
        break missingId;
      }

      id = R.id.recyclerView_edit;
      RecyclerView recyclerViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEdit == null) {
        break missingId;
      }

      id = R.id.tb_iv_left;
      ImageView tbIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tbIvLeft == null) {
        break missingId;
      }

      id = R.id.tb_iv_left_two;
      ImageView tbIvLeftTwo = ViewBindings.findChildViewById(rootView, id);
      if (tbIvLeftTwo == null) {
        break missingId;
      }

      id = R.id.tb_iv_right;
      ImageView tbIvRight = ViewBindings.findChildViewById(rootView, id);
      if (tbIvRight == null) {
        break missingId;
      }

      id = R.id.tb_iv_right_two;
      ImageView tbIvRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tbIvRightTwo == null) {
        break missingId;
      }

      id = R.id.tb_linear_left;
      LinearLayout tbLinearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tbLinearLeft == null) {
        break missingId;
      }

      id = R.id.tb_linear_left_two;
      LinearLayout tbLinearLeftTwo = ViewBindings.findChildViewById(rootView, id);
      if (tbLinearLeftTwo == null) {
        break missingId;
      }

      id = R.id.tb_linear_right;
      LinearLayout tbLinearRight = ViewBindings.findChildViewById(rootView, id);
      if (tbLinearRight == null) {
        break missingId;
      }

      id = R.id.tb_linear_right_two;
      LinearLayout tbLinearRightTwo = ViewBindings.findChildViewById(rootView, id);
      if (tbLinearRightTwo == null) {
        break missingId;
      }

      id = R.id.tb_tv_title;
      TextView tbTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTvTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_vin_tips;
      TextView tvVinTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVinTips == null) {
        break missingId;
      }

      id = R.id.tv_vin_words;
      TextView tvVinWords = ViewBindings.findChildViewById(rootView, id);
      if (tvVinWords == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the inflated root to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityVinBinding((RelativeLayout) rootView, constraintTitle, etVin, ivClose,
          ivScan, ivVinHelp, kyKeyboard, linearEdit, llKeyParent, llyVinScan, llyVinTips,
          recyclerViewEdit, tbIvLeft, tbIvLeftTwo, tbIvRight, tbIvRightTwo, tbLinearLeft,
          tbLinearLeftTwo, tbLinearRight, tbLinearRightTwo, tbTvTitle, topView, tvVinTips,
          tvVinWords, viewLine);
    }
    // Turns the failing id into its full resource name. For example, if et_vin is absent, id still
    // holds R.id.et_vin and the message ends with a name of the form <package>:id/et_vin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

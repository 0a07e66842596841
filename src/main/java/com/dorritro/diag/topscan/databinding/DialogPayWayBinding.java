/*
 * Binds the dialog_pay_way layout, whose root is a ConstraintLayout, exposing its submit button,
 * close and activity images, a RecyclerView, a nested price ConstraintLayout and several text
 * views. inflate loads the layout and hands the root to bind. bind resolves ten ids under that
 * root in a fixed order and constructs the binding only when every one is present; the first
 * missing id stops the search and is reported by resource name in a NullPointerException.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogPayWayBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; getRoot returns it with that type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * clPrice is a ConstraintLayout found under the root by id, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgActivity;

  @NonNull
  public final ImageView imgClose;

  /**
   * Only the RecyclerView is exposed; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPayway;

  @NonNull
  public final TextView tvPointCard;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private so that bind, after its ten checks, is the only way to build an instance.
   */
  private DialogPayWayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clPrice, @NonNull TextView dialogTitle,
      @NonNull ImageView imgActivity, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvPayway, @NonNull TextView tvPointCard, @NonNull TextView tvPrice,
      @NonNull TextView tvPrice2, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clPrice = clPrice;
    this.dialogTitle = dialogTitle;
    this.imgActivity = imgActivity;
    this.imgClose = imgClose;
    this.rvPayway = rvPayway;
    this.tvPointCard = tvPointCard;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the dialog root; with true the inflater would hand back parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each break carries id out of the block; if tv_price is found but tv_price2 is not, the
    // exception names tv_price2 and tv_unit is never looked up.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.img_activity;
      ImageView imgActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgActivity == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_payway;
      RecyclerView rvPayway = ViewBindings.findChildViewById(rootView, id);
      if (rvPayway == null) {
        break missingId;
      }

      id = R.id.tv_point_card;
      TextView tvPointCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCard == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All ten views exist here; the cast requires the root to be a ConstraintLayout.
      return new DialogPayWayBinding((ConstraintLayout) rootView, btnSubmit, clPrice, dialogTitle,
          imgActivity, imgClose, rvPayway, tvPointCard, tvPrice, tvPrice2, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

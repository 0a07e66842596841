/*
 * Binds the 23 child views of the layout td_wallet_gift_card_activity under its ConstraintLayout
 * root: a scroll view, two EditText inputs with their clear buttons, several images and text
 * views, a LinearLayout, a ConstraintLayout Group and a title area. Both inflate overloads end in
 * bind. bind resolves every child by id in a fixed order and calls the private constructor only
 * after all are found. Callers work only with the public fields, which are final and never null
 * once an instance exists.
 */
package com.dorritro.ttwallet.databinding;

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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletGiftCardActivityBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is a separate view from clRoot, which is a child
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the resource id cl_root, whose spelling differs from this field's name; search the
   * layout for cl_root, not clRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etCardNo;

  @NonNull
  public final EditText etCardPwd;

  /**
   * A ConstraintLayout helper that sets the visibility of the views it references; it is found by
   * id like any other child.
   */
  @NonNull
  public final Group groupSn;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCardImg;

  @NonNull
  public final ImageView ivClearCardNo;

  @NonNull
  public final ImageView ivClearCardPwd;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout llSn;

  /**
   * Typed as NestedScrollView, so the view at R.id.scrollView must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View titleBg;

  /**
   * A plain ConstraintLayout here, not a nested binding as in TdWalletActivityBinding, so any
   * views inside it that are bound at all appear as direct fields of this class.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSnTitle;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked all 23
   * children for null; the argument order must match the order in which bind passes them.
   */
  private TdWalletGiftCardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etCardNo, @NonNull EditText etCardPwd,
      @NonNull Group groupSn, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull ImageView ivCardImg, @NonNull ImageView ivClearCardNo,
      @NonNull ImageView ivClearCardPwd, @NonNull ImageView ivHistory, @NonNull LinearLayout llSn,
      @NonNull NestedScrollView scrollView, @NonNull View titleBg,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardType, @NonNull TextView tvPayment, @NonNull TextView tvPwd,
      @NonNull TextView tvSn, @NonNull TextView tvSnTitle, @NonNull TextView tvSpec,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etCardNo = etCardNo;
    this.etCardPwd = etCardPwd;
    this.groupSn = groupSn;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivCardImg = ivCardImg;
    this.ivClearCardNo = ivClearCardNo;
    this.ivClearCardPwd = ivClearCardPwd;
    this.ivHistory = ivHistory;
    this.llSn = llSn;
    this.scrollView = scrollView;
    this.titleBg = titleBg;
    this.titleLayout = titleLayout;
    this.tvCardNo = tvCardNo;
    this.tvCardType = tvCardType;
    this.tvPayment = tvPayment;
    this.tvPwd = tvPwd;
    this.tvSn = tvSn;
    this.tvSnTitle = tvSnTitle;
    this.tvSpec = tvSpec;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletGiftCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and its layout_ attributes are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletGiftCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout root itself,
    // which bind needs in order to cast it and search below it.
    View root = inflater.inflate(R.layout.td_wallet_gift_card_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletGiftCardActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the failed view; the
      // lookups run in a fixed order and stop at the first null.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.etCardNo;
      // findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on assignment rather than breaking to the missing-view message.
      EditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.etCardPwd;
      EditText etCardPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCardPwd == null) {
        break missingId;
      }

      id = R.id.groupSn;
      // A Group is a View in the hierarchy, so it is found here like any other child.
      Group groupSn = ViewBindings.findChildViewById(rootView, id);
      if (groupSn == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCardImg;
      ImageView ivCardImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImg == null) {
        break missingId;
      }

      id = R.id.ivClearCardNo;
      ImageView ivClearCardNo = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCardNo == null) {
        break missingId;
      }

      id = R.id.ivClearCardPwd;
      ImageView ivClearCardPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCardPwd == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.llSn;
      LinearLayout llSn = ViewBindings.findChildViewById(rootView, id);
      if (llSn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Only the presence of this container is checked; views inside it are looked up by their own
      // ids elsewhere in this method.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      // Worked case: if tvPwd and tvSpec are both absent, the first 17 lookups succeed, id is left
      // at R.id.tvPwd, the break skips the rest, and only tvPwd is reported; tvSpec shows up only
      // after tvPwd is restored.
      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvSnTitle;
      TextView tvSnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnTitle == null) {
        break missingId;
      }

      id = R.id.tvSpec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new TdWalletGiftCardActivityBinding((ConstraintLayout) rootView, clRoot, etCardNo,
          etCardPwd, groupSn, ivArrow, ivBack, ivCardImg, ivClearCardNo, ivClearCardPwd, ivHistory,
          llSn, scrollView, titleBg, titleLayout, tvCardNo, tvCardType, tvPayment, tvPwd, tvSn,
          tvSnTitle, tvSpec, tvSubmit, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

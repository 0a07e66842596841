/*
 * Gives typed access to the views of the fragment_hidden layout, so callers use final fields
 * instead of repeated id lookups. Creation runs in one direction: inflate builds the layout
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind resolves
 * each child by id and calls the private constructor only when every lookup succeeds. The root
 * must be a ConstraintLayout, because both bind and the constructor cast it. After construction
 * the object only holds these references and does no further work.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.hidden.view.HiddenXmlView;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

/**
 * Every public field is set once and marked non-null; bind upholds that by refusing to construct
 * while any lookup has returned null.
 */
public final class FragmentHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ConstraintLayout hiddenActionLay;

  @NonNull
  public final LinearLayout hiddenEmptyLay;

  @NonNull
  public final LinearLayout hiddenKeyParent;

  @NonNull
  public final CarKeyboardView hiddenKyKeyboard;

  /**
   * Not a separate child: bind assigns the root itself here, so hiddenLay and getRoot() return the
   * same ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout hiddenLay;

  @NonNull
  public final RecyclerView hiddenMultipleRecycler;

  @NonNull
  public final TextView hiddenPath;

  @NonNull
  public final RecyclerView hiddenRecycler;

  @NonNull
  public final Button hiddenResetBtn;

  @NonNull
  public final ImageView hiddenResultImg;

  @NonNull
  public final LinearLayout hiddenResultLay;

  @NonNull
  public final TextView hiddenResultText;

  @NonNull
  public final LinearLayout hiddenScrollFunLay;

  @NonNull
  public final LinearLayout hiddenScrollLay;

  @NonNull
  public final Button hiddenStartBtn;

  @NonNull
  public final TextView hiddenTipHeadText;

  @NonNull
  public final ImageView hiddenTipImg;

  @NonNull
  public final ConstraintLayout hiddenTipLay;

  @NonNull
  public final ImageView hiddenTipMoreImg;

  @NonNull
  public final NestedScrollView hiddenTipScroll;

  @NonNull
  public final TextView hiddenTipText;

  @NonNull
  public final HiddenXmlView hiddenXml;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the arguments arrive in the order bind resolves them.
   */
  private FragmentHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ConstraintLayout hiddenActionLay,
      @NonNull LinearLayout hiddenEmptyLay, @NonNull LinearLayout hiddenKeyParent,
      @NonNull CarKeyboardView hiddenKyKeyboard, @NonNull ConstraintLayout hiddenLay,
      @NonNull RecyclerView hiddenMultipleRecycler, @NonNull TextView hiddenPath,
      @NonNull RecyclerView hiddenRecycler, @NonNull Button hiddenResetBtn,
      @NonNull ImageView hiddenResultImg, @NonNull LinearLayout hiddenResultLay,
      @NonNull TextView hiddenResultText, @NonNull LinearLayout hiddenScrollFunLay,
      @NonNull LinearLayout hiddenScrollLay, @NonNull Button hiddenStartBtn,
      @NonNull TextView hiddenTipHeadText, @NonNull ImageView hiddenTipImg,
      @NonNull ConstraintLayout hiddenTipLay, @NonNull ImageView hiddenTipMoreImg,
      @NonNull NestedScrollView hiddenTipScroll, @NonNull TextView hiddenTipText,
      @NonNull HiddenXmlView hiddenXml) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.hiddenActionLay = hiddenActionLay;
    this.hiddenEmptyLay = hiddenEmptyLay;
    this.hiddenKeyParent = hiddenKeyParent;
    this.hiddenKyKeyboard = hiddenKyKeyboard;
    this.hiddenLay = hiddenLay;
    this.hiddenMultipleRecycler = hiddenMultipleRecycler;
    this.hiddenPath = hiddenPath;
    this.hiddenRecycler = hiddenRecycler;
    this.hiddenResetBtn = hiddenResetBtn;
    this.hiddenResultImg = hiddenResultImg;
    this.hiddenResultLay = hiddenResultLay;
    this.hiddenResultText = hiddenResultText;
    this.hiddenScrollFunLay = hiddenScrollFunLay;
    this.hiddenScrollLay = hiddenScrollLay;
    this.hiddenStartBtn = hiddenStartBtn;
    this.hiddenTipHeadText = hiddenTipHeadText;
    this.hiddenTipImg = hiddenTipImg;
    this.hiddenTipLay = hiddenTipLay;
    this.hiddenTipMoreImg = hiddenTipMoreImg;
    this.hiddenTipScroll = hiddenTipScroll;
    this.hiddenTipText = hiddenTipText;
    this.hiddenXml = hiddenXml;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, which is the same object as hiddenLay.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent and no parent-derived layout
   * params, so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragmentHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the inflater returns the layout's own root rather than
   * the parent, and parent only supplies layout params. When attachToParent is true, parent must
   * be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hidden, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a child is missing, the exception is thrown
      // after the view is already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its id in id before searching. When a lookup returns null and breaks out,
   * id therefore names exactly the view that failed. A child of the wrong class fails differently:
   * the generic result is assigned to a typed local, which raises ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public static FragmentHiddenBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The labeled block replaces nested ifs. Success returns from inside it, so the code after the
    // block is reached only through a break.
    missingId: {
      id = R.id.barrier_bottom;
      // findChildViewById searches within the root's children; a root that is not a ViewGroup
      // yields null, so binding then fails on barrier_bottom first.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.hidden_action_lay;
      ConstraintLayout hiddenActionLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenActionLay == null) {
        break missingId;
      }

      id = R.id.hidden_empty_lay;
      LinearLayout hiddenEmptyLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenEmptyLay == null) {
        break missingId;
      }

      id = R.id.hidden_key_parent;
      LinearLayout hiddenKeyParent = ViewBindings.findChildViewById(rootView, id);
      if (hiddenKeyParent == null) {
        break missingId;
      }

      id = R.id.hidden_ky_keyboard;
      CarKeyboardView hiddenKyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (hiddenKyKeyboard == null) {
        break missingId;
      }

      // No lookup and no change to id: hiddenLay is the root cast to ConstraintLayout, so this
      // step cannot break out. A root of another class throws ClassCastException here instead.
      ConstraintLayout hiddenLay = (ConstraintLayout) rootView;

      id = R.id.hidden_multiple_recycler;
      RecyclerView hiddenMultipleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleRecycler == null) {
        break missingId;
      }

      id = R.id.hidden_path;
      TextView hiddenPath = ViewBindings.findChildViewById(rootView, id);
      if (hiddenPath == null) {
        break missingId;
      }

      id = R.id.hidden_recycler;
      RecyclerView hiddenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hiddenRecycler == null) {
        break missingId;
      }

      id = R.id.hidden_reset_btn;
      Button hiddenResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResetBtn == null) {
        break missingId;
      }

      id = R.id.hidden_result_img;
      ImageView hiddenResultImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultImg == null) {
        break missingId;
      }

      id = R.id.hidden_result_lay;
      LinearLayout hiddenResultLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultLay == null) {
        break missingId;
      }

      id = R.id.hidden_result_text;
      TextView hiddenResultText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenResultText == null) {
        break missingId;
      }

      id = R.id.hidden_scroll_fun_lay;
      LinearLayout hiddenScrollFunLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenScrollFunLay == null) {
        break missingId;
      }

      id = R.id.hidden_scroll_lay;
      LinearLayout hiddenScrollLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenScrollLay == null) {
        break missingId;
      }

      id = R.id.hidden_start_btn;
      Button hiddenStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (hiddenStartBtn == null) {
        break missingId;
      }

      id = R.id.hidden_tip_head_text;
      TextView hiddenTipHeadText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipHeadText == null) {
        break missingId;
      }

      id = R.id.hidden_tip_img;
      ImageView hiddenTipImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipImg == null) {
        break missingId;
      }

      id = R.id.hidden_tip_lay;
      ConstraintLayout hiddenTipLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipLay == null) {
        break missingId;
      }

      id = R.id.hidden_tip_more_img;
      ImageView hiddenTipMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipMoreImg == null) {
        break missingId;
      }

      id = R.id.hidden_tip_scroll;
      NestedScrollView hiddenTipScroll = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipScroll == null) {
        break missingId;
      }

      id = R.id.hidden_tip_text;
      TextView hiddenTipText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipText == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all earlier views were found. For example, if
      // hidden_path and hidden_xml are both absent, the message names hidden_path.
      id = R.id.hidden_xml;
      HiddenXmlView hiddenXml = ViewBindings.findChildViewById(rootView, id);
      if (hiddenXml == null) {
        break missingId;
      }

      // The root is cast again for the private root field. The same cast already succeeded for
      // hiddenLay, so this one cannot fail.
      return new FragmentHiddenBinding((ConstraintLayout) rootView, barrierBottom, hiddenActionLay,
          hiddenEmptyLay, hiddenKeyParent, hiddenKyKeyboard, hiddenLay, hiddenMultipleRecycler,
          hiddenPath, hiddenRecycler, hiddenResetBtn, hiddenResultImg, hiddenResultLay,
          hiddenResultText, hiddenScrollFunLay, hiddenScrollLay, hiddenStartBtn, hiddenTipHeadText,
          hiddenTipImg, hiddenTipLay, hiddenTipMoreImg, hiddenTipScroll, hiddenTipText, hiddenXml);
    }
    // id still holds the id of the failed lookup. getResourceName expands it to the
    // package:type/entry form, for example a name ending in id/hidden_tip_text, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_list_list layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to sixteen required child views held in final public fields. Two of those
 * children are DragFloatActionImg and MaxHeightScrollView from the widget package, alongside
 * standard layouts, images, text views, a progress bar and a RecyclerView. Both inflate overloads
 * create the tree and call bind. bind resolves each ID in a fixed order, stops at the first one
 * missing and throws, and otherwise builds the object through the private constructor. The fields
 * hold references to the same views that live in getRoot()'s tree.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;

public final class FragmentListListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragFloatActionImg dragFAButton;

  @NonNull
  public final ImageView imgConnectState;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llHintBottom;

  @NonNull
  public final LinearLayout llTipTop;

  @NonNull
  public final ConstraintLayout ltRfid;

  @NonNull
  public final MaxHeightScrollView maxScroll;

  @NonNull
  public final ProgressBar pbLoadlist;

  @NonNull
  public final RelativeLayout rlPhotoTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as AppCompatTextView, so the view with ID tv_bottom must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Private; only bind constructs, after confirming all sixteen views exist.
   */
  private FragmentListListBinding(@NonNull LinearLayout rootView,
      @NonNull DragFloatActionImg dragFAButton, @NonNull ImageView imgConnectState,
      @NonNull ImageView ivBottomClose, @NonNull LinearLayout llFirst, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llHintBottom, @NonNull LinearLayout llTipTop,
      @NonNull ConstraintLayout ltRfid, @NonNull MaxHeightScrollView maxScroll,
      @NonNull ProgressBar pbLoadlist, @NonNull RelativeLayout rlPhotoTitle,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvBottom,
      @NonNull TextView tvTipsContent, @NonNull TextView tvTipsTitle, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.dragFAButton = dragFAButton;
    this.imgConnectState = imgConnectState;
    this.ivBottomClose = ivBottomClose;
    this.llFirst = llFirst;
    this.llHead = llHead;
    this.llHintBottom = llHintBottom;
    this.llTipTop = llTipTop;
    this.ltRfid = ltRfid;
    this.maxScroll = maxScroll;
    this.pbLoadlist = pbLoadlist;
    this.rlPhotoTitle = rlPhotoTitle;
    this.rvList = rvList;
    this.tvBottom = tvBottom;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: parent only lends layout params, and addView below attaches
    // when asked. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_list_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Labeled block in place of sixteen nested null checks. A missing view breaks out with id
    // naming it, so the first absent ID in this order, starting at dragFAButton, is the one
    // reported.
    missingId: {
      id = R.id.dragFAButton;
      // findChildViewById returns whatever type the variable declares, so a view found under this
      // ID that is not a DragFloatActionImg fails with ClassCastException here, not with the
      // missing-view exception.
      DragFloatActionImg dragFAButton = ViewBindings.findChildViewById(rootView, id);
      if (dragFAButton == null) {
        break missingId;
      }

      id = R.id.img_connect_state;
      ImageView imgConnectState = ViewBindings.findChildViewById(rootView, id);
      if (imgConnectState == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_hint_bottom;
      LinearLayout llHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHintBottom == null) {
        break missingId;
      }

      id = R.id.ll_tip_top;
      LinearLayout llTipTop = ViewBindings.findChildViewById(rootView, id);
      if (llTipTop == null) {
        break missingId;
      }

      id = R.id.lt_rfid;
      ConstraintLayout ltRfid = ViewBindings.findChildViewById(rootView, id);
      if (ltRfid == null) {
        break missingId;
      }

      id = R.id.max_scroll;
      MaxHeightScrollView maxScroll = ViewBindings.findChildViewById(rootView, id);
      if (maxScroll == null) {
        break missingId;
      }

      id = R.id.pb_loadlist;
      ProgressBar pbLoadlist = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadlist == null) {
        break missingId;
      }

      id = R.id.rl_photo_title;
      RelativeLayout rlPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The LinearLayout cast throws
      // ClassCastException if bind was given a different root type.
      return new FragmentListListBinding((LinearLayout) rootView, dragFAButton, imgConnectState,
          ivBottomClose, llFirst, llHead, llHintBottom, llTipTop, ltRfid, maxScroll, pbLoadlist,
          rlPhotoTitle, rvList, tvBottom, tvTipsContent, tvTipsTitle, tvTitle1);
    }
    // Translates the failed ID to its resource name, for example one ending in id/tv_title1 if
    // only that last view were absent, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated R.layout.td_point_activity_view, whose root is a NestedScrollView, and gives
 * direct final references to twenty-two of its descendant views. Both inflate overloads lead into
 * bind, and callers can also call bind directly on a view tree they already hold. bind looks up
 * every required view by id in a fixed order. It builds the object only once all of them are
 * found, so a constructed instance never holds a null view field. The first absent id ends the
 * lookup and becomes a NullPointerException naming that resource.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.ExcludeFontPaddingTextView;
import com.youth.banner.Banner;

public final class TdPointActivityViewBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout cardPoint;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clMall;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivPointGif;

  @NonNull
  public final ImageView ivPointMall;

  @NonNull
  public final ImageView ivPointRecord;

  @NonNull
  public final ImageView ivTip;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPointMall;

  @NonNull
  public final TextView tvPointRecord;

  @NonNull
  public final TextView tvPointTitle;

  /**
   * tvTip and tvTips are separate views. tvTip comes from R.id.tvTip and is a TextView, while
   * tvTips comes from R.id.tv_tips and is an ExcludeFontPaddingTextView.
   */
  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ExcludeFontPaddingTextView tvTips;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * the parameter order matches the argument order used in bind.
   */
  private TdPointActivityViewBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout cardPoint, @NonNull ConstraintLayout cardView,
      @NonNull ConstraintLayout clCard, @NonNull ConstraintLayout clMall,
      @NonNull ConstraintLayout clRecord, @NonNull ImageView ivCard, @NonNull ImageView ivPoint,
      @NonNull ImageView ivPointGif, @NonNull ImageView ivPointMall,
      @NonNull ImageView ivPointRecord, @NonNull ImageView ivTip, @NonNull View line,
      @NonNull LinearLayout llMenu, @NonNull TextView tvCard, @NonNull TextView tvMyPoint,
      @NonNull TextView tvPayment, @NonNull TextView tvPointMall, @NonNull TextView tvPointRecord,
      @NonNull TextView tvPointTitle, @NonNull TextView tvTip,
      @NonNull ExcludeFontPaddingTextView tvTips) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardPoint = cardPoint;
    this.cardView = cardView;
    this.clCard = clCard;
    this.clMall = clMall;
    this.clRecord = clRecord;
    this.ivCard = ivCard;
    this.ivPoint = ivPoint;
    this.ivPointGif = ivPointGif;
    this.ivPointMall = ivPointMall;
    this.ivPointRecord = ivPointRecord;
    this.ivTip = ivTip;
    this.line = line;
    this.llMenu = llMenu;
    this.tvCard = tvCard;
    this.tvMyPoint = tvMyPoint;
    this.tvPayment = tvPayment;
    this.tvPointMall = tvPointMall;
    this.tvPointRecord = tvPointRecord;
    this.tvPointTitle = tvPointTitle;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TdPointActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout parameters and the
    // returned view is the layout's own root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.td_point_activity_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, but rootView must be a NestedScrollView with every
   * listed id among its descendants, or this throws.
   */
  @NonNull
  public static TdPointActivityViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      // id is set before each lookup so the report after the block names exactly the lookup that
      // failed; lookups run in field order, so if both banner and tv_tips are absent only banner
      // is reported.
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself; a view found with an unexpected class fails with a ClassCastException on
      // assignment rather than returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardPoint;
      ConstraintLayout cardPoint = ViewBindings.findChildViewById(rootView, id);
      if (cardPoint == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.clMall;
      ConstraintLayout clMall = ViewBindings.findChildViewById(rootView, id);
      if (clMall == null) {
        break missingId;
      }

      id = R.id.clRecord;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // Field names are camel case while some ids use underscores, e.g. ivPoint comes from
      // R.id.iv_point and llMenu from R.id.ll_menu.
      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_point_gif;
      ImageView ivPointGif = ViewBindings.findChildViewById(rootView, id);
      if (ivPointGif == null) {
        break missingId;
      }

      id = R.id.ivPointMall;
      ImageView ivPointMall = ViewBindings.findChildViewById(rootView, id);
      if (ivPointMall == null) {
        break missingId;
      }

      id = R.id.ivPointRecord;
      ImageView ivPointRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPointRecord == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvMyPoint;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPointMall;
      TextView tvPointMall = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMall == null) {
        break missingId;
      }

      id = R.id.tvPointRecord;
      TextView tvPointRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRecord == null) {
        break missingId;
      }

      id = R.id.tvPointTitle;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      ExcludeFontPaddingTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-two lookups succeed, so a root of another type
      // passes them and then fails with a ClassCastException.
      return new TdPointActivityViewBinding((NestedScrollView) rootView, banner, cardPoint,
          cardView, clCard, clMall, clRecord, ivCard, ivPoint, ivPointGif, ivPointMall,
          ivPointRecord, ivTip, line, llMenu, tvCard, tvMyPoint, tvPayment, tvPointMall,
          tvPointRecord, tvPointTitle, tvTip, tvTips);
    }
    // getResourceName turns the int id back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so the failure surfaces at the inflate or bind call
    // without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

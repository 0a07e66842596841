/*
 * Binds the activity_subscribe layout to typed view references. inflate() builds the view tree and
 * hands its root to bind(), which finds 33 named child views by id and passes them with the root
 * to the private constructor. The resulting object only stores those references in final fields
 * and exposes the root through getRoot(). Nothing is shared between instances, and nothing changes
 * after construction. Construction fails fast: the first id that cannot be found ends bind() with
 * a NullPointerException naming it, so a binding never exists with a null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MineItemView;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Same object that bind() received, after the cast to ConstraintLayout; getRoot() hands it out,
   * and holding the binding keeps the whole view tree reachable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLayoutDiscount;

  @NonNull
  public final ConstraintLayout cLayoutSubscribeMenu;

  @NonNull
  public final ConstraintLayout cLayoutSubscribeStatus;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final MineItemView itemSoftware;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout linearAllStatus;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDiscountsRemind;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSoftName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubscribePromotionOne;

  @NonNull
  public final TextView tvSubscribePromotionTwo;

  @NonNull
  public final TextView tvSubscribeTips;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTopOne;

  @NonNull
  public final View viewLineTopTwo;

  @NonNull
  public final View viewSubscribeLine;

  /**
   * Takes the root first and then the views in the same order bind() looks them up. Parameters of
   * the same type sit next to each other (seven TextViews from tvDay to tvSecond, for instance),
   * so swapping two neighbouring arguments in the call in bind() would still compile and silently
   * cross the fields.
   */
  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLayoutDiscount, @NonNull ConstraintLayout cLayoutSubscribeMenu,
      @NonNull ConstraintLayout cLayoutSubscribeStatus, @NonNull ConstraintLayout constraintBottom,
      @NonNull ConstraintLayout constraintContent, @NonNull MineItemView itemSoftware,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout linearAllStatus, @NonNull LinearLayout linearStatus,
      @NonNull LinearLayout llCountDown, @NonNull LinearLayout llNoData,
      @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvDay, @NonNull TextView tvDiscountsRemind,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvNoData,
      @NonNull TextView tvPay, @NonNull TextView tvSecond, @NonNull TextView tvSoftName,
      @NonNull TextView tvStatus, @NonNull TextView tvSubscribePromotionOne,
      @NonNull TextView tvSubscribePromotionTwo, @NonNull TextView tvSubscribeTips,
      @NonNull TextView tvSubscribeTitle, @NonNull View viewBottom, @NonNull View viewLine,
      @NonNull View viewLineTopOne, @NonNull View viewLineTopTwo,
      @NonNull View viewSubscribeLine) {
    this.rootView = rootView;
    this.cLayoutDiscount = cLayoutDiscount;
    this.cLayoutSubscribeMenu = cLayoutSubscribeMenu;
    this.cLayoutSubscribeStatus = cLayoutSubscribeStatus;
    this.constraintBottom = constraintBottom;
    this.constraintContent = constraintContent;
    this.itemSoftware = itemSoftware;
    this.ivLogo = ivLogo;
    this.layoutStatus = layoutStatus;
    this.linearAllStatus = linearAllStatus;
    this.linearStatus = linearStatus;
    this.llCountDown = llCountDown;
    this.llNoData = llNoData;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDay = tvDay;
    this.tvDiscountsRemind = tvDiscountsRemind;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNoData = tvNoData;
    this.tvPay = tvPay;
    this.tvSecond = tvSecond;
    this.tvSoftName = tvSoftName;
    this.tvStatus = tvStatus;
    this.tvSubscribePromotionOne = tvSubscribePromotionOne;
    this.tvSubscribePromotionTwo = tvSubscribePromotionTwo;
    this.tvSubscribeTips = tvSubscribeTips;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
    this.viewLineTopOne = viewLineTopOne;
    this.viewLineTopTwo = viewLineTopTwo;
    this.viewSubscribeLine = viewSubscribeLine;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot() with the narrower ConstraintLayout type, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and nothing
   * is attached; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root; attachToRoot is
    // false so that inflate returns the new root rather than parent, which is what bind() needs.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so if bind() throws here the root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The root must be a ConstraintLayout, because it is cast at
   * the end, and must contain all 33 ids below. Each lookup searches the root's children and their
   * descendants, not the root itself.
   */
  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is assigned before each lookup rather than inside the call, so after a break it still
    // holds the failing id for the error message below the block.
    missingId: {
      // Order decides which view is reported: if both tv_pay (21st of 33) and view_line (30th) are
      // absent, the search stops at tv_pay and view_line is never checked.
      id = R.id.cLayout_discount;
      ConstraintLayout cLayoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (cLayoutDiscount == null) {
        break missingId;
      }

      id = R.id.cLayout_subscribe_menu;
      ConstraintLayout cLayoutSubscribeMenu = ViewBindings.findChildViewById(rootView, id);
      if (cLayoutSubscribeMenu == null) {
        break missingId;
      }

      id = R.id.cLayout_subscribe_status;
      ConstraintLayout cLayoutSubscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (cLayoutSubscribeStatus == null) {
        break missingId;
      }

      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }

      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      // findChildViewById is generic, and its result type is taken from the variable, so a view
      // with this id of another class fails with ClassCastException at this assignment instead of
      // reaching the null check.
      id = R.id.item_software;
      MineItemView itemSoftware = ViewBindings.findChildViewById(rootView, id);
      if (itemSoftware == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.linear_all_status;
      LinearLayout linearAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearAllStatus == null) {
        break missingId;
      }

      id = R.id.linear_status;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_discounts_remind;
      TextView tvDiscountsRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsRemind == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_soft_name;
      TextView tvSoftName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subscribePromotion_one;
      TextView tvSubscribePromotionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePromotionOne == null) {
        break missingId;
      }

      id = R.id.tv_subscribePromotion_two;
      TextView tvSubscribePromotionTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribePromotionTwo == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tips;
      TextView tvSubscribeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTips == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView tvSubscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_top_one;
      View viewLineTopOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTopOne == null) {
        break missingId;
      }

      id = R.id.view_line_top_two;
      View viewLineTopTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTopTwo == null) {
        break missingId;
      }

      id = R.id.view_subscribe_line;
      View viewSubscribeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscribeLine == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, even though every child
      // was found.
      return new ActivitySubscribeBinding((ConstraintLayout) rootView, cLayoutDiscount,
          cLayoutSubscribeMenu, cLayoutSubscribeStatus, constraintBottom, constraintContent,
          itemSoftware, ivLogo, layoutStatus, linearAllStatus, linearStatus, llCountDown, llNoData,
          otherView, recyclerView, titleBar, tvDay, tvDiscountsRemind, tvHour, tvMinute, tvNoData,
          tvPay, tvSecond, tvSoftName, tvStatus, tvSubscribePromotionOne, tvSubscribePromotionTwo,
          tvSubscribeTips, tvSubscribeTitle, viewBottom, viewLine, viewLineTopOne, viewLineTopTwo,
          viewSubscribeLine);
    }
    // Reached only through a break out of the block above. getResourceName gives the full
    // "package:type/entry" form, e.g. com.dorritro.diag.topscan:id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, and no binding is returned, so callers never
    // receive a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

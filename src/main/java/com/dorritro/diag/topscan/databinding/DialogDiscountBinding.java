/*
 * Wraps the view tree of R.layout.dialog_discount, a LinearLayoutCompat root with twelve required
 * children, among them a Banner from the com.youth.banner library, a RecyclerView and the app's
 * MaxHeightScrollView. Both inflate overloads inflate the layout and pass the root to bind, the
 * single route to the private constructor. bind fetches every child by ID in a fixed order and
 * throws on the first one absent. A returned holder therefore has all twelve fields set and never
 * changes them.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;
import com.youth.banner.Banner;

public final class DialogDiscountBinding implements ViewBinding {
  /**
   * The bind argument cast to LinearLayoutCompat and returned by getRoot; a root of any other type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner bannerDiscount;

  @NonNull
  public final CheckBox ivCheck;

  @NonNull
  public final ImageView ivDiscountBg;

  @NonNull
  public final ImageView ivDiscountClose;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A widget from com.dorritro.diag.topscan.widget; its ID maxHeightScrollView, like recyclerView,
   * is camel case while the rest are snake_case.
   */
  @NonNull
  public final MaxHeightScrollView maxHeightScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescribeContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  private DialogDiscountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Banner bannerDiscount, @NonNull CheckBox ivCheck, @NonNull ImageView ivDiscountBg,
      @NonNull ImageView ivDiscountClose, @NonNull LinearLayout llBottom,
      @NonNull MaxHeightScrollView maxHeightScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDescribeContent, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.bannerDiscount = bannerDiscount;
    this.ivCheck = ivCheck;
    this.ivDiscountBg = ivDiscountBg;
    this.ivDiscountClose = ivDiscountClose;
    this.llBottom = llBottom;
    this.maxHeightScrollView = maxHeightScrollView;
    this.recyclerView = recyclerView;
    this.tvDescribeContent = tvDescribeContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the returned view as the layout
    // root that bind casts, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the most recent lookup, which after a break out of this labeled
    // block is the one that returned null.
    missingId: {
      id = R.id.banner_discount;
      Banner bannerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bannerDiscount == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // findChildViewById returns an unchecked generic type, so a view of another class under
      // iv_check fails with ClassCastException at this assignment rather than at the null check.
      CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_discount_bg;
      ImageView ivDiscountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountBg == null) {
        break missingId;
      }

      id = R.id.iv_discount_close;
      ImageView ivDiscountClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.maxHeightScrollView;
      MaxHeightScrollView maxHeightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_describe_content;
      TextView tvDescribeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new DialogDiscountBinding((LinearLayoutCompat) rootView, bannerDiscount, ivCheck,
          ivDiscountBg, ivDiscountClose, llBottom, maxHeightScrollView, recyclerView,
          tvDescribeContent, tvLeft, tvRight, tvTitle, viewBottomLine);
    }
    // Resolves the int ID to its full resource name; a missing view_bottom_line, which is checked
    // last, yields a message ending in id/view_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

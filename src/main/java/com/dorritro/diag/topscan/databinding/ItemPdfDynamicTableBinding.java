/*
 * Binds the views of the item_pdf_dynamic_table layout to typed fields, so callers reach each part
 * of the row without calling findViewById. The inflate methods build the view tree from the layout
 * resource and pass its root to bind. bind looks up every required child by id, stops at the first
 * one that is absent, and throws with that id's resource name. On success bind passes all the
 * views into the private constructor, and getRoot returns the same LinearLayout that bind
 * received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Holds one reference per looked-up view in the layout; every field is final and set only in the
 * constructor.
 */
public final class ItemPdfDynamicTableBinding implements ViewBinding {
  /**
   * The outer LinearLayout passed to bind; it is exposed through getRoot rather than as a public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View; the six bottomLine fields are found the same way and differ only by id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final View bottomLine4;

  @NonNull
  public final View bottomLine5;

  @NonNull
  public final View bottomLine6;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final ImageView ivIcon;

  /**
   * One of eleven LinearLayout sections numbered 0 through 10; this class only stores them and
   * sets no visibility or content on any of them.
   */
  @NonNull
  public final LinearLayout layoutType0;

  @NonNull
  public final LinearLayout layoutType1;

  @NonNull
  public final LinearLayout layoutType10;

  @NonNull
  public final LinearLayout layoutType2;

  @NonNull
  public final LinearLayout layoutType3;

  @NonNull
  public final LinearLayout layoutType4;

  @NonNull
  public final LinearLayout layoutType5;

  @NonNull
  public final LinearLayout layoutType6;

  @NonNull
  public final LinearLayout layoutType7;

  @NonNull
  public final LinearLayout layoutType8;

  @NonNull
  public final LinearLayout layoutType9;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * the call; each argument goes to the field of the same name.
   */
  private ItemPdfDynamicTableBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull View bottomLine1, @NonNull View bottomLine2, @NonNull View bottomLine4,
      @NonNull View bottomLine5, @NonNull View bottomLine6, @NonNull LinearLayout itemParent,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutType0, @NonNull LinearLayout layoutType1,
      @NonNull LinearLayout layoutType10, @NonNull LinearLayout layoutType2,
      @NonNull LinearLayout layoutType3, @NonNull LinearLayout layoutType4,
      @NonNull LinearLayout layoutType5, @NonNull LinearLayout layoutType6,
      @NonNull LinearLayout layoutType7, @NonNull LinearLayout layoutType8,
      @NonNull LinearLayout layoutType9, @NonNull TextView tvContent, @NonNull TextView tvContent1,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvSubContent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.bottomLine4 = bottomLine4;
    this.bottomLine5 = bottomLine5;
    this.bottomLine6 = bottomLine6;
    this.itemParent = itemParent;
    this.ivIcon = ivIcon;
    this.layoutType0 = layoutType0;
    this.layoutType1 = layoutType1;
    this.layoutType10 = layoutType10;
    this.layoutType2 = layoutType2;
    this.layoutType3 = layoutType3;
    this.layoutType4 = layoutType4;
    this.layoutType5 = layoutType5;
    this.layoutType6 = layoutType6;
    this.layoutType7 = layoutType7;
    this.layoutType8 = layoutType8;
    this.layoutType9 = layoutType9;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
  }

  /**
   * Meets the ViewBinding contract with a LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemPdfDynamicTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls a method
   * on it.
   */
  @NonNull
  public static ItemPdfDynamicTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the item's own root rather
    // than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_pdf_dynamic_table, parent, false);
    // addView appends the item after parent's existing children, using the layout params produced
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts below throw ClassCastException, and every id
   * looked up below must exist among its descendants.
   */
  @NonNull
  public static ItemPdfDynamicTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return, leaving id set to the first missing view's id.
    // Lookups run in the listed order, so with bottom_line present and bottom_line_1 absent, the
    // message names bottom_line_1 and nothing after it is checked.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_line_1;
      View bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = R.id.bottom_line_2;
      View bottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine2 == null) {
        break missingId;
      }

      id = R.id.bottom_line_4;
      View bottomLine4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine4 == null) {
        break missingId;
      }

      id = R.id.bottom_line_5;
      View bottomLine5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine5 == null) {
        break missingId;
      }

      id = R.id.bottom_line_6;
      View bottomLine6 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine6 == null) {
        break missingId;
      }

      // itemParent is cast from the root instead of looked up, because findChildViewById searches
      // only among the root's descendants.
      LinearLayout itemParent = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_type_0;
      LinearLayout layoutType0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType0 == null) {
        break missingId;
      }

      id = R.id.layout_type_1;
      LinearLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.layout_type_10;
      LinearLayout layoutType10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType10 == null) {
        break missingId;
      }

      id = R.id.layout_type_2;
      LinearLayout layoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType2 == null) {
        break missingId;
      }

      id = R.id.layout_type_3;
      LinearLayout layoutType3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType3 == null) {
        break missingId;
      }

      id = R.id.layout_type_4;
      LinearLayout layoutType4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType4 == null) {
        break missingId;
      }

      id = R.id.layout_type_5;
      LinearLayout layoutType5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType5 == null) {
        break missingId;
      }

      id = R.id.layout_type_6;
      LinearLayout layoutType6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType6 == null) {
        break missingId;
      }

      id = R.id.layout_type_7;
      LinearLayout layoutType7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType7 == null) {
        break missingId;
      }

      id = R.id.layout_type_8;
      LinearLayout layoutType8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType8 == null) {
        break missingId;
      }

      id = R.id.layout_type_9;
      LinearLayout layoutType9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType9 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title_6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title_7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument meets its NonNull annotation;
      // the root is cast again for the rootView field and is the same object as itemParent.
      return new ItemPdfDynamicTableBinding((LinearLayout) rootView, bottomLine, bottomLine1,
          bottomLine2, bottomLine4, bottomLine5, bottomLine6, itemParent, ivIcon, layoutType0,
          layoutType1, layoutType10, layoutType2, layoutType3, layoutType4, layoutType5, layoutType6,
          layoutType7, layoutType8, layoutType9, tvContent, tvContent1, tvContent4, tvContent5,
          tvSubContent, tvSubTitle, tvTitle, tvTitle1, tvTitle4, tvTitle5, tvTitle6, tvTitle7);
    }
    // Turns the id left by the break into its resource name, for example <package>:id/tv_title_7
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here rather than yielding a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the children of the item_pdf_static_table layout, so callers can use each
 * child without looking it up by ID themselves. The inflate methods build the view tree from that
 * layout and pass it to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up each required ID in a fixed order and checks each result as soon as it
 * is found. It then either returns a binding with every field filled or throws at the first ID it
 * cannot find. All fields are final, so a binding keeps the same view references for as long as it
 * exists.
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
 * The numbered fields match the IDs the layout declares. There is no bottomLine3, tvTitle2,
 * tvTitle3, tvContent2, tvContent3 or tvContent6, so bind only requires the IDs that do appear
 * below.
 */
public final class ItemPdfStaticTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Not found by ID. bind casts the root view into this field, so itemParent and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutType0;

  @NonNull
  public final LinearLayout layoutType1;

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

  /**
   * Private, so bind is the only way to create an instance, and bind passes arguments only after
   * each one has been null-checked.
   */
  private ItemPdfStaticTableBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull View bottomLine1, @NonNull View bottomLine2, @NonNull View bottomLine4,
      @NonNull View bottomLine5, @NonNull View bottomLine6, @NonNull LinearLayout itemParent,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutType0,
      @NonNull LinearLayout layoutType1, @NonNull LinearLayout layoutType2,
      @NonNull LinearLayout layoutType3, @NonNull LinearLayout layoutType4,
      @NonNull LinearLayout layoutType5, @NonNull LinearLayout layoutType6,
      @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvContent4,
      @NonNull TextView tvContent5, @NonNull TextView tvSubContent, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle4,
      @NonNull TextView tvTitle5, @NonNull TextView tvTitle6) {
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
    this.layoutType2 = layoutType2;
    this.layoutType3 = layoutType3;
    this.layoutType4 = layoutType4;
    this.layoutType5 = layoutType5;
    this.layoutType6 = layoutType6;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfStaticTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfStaticTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root instead of the parent.
    // When parent is given, layout params are still built for it. If attachToParent is true but
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pdf_static_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfStaticTableBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup just attempted. After a break, it therefore names the first view
    // that could not be found, and the message at the end reports that ID.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. Only the first absent ID is reported: if both tv_content and tv_title are
    // absent, the message names tv_content because it is checked first.
    missingId: {
      id = R.id.bottom_line;
      // Searches the views under rootView rather than matching rootView itself. A null result
      // means no descendant carries this ID.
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

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // here. The six bottom-line lookups run before this cast, so a missing bottom_line is
      // reported before a wrong root type is detected.
      LinearLayout itemParent = (LinearLayout) rootView;

      id = R.id.iv_icon;
      // The result is assigned to ImageView without a check. If a view with this ID exists but is
      // not an ImageView, this throws ClassCastException rather than taking the missing-view path.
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

      // Reached only when all 26 lookups succeeded. The root is passed twice, once as rootView and
      // once as itemParent.
      return new ItemPdfStaticTableBinding((LinearLayout) rootView, bottomLine, bottomLine1,
          bottomLine2, bottomLine4, bottomLine5, bottomLine6, itemParent, ivIcon, layoutType0,
          layoutType1, layoutType2, layoutType3, layoutType4, layoutType5, layoutType6, tvContent,
          tvContent1, tvContent4, tvContent5, tvSubContent, tvSubTitle, tvTitle, tvTitle1, tvTitle4,
          tvTitle5, tvTitle6);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and from inflate by way of bind, as soon as the first required child is
    // absent. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

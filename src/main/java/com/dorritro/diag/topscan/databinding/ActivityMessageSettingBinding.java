/*
 * Binds the activity_message_setting layout to typed fields for its ConstraintLayout root, six
 * MessageSettingItem children, a TitleBar and a View. inflate produces the root and delegates to
 * bind. bind finds each child by ID and constructs the binding only when all eight are present. A
 * missing child raises a NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MessageSettingItem;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageSettingItem itemActivities;

  @NonNull
  public final MessageSettingItem itemRecommend;

  @NonNull
  public final MessageSettingItem itemSale;

  @NonNull
  public final MessageSettingItem itemSetting;

  @NonNull
  public final MessageSettingItem itemSystem;

  @NonNull
  public final MessageSettingItem itemSystemPush;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageSettingItem itemActivities, @NonNull MessageSettingItem itemRecommend,
      @NonNull MessageSettingItem itemSale, @NonNull MessageSettingItem itemSetting,
      @NonNull MessageSettingItem itemSystem, @NonNull MessageSettingItem itemSystemPush,
      @NonNull TitleBar titleBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemActivities = itemActivities;
    this.itemRecommend = itemRecommend;
    this.itemSale = itemSale;
    this.itemSetting = itemSetting;
    this.itemSystem = itemSystem;
    this.itemSystemPush = itemSystemPush;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so the inflated root, not the parent,
    // is what bind receives. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    // The six item lookups all produce the same widget type, so they differ only by ID. A wrong or
    // renamed ID here surfaces as the missing-view error rather than a compile error.
    missingId: {
      id = R.id.item_activities;
      MessageSettingItem itemActivities = ViewBindings.findChildViewById(rootView, id);
      if (itemActivities == null) {
        break missingId;
      }

      id = R.id.item_recommend;
      MessageSettingItem itemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommend == null) {
        break missingId;
      }

      id = R.id.item_sale;
      MessageSettingItem itemSale = ViewBindings.findChildViewById(rootView, id);
      if (itemSale == null) {
        break missingId;
      }

      id = R.id.item_setting;
      MessageSettingItem itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_system;
      MessageSettingItem itemSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemSystem == null) {
        break missingId;
      }

      id = R.id.item_system_push;
      MessageSettingItem itemSystemPush = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemPush == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast assumes the root is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ActivityMessageSettingBinding((ConstraintLayout) rootView, itemActivities,
          itemRecommend, itemSale, itemSetting, itemSystem, itemSystemPush, titleBar, viewLine);
    }
    // Only the first missing ID in check order is reported. If item_sale and title_bar were both
    // absent, the message would name item_sale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_msg layout, so callers read fields instead
 * of searching by id. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up all twenty child views in a fixed order and builds the binding only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id. The object keeps
 * no state beyond these final references, and its root must be a ConstraintLayout.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public final class FragmentMsgBinding implements ViewBinding {
  /**
   * Private because callers reach the root through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintActivitiesImg;

  @NonNull
  public final ConstraintLayout constraintMsgActivities;

  @NonNull
  public final ConstraintLayout constraintMsgSys;

  @NonNull
  public final ConstraintLayout constraintSysImg;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView ivActivities;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSys;

  /**
   * The lookup in bind assigns straight to this type, so if smartRefreshLayout's id belongs to
   * another widget class, bind fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Declared as plain View, so any widget carrying the top_view id satisfies bind.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvActivitiesContent;

  @NonNull
  public final TextView tvActivitiesCount;

  @NonNull
  public final TextView tvActivitiesTime;

  @NonNull
  public final TextView tvActivitiesTitle;

  @NonNull
  public final TextView tvSysContent;

  @NonNull
  public final TextView tvSysCount;

  @NonNull
  public final TextView tvSysTime;

  @NonNull
  public final TextView tvSysTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private FragmentMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintActivitiesImg,
      @NonNull ConstraintLayout constraintMsgActivities,
      @NonNull ConstraintLayout constraintMsgSys, @NonNull ConstraintLayout constraintSysImg,
      @NonNull ConstraintLayout constraintTitle, @NonNull ImageView ivActivities,
      @NonNull ImageView ivClear, @NonNull ImageView ivSetting, @NonNull ImageView ivSys,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View topView,
      @NonNull TextView tvActivitiesContent, @NonNull TextView tvActivitiesCount,
      @NonNull TextView tvActivitiesTime, @NonNull TextView tvActivitiesTitle,
      @NonNull TextView tvSysContent, @NonNull TextView tvSysCount, @NonNull TextView tvSysTime,
      @NonNull TextView tvSysTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintActivitiesImg = constraintActivitiesImg;
    this.constraintMsgActivities = constraintMsgActivities;
    this.constraintMsgSys = constraintMsgSys;
    this.constraintSysImg = constraintSysImg;
    this.constraintTitle = constraintTitle;
    this.ivActivities = ivActivities;
    this.ivClear = ivClear;
    this.ivSetting = ivSetting;
    this.ivSys = ivSys;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topView = topView;
    this.tvActivitiesContent = tvActivitiesContent;
    this.tvActivitiesCount = tvActivitiesCount;
    this.tvActivitiesTime = tvActivitiesTime;
    this.tvActivitiesTitle = tvActivitiesTitle;
    this.tvSysContent = tvSysContent;
    this.tvSysCount = tvSysCount;
    this.tvSysTime = tvSysTime;
    this.tvSysTitle = tvSysTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view bind received; after the no-parent inflate it is not yet attached to any
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not turned into params and the result stays detached until the caller attaches
   * it.
   */
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build matching LayoutParams even though it does not attach;
   * when attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // Adding after inflation, instead of letting the inflater attach, keeps root pointing at the
      // inflated layout root rather than at parent, which is the view bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated fragment_msg root and checks that each required child exists
   * before building the binding.
   */
  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null test, so after a break id names the first
    // missing view, and the lookup order decides which id is reported when several are absent.
    // Example: if constraint_activities_img is found but constraint_msg_activities is not, the
    // second check breaks and leaves id equal to R.id.constraint_msg_activities.
    missingId: {
      id = R.id.constraint_activities_img;
      ConstraintLayout constraintActivitiesImg = ViewBindings.findChildViewById(rootView, id);
      if (constraintActivitiesImg == null) {
        break missingId;
      }

      id = R.id.constraint_msg_activities;
      ConstraintLayout constraintMsgActivities = ViewBindings.findChildViewById(rootView, id);
      if (constraintMsgActivities == null) {
        break missingId;
      }

      id = R.id.constraint_msg_sys;
      ConstraintLayout constraintMsgSys = ViewBindings.findChildViewById(rootView, id);
      if (constraintMsgSys == null) {
        break missingId;
      }

      id = R.id.constraint_sys_img;
      ConstraintLayout constraintSysImg = ViewBindings.findChildViewById(rootView, id);
      if (constraintSysImg == null) {
        break missingId;
      }

      id = R.id.constraint_title;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.iv_activities;
      ImageView ivActivities = ViewBindings.findChildViewById(rootView, id);
      if (ivActivities == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sys;
      ImageView ivSys = ViewBindings.findChildViewById(rootView, id);
      if (ivSys == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_activities_content;
      TextView tvActivitiesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesContent == null) {
        break missingId;
      }

      id = R.id.tv_activities_count;
      TextView tvActivitiesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesCount == null) {
        break missingId;
      }

      id = R.id.tv_activities_time;
      TextView tvActivitiesTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesTime == null) {
        break missingId;
      }

      id = R.id.tv_activities_title;
      TextView tvActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_sys_content;
      TextView tvSysContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSysContent == null) {
        break missingId;
      }

      id = R.id.tv_sys_count;
      TextView tvSysCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSysCount == null) {
        break missingId;
      }

      id = R.id.tv_sys_time;
      TextView tvSysTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSysTime == null) {
        break missingId;
      }

      id = R.id.tv_sys_title;
      TextView tvSysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSysTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMsgBinding((ConstraintLayout) rootView, constraintActivitiesImg,
          constraintMsgActivities, constraintMsgSys, constraintSysImg, constraintTitle,
          ivActivities, ivClear, ivSetting, ivSys, smartRefreshLayout, topView, tvActivitiesContent,
          tvActivitiesCount, tvActivitiesTime, tvActivitiesTitle, tvSysContent, tvSysCount,
          tvSysTime, tvSysTitle, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in a form like id/tv_title; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

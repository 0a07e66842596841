/*
 * Holds typed references to the twenty-six child views of the td_wallet_invite_activity layout,
 * plus its ConstraintLayout root. Both inflate overloads inflate the layout and send the root
 * through bind. bind finds each child by id in a fixed order and passes them all to the private
 * constructor. Construction happens only in bind, after every lookup has succeeded, so all public
 * fields are non-null on any instance. A missing id ends bind with a NullPointerException carrying
 * that id's resource name, and a root that is not a ConstraintLayout ends it with a
 * ClassCastException. Many ids are snake_case while the fields are camelCase, so the id to search
 * for in the layout is the one named in bind.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

/**
 * 邀请好友
 */
public final class TdWalletInviteActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from end_ling. A Guideline is a ConstraintLayout helper that positions other views and
   * draws nothing itself.
   */
  @NonNull
  public final Guideline endLing;

  @NonNull
  public final ImageView inviteBigImg;

  @NonNull
  public final TextView inviteDetailTitle;

  /**
   * Typed as Button, so the invite_friend_btn element must be a Button or a subclass, or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Button inviteFriendBtn;

  @NonNull
  public final ConstraintLayout inviteInfoContentLay;

  @NonNull
  public final ImageView inviteInfoImg;

  @NonNull
  public final TextView inviteInfoSubtitle;

  @NonNull
  public final TextView inviteInfoTitle;

  @NonNull
  public final TextView inviteRecordText;

  /**
   * bind only finds this RecyclerView and sets no adapter on it, so the code using the binding
   * must supply one before items appear.
   */
  @NonNull
  public final RecyclerView inviteTipRecycler;

  /**
   * inviteTypeIcon1 to inviteTypeIcon4 map one to one onto invite_type_icon1 to invite_type_icon4,
   * and bind looks them up in that numeric order.
   */
  @NonNull
  public final ImageView inviteTypeIcon1;

  @NonNull
  public final ImageView inviteTypeIcon2;

  @NonNull
  public final ImageView inviteTypeIcon3;

  @NonNull
  public final ImageView inviteTypeIcon4;

  /**
   * Typed as plain View, like the other two line fields, so invite_type_line1 to invite_type_line3
   * may be any view class in the layout.
   */
  @NonNull
  public final View inviteTypeLine1;

  @NonNull
  public final View inviteTypeLine2;

  @NonNull
  public final View inviteTypeLine3;

  /**
   * inviteTypeText1 to inviteTypeText4 map onto invite_type_text1 to invite_type_text4 and must
   * each be a TextView or a subclass.
   */
  @NonNull
  public final TextView inviteTypeText1;

  @NonNull
  public final TextView inviteTypeText2;

  @NonNull
  public final TextView inviteTypeText3;

  @NonNull
  public final TextView inviteTypeText4;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from start_ling and looked up near the end of bind, after ivBack, whereas end_ling is
   * looked up first.
   */
  @NonNull
  public final Guideline startLing;

  /**
   * Plain View bound from titleBg; any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View titleBg;

  /**
   * Bound from title_lay; it must be a ConstraintLayout, or the lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, and bind passes them in the same order. Adding a view means
   * changing the field list, this signature, the assignments and the call in bind together.
   */
  private TdWalletInviteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endLing, @NonNull ImageView inviteBigImg,
      @NonNull TextView inviteDetailTitle, @NonNull Button inviteFriendBtn,
      @NonNull ConstraintLayout inviteInfoContentLay, @NonNull ImageView inviteInfoImg,
      @NonNull TextView inviteInfoSubtitle, @NonNull TextView inviteInfoTitle,
      @NonNull TextView inviteRecordText, @NonNull RecyclerView inviteTipRecycler,
      @NonNull ImageView inviteTypeIcon1, @NonNull ImageView inviteTypeIcon2,
      @NonNull ImageView inviteTypeIcon3, @NonNull ImageView inviteTypeIcon4,
      @NonNull View inviteTypeLine1, @NonNull View inviteTypeLine2, @NonNull View inviteTypeLine3,
      @NonNull TextView inviteTypeText1, @NonNull TextView inviteTypeText2,
      @NonNull TextView inviteTypeText3, @NonNull TextView inviteTypeText4, @NonNull ImageView ivBack,
      @NonNull Guideline startLing, @NonNull View titleBg, @NonNull ConstraintLayout titleLay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endLing = endLing;
    this.inviteBigImg = inviteBigImg;
    this.inviteDetailTitle = inviteDetailTitle;
    this.inviteFriendBtn = inviteFriendBtn;
    this.inviteInfoContentLay = inviteInfoContentLay;
    this.inviteInfoImg = inviteInfoImg;
    this.inviteInfoSubtitle = inviteInfoSubtitle;
    this.inviteInfoTitle = inviteInfoTitle;
    this.inviteRecordText = inviteRecordText;
    this.inviteTipRecycler = inviteTipRecycler;
    this.inviteTypeIcon1 = inviteTypeIcon1;
    this.inviteTypeIcon2 = inviteTypeIcon2;
    this.inviteTypeIcon3 = inviteTypeIcon3;
    this.inviteTypeIcon4 = inviteTypeIcon4;
    this.inviteTypeLine1 = inviteTypeLine1;
    this.inviteTypeLine2 = inviteTypeLine2;
    this.inviteTypeLine3 = inviteTypeLine3;
    this.inviteTypeText1 = inviteTypeText1;
    this.inviteTypeText2 = inviteTypeText2;
    this.inviteTypeText3 = inviteTypeText3;
    this.inviteTypeText4 = inviteTypeText4;
    this.ivBack = ivBack;
    this.startLing = startLing;
    this.titleBg = titleBg;
    this.titleLay = titleLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view itself is returned; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.td_wallet_invite_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The order of the steps below decides which id is reported. For example, if invite_type_icon3
    // is absent, the twelve lookups before it succeed and id holds R.id.invite_type_icon3 at the
    // break. Lookups after it never run, so another missing view later in the list goes unreported
    // until the first one is restored.
    missingId: {
      id = R.id.end_ling;
      // findChildViewById searches below rootView, not rootView itself, so a view nested in
      // title_lay or invite_info_content_lay is still found here.
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.invite_big_img;
      ImageView inviteBigImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteBigImg == null) {
        break missingId;
      }

      id = R.id.invite_detail_title;
      TextView inviteDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteDetailTitle == null) {
        break missingId;
      }

      id = R.id.invite_friend_btn;
      Button inviteFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendBtn == null) {
        break missingId;
      }

      id = R.id.invite_info_content_lay;
      ConstraintLayout inviteInfoContentLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoContentLay == null) {
        break missingId;
      }

      id = R.id.invite_info_img;
      ImageView inviteInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoImg == null) {
        break missingId;
      }

      id = R.id.invite_info_subtitle;
      TextView inviteInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.invite_info_title;
      TextView inviteInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfoTitle == null) {
        break missingId;
      }

      id = R.id.invite_record_text;
      TextView inviteRecordText = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordText == null) {
        break missingId;
      }

      id = R.id.invite_tip_recycler;
      RecyclerView inviteTipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipRecycler == null) {
        break missingId;
      }

      id = R.id.invite_type_icon1;
      ImageView inviteTypeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeIcon1 == null) {
        break missingId;
      }

      id = R.id.invite_type_icon2;
      ImageView inviteTypeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeIcon2 == null) {
        break missingId;
      }

      id = R.id.invite_type_icon3;
      ImageView inviteTypeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeIcon3 == null) {
        break missingId;
      }

      id = R.id.invite_type_icon4;
      ImageView inviteTypeIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeIcon4 == null) {
        break missingId;
      }

      id = R.id.invite_type_line1;
      View inviteTypeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeLine1 == null) {
        break missingId;
      }

      id = R.id.invite_type_line2;
      View inviteTypeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeLine2 == null) {
        break missingId;
      }

      id = R.id.invite_type_line3;
      View inviteTypeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeLine3 == null) {
        break missingId;
      }

      id = R.id.invite_type_text1;
      TextView inviteTypeText1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeText1 == null) {
        break missingId;
      }

      id = R.id.invite_type_text2;
      TextView inviteTypeText2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeText2 == null) {
        break missingId;
      }

      id = R.id.invite_type_text3;
      TextView inviteTypeText3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeText3 == null) {
        break missingId;
      }

      id = R.id.invite_type_text4;
      TextView inviteTypeText4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteTypeText4 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.start_ling;
      Guideline startLing = ViewBindings.findChildViewById(rootView, id);
      if (startLing == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_lay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-six lookups succeed, so a wrong root type surfaces
      // as ClassCastException, not the missing-view message.
      return new TdWalletInviteActivityBinding((ConstraintLayout) rootView, endLing, inviteBigImg,
          inviteDetailTitle, inviteFriendBtn, inviteInfoContentLay, inviteInfoImg,
          inviteInfoSubtitle, inviteInfoTitle, inviteRecordText, inviteTipRecycler, inviteTypeIcon1,
          inviteTypeIcon2, inviteTypeIcon3, inviteTypeIcon4, inviteTypeLine1, inviteTypeLine2,
          inviteTypeLine3, inviteTypeText1, inviteTypeText2, inviteTypeText3, inviteTypeText4,
          ivBack, startLing, titleBg, titleLay, tvTitle);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

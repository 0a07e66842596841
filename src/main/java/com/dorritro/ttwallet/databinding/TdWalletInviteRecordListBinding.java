/*
 * Binds the td_wallet_invite_record_list layout, whose root is a NestedScrollView, to a holder of
 * sixteen view fields. Fifteen of them are looked up by id, and one, inviteScroll, is the root
 * itself. They include two Guidelines, several ConstraintLayout groups with their images and
 * texts, and the RecyclerView inviteRecordRecycler. inflate creates the root and passes it to
 * bind. bind walks the ids in a fixed sequence, throws naming the first absent one, and otherwise
 * builds the holder through the private constructor.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteRecordListBinding implements ViewBinding {
  /**
   * getRoot returns this typed as NestedScrollView, which is narrower than the View that the
   * ViewBinding interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Guidelines are looked up and null-checked like visible views, so removing endLing or startLing
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endLing;

  @NonNull
  public final ConstraintLayout inviteCountLay;

  @NonNull
  public final ImageView inviteGiftImg;

  @NonNull
  public final ConstraintLayout inviteHeadLay;

  @NonNull
  public final TextView inviteInfoSubtitle;

  @NonNull
  public final TextView inviteInfoTitle;

  @NonNull
  public final TextView inviteRecordCount;

  /**
   * bind only finds this view and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView inviteRecordRecycler;

  @NonNull
  public final TextView inviteScore;

  @NonNull
  public final ImageView inviteScoreImg;

  @NonNull
  public final ConstraintLayout inviteScoreLay;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final NestedScrollView inviteScroll;

  @NonNull
  public final ImageView inviteTotalImg;

  @NonNull
  public final ConstraintLayout inviteTotalLay;

  @NonNull
  public final TextView inviteTotalText;

  @NonNull
  public final Guideline startLing;

  private TdWalletInviteRecordListBinding(@NonNull NestedScrollView rootView,
      @NonNull Guideline endLing, @NonNull ConstraintLayout inviteCountLay,
      @NonNull ImageView inviteGiftImg, @NonNull ConstraintLayout inviteHeadLay,
      @NonNull TextView inviteInfoSubtitle, @NonNull TextView inviteInfoTitle,
      @NonNull TextView inviteRecordCount, @NonNull RecyclerView inviteRecordRecycler,
      @NonNull TextView inviteScore, @NonNull ImageView inviteScoreImg,
      @NonNull ConstraintLayout inviteScoreLay, @NonNull NestedScrollView inviteScroll,
      @NonNull ImageView inviteTotalImg, @NonNull ConstraintLayout inviteTotalLay,
      @NonNull TextView inviteTotalText, @NonNull Guideline startLing) {
    this.rootView = rootView;
    this.endLing = endLing;
    this.inviteCountLay = inviteCountLay;
    this.inviteGiftImg = inviteGiftImg;
    this.inviteHeadLay = inviteHeadLay;
    this.inviteInfoSubtitle = inviteInfoSubtitle;
    this.inviteInfoTitle = inviteInfoTitle;
    this.inviteRecordCount = inviteRecordCount;
    this.inviteRecordRecycler = inviteRecordRecycler;
    this.inviteScore = inviteScore;
    this.inviteScoreImg = inviteScoreImg;
    this.inviteScoreLay = inviteScoreLay;
    this.inviteScroll = inviteScroll;
    this.inviteTotalImg = inviteTotalImg;
    this.inviteTotalLay = inviteTotalLay;
    this.inviteTotalText = inviteTotalText;
    this.startLing = startLing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams match its type. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.td_wallet_invite_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteRecordListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can name the id that was being looked up
    // when the break happened.
    int id;
    missingId: {
      id = R.id.end_ling;
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.invite_count_lay;
      ConstraintLayout inviteCountLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteCountLay == null) {
        break missingId;
      }

      id = R.id.invite_gift_img;
      ImageView inviteGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteGiftImg == null) {
        break missingId;
      }

      id = R.id.invite_head_lay;
      ConstraintLayout inviteHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteHeadLay == null) {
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

      id = R.id.invite_record_count;
      TextView inviteRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordCount == null) {
        break missingId;
      }

      id = R.id.invite_record_recycler;
      RecyclerView inviteRecordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecordRecycler == null) {
        break missingId;
      }

      id = R.id.invite_score;
      TextView inviteScore = ViewBindings.findChildViewById(rootView, id);
      if (inviteScore == null) {
        break missingId;
      }

      id = R.id.invite_score_img;
      ImageView inviteScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteScoreImg == null) {
        break missingId;
      }

      id = R.id.invite_score_lay;
      ConstraintLayout inviteScoreLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteScoreLay == null) {
        break missingId;
      }

      // Taken from the root by cast and placed mid-sequence. If rootView is not a
      // NestedScrollView, ClassCastException is thrown here, after the first eleven ids have been
      // checked and before invite_total_img and the ids after it.
      NestedScrollView inviteScroll = (NestedScrollView) rootView;

      id = R.id.invite_total_img;
      ImageView inviteTotalImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteTotalImg == null) {
        break missingId;
      }

      id = R.id.invite_total_lay;
      ConstraintLayout inviteTotalLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteTotalLay == null) {
        break missingId;
      }

      id = R.id.invite_total_text;
      TextView inviteTotalText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTotalText == null) {
        break missingId;
      }

      id = R.id.start_ling;
      Guideline startLing = ViewBindings.findChildViewById(rootView, id);
      if (startLing == null) {
        break missingId;
      }

      // rootView and inviteScroll receive the same object, so getRoot() and the inviteScroll field
      // always refer to one view.
      return new TdWalletInviteRecordListBinding((NestedScrollView) rootView, endLing,
          inviteCountLay, inviteGiftImg, inviteHeadLay, inviteInfoSubtitle, inviteInfoTitle,
          inviteRecordCount, inviteRecordRecycler, inviteScore, inviteScoreImg, inviteScoreLay,
          inviteScroll, inviteTotalImg, inviteTotalLay, inviteTotalText, startLing);
    }
    // For example, if invite_score is the first absent view, the message ends with
    // "com.dorritro.ttwallet:id/invite_score".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite record screen: a root ConstraintLayout holding an image, a back ImageView, a
 * title area, a SmartRefreshLayout with its WalletRefreshHead, and an included record list. The
 * record list is exposed as a nested TdWalletInviteRecordListBinding rather than a plain view.
 * Either inflate overload passes the new view to bind. bind checks eight ids in a fixed order and
 * binds the included layout as soon as its root is found. The constructor runs only when every
 * view and the nested binding exist, and the fields then stay fixed to that tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.WalletRefreshHead;

public final class TdWalletInviteRecordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inviteBigImg;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding, not a view; its own getRoot gives the included layout's root, and its fields
   * give that layout's children.
   */
  @NonNull
  public final TdWalletInviteRecordListBinding recordLay;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Typed only as View, so bind places no type constraint on what this id refers to.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WalletRefreshHead walletRefreshHeader;

  /**
   * Called only by bind, after all lookups and the nested bind have succeeded.
   */
  private TdWalletInviteRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteBigImg, @NonNull ImageView ivBack,
      @NonNull TdWalletInviteRecordListBinding recordLay,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View titleBg,
      @NonNull ConstraintLayout titleLay, @NonNull TextView tvTitle,
      @NonNull WalletRefreshHead walletRefreshHeader) {
    this.rootView = rootView;
    this.inviteBigImg = inviteBigImg;
    this.ivBack = ivBack;
    this.recordLay = recordLay;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBg = titleBg;
    this.titleLay = titleLay;
    this.tvTitle = tvTitle;
    this.walletRefreshHeader = walletRefreshHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the screen's own view for bind, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.td_wallet_invite_record_activity, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first absent id, in the order checked below. Any
   * exception from the nested record list bind passes through unchanged. A found view of the wrong
   * type fails with a ClassCastException.
   */
  @NonNull
  public static TdWalletInviteRecordActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.invite_big_img;
      ImageView inviteBigImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteBigImg == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.record_lay;
      // Looked up as a plain View so that the included layout's root can be handed to the nested
      // binding.
      View recordLay = ViewBindings.findChildViewById(rootView, id);
      if (recordLay == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so a fault inside the included layout surfaces
      // first, with whatever error the nested bind raises rather than this method's message.
      TdWalletInviteRecordListBinding binding_recordLay = TdWalletInviteRecordListBinding.bind(recordLay);

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      id = R.id.walletRefreshHeader;
      // The found view is cast to WalletRefreshHead on assignment, so a view of another class
      // under this id throws a ClassCastException instead of taking the missing-view path.
      WalletRefreshHead walletRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletRefreshHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups and the nested bind have succeeded; the root must also
      // be a ConstraintLayout for the cast.
      return new TdWalletInviteRecordActivityBinding((ConstraintLayout) rootView, inviteBigImg,
          ivBack, binding_recordLay, smartRefreshLayout, titleBg, titleLay, tvTitle,
          walletRefreshHeader);
    }
    // The resource name of the failing id gives the message a readable element name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

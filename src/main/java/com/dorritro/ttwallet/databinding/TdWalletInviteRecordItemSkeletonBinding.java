/*
 * Binds the td_wallet_invite_record_item_skeleton layout to a holder of seven child views and its
 * ConstraintLayout root. It uses several of the same id constants as
 * TdWalletInviteRecordItemBinding, such as item_invite_count_lay and item_invite_name. It types
 * most of them as plain View, so only itemInviteHeadImg and itemInviteLay offer widget-specific
 * methods. inflate produces the root and defers to bind. bind checks the seven ids in a fixed
 * sequence and either constructs the holder or throws, naming the first absent id.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteRecordItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemInviteCountLay;

  /**
   * Looked up under item_invite_create_time_index, an id that TdWalletInviteRecordItemBinding does
   * not use; that binding looks up item_invite_create_time_text instead.
   */
  @NonNull
  public final View itemInviteCreateTimeIndex;

  @NonNull
  public final View itemInviteDetailLay;

  @NonNull
  public final ImageView itemInviteHeadImg;

  @NonNull
  public final ConstraintLayout itemInviteLay;

  /**
   * Named like a TextView field of the record item binding but held as View, so setText is not
   * available without a cast; the same holds for itemInviteStatusText.
   */
  @NonNull
  public final View itemInviteName;

  @NonNull
  public final View itemInviteStatusText;

  private TdWalletInviteRecordItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemInviteCountLay, @NonNull View itemInviteCreateTimeIndex,
      @NonNull View itemInviteDetailLay, @NonNull ImageView itemInviteHeadImg,
      @NonNull ConstraintLayout itemInviteLay, @NonNull View itemInviteName,
      @NonNull View itemInviteStatusText) {
    this.rootView = rootView;
    this.itemInviteCountLay = itemInviteCountLay;
    this.itemInviteCreateTimeIndex = itemInviteCreateTimeIndex;
    this.itemInviteDetailLay = itemInviteDetailLay;
    this.itemInviteHeadImg = itemInviteHeadImg;
    this.itemInviteLay = itemInviteLay;
    this.itemInviteName = itemInviteName;
    this.itemInviteStatusText = itemInviteStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteRecordItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteRecordItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Attaching happens below, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.td_wallet_invite_record_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteRecordItemSkeletonBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that it still names the failed lookup after a break.
    int id;
    missingId: {
      id = R.id.item_invite_count_lay;
      // Because the result is typed View, any view class under this id is accepted; only the null
      // check can fail.
      View itemInviteCountLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCountLay == null) {
        break missingId;
      }

      id = R.id.item_invite_create_time_index;
      View itemInviteCreateTimeIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCreateTimeIndex == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_lay;
      View itemInviteDetailLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailLay == null) {
        break missingId;
      }

      id = R.id.item_invite_head_img;
      ImageView itemInviteHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteHeadImg == null) {
        break missingId;
      }

      id = R.id.item_invite_lay;
      ConstraintLayout itemInviteLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteLay == null) {
        break missingId;
      }

      id = R.id.item_invite_name;
      View itemInviteName = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteName == null) {
        break missingId;
      }

      id = R.id.item_invite_status_text;
      View itemInviteStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteStatusText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type raises ClassCastException rather
      // than the missing-view message.
      return new TdWalletInviteRecordItemSkeletonBinding((ConstraintLayout) rootView,
          itemInviteCountLay, itemInviteCreateTimeIndex, itemInviteDetailLay, itemInviteHeadImg,
          itemInviteLay, itemInviteName, itemInviteStatusText);
    }
    // For example, if item_invite_head_img is the first absent id, the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

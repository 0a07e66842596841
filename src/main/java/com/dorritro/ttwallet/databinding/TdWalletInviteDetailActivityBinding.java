/*
 * Holds typed references to the td_wallet_invite_detail_activity layout, whose LinearLayout root
 * holds a RecyclerView, a TextView, an ImageView and a SmartRefreshLayout from the
 * com.scwang.smartrefresh library. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the four views by id in field order and builds the binding only when all are
 * found. A missing view ends bind with a NullPointerException naming its id, and a root that is
 * not a LinearLayout ends it with a ClassCastException.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.ttwallet.R;

public final class TdWalletInviteDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView inviteDetailRecycler;

  @NonNull
  public final TextView inviteDetailTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind only locates this view; the code using the binding must attach any refresh or load
   * listeners to it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, once all four lookups have returned non-null views.
   */
  private TdWalletInviteDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView inviteDetailRecycler, @NonNull TextView inviteDetailTitle,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.inviteDetailRecycler = inviteDetailRecycler;
    this.inviteDetailTitle = inviteDetailTitle;
    this.ivBack = ivBack;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated LinearLayout is what bind receives, and parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.td_wallet_invite_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteDetailActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The search covers all descendants of the root, so the recycler is found even when nested
      // inside smartRefreshLayout.
      id = R.id.invite_detail_recycler;
      RecyclerView inviteDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inviteDetailRecycler == null) {
        break missingId;
      }

      id = R.id.invite_detail_title;
      TextView inviteDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteDetailTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed.
      return new TdWalletInviteDetailActivityBinding((LinearLayout) rootView, inviteDetailRecycler,
          inviteDetailTitle, ivBack, smartRefreshLayout);
    }
    // Reached only through a break; for example, if only smartRefreshLayout is absent, the first
    // three lookups pass and the message names smartRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

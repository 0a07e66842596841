/*
 * Binds the views of the layout td_wallet_activity: a background image, a RecyclerView, a
 * SmartRefreshLayout, a WalletRefreshHead, and an included title section that gets its own
 * TdWalletTitleLayoutBinding. Both inflate overloads end in bind. bind resolves each child by id,
 * builds the nested title binding from the view found under titleLayout, and then calls the
 * private constructor. Callers reach the title's children through titleLayout's fields, not
 * through this class.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.WalletRefreshHead;

public final class TdWalletActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.titleLayout.
   */
  @NonNull
  public final TdWalletTitleLayoutBinding titleLayout;

  @NonNull
  public final WalletRefreshHead walletRefreshHeader;

  private TdWalletActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView recordRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TdWalletTitleLayoutBinding titleLayout,
      @NonNull WalletRefreshHead walletRefreshHeader) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.recordRecyclerView = recordRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleLayout = titleLayout;
    this.walletRefreshHeader = walletRefreshHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not applied
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view itself is returned; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.td_wallet_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.recordRecyclerView;
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Only the presence of the title view is checked here; its own children are checked by
      // TdWalletTitleLayoutBinding.bind on the next line.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly and
      // walletRefreshHeader is never looked up, so a missing view inside the title section is
      // reported before a missing header.
      TdWalletTitleLayoutBinding binding_titleLayout = TdWalletTitleLayoutBinding.bind(titleLayout);

      id = R.id.walletRefreshHeader;
      WalletRefreshHead walletRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletRefreshHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new TdWalletActivityBinding((ConstraintLayout) rootView, ivBg, recordRecyclerView,
          smartRefreshLayout, binding_titleLayout, walletRefreshHeader);
    }
    // id still holds the value from the last lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps R.layout.td_point_mall_activity, a ConstraintLayout root that combines three plain views
 * with two included sub-layouts. Each sub-layout is exposed as its own binding object rather than
 * as a View. bind finds each required view under the root in order. For the two included ones it
 * finds the include's root view and at once calls the matching binding's bind on it, so their
 * checks run in the middle of this one. Any id missing at this level ends the lookup with a
 * NullPointerException naming it.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.WalletRefreshHead;

public final class TdPointMallActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a whole binding for the included layout, so its views are reached as fields of inLayout
   * rather than through a View.
   */
  @NonNull
  public final TdPointMallActivityViewBinding inLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TdWalletTitleLayoutBinding titleLayout;

  @NonNull
  public final WalletRefreshHead walletRefreshHeader;

  private TdPointMallActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TdPointMallActivityViewBinding inLayout, @NonNull ImageView ivBg,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TdWalletTitleLayoutBinding titleLayout,
      @NonNull WalletRefreshHead walletRefreshHeader) {
    this.rootView = rootView;
    this.inLayout = inLayout;
    this.ivBg = ivBg;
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
  public static TdPointMallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointMallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so a non-null parent only supplies layout parameters; attaching happens
    // below, and a true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.td_point_mall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointMallActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      id = R.id.inLayout;
      // Found as a plain View because only its presence is checked at this level; the typed views
      // inside it are resolved by the nested bind on the next line.
      View inLayout = ViewBindings.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }
      // Runs before ivBg is looked up, so any exception from the nested bind surfaces ahead of the
      // checks further down this method.
      TdPointMallActivityViewBinding binding_inLayout = TdPointMallActivityViewBinding.bind(inLayout);

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Same pattern as inLayout: the include is located by id here and bound to
      // TdWalletTitleLayoutBinding just after, before walletRefreshHeader is checked.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TdWalletTitleLayoutBinding binding_titleLayout = TdWalletTitleLayoutBinding.bind(titleLayout);

      id = R.id.walletRefreshHeader;
      WalletRefreshHead walletRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletRefreshHeader == null) {
        break missingId;
      }

      // Only the nested binding objects, not the include root views found above, are stored; the
      // root cast comes after every lookup and fails with a ClassCastException for a
      // non-ConstraintLayout root.
      return new TdPointMallActivityBinding((ConstraintLayout) rootView, binding_inLayout, ivBg,
          smartRefreshLayout, binding_titleLayout, walletRefreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

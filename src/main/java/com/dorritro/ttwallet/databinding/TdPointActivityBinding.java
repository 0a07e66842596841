/*
 * Binds the td_point_activity layout, a ConstraintLayout root that holds a background image, a
 * SmartRefreshLayout, a WalletRefreshHead and two included layouts. The included views are not
 * kept as plain views. Instead, bind wraps each one in its own binding type,
 * TdPointActivityViewBinding and TdWalletTitleLayoutBinding, so their children are reached through
 * inLayout and titleLayout. The inflate overloads inflate without attaching, optionally add the
 * root to the parent, and then delegate to bind.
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

public final class TdPointActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included view; its children were already resolved when this binding
   * was built.
   */
  @NonNull
  public final TdPointActivityViewBinding inLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TdWalletTitleLayoutBinding titleLayout;

  @NonNull
  public final WalletRefreshHead walletRefreshHeader;

  private TdPointActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TdPointActivityViewBinding inLayout, @NonNull ImageView ivBg,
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
  public static TdPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.td_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.inLayout;
      View inLayout = ViewBindings.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found and throws its own missing-view
      // exception before ivBg or any later id is checked.
      TdPointActivityViewBinding binding_inLayout = TdPointActivityViewBinding.bind(inLayout);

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
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind reports an id from the included title layout, not from
      // this layout.
      TdWalletTitleLayoutBinding binding_titleLayout = TdWalletTitleLayoutBinding.bind(titleLayout);

      id = R.id.walletRefreshHeader;
      WalletRefreshHead walletRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletRefreshHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TdPointActivityBinding((ConstraintLayout) rootView, binding_inLayout, ivBg,
          smartRefreshLayout, binding_titleLayout, walletRefreshHeader);
    }
    // id still holds the view whose lookup failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

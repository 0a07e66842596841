/*
 * Binds the transaction-record layout: a header with back, cancel and edit controls, a TabLayout
 * above a ViewPager2, and a bottom bar with select-all and delete. Both inflate overloads create
 * the tree and forward it to bind. bind resolves all nine children by id in declaration order and
 * constructs the binding only if none is missing; otherwise it throws with the first missing id's
 * resource name. The instance is then the single holder of these view references for the activity.
 * Connecting the tabs to the pager is not done here and is left to the code that uses the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorritro.ttwallet.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for td_wallet_transaction_record_activity: transaction records: title with edit/cancel, tabs (all, recharge, consumption) over a pager, select-all/delete bar
 */
public final class TdWalletTransactionRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so every instance comes from bind after its nine null checks have passed.
   */
  private TdWalletTransactionRecordActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCancel, @NonNull ImageView ivEdit, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bottomEditLayout, @NonNull ImageView ivCheck, @NonNull TextView tvSelectAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.ivEdit = ivEdit;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bottomEditLayout = bottomEditLayout;
    this.ivCheck = ivCheck;
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletTransactionRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletTransactionRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // The following addView is the only attachment, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.td_wallet_transaction_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TdWalletTransactionRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null, so the error path always knows which view
    // failed. For example, if tabLayout were missing, ivBack, tvCancel and ivEdit would pass, id
    // would be R.id.tabLayout at the break, and viewPager and the later views would not be
    // searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottomEditLayout;
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires a LinearLayout root.
      return new TdWalletTransactionRecordActivityBinding((LinearLayout) rootView, ivBack, tvCancel, ivEdit, tabLayout, viewPager, bottomEditLayout, ivCheck, tvSelectAll, tvDelete);
    }
    // Produces the resource name of the first missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

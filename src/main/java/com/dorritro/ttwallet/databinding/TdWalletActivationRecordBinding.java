/*
 * Turns the gift-card activation-record layout into an object holding typed references to its root
 * and twelve required children. Those children cover the edit controls, the list area and its
 * placeholder views, and the bottom selection bar. inflate creates the tree and always passes it
 * to bind. bind resolves each child by id in declaration order and builds the binding only when
 * every one is found. If any child is missing it stops at the first gap and throws, so a binding
 * never holds a null field. Callers keep the instance and read views from its public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.SkeletonLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for td_wallet_activation_record: gift-card activation records: title with edit/cancel, refreshable list, skeleton, empty and error views, select-all/delete bar
 */
public final class TdWalletActivationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Stores the views bind already resolved; being private, it cannot be reached with unchecked or
   * null views.
   */
  private TdWalletActivationRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCancel, @NonNull ImageView ivEdit, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull SkeletonLayout skeletonLayout, @NonNull ConstraintLayout clEmpty, @NonNull OtherView otherView, @NonNull LinearLayout bottomEditLayout, @NonNull ImageView ivCheck, @NonNull TextView tvSelectAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCancel = tvCancel;
    this.ivEdit = ivEdit;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
    this.clEmpty = clEmpty;
    this.otherView = otherView;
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
  public static TdWalletActivationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletActivationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attachment happens in the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.td_wallet_activation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static TdWalletActivationRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path. Because id
    // is assigned before each search, it always names the view that failed. For example, if only
    // tvCancel were absent, ivBack would pass and id would become R.id.tvCancel. That lookup would
    // return null, the break would fire, and ivEdit and the later views would never be searched.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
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

      // Reached only when all twelve lookups succeeded. The cast requires the inflated root to be
      // a LinearLayout.
      return new TdWalletActivationRecordBinding((LinearLayout) rootView, ivBack, tvCancel, ivEdit, refreshLayout, recyclerView, skeletonLayout, clEmpty, otherView, bottomEditLayout, ivCheck, tvSelectAll, tvDelete);
    }
    // Resolves the failing id to its resource name for the exception message. The exception is a
    // NullPointerException rather than a checked exception, so callers need no try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the td_wallet_record_fragment layout, a RelativeLayout root with seven views found by id:
 * a ConstraintLayout, an ImageView, a TextView, an OtherView, a RecyclerView, a SmartRefreshLayout
 * and a SkeletonLayout. Either inflate overload inflates without attaching, adds the root to
 * parent on request, then calls bind. bind checks each id in order and throws on the first missing
 * one, so only fully resolved bindings reach callers.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.SkeletonLayout;

public final class TdWalletRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up as R.id.refresh_layout; the field name differs in spelling from the layout id, so a
   * search for one will not find the other.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final TextView tvEmpty;

  private TdWalletRecordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty, @NonNull OtherView otherView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SkeletonLayout skeletonLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.skeletonLayout = skeletonLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root, but with attachToRoot false the inflater returns the
    // RelativeLayout root itself.
    View root = inflater.inflate(R.layout.td_wallet_record_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRecordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids in this layout use underscores (cl_empty, iv_empty, refresh_layout, tv_empty) next to
      // camel-case ones (otherView, recyclerView, skeletonLayout); each lookup uses the id exactly
      // as it is spelled.
      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All seven lookups passed; the cast requires the bound view to be a RelativeLayout.
      return new TdWalletRecordFragmentBinding((RelativeLayout) rootView, clEmpty, ivEmpty,
          otherView, recyclerView, refreshLayout, skeletonLayout, tvEmpty);
    }
    // Example: if every view but skeletonLayout is present, the block is left after the sixth
    // lookup and the message names the skeletonLayout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

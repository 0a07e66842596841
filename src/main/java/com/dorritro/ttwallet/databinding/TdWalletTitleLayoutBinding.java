/*
 * Binds the shared title-bar layout, whose root is a ConstraintLayout rather than the LinearLayout
 * the page bindings use. inflate builds the tree and calls bind. bind resolves the back icon,
 * message icon, background view and title text by id, stopping at the first one missing. A
 * complete binding exposes those four views as public final fields, and getRoot returns the
 * ConstraintLayout itself.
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

import com.dorritro.ttwallet.R;

/**
 * View binding for td_wallet_title_layout, the wallet pages' title bar (included as titleLayout).
 */
public final class TdWalletTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMsg;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, once all four children are resolved.
   */
  private TdWalletTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMsg, @NonNull View titleBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMsg = ivMsg;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater; that call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.td_wallet_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Search order is ivBack, ivMsg, titleBg, tvTitle. The id in effect at a break is the first
    // one that returned null, and it names the exception.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new TdWalletTitleLayoutBinding((ConstraintLayout) rootView, ivBack, ivMsg, titleBg,
          tvTitle);
    }
    // The failing id is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

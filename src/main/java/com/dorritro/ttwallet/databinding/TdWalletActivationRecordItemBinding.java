/*
 * Holds typed references to the views of the layout td_wallet_activation_record_item: a
 * FrameLayout root with a content ConstraintLayout, a check frame and its image, an icon image and
 * three text views. Both inflate overloads end in bind. bind looks up each child by id and only
 * then calls the private constructor. An instance therefore never holds a null reference, and
 * callers reach the views through its public fields instead of searching the view tree again.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletActivationRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes through bind, which has already checked that all seven child
   * references are non-null.
   */
  private TdWalletActivationRecordItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flCheck,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvSn,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flCheck = flCheck;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletActivationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletActivationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the layout root itself;
    // the parent is still passed so the root gets layout parameters built for that parent.
    View root = inflater.inflate(R.layout.td_wallet_activation_record_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletActivationRecordItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each step stores its id before looking it up, so after a break the throw below names the
      // view that failed; for example, if tvSn is absent, clContent through ivIcon were found and
      // the message names tvSn, while tvTime and tvTitle are never checked.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flCheck;
      FrameLayout flCheck = ViewBindings.findChildViewById(rootView, id);
      if (flCheck == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new TdWalletActivationRecordItemBinding((FrameLayout) rootView, clContent, flCheck,
          ivCheck, ivIcon, tvSn, tvTime, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

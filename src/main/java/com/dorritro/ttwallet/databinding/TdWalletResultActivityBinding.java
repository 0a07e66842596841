/*
 * Binds the result-page layout: a back icon, a title, an image, a result text and a completion
 * text, all under a LinearLayout root. Both inflate overloads create the views and delegate to
 * bind. bind checks the five children one by one and either constructs the binding or throws,
 * naming the first id it could not find. The public final fields are then the way activity code
 * reaches these views without repeated findViewById calls.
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
import com.dorritro.ttwallet.R;

/**
 * View binding for td_wallet_result_activity: result page of a recharge, a gift-card activation or a points exchange: back, title, image, result text, complete button
 */
public final class TdWalletResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvComplete;

  /**
   * Private constructor; bind is its only caller, after all five lookups have returned non-null
   * views.
   */
  private TdWalletResultActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivImg, @NonNull TextView tvResult, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivImg = ivImg;
    this.tvResult = tvResult;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, and parent is used only to build layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.td_wallet_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletResultActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: ivBack, tvTitle, ivImg, tvResult, then tvComplete. Because id is
    // updated before each search, a break leaves it holding the first absent id. That value is
    // what the error path reports.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new TdWalletResultActivityBinding((LinearLayout) rootView, ivBack, tvTitle, ivImg, tvResult, tvComplete);
    }
    // getResourceName converts the numeric id into its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.dialog_connect, a LinearLayout root with six required children:
 * four TextViews, a LinearLayout and a ProgressBar. Each inflate overload inflates the layout and
 * hands it to bind. bind alone calls the private constructor and either returns a complete holder
 * or throws. The fields are final and set once, so the holder has no state to keep in step.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogConnectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull LinearLayout llButton, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llButton = llButton;
    this.pbProgress = pbProgress;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false: the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view separately keeps the layout root, not the parent,
    // as the value bound below.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still holding that
    // lookup's ID.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConnectBinding((LinearLayout) rootView, btnLeft, btnRight, llButton,
          pbProgress, tvMessage, tvTitle);
    }
    // If btn_left and tv_message were both missing, the message names btn_left, because the checks
    // run from btn_left to tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

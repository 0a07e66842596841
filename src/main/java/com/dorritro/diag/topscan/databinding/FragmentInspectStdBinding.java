/*
 * Binds the fragment_inspect_std layout: a root ConstraintLayout plus nine required children,
 * including a Guideline, a button, text views, several nested ConstraintLayouts and an
 * LmsLoadView. Callers get an instance through either inflate overload, which builds the tree and
 * passes it to bind, or by calling bind on a tree they already hold. bind looks up each ID in a
 * fixed order and calls the private constructor only after all nine are found, so every public
 * field is non-null and final afterwards.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class FragmentInspectStdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field because bind requires it, even though a Guideline only positions other views
   * in the layout.
   */
  @NonNull
  public final Guideline endLing;

  @NonNull
  public final ConstraintLayout inspectStdErrorBottomLay;

  @NonNull
  public final Button inspectStdErrorBtn;

  @NonNull
  public final ConstraintLayout inspectStdErrorImgLay;

  @NonNull
  public final ConstraintLayout inspectStdErrorLay;

  @NonNull
  public final TextView inspectStdErrorText;

  @NonNull
  public final LmsLoadView inspectStdLoad;

  @NonNull
  public final ConstraintLayout inspectStdLottieLay;

  @NonNull
  public final TextView inspectStdLottieText;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private FragmentInspectStdBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLing,
      @NonNull ConstraintLayout inspectStdErrorBottomLay, @NonNull Button inspectStdErrorBtn,
      @NonNull ConstraintLayout inspectStdErrorImgLay, @NonNull ConstraintLayout inspectStdErrorLay,
      @NonNull TextView inspectStdErrorText, @NonNull LmsLoadView inspectStdLoad,
      @NonNull ConstraintLayout inspectStdLottieLay, @NonNull TextView inspectStdLottieText) {
    this.rootView = rootView;
    this.endLing = endLing;
    this.inspectStdErrorBottomLay = inspectStdErrorBottomLay;
    this.inspectStdErrorBtn = inspectStdErrorBtn;
    this.inspectStdErrorImgLay = inspectStdErrorImgLay;
    this.inspectStdErrorLay = inspectStdErrorLay;
    this.inspectStdErrorText = inspectStdErrorText;
    this.inspectStdLoad = inspectStdLoad;
    this.inspectStdLottieLay = inspectStdLottieLay;
    this.inspectStdLottieText = inspectStdLottieText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectStdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, for the caller to add getRoot() where
    // it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: parent only shapes layout params, and addView
    // attaches below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_inspect_std, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectStdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Every lookup that returns null breaks out of this block with id set to the missing ID. If
    // both the button and the error text are absent, for example, only inspect_std_error_btn is
    // reported because it is checked first.
    missingId: {
      id = R.id.end_ling;
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.inspect_std_error_bottom_lay;
      ConstraintLayout inspectStdErrorBottomLay = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdErrorBottomLay == null) {
        break missingId;
      }

      id = R.id.inspect_std_error_btn;
      Button inspectStdErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdErrorBtn == null) {
        break missingId;
      }

      id = R.id.inspect_std_error_img_lay;
      ConstraintLayout inspectStdErrorImgLay = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdErrorImgLay == null) {
        break missingId;
      }

      id = R.id.inspect_std_error_lay;
      ConstraintLayout inspectStdErrorLay = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdErrorLay == null) {
        break missingId;
      }

      id = R.id.inspect_std_error_text;
      TextView inspectStdErrorText = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdErrorText == null) {
        break missingId;
      }

      id = R.id.inspect_std_load;
      // The lookup result is assigned without an explicit check of its class, so a view with this
      // ID that is not an LmsLoadView raises ClassCastException here instead of the missing-view
      // exception.
      LmsLoadView inspectStdLoad = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdLoad == null) {
        break missingId;
      }

      id = R.id.inspect_std_lottie_lay;
      ConstraintLayout inspectStdLottieLay = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdLottieLay == null) {
        break missingId;
      }

      id = R.id.inspect_std_lottie_text;
      TextView inspectStdLottieText = ViewBindings.findChildViewById(rootView, id);
      if (inspectStdLottieText == null) {
        break missingId;
      }

      return new FragmentInspectStdBinding((ConstraintLayout) rootView, endLing,
          inspectStdErrorBottomLay, inspectStdErrorBtn, inspectStdErrorImgLay, inspectStdErrorLay,
          inspectStdErrorText, inspectStdLoad, inspectStdLottieLay, inspectStdLottieText);
    }
    // Resolves the ID to its resource name for the message; the exception thrown is a
    // NullPointerException, not a resource or state error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated fragment_inspect_list layout, keeping its root ConstraintLayout and six child
 * views in final fields so callers can use them without doing their own ID lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind checks each required ID in a fixed order
 * and only then calls the private constructor. A layout that lacks any of these IDs therefore
 * fails as soon as it is bound, not later when a field is used.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;

public final class FragmentInspectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View inspectListLine;

  @NonNull
  public final LottieAnimationView inspectListLottie;

  @NonNull
  public final RecyclerView inspectListRecycler;

  @NonNull
  public final ConstraintLayout inspectListTip;

  @NonNull
  public final ImageView inspectListTipImg;

  @NonNull
  public final TextView inspectListTipText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentInspectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View inspectListLine, @NonNull LottieAnimationView inspectListLottie,
      @NonNull RecyclerView inspectListRecycler, @NonNull ConstraintLayout inspectListTip,
      @NonNull ImageView inspectListTipImg, @NonNull TextView inspectListTipText) {
    this.rootView = rootView;
    this.inspectListLine = inspectListLine;
    this.inspectListLottie = inspectListLottie;
    this.inspectListRecycler = inspectListRecycler;
    this.inspectListTip = inspectListTip;
    this.inspectListTipImg = inspectListTipImg;
    this.inspectListTipText = inspectListTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so parent only supplies layout params, and the addView
    // below does the attaching. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inspect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Each failed lookup breaks out with id still naming the view that was not found, so when
    // several are absent only the first in this order is reported.
    missingId: {
      id = R.id.inspect_list_line;
      View inspectListLine = ViewBindings.findChildViewById(rootView, id);
      if (inspectListLine == null) {
        break missingId;
      }

      id = R.id.inspect_list_lottie;
      LottieAnimationView inspectListLottie = ViewBindings.findChildViewById(rootView, id);
      if (inspectListLottie == null) {
        break missingId;
      }

      id = R.id.inspect_list_recycler;
      RecyclerView inspectListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inspectListRecycler == null) {
        break missingId;
      }

      id = R.id.inspect_list_tip;
      ConstraintLayout inspectListTip = ViewBindings.findChildViewById(rootView, id);
      if (inspectListTip == null) {
        break missingId;
      }

      id = R.id.inspect_list_tip_img;
      ImageView inspectListTipImg = ViewBindings.findChildViewById(rootView, id);
      if (inspectListTipImg == null) {
        break missingId;
      }

      id = R.id.inspect_list_tip_text;
      TextView inspectListTipText = ViewBindings.findChildViewById(rootView, id);
      if (inspectListTipText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentInspectListBinding((ConstraintLayout) rootView, inspectListLine,
          inspectListLottie, inspectListRecycler, inspectListTip, inspectListTipImg,
          inspectListTipText);
    }
    // Converts the numeric ID to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of the activity_data_stream_play layout into final fields so callers reach
 * them without their own lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves thirteen child views by id in a fixed order and hands them, with the root
 * cast to ConstraintLayout, to the private constructor. A binding is only ever returned complete;
 * if any child is absent, bind throws instead.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDataStreamPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final ImageView ivFastReverse;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout linearPlayType;

  @NonNull
  public final LinearLayout playLay;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvTripleSpeed;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, after each lookup has been checked for null;
   * the constructor itself only assigns.
   */
  private ActivityDataStreamPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBottom, @NonNull ImageView ivFastReverse,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSpeed, @NonNull LinearLayout linearPlayType,
      @NonNull LinearLayout playLay, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvFrame,
      @NonNull TextView tvPlayType, @NonNull TextView tvTripleSpeed, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.ivFastReverse = ivFastReverse;
    this.ivPlay = ivPlay;
    this.ivSpeed = ivSpeed;
    this.linearPlayType = linearPlayType;
    this.playLay = playLay;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvFrame = tvFrame;
    this.tvPlayType = tvPlayType;
    this.tvTripleSpeed = tvTripleSpeed;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStreamPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no parent LayoutParams, so the caller must
    // place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStreamPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // parent instead of the layout root; parent, if given, is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_data_stream_play, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStreamPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id; only a full
    // set of views reaches the return inside.
    missingId: {
      // Lookups run in this order, so if several views are missing, only the earliest in this
      // sequence is reported.
      id = R.id.cons_bottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.iv_fast_reverse;
      ImageView ivFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivFastReverse == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.linear_play_type;
      LinearLayout linearPlayType = ViewBindings.findChildViewById(rootView, id);
      if (linearPlayType == null) {
        break missingId;
      }

      id = R.id.play_lay;
      LinearLayout playLay = ViewBindings.findChildViewById(rootView, id);
      if (playLay == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_frame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      id = R.id.tv_play_type;
      TextView tvPlayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayType == null) {
        break missingId;
      }

      id = R.id.tv_triple_speed;
      TextView tvTripleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTripleSpeed == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new ActivityDataStreamPlayBinding((ConstraintLayout) rootView, consBottom,
          ivFastReverse, ivPlay, ivSpeed, linearPlayType, playLay, progressbar, recyclerView,
          titleBar, tvFrame, tvPlayType, tvTripleSpeed, viewLine);
    }
    // Reached only through break; getResourceName gives the id in package:type/entry form, so a
    // missing tv_frame is reported as ...:id/tv_frame rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

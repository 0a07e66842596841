/*
 * Binds the activity_data_stream_play_db layout, finding each of its thirteen required child
 * views, including a SeekBar, once and keeping it in a final public field. inflate creates the
 * layout, optionally adds it to a parent, and delegates to bind. bind checks every lookup in turn
 * and calls the private constructor only when all succeed; otherwise it throws. getRoot then
 * returns the root view bind was given, typed as ConstraintLayout.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDataStreamPlayDbBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the view it receives to ConstraintLayout
   * before it is stored here.
   */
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
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekbar;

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

  private ActivityDataStreamPlayDbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBottom, @NonNull ImageView ivFastReverse,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSpeed, @NonNull LinearLayout linearPlayType,
      @NonNull LinearLayout playLay, @NonNull RecyclerView recyclerView, @NonNull SeekBar seekbar,
      @NonNull TitleBar titleBar, @NonNull TextView tvFrame, @NonNull TextView tvPlayType,
      @NonNull TextView tvTripleSpeed, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.ivFastReverse = ivFastReverse;
    this.ivPlay = ivPlay;
    this.ivSpeed = ivSpeed;
    this.linearPlayType = linearPlayType;
    this.playLay = playLay;
    this.recyclerView = recyclerView;
    this.seekbar = seekbar;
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
  public static ActivityDataStreamPlayDbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStreamPlayDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself rather
    // than parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_data_stream_play_db, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDataStreamPlayDbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block skips the constructor call and lands at the throw below,
    // with id set to the lookup that returned null.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing: the first one in this sequence.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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

      // Reached only when all thirteen lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityDataStreamPlayDbBinding((ConstraintLayout) rootView, consBottom,
          ivFastReverse, ivPlay, ivSpeed, linearPlayType, playLay, recyclerView, seekbar, titleBar,
          tvFrame, tvPlayType, tvTripleSpeed, viewLine);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing seekbar
    // appears as ...:id/seekbar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the diagnosis title bar's views in one object. inflate builds the layout under an optional
 * parent and passes its root to bind. bind resolves each image, text and container by id in a
 * fixed order and stops at the first one it cannot find. The root doubles as the title bar, and
 * getRoot hands back the same view bind received.
 */
package com.dorritro.diag.topscan.databinding;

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

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

public final class TitleDiag2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVciState;

  @NonNull
  public final ImageView ivVehicleHome;

  @NonNull
  public final LinearLayout llDiagnosePath;

  /**
   * Holds the same object as the root and the getRoot result, so changing one changes the other.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDiagHistory;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final TextView tvVol;

  private TitleDiag2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivHelp, @NonNull ImageView ivSearch,
      @NonNull ImageView ivVciState, @NonNull ImageView ivVehicleHome,
      @NonNull LinearLayout llDiagnosePath, @NonNull LinearLayout titleBar,
      @NonNull TextView tvDiagHistory, @NonNull MarqueeTextView tvTitle, @NonNull TextView tvVol) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFeedback = ivFeedback;
    this.ivHelp = ivHelp;
    this.ivSearch = ivSearch;
    this.ivVciState = ivVciState;
    this.ivVehicleHome = ivVehicleHome;
    this.llDiagnosePath = llDiagnosePath;
    this.titleBar = titleBar;
    this.tvDiagHistory = tvDiagHistory;
    this.tvTitle = tvTitle;
    this.tvVol = tvVol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDiag2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDiag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent while
    // inflate still returns the root itself; attaching is done just below, if requested.
    View root = inflater.inflate(R.layout.title_diag2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDiag2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      // Each id may sit at any depth below the root, because the search runs findViewById on every
      // child of the root; the root's own id is never matched.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_vci_state;
      ImageView ivVciState = ViewBindings.findChildViewById(rootView, id);
      if (ivVciState == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_home;
      ImageView ivVehicleHome = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleHome == null) {
        break missingId;
      }

      id = R.id.ll_diagnose_path;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llDiagnosePath = ViewBindings.findChildViewById(rootView, id);
      if (llDiagnosePath == null) {
        break missingId;
      }

      // The title bar is taken from the root directly, since the child search cannot return the
      // root; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.tv_diag_history;
      TextView tvDiagHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vol;
      TextView tvVol = ViewBindings.findChildViewById(rootView, id);
      if (tvVol == null) {
        break missingId;
      }

      return new TitleDiag2Binding((LinearLayout) rootView, ivBack, ivFeedback, ivHelp, ivSearch,
          ivVciState, ivVehicleHome, llDiagnosePath, titleBar, tvDiagHistory, tvTitle, tvVol);
    }
    // getResourceName gives the id in package:type/entry form. Because the lookups run in order, a
    // layout lacking both tv_title and tv_vol reports only tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

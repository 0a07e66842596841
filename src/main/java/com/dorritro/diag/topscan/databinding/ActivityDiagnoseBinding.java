/*
 * Holds typed references to the views of the activity_diagnose layout, so callers can reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind resolves each required child id in a fixed order and builds the instance through the
 * private constructor. The first id that comes back null ends the search and becomes a
 * NullPointerException naming that resource. Otherwise every reference is final and stays fixed
 * for the life of the binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * A view binding class for the layout 'activity_diagnose.xml'.
 */
public final class ActivityDiagnoseBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out through getRoot. bind obtains it by casting the
   * view it was given, so it is the same object as rlDiagnoseRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout diagMainContent;

  @NonNull
  public final ExpandableListView elvTree;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llDiagnosePath;

  @NonNull
  public final LinearLayout llDiagnoseRoot;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot return
   * one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDiagnoseRoot;

  @NonNull
  public final RelativeLayout rlNoSearchData;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDiagHistory;

  @NonNull
  public final TextView tvDisconnectHint;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSystemProgressCount;

  @NonNull
  public final TextView tvSystemProgressTitle;

  @NonNull
  public final TextView tvSystemTroubleCount;

  @NonNull
  public final TextView tvSystemTroubleTitle;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check. The constructor only stores the references.
   */
  private ActivityDiagnoseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout diagMainContent, @NonNull ExpandableListView elvTree,
      @NonNull FrameLayout flContent, @NonNull View lineTop, @NonNull LinearLayout llDiagnosePath,
      @NonNull LinearLayout llDiagnoseRoot, @NonNull LinearLayout llSystem,
      @NonNull ProgressBar pbLoad, @NonNull RelativeLayout rlDiagnoseRoot,
      @NonNull RelativeLayout rlNoSearchData, @NonNull View topView,
      @NonNull TextView tvDiagHistory, @NonNull TextView tvDisconnectHint,
      @NonNull TextView tvNoData, @NonNull TextView tvSystemProgressCount,
      @NonNull TextView tvSystemProgressTitle, @NonNull TextView tvSystemTroubleCount,
      @NonNull TextView tvSystemTroubleTitle) {
    this.rootView = rootView;
    this.diagMainContent = diagMainContent;
    this.elvTree = elvTree;
    this.flContent = flContent;
    this.lineTop = lineTop;
    this.llDiagnosePath = llDiagnosePath;
    this.llDiagnoseRoot = llDiagnoseRoot;
    this.llSystem = llSystem;
    this.pbLoad = pbLoad;
    this.rlDiagnoseRoot = rlDiagnoseRoot;
    this.rlNoSearchData = rlNoSearchData;
    this.topView = topView;
    this.tvDiagHistory = tvDiagHistory;
    this.tvDisconnectHint = tvDisconnectHint;
    this.tvNoData = tvNoData;
    this.tvSystemProgressCount = tvSystemProgressCount;
    this.tvSystemProgressTitle = tvSystemProgressTitle;
    this.tvSystemTroubleCount = tvSystemTroubleCount;
    this.tvSystemTroubleTitle = tvSystemTroubleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params
   * generated from a container. The caller is responsible for placing getRoot().
   */
  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which is what bind must search. Passing parent still lets its layout params
    // be generated. When attachment is requested, it is done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnoseBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this block.
    // Reaching the return inside means all listed ids resolved. The order matters only for the
    // error: with elv_tree and tv_no_data both absent, the break happens at elv_tree, so that is
    // the only id reported.
    missingId: {
      id = R.id.diag_main_content;
      RelativeLayout diagMainContent = ViewBindings.findChildViewById(rootView, id);
      if (diagMainContent == null) {
        break missingId;
      }

      id = R.id.elv_tree;
      ExpandableListView elvTree = ViewBindings.findChildViewById(rootView, id);
      if (elvTree == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.ll_diagnose_path;
      LinearLayout llDiagnosePath = ViewBindings.findChildViewById(rootView, id);
      if (llDiagnosePath == null) {
        break missingId;
      }

      id = R.id.ll_diagnose_root;
      LinearLayout llDiagnoseRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDiagnoseRoot == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException if bind is given a root that
      // is not a RelativeLayout, and it does so before the remaining ids are checked.
      RelativeLayout rlDiagnoseRoot = (RelativeLayout) rootView;

      id = R.id.rl_no_search_data;
      RelativeLayout rlNoSearchData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoSearchData == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_diag_history;
      TextView tvDiagHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagHistory == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_hint;
      TextView tvDisconnectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectHint == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_system_progress_count;
      TextView tvSystemProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemProgressCount == null) {
        break missingId;
      }

      id = R.id.tv_system_progress_title;
      TextView tvSystemProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_system_trouble_count;
      TextView tvSystemTroubleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTroubleCount == null) {
        break missingId;
      }

      id = R.id.tv_system_trouble_title;
      TextView tvSystemTroubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTroubleTitle == null) {
        break missingId;
      }

      return new ActivityDiagnoseBinding((RelativeLayout) rootView, diagMainContent, elvTree,
          flContent, lineTop, llDiagnosePath, llDiagnoseRoot, llSystem, pbLoad, rlDiagnoseRoot,
          rlNoSearchData, topView, tvDiagHistory, tvDisconnectHint, tvNoData, tvSystemProgressCount,
          tvSystemProgressTitle, tvSystemTroubleCount, tvSystemTroubleTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the missing view by resource name rather than
    // by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the diagnosis toolbar's views in one object: search field, VCI frame and animation,
 * translate controls, exit and menu containers, several icons and the title text. inflate builds
 * the layout and can attach it to a parent, then hands the root to bind. bind checks each id in
 * turn and either returns a binding with every field set or throws naming the first missing id.
 * The root is a RelativeLayout and is also exposed as titleBar.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

public final class TitleDiagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frameVci;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed FrameLayout despite its name; the lookup in bind uses the same type.
   */
  @NonNull
  public final FrameLayout ivBackLay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDiagnosisExit;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTdarts;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivVehicleHome;

  @NonNull
  public final LinearLayout linearDiagnosisExit;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LottieAnimationView lottieVci;

  @NonNull
  public final ProgressBar pbTranslate;

  @NonNull
  public final RelativeLayout rlTranslate;

  /**
   * Holds the same object as the root, set by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout toolbarMenuLay;

  @NonNull
  public final MarqueeTextView tvTitle;

  private TitleDiagBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout frameVci, @NonNull ImageView ivBack, @NonNull FrameLayout ivBackLay,
      @NonNull ImageView ivClose, @NonNull ImageView ivDiagnosisExit, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivMore, @NonNull ImageView ivTdarts, @NonNull ImageView ivTranslate,
      @NonNull ImageView ivVehicleHome, @NonNull LinearLayout linearDiagnosisExit,
      @NonNull LinearLayout llSearch, @NonNull LottieAnimationView lottieVci,
      @NonNull ProgressBar pbTranslate, @NonNull RelativeLayout rlTranslate,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout toolbarMenuLay,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.frameVci = frameVci;
    this.ivBack = ivBack;
    this.ivBackLay = ivBackLay;
    this.ivClose = ivClose;
    this.ivDiagnosisExit = ivDiagnosisExit;
    this.ivFeedback = ivFeedback;
    this.ivMore = ivMore;
    this.ivTdarts = ivTdarts;
    this.ivTranslate = ivTranslate;
    this.ivVehicleHome = ivVehicleHome;
    this.linearDiagnosisExit = linearDiagnosisExit;
    this.llSearch = llSearch;
    this.lottieVci = lottieVci;
    this.pbTranslate = pbTranslate;
    this.rlTranslate = rlTranslate;
    this.titleBar = titleBar;
    this.toolbarMenuLay = toolbarMenuLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDiagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // and inflate returns the root rather than the parent.
    View root = inflater.inflate(R.layout.title_diag, parent, false);
    // A true flag needs a non-null parent; with a null parent addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleDiagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search;
      // The search runs findViewById on each child of the root in order, so an id may be nested at
      // any depth. With duplicate ids the first matching child subtree wins, and the root's own id
      // is never matched.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frame_vci;
      FrameLayout frameVci = ViewBindings.findChildViewById(rootView, id);
      if (frameVci == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_lay;
      // The found view is cast to the declared type, so a view of another class under iv_back_lay
      // throws ClassCastException instead of the missing-view error.
      FrameLayout ivBackLay = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_exit;
      ImageView ivDiagnosisExit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisExit == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_tdarts;
      ImageView ivTdarts = ViewBindings.findChildViewById(rootView, id);
      if (ivTdarts == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_home;
      ImageView ivVehicleHome = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleHome == null) {
        break missingId;
      }

      id = R.id.linear_diagnosis_exit;
      LinearLayout linearDiagnosisExit = ViewBindings.findChildViewById(rootView, id);
      if (linearDiagnosisExit == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lottie_vci;
      // The field is typed LottieAnimationView, so the view under lottie_vci must be that class or
      // a subclass of it.
      LottieAnimationView lottieVci = ViewBindings.findChildViewById(rootView, id);
      if (lottieVci == null) {
        break missingId;
      }

      id = R.id.pb_translate;
      ProgressBar pbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pbTranslate == null) {
        break missingId;
      }

      id = R.id.rl_translate;
      RelativeLayout rlTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rlTranslate == null) {
        break missingId;
      }

      // Cast instead of looked up because the child search cannot return the root; a root of
      // another type throws ClassCastException.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.toolbar_menu_lay;
      LinearLayout toolbarMenuLay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuLay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so each field of the binding is non-null.
      return new TitleDiagBinding((RelativeLayout) rootView, etSearch, frameVci, ivBack, ivBackLay,
          ivClose, ivDiagnosisExit, ivFeedback, ivMore, ivTdarts, ivTranslate, ivVehicleHome,
          linearDiagnosisExit, llSearch, lottieVci, pbTranslate, rlTranslate, titleBar,
          toolbarMenuLay, tvTitle);
    }
    // Only reached through a break, with id holding the failed lookup. Since the checks run in a
    // fixed order, a layout without both et_search and tv_title reports et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

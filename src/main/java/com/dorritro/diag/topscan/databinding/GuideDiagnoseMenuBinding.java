/*
 * Wraps the guide_diagnose_menu layout. inflate builds the view tree and hands its root to bind.
 * bind looks up ten required child views by id and passes them, with the root, to the private
 * constructor, so a returned binding always holds every reference non-null. Callers either inflate
 * a new tree or bind an existing one, and both paths end in bind. The fields are final, so the
 * binding never changes after it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class GuideDiagnoseMenuBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the root it is given to ConstraintLayout,
   * so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once from bind's lookups and is non-null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout linearMenu;

  @NonNull
  public final ConstraintLayout linearTop;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTriangleVci;

  private GuideDiagnoseMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull ImageView ivTranslate,
      @NonNull LinearLayout linearMenu, @NonNull ConstraintLayout linearTop,
      @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown, @NonNull View viewTop,
      @NonNull View viewTriangleVci) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivTranslate = ivTranslate;
    this.linearMenu = linearMenu;
    this.linearTop = linearTop;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewTop = viewTop;
    this.viewTriangleVci = viewTriangleVci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDiagnoseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDiagnoseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching: parent, if given, still supplies layout
    // params, while the attach is done by hand below. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.guide_diagnose_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDiagnoseMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. On the first null, the labeled break
    // therefore leaves id naming exactly that missing view, and later views are not searched.
    missingId: {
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

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.linear_menu;
      LinearLayout linearMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearMenu == null) {
        break missingId;
      }

      id = R.id.linear_top;
      ConstraintLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.tv_home_guide_des;
      TextView tvHomeGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGuideDes == null) {
        break missingId;
      }

      id = R.id.tv_kown;
      TextView tvKown = ViewBindings.findChildViewById(rootView, id);
      if (tvKown == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_triangle_vci;
      View viewTriangleVci = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleVci == null) {
        break missingId;
      }

      return new GuideDiagnoseMenuBinding((ConstraintLayout) rootView, ivFeedback, ivMore, ivSearch,
          ivTranslate, linearMenu, linearTop, tvHomeGuideDes, tvKown, viewTop, viewTriangleVci);
    }
    // Example: if iv_feedback is found but iv_more is not, id still holds R.id.iv_more, and the
    // message ends with that id's full resource name, of the form package:id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

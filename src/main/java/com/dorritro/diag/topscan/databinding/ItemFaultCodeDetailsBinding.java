/*
 * Wraps an inflated item_fault_code_details layout, whose root is a ConstraintLayout, and exposes
 * fourteen of its child views as final fields so callers skip repeated id lookups. Callers start
 * from either inflate overload, which builds the view tree and hands its root to bind, or call
 * bind on a tree they already hold. bind resolves each child by id in a fixed order and either
 * returns a fully populated instance or throws naming the first id it could not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemFaultCodeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEngine;

  @NonNull
  public final RelativeLayout rlGearbox;

  @NonNull
  public final RelativeLayout rlModel;

  @NonNull
  public final RelativeLayout rlSystem;

  @NonNull
  public final TextView tvEngine;

  @NonNull
  public final TextView tvEngineTitle;

  @NonNull
  public final TextView tvGearbox;

  @NonNull
  public final TextView tvGearboxTitle;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelTitle;

  /**
   * Holds an ImageView; bind assigns it from findChildViewById with the same declared type, so
   * changing the widget class in the layout means changing both declarations or a
   * ClassCastException follows at that assignment.
   */
  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvSystem;

  /**
   * Private so instances come only from bind, after every argument was found non-null.
   */
  private ItemFaultCodeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlEngine,
      @NonNull RelativeLayout rlGearbox, @NonNull RelativeLayout rlModel,
      @NonNull RelativeLayout rlSystem, @NonNull TextView tvEngine, @NonNull TextView tvEngineTitle,
      @NonNull TextView tvGearbox, @NonNull TextView tvGearboxTitle, @NonNull TextView tvModel,
      @NonNull TextView tvModelTitle, @NonNull ImageView tvMore, @NonNull TextView tvSystem) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.rlEngine = rlEngine;
    this.rlGearbox = rlGearbox;
    this.rlModel = rlModel;
    this.rlSystem = rlSystem;
    this.tvEngine = tvEngine;
    this.tvEngineTitle = tvEngineTitle;
    this.tvGearbox = tvGearbox;
    this.tvGearboxTitle = tvGearboxTitle;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvMore = tvMore;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemFaultCodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaultCodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here but still receives parent, which lets it build layout
    // params for the root from that parent; attaching is done separately below so bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_fault_code_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the first one is reported;
   * with both rl_content and tv_model absent, the message names rl_content.
   */
  @NonNull
  public static ItemFaultCodeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_engine;
      RelativeLayout rlEngine = ViewBindings.findChildViewById(rootView, id);
      if (rlEngine == null) {
        break missingId;
      }

      id = R.id.rl_gearbox;
      RelativeLayout rlGearbox = ViewBindings.findChildViewById(rootView, id);
      if (rlGearbox == null) {
        break missingId;
      }

      id = R.id.rl_model;
      RelativeLayout rlModel = ViewBindings.findChildViewById(rootView, id);
      if (rlModel == null) {
        break missingId;
      }

      id = R.id.rl_system;
      RelativeLayout rlSystem = ViewBindings.findChildViewById(rootView, id);
      if (rlSystem == null) {
        break missingId;
      }

      id = R.id.tv_engine;
      TextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tv_engine_title;
      TextView tvEngineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEngineTitle == null) {
        break missingId;
      }

      id = R.id.tv_gearbox;
      TextView tvGearbox = ViewBindings.findChildViewById(rootView, id);
      if (tvGearbox == null) {
        break missingId;
      }

      id = R.id.tv_gearbox_title;
      TextView tvGearboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGearboxTitle == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      TextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemFaultCodeDetailsBinding((ConstraintLayout) rootView, ivIcon, rlContent,
          rlEngine, rlGearbox, rlModel, rlSystem, tvEngine, tvEngineTitle, tvGearbox,
          tvGearboxTitle, tvModel, tvModelTitle, tvMore, tvSystem);
    }
    // id still holds the value assigned just before the failing lookup, so getResourceName turns
    // it into a readable resource name, for example the rl_gearbox entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

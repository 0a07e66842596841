/*
 * Holds typed references to the views of the activity_tsb_technical layout: five LinearLayouts, a
 * TitleBar and six TextViews under a ConstraintLayout root. The inflate methods build that tree
 * and hand it to bind, and bind can also be called on a tree built elsewhere. bind looks up all
 * twelve ids in field order and constructs the instance only when every one is found, so no public
 * field of a returned instance is null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityTsbTechnicalBinding implements ViewBinding {
  /**
   * Root of the layout, stored from bind's cast of its argument and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ll_ field is looked up by its own id, separately from the tv_ fields. Nothing in this
   * class links a row layout to any TextView.
   */
  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llSubsystem;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubsystem;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Parameters are positional,
   * so bind must pass the twelve views in this same order.
   */
  private ActivityTsbTechnicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBrand, @NonNull LinearLayout llModel,
      @NonNull LinearLayout llSubsystem, @NonNull LinearLayout llSystem,
      @NonNull LinearLayout llYear, @NonNull TitleBar titleBar, @NonNull TextView tvBrand,
      @NonNull TextView tvModel, @NonNull TextView tvNext, @NonNull TextView tvSubsystem,
      @NonNull TextView tvSystem, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.llBrand = llBrand;
    this.llModel = llModel;
    this.llSubsystem = llSubsystem;
    this.llSystem = llSystem;
    this.llYear = llYear;
    this.titleBar = titleBar;
    this.tvBrand = tvBrand;
    this.tvModel = tvModel;
    this.tvNext = tvNext;
    this.tvSubsystem = tvSubsystem;
    this.tvSystem = tvSystem;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a parent until
   * something adds it.
   */
  @NonNull
  public static ActivityTsbTechnicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets its layout params, but never lets the inflater attach
   * it. When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityTsbTechnicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, root is the layout's own top view, which is what bind
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_tsb_technical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: on a tree whose ll_year is absent, ll_brand through ll_system are found and the fifth
   * check breaks out with id set to R.id.ll_year. The thrown message names ll_year, even if later
   * ids such as tv_next are missing too.
   */
  @NonNull
  public static ActivityTsbTechnicalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id lives outside the block so its value survives the break and names the missing view.
    missingId: {
      id = R.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_subsystem;
      LinearLayout llSubsystem = ViewBindings.findChildViewById(rootView, id);
      if (llSubsystem == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_subsystem;
      TextView tvSubsystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsystem == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityTsbTechnicalBinding((ConstraintLayout) rootView, llBrand, llModel,
          llSubsystem, llSystem, llYear, titleBar, tvBrand, tvModel, tvNext, tvSubsystem, tvSystem,
          tvYear);
    }
    // Converts the last tried id into its package, type and entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the activity_about layout so callers reach each one through a final field
 * instead of looking it up by id. inflate builds the layout and hands its root to bind. bind looks
 * up fourteen child views by id and throws at the first one not found; otherwise it passes them
 * all to the private constructor. Once built, the object never changes, and getRoot returns the
 * LinearLayout the lookups started from.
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
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View lineContactUs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvCopyrightStatement;

  @NonNull
  public final TextView tvHistoryVersion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvRevoke;

  @NonNull
  public final TextView tvThirdPartyComponents;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewDot;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull View lineContactUs, @NonNull TitleBar titleBar, @NonNull TextView tvCheckVersion,
      @NonNull TextView tvContactUs, @NonNull TextView tvCopyright,
      @NonNull TextView tvCopyrightStatement, @NonNull TextView tvHistoryVersion,
      @NonNull TextView tvName, @NonNull TextView tvPrivacyStatement, @NonNull TextView tvRevoke,
      @NonNull TextView tvThirdPartyComponents, @NonNull TextView tvVersion,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lineContactUs = lineContactUs;
    this.titleBar = titleBar;
    this.tvCheckVersion = tvCheckVersion;
    this.tvContactUs = tvContactUs;
    this.tvCopyright = tvCopyright;
    this.tvCopyrightStatement = tvCopyrightStatement;
    this.tvHistoryVersion = tvHistoryVersion;
    this.tvName = tvName;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvRevoke = tvRevoke;
    this.tvThirdPartyComponents = tvThirdPartyComponents;
    this.tvVersion = tvVersion;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false, so no parent supplies
   * layout parameters and the root is left unattached.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent rather than the new layout root, and bind would then search the wrong view. When
    // a parent is given it still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id in id before the lookup, so when a lookup returns null the break
    // leaves id naming that view. The lookups run in a fixed order, so if both tv_name and
    // tv_version are absent, the error names tv_name.
    missingId: {
      id = R.id.iv_logo;
      // findChildViewById is generic, so the result is cast to the local's type on assignment. A
      // view with this id but of another class throws ClassCastException here rather than reaching
      // the missing-id path.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_contact_us;
      View lineContactUs = ViewBindings.findChildViewById(rootView, id);
      if (lineContactUs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_copyright_statement;
      TextView tvCopyrightStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightStatement == null) {
        break missingId;
      }

      id = R.id.tv_history_version;
      TextView tvHistoryVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryVersion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_statement;
      TextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tv_third_party_components;
      TextView tvThirdPartyComponents = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyComponents == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast expects the bound root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityAboutBinding((LinearLayout) rootView, ivLogo, lineContactUs, titleBar,
          tvCheckVersion, tvContactUs, tvCopyright, tvCopyrightStatement, tvHistoryVersion, tvName,
          tvPrivacyStatement, tvRevoke, tvThirdPartyComponents, tvVersion, viewDot);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

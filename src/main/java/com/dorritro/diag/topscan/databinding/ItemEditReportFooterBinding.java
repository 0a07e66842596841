/*
 * Binds the item_edit_report_footer layout, a LinearLayout root with two required TextViews for
 * the disclaimer's content and title. inflate hands the inflated root to bind, which looks up
 * content first and title second. The binding is built only when both are present, so its two
 * fields are never null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemEditReportFooterBinding implements ViewBinding {
  /**
   * The inflated root; getRoot exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisclaimerContent;

  @NonNull
  public final TextView tvDisclaimerTitle;

  /**
   * Private; reached only from bind with both TextViews already checked.
   */
  private ItemEditReportFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisclaimerContent, @NonNull TextView tvDisclaimerTitle) {
    this.rootView = rootView;
    this.tvDisclaimerContent = tvDisclaimerContent;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView does the attaching, so parent
    // cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_report_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // tv_disclaimer_content is checked before tv_disclaimer_title, so if both are absent the
    // exception names the content view.
    missingId: {
      id = R.id.tv_disclaimer_content;
      TextView tvDisclaimerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerContent == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      TextView tvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemEditReportFooterBinding((LinearLayout) rootView, tvDisclaimerContent,
          tvDisclaimerTitle);
    }
    // Gives the package:type/entry name of the failing id, so the message identifies the missing
    // disclaimer view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

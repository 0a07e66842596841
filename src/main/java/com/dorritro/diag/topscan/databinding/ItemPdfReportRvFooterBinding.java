/*
 * Binds the item_pdf_report_rv_footer layout, whose LinearLayout root must contain two TextViews,
 * tv_disclaimer_content and tv_disclaimer_title. The inflate methods build the tree and pass it to
 * bind. bind requires both views and otherwise throws naming the first one missing.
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

public final class ItemPdfReportRvFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisclaimerContent;

  @NonNull
  public final TextView tvDisclaimerTitle;

  /**
   * Private, so only bind constructs it. Both parameters are TextViews, so swapping them would
   * compile but bind content and title to each other's views.
   */
  private ItemPdfReportRvFooterBinding(@NonNull LinearLayout rootView,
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
  public static ItemPdfReportRvFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportRvFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater hands back the footer root itself. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_pdf_report_rv_footer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportRvFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Content is checked before title. If both are absent, the message names
    // tv_disclaimer_content.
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

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemPdfReportRvFooterBinding((LinearLayout) rootView, tvDisclaimerContent,
          tvDisclaimerTitle);
    }
    // Turns the id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

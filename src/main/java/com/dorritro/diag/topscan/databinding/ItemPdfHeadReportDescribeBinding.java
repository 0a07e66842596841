/*
 * Binds the item_pdf_head_report_describe layout, a LinearLayout with two required TextViews, to a
 * typed object. inflate builds the tree and passes it to bind, which looks up both views in order
 * and throws naming the first one that is absent.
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

public final class ItemPdfHeadReportDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so if both views are absent, the exception names this one.
   */
  @NonNull
  public final TextView tvReportDescribeContent;

  @NonNull
  public final TextView tvReportDescribeTitle;

  private ItemPdfHeadReportDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportDescribeContent, @NonNull TextView tvReportDescribeTitle) {
    this.rootView = rootView;
    this.tvReportDescribeContent = tvReportDescribeContent;
    this.tvReportDescribeTitle = tvReportDescribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfHeadReportDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfHeadReportDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater use parent only for layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pdf_head_report_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfHeadReportDescribeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return with id still set, so the lookup order decides which
    // name the exception carries.
    missingId: {
      id = R.id.tv_report_describe_content;
      TextView tvReportDescribeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribeContent == null) {
        break missingId;
      }

      id = R.id.tv_report_describe_title;
      TextView tvReportDescribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed tree is not a LinearLayout.
      return new ItemPdfHeadReportDescribeBinding((LinearLayout) rootView, tvReportDescribeContent,
          tvReportDescribeTitle);
    }
    // getResourceName turns the saved numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

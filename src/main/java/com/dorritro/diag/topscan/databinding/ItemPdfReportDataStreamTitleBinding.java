/*
 * Binds the item_pdf_report_data_stream_title layout, a LinearLayout root with one TextView, to a
 * single field; both inflate overloads create the view and hand it to bind, which finds that
 * TextView by id or throws.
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

public final class ItemPdfReportDataStreamTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDataStreamTitle;

  private ItemPdfReportDataStreamTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportDataStreamTitle) {
    this.rootView = rootView;
    this.tvReportDataStreamTitle = tvReportDataStreamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that bind gets the item root; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_pdf_report_data_stream_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportDataStreamTitleBinding bind(@NonNull View rootView) {
    // With a single view there is no later lookup to skip, so a failure throws directly here
    // instead of breaking out of a labeled block.
    int id = R.id.tv_report_data_stream_title;
    TextView tvReportDataStreamTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvReportDataStreamTitle == null) {
      // The message names the resource of the id; getResourceName throws
      // Resources.NotFoundException if that id has no name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemPdfReportDataStreamTitleBinding((LinearLayout) rootView,
        tvReportDataStreamTitle);
  }
}

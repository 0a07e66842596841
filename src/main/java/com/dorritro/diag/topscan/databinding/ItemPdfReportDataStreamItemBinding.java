/*
 * Binds the item_pdf_report_data_stream_item layout, whose root is a LinearLayout, to four
 * TextView fields for a data stream row's name, number, reference and unit. The inflate overloads
 * create the layout and pass its root to bind. bind finds the four text views by id in order and
 * throws at the first absent one, so a returned object always has every field set.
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

public final class ItemPdfReportDataStreamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDataStreamName;

  @NonNull
  public final TextView tvReportDataStreamNumber;

  @NonNull
  public final TextView tvReportDataStreamReference;

  @NonNull
  public final TextView tvReportDataStreamUnit;

  /**
   * Private; only bind calls it, after all four lookups have returned non-null views.
   */
  private ItemPdfReportDataStreamItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportDataStreamName, @NonNull TextView tvReportDataStreamNumber,
      @NonNull TextView tvReportDataStreamReference, @NonNull TextView tvReportDataStreamUnit) {
    this.rootView = rootView;
    this.tvReportDataStreamName = tvReportDataStreamName;
    this.tvReportDataStreamNumber = tvReportDataStreamNumber;
    this.tvReportDataStreamReference = tvReportDataStreamReference;
    this.tvReportDataStreamUnit = tvReportDataStreamUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller places getRoot() itself.
   */
  @NonNull
  public static ItemPdfReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the item root and not the parent;
    // parent must be non-null if attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_pdf_report_data_stream_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportDataStreamItemBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    // Example: if the name and number views are found but tv_report_data_stream_reference is not,
    // the break leaves id at that reference id and the message names it, while the unit view is
    // never looked up.
    missingId: {
      id = R.id.tv_report_data_stream_name;
      TextView tvReportDataStreamName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamName == null) {
        break missingId;
      }

      id = R.id.tv_report_data_stream_number;
      TextView tvReportDataStreamNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamNumber == null) {
        break missingId;
      }

      id = R.id.tv_report_data_stream_reference;
      TextView tvReportDataStreamReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamReference == null) {
        break missingId;
      }

      id = R.id.tv_report_data_stream_unit;
      TextView tvReportDataStreamUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemPdfReportDataStreamItemBinding((LinearLayout) rootView, tvReportDataStreamName,
          tvReportDataStreamNumber, tvReportDataStreamReference, tvReportDataStreamUnit);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

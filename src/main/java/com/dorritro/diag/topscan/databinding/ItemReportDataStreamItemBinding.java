/*
 * Binds the item_report_data_stream_item layout, a LinearLayout root holding four TextViews with
 * ids for name, number, reference and unit. inflate builds the view tree, optionally attaches it,
 * and hands it to bind. bind checks the four ids in a fixed order and constructs the holder only
 * once all are found. A missing view ends the lookup at that id and becomes a NullPointerException
 * naming it.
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

public final class ItemReportDataStreamItemBinding implements ViewBinding {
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

  private ItemReportDataStreamItemBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ItemReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_data_stream_item, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent may be true only when a parent is
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDataStreamItemBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // searched, which skips the return below.
    missingId: {
      id = R.id.tv_report_data_stream_name;
      TextView tvReportDataStreamName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamName == null) {
        break missingId;
      }

      // Checks run in field order, so the first missing id wins: if name is present but number is
      // absent, id is tv_report_data_stream_number and the reference and unit lookups never run.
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

      return new ItemReportDataStreamItemBinding((LinearLayout) rootView, tvReportDataStreamName,
          tvReportDataStreamNumber, tvReportDataStreamReference, tvReportDataStreamUnit);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like :id/tv_report_data_stream_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

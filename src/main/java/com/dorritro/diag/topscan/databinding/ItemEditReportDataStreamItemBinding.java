/*
 * Binds the item_edit_report_data_stream_item layout, a LinearLayout root holding four TextViews
 * for name, number, reference and unit. Callers inflate the layout, or pass an already inflated
 * root to bind. bind looks up the four ids in that order and stops at the first one that is
 * absent, naming it in a NullPointerException. When all four are found, the private constructor
 * stores them, so every field of a returned binding is non-null.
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

public final class ItemEditReportDataStreamItemBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as LinearLayout.
   */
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
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ItemEditReportDataStreamItemBinding(@NonNull LinearLayout rootView,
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
   * Null parent: no layout params are built for the root until a container adds it.
   */
  @NonNull
  public static ItemEditReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportDataStreamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds by hand when asked, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_report_data_stream_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportDataStreamItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // Lookups run in field order: name, number, reference, unit. Example: if only the reference
    // view is missing, the first two succeed, id becomes R.id.tv_report_data_stream_reference, and
    // the exception names it.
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

      // The cast needs a LinearLayout root; any other type throws ClassCastException even though
      // every child was found.
      return new ItemEditReportDataStreamItemBinding((LinearLayout) rootView,
          tvReportDataStreamName, tvReportDataStreamNumber, tvReportDataStreamReference,
          tvReportDataStreamUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_report_data_stream_title layout, whose LinearLayout root holds a single TextView.
 * Both inflate variants funnel into bind, so a holder exists only when that TextView was found.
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

public final class ItemReportDataStreamTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDataStreamTitle;

  private ItemReportDataStreamTitleBinding(@NonNull LinearLayout rootView,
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
  public static ItemReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from its XML attributes; the
    // false flag keeps the call returning the inflated root rather than the parent. With no parent
    // those params are not created.
    View root = inflater.inflate(R.layout.item_report_data_stream_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDataStreamTitleBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    missingId: {
      id = R.id.tv_report_data_stream_title;
      TextView tvReportDataStreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamTitle == null) {
        break missingId;
      }

      return new ItemReportDataStreamTitleBinding((LinearLayout) rootView, tvReportDataStreamTitle);
    }
    // Reached only after the break: the id is turned into its resource name so the exception
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_edit_report_data_stream_title layout, a LinearLayout root with one required
 * TextView, tv_report_data_stream_title. Both inflate overloads route through bind, which builds
 * the binding only when that child exists.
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

public final class ItemEditReportDataStreamTitleBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDataStreamTitle;

  private ItemEditReportDataStreamTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportDataStreamTitle) {
    this.rootView = rootView;
    this.tvReportDataStreamTitle = tvReportDataStreamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes are not turned into layout params at
   * inflation.
   */
  @NonNull
  public static ItemEditReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportDataStreamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_edit_report_data_stream_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportDataStreamTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // With a single lookup, any failure names tv_report_data_stream_title.
    missingId: {
      id = R.id.tv_report_data_stream_title;
      TextView tvReportDataStreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDataStreamTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemEditReportDataStreamTitleBinding((LinearLayout) rootView,
          tvReportDataStreamTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

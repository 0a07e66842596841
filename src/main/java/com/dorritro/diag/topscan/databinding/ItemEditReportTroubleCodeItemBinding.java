/*
 * Connects a trouble-code row layout to three typed TextViews, labelled code, des and status,
 * under a LinearLayout root. inflate loads the layout and hands its root to bind. bind looks up
 * the three children in order and either returns a full binding or throws a NullPointerException
 * naming the first absent ID.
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

public final class ItemEditReportTroubleCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportTroubleCodeCode;

  @NonNull
  public final TextView tvReportTroubleCodeDes;

  @NonNull
  public final TextView tvReportTroubleCodeStatus;

  /**
   * Private and called only from bind once all three views are found, so no field can be null.
   */
  private ItemEditReportTroubleCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportTroubleCodeCode, @NonNull TextView tvReportTroubleCodeDes,
      @NonNull TextView tvReportTroubleCodeStatus) {
    this.rootView = rootView;
    this.tvReportTroubleCodeCode = tvReportTroubleCodeCode;
    this.tvReportTroubleCodeDes = tvReportTroubleCodeDes;
    this.tvReportTroubleCodeStatus = tvReportTroubleCodeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_report_trouble_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportTroubleCodeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The code ID is checked first, then des, then status; if several are missing, the earliest
      // in this order is reported.
      id = R.id.tv_report_trouble_code_code;
      TextView tvReportTroubleCodeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeCode == null) {
        break missingId;
      }

      id = R.id.tv_report_trouble_code_des;
      TextView tvReportTroubleCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeDes == null) {
        break missingId;
      }

      id = R.id.tv_report_trouble_code_status;
      TextView tvReportTroubleCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ItemEditReportTroubleCodeItemBinding((LinearLayout) rootView,
          tvReportTroubleCodeCode, tvReportTroubleCodeDes, tvReportTroubleCodeStatus);
    }
    // getResourceName expands the failed id to a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

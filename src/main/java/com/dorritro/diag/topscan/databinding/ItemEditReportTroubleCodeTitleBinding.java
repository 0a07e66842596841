/*
 * Connects a trouble-code title layout to a single TextView under a LinearLayout root. inflate
 * loads the layout and passes its root to bind. bind returns a binding if that one ID is found and
 * otherwise throws a NullPointerException naming it.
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

public final class ItemEditReportTroubleCodeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportTroubleCodeTitle;

  private ItemEditReportTroubleCodeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportTroubleCodeTitle) {
    this.rootView = rootView;
    this.tvReportTroubleCodeTitle = tvReportTroubleCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_report_trouble_code_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportTroubleCodeTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // With a single lookup, the only way to reach the error code is a missing
    // tv_report_trouble_code_title.
    missingId: {
      id = R.id.tv_report_trouble_code_title;
      TextView tvReportTroubleCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemEditReportTroubleCodeTitleBinding((LinearLayout) rootView,
          tvReportTroubleCodeTitle);
    }
    // The message therefore always carries the title ID's full name, of the form
    // package:id/tv_report_trouble_code_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hd_report_trouble_code_title layout, a LinearLayout root with one required
 * TextView, tv_report_trouble_code_title; inflate builds the tree, and bind checks that the view
 * exists before wrapping it with the root.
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

public final class ItemHdReportTroubleCodeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportTroubleCodeTitle;

  private ItemHdReportTroubleCodeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportTroubleCodeTitle) {
    this.rootView = rootView;
    this.tvReportTroubleCodeTitle = tvReportTroubleCodeTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives correct layout params while leaving
    // attaching to the check below; a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_hd_report_trouble_code_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportTroubleCodeTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, any failure here means tv_report_trouble_code_title is absent below
    // the root, and that name goes into the exception.
    missingId: {
      id = R.id.tv_report_trouble_code_title;
      TextView tvReportTroubleCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException from this cast.
      return new ItemHdReportTroubleCodeTitleBinding((LinearLayout) rootView,
          tvReportTroubleCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

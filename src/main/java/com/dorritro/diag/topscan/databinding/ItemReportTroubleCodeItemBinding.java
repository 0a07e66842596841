/*
 * Binds the trouble code item layout, a LinearLayout root holding three TextViews for a code, its
 * description and its status. inflate creates the view tree and hands it to bind, which resolves
 * the three children by ID in that order. The resulting object only keeps the references. Any
 * missing child aborts with a NullPointerException naming it.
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

public final class ItemReportTroubleCodeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportTroubleCodeCode;

  @NonNull
  public final TextView tvReportTroubleCodeDes;

  @NonNull
  public final TextView tvReportTroubleCodeStatus;

  private ItemReportTroubleCodeItemBinding(@NonNull LinearLayout rootView,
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
  public static ItemReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_report_trouble_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTroubleCodeItemBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // A labelled block takes the place of early returns: each null lookup jumps past the
    // constructor call straight to the throw.
    missingId: {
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

      return new ItemReportTroubleCodeItemBinding((LinearLayout) rootView,
          tvReportTroubleCodeCode, tvReportTroubleCodeDes, tvReportTroubleCodeStatus);
    }
    // id still holds the last lookup tried, so the message names the first missing child. For
    // example, when the code view exists but the description does not, it names
    // tv_report_trouble_code_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

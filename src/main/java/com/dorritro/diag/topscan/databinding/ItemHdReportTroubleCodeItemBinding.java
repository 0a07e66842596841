/*
 * Binds the item_hd_report_trouble_code_item layout, a LinearLayout root with three required
 * TextViews: tv_report_trouble_code_code, tv_report_trouble_code_des and
 * tv_report_trouble_code_status. bind looks each one up by id and stops at the first one absent,
 * so only a complete set produces an instance. Both inflate overloads route through bind, so an
 * inflated layout missing a view throws at once.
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

public final class ItemHdReportTroubleCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportTroubleCodeCode;

  @NonNull
  public final TextView tvReportTroubleCodeDes;

  @NonNull
  public final TextView tvReportTroubleCodeStatus;

  private ItemHdReportTroubleCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportTroubleCodeCode, @NonNull TextView tvReportTroubleCodeDes,
      @NonNull TextView tvReportTroubleCodeStatus) {
    this.rootView = rootView;
    this.tvReportTroubleCodeCode = tvReportTroubleCodeCode;
    this.tvReportTroubleCodeDes = tvReportTroubleCodeDes;
    this.tvReportTroubleCodeStatus = tvReportTroubleCodeStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportTroubleCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is false, the returned root
    // stays detached and parent may be null.
    View root = inflater.inflate(R.layout.item_hd_report_trouble_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportTroubleCodeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If only the status view is missing, both earlier lookups succeed and the thrown message
    // names tv_report_trouble_code_status.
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

      // Reached only with all three views non-null; a root other than LinearLayout fails this cast
      // with ClassCastException.
      return new ItemHdReportTroubleCodeItemBinding((LinearLayout) rootView, tvReportTroubleCodeCode,
          tvReportTroubleCodeDes, tvReportTroubleCodeStatus);
    }
    // The code after the block runs only after a break, so id is always the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trouble code title layout, whose LinearLayout root holds a single TextView. inflate
 * builds the view tree, optionally adds it to a parent and passes it to bind. bind looks up that
 * one child by ID and throws naming it if it is absent.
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

public final class ItemReportTroubleCodeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference kept. It is found once in bind and never reassigned.
   */
  @NonNull
  public final TextView tvReportTroubleCodeTitle;

  private ItemReportTroubleCodeTitleBinding(@NonNull LinearLayout rootView,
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
  public static ItemReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTroubleCodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, the root is added to parent next, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_report_trouble_code_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTroubleCodeTitleBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // With only one lookup, breaking out here can only mean tv_report_trouble_code_title was not
    // found.
    missingId: {
      id = R.id.tv_report_trouble_code_title;
      TextView tvReportTroubleCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTroubleCodeTitle == null) {
        break missingId;
      }

      return new ItemReportTroubleCodeTitleBinding((LinearLayout) rootView,
          tvReportTroubleCodeTitle);
    }
    // getResourceName gives the resource's full name rather than its raw integer, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

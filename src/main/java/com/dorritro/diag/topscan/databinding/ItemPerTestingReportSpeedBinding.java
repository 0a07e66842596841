/*
 * Binds the item_per_testing_report_speed layout, a LinearLayout root with a speed TextView and a
 * time TextView. The inflate methods inflate the layout and pass it to bind. bind requires both
 * IDs, checking speed first, and throws naming the first one it cannot find.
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

public final class ItemPerTestingReportSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPerTestingSpeed;

  @NonNull
  public final TextView tvPerTestingTime;

  private ItemPerTestingReportSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPerTestingSpeed, @NonNull TextView tvPerTestingTime) {
    this.rootView = rootView;
    this.tvPerTestingSpeed = tvPerTestingSpeed;
    this.tvPerTestingTime = tvPerTestingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerTestingReportSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerTestingReportSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root is returned and parent layout params still apply;
    // attaching happens only through addView. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_per_testing_report_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerTestingReportSpeedBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here and skips the return. If both views are absent,
    // tv_per_testing_speed is named, because it is looked up first.
    missingId: {
      id = R.id.tv_per_testing_speed;
      TextView tvPerTestingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingSpeed == null) {
        break missingId;
      }

      id = R.id.tv_per_testing_time;
      TextView tvPerTestingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingTime == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a wrong root type shows
      // up as ClassCastException at this point.
      return new ItemPerTestingReportSpeedBinding((LinearLayout) rootView, tvPerTestingSpeed,
          tvPerTestingTime);
    }
    // Converts the failing ID, kept in id, into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

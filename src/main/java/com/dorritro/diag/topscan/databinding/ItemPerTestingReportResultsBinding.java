/*
 * Binds the item_per_testing_report_results layout, a LinearLayout root with three TextViews for
 * distance, speed and time. The inflate methods inflate the layout and pass its root to bind. bind
 * checks the three IDs in order and either returns a full binding or throws naming the first ID
 * not found.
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

public final class ItemPerTestingReportResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPerTestingDistance;

  @NonNull
  public final TextView tvPerTestingSpeed;

  /**
   * Here tv_per_testing_time is read as a plain TextView. This differs from the main-item binding,
   * where the same ID is typed as TimeTextView.
   */
  @NonNull
  public final TextView tvPerTestingTime;

  private ItemPerTestingReportResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPerTestingDistance, @NonNull TextView tvPerTestingSpeed,
      @NonNull TextView tvPerTestingTime) {
    this.rootView = rootView;
    this.tvPerTestingDistance = tvPerTestingDistance;
    this.tvPerTestingSpeed = tvPerTestingSpeed;
    this.tvPerTestingTime = tvPerTestingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerTestingReportResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerTestingReportResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; addView attaches it only on
    // request. With a null parent, that request throws NullPointerException.
    View root = inflater.inflate(R.layout.item_per_testing_report_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerTestingReportResultsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block and skips the constructor. Because checks run
    // distance, speed, time, the first absent ID in that order is the one reported.
    missingId: {
      id = R.id.tv_per_testing_distance;
      TextView tvPerTestingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingDistance == null) {
        break missingId;
      }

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

      // The root is cast only here, after all lookups succeed. A non-LinearLayout root therefore
      // fails with ClassCastException, not with the missing-view exception.
      return new ItemPerTestingReportResultsBinding((LinearLayout) rootView,
          tvPerTestingDistance, tvPerTestingSpeed, tvPerTestingTime);
    }
    // id still holds the ID whose lookup failed, and its resource name is built into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

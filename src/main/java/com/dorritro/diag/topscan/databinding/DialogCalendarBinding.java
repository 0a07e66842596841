/*
 * Binds a layout whose LinearLayout root holds two image buttons, a CalendarView and a TextView.
 * Both inflate overloads finish in bind, which fetches the four children in declaration order.
 * bind then either constructs the binding or throws with the first missing view's resource name.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.calendarview.CalendarView;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTestingDateLeft;

  @NonNull
  public final ImageView btnTestingDateRight;

  /**
   * This type is the app's own CalendarView from its widget.calendarview package, not
   * android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView cvPerTesting;

  @NonNull
  public final TextView tvTestingDate;

  private DialogCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTestingDateLeft, @NonNull ImageView btnTestingDateRight,
      @NonNull CalendarView cvPerTesting, @NonNull TextView tvTestingDate) {
    this.rootView = rootView;
    this.btnTestingDateLeft = btnTestingDateLeft;
    this.btnTestingDateRight = btnTestingDateRight;
    this.cvPerTesting = cvPerTesting;
    this.tvTestingDate = tvTestingDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params until it is added somewhere.
   */
  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by an explicit addView after inflation, so passing true with a null
   * parent throws NullPointerException there.
   */
  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The two ImageViews are resolved first, then cv_per_testing and tv_testing_date. A break at
    // any step skips the rest.
    missingId: {
      id = R.id.btn_testing_date_left;
      ImageView btnTestingDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingDateLeft == null) {
        break missingId;
      }

      id = R.id.btn_testing_date_right;
      ImageView btnTestingDateRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingDateRight == null) {
        break missingId;
      }

      id = R.id.cv_per_testing;
      // A view with id cv_per_testing declared as the platform CalendarView would fail this
      // assignment with ClassCastException, not with the missing-view message.
      CalendarView cvPerTesting = ViewBindings.findChildViewById(rootView, id);
      if (cvPerTesting == null) {
        break missingId;
      }

      id = R.id.tv_testing_date;
      TextView tvTestingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingDate == null) {
        break missingId;
      }

      // btnTestingDateLeft and btnTestingDateRight share a type, so swapping them here would
      // compile but reverse the two fields.
      return new DialogCalendarBinding((LinearLayout) rootView, btnTestingDateLeft,
          btnTestingDateRight, cvPerTesting, tvTestingDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

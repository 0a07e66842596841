/*
 * Binds the item_per_testing_main layout: the root LinearLayout and two children, a distance
 * TextView and a TimeTextView. The inflate methods build the view tree and hand it to bind. bind
 * casts the root, looks up the two IDs in order, and returns a full binding or throws naming the
 * first ID it could not find.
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
import com.dorritro.diag.topscan.widget.TimeTextView;

public final class ItemPerTestingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPerTestingItem;

  @NonNull
  public final TextView tvPerTestingDistance;

  /**
   * Typed as the custom TimeTextView. If a view carrying tv_per_testing_time is a plain TextView,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TimeTextView tvPerTestingTime;

  private ItemPerTestingMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPerTestingItem, @NonNull TextView tvPerTestingDistance,
      @NonNull TimeTextView tvPerTestingTime) {
    this.rootView = rootView;
    this.llPerTestingItem = llPerTestingItem;
    this.tvPerTestingDistance = tvPerTestingDistance;
    this.tvPerTestingTime = tvPerTestingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerTestingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerTestingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout root; addView then attaches it only
    // when asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_per_testing_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerTestingMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked. This same object is stored as both rootView
      // and llPerTestingItem.
      LinearLayout llPerTestingItem = (LinearLayout) rootView;

      id = R.id.tv_per_testing_distance;
      TextView tvPerTestingDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingDistance == null) {
        break missingId;
      }

      // Lookup order sets which ID the error names. If both children are absent,
      // tv_per_testing_distance is reported.
      id = R.id.tv_per_testing_time;
      TimeTextView tvPerTestingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTestingTime == null) {
        break missingId;
      }

      return new ItemPerTestingMainBinding((LinearLayout) rootView, llPerTestingItem,
          tvPerTestingDistance, tvPerTestingTime);
    }
    // Reached only through a break. At that point id holds the ID of the failed lookup, which is
    // turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_livedata_graph layout, which has a LinearLayout root and one LineChart from the
 * MPAndroidChart library exposed as lcChart. inflate produces the view tree and bind looks up the
 * chart by id. bind returns a binding holding both views, or throws a NullPointerException naming
 * lc_chart when the chart is absent. Only bind calls the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public final class ItemLivedataGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lcChart;

  /**
   * The two references are stored unchanged; bind checks the chart for null before calling this
   * constructor.
   */
  private ItemLivedataGraphBinding(@NonNull LinearLayout rootView, @NonNull LineChart lcChart) {
    this.rootView = rootView;
    this.lcChart = lcChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedataGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to size layout params without attaching. A true attachToParent requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_livedata_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lc_chart;
      // The chart is searched for only below rootView, so a root carrying lc_chart would not
      // match.
      LineChart lcChart = ViewBindings.findChildViewById(rootView, id);
      if (lcChart == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLivedataGraphBinding((LinearLayout) rootView, lcChart);
    }
    // With a single lookup, any failure reaching here always names lc_chart, in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

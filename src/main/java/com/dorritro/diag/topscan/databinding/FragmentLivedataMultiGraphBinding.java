/*
 * Binds the multi-graph layout: a LinearLayout root holding six LineChart views and a TableLayout.
 * The inflate overloads build the tree from R.layout.fragment_livedata_multi_graph and pass it to
 * bind. bind looks up the seven children in a fixed order and throws on the first absent id, so a
 * binding it returns has every chart and the table set. The charts are plain numbered fields, and
 * assigning data to each one is left to callers.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public final class FragmentLivedataMultiGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lcChart1;

  @NonNull
  public final LineChart lcChart2;

  @NonNull
  public final LineChart lcChart3;

  @NonNull
  public final LineChart lcChart4;

  @NonNull
  public final LineChart lcChart5;

  @NonNull
  public final LineChart lcChart6;

  /**
   * Found by id like the charts; it must be a descendant, since findChildViewById never matches
   * the root view itself.
   */
  @NonNull
  public final TableLayout table1;

  private FragmentLivedataMultiGraphBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lcChart1, @NonNull LineChart lcChart2, @NonNull LineChart lcChart3,
      @NonNull LineChart lcChart4, @NonNull LineChart lcChart5, @NonNull LineChart lcChart6,
      @NonNull TableLayout table1) {
    this.rootView = rootView;
    this.lcChart1 = lcChart1;
    this.lcChart2 = lcChart2;
    this.lcChart3 = lcChart3;
    this.lcChart4 = lcChart4;
    this.lcChart5 = lcChart5;
    this.lcChart6 = lcChart6;
    this.table1 = table1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivedataMultiGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, so callers must place getRoot into their own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivedataMultiGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livedata_multi_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivedataMultiGraphBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still identifies the missing view for
    // the message below.
    missingId: {
      id = R.id.lc_chart1;
      LineChart lcChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart1 == null) {
        break missingId;
      }

      id = R.id.lc_chart2;
      LineChart lcChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart2 == null) {
        break missingId;
      }

      id = R.id.lc_chart3;
      LineChart lcChart3 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart3 == null) {
        break missingId;
      }

      id = R.id.lc_chart4;
      LineChart lcChart4 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart4 == null) {
        break missingId;
      }

      id = R.id.lc_chart5;
      LineChart lcChart5 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart5 == null) {
        break missingId;
      }

      id = R.id.lc_chart6;
      LineChart lcChart6 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart6 == null) {
        break missingId;
      }

      id = R.id.table1;
      TableLayout table1 = ViewBindings.findChildViewById(rootView, id);
      if (table1 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws a ClassCastException for any other root
      // class.
      return new FragmentLivedataMultiGraphBinding((LinearLayout) rootView, lcChart1, lcChart2,
          lcChart3, lcChart4, lcChart5, lcChart6, table1);
    }
    // Example: if only lc_chart5 is missing, lc_chart1 to lc_chart4 resolve, the break leaves id
    // at R.id.lc_chart5, and the thrown message carries its resource name; lc_chart6 and table1
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wires the views of the model query result screen into fields of ModelQueryResultActivity, then
 * releases them. A constructor looks up each view by resource id under a root view, checks its
 * type and stores it in the matching activity field. unbind later sets those same fields back to
 * null. Views must already be inflated when binding runs, and each binding can be unbound only
 * once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * @ClassName ModelQueryResultActivity_ViewBinding
 */
public class ModelQueryResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which marks this binding as
   * cleared.
   */
  private ModelQueryResultActivity target;

  /**
   * Uses the window's decor view as the root, so the whole screen is searched and the content view
   * must already be set.
   */
  public ModelQueryResultActivity_ViewBinding(ModelQueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are bound in the order below; the first missing or wrong-typed view throws, and every
   * field after it stays unset.
   */
  public ModelQueryResultActivity_ViewBinding(ModelQueryResultActivity target, View source) {
    this.target = target;

    // The quoted description only names the field in the error message when the lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_device_model = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tv_device_model'", TextView.class);
    target.tv_device_model_value = Utils.findRequiredViewAsType(source, R.id.tv_device_model_value, "field 'tv_device_model_value'", TextView.class);
    target.tv_car_series = Utils.findRequiredViewAsType(source, R.id.tv_car_series, "field 'tv_car_series'", TextView.class);
    target.tv_car_series_value = Utils.findRequiredViewAsType(source, R.id.tv_car_series_value, "field 'tv_car_series_value'", TextView.class);
    target.tv_report_car_model = Utils.findRequiredViewAsType(source, R.id.tv_report_car_model, "field 'tv_report_car_model'", TextView.class);
    target.tv_report_car_model_value = Utils.findRequiredViewAsType(source, R.id.tv_report_car_model_value, "field 'tv_report_car_model_value'", TextView.class);
    target.tv_vehicle_inquiry_result = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_inquiry_result, "field 'tv_vehicle_inquiry_result'", TextView.class);
    target.tv_result_support = Utils.findRequiredViewAsType(source, R.id.tv_result_support, "field 'tv_result_support'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelQueryResultActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding needs exactly one matching
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binding's own reference to the activity.
    this.target = null;

    // Nulling each view field releases the activity's references to the views bound above.
    target.smartRefreshLayout = null;
    target.titleBar = null;
    target.tv_device_model = null;
    target.tv_device_model_value = null;
    target.tv_car_series = null;
    target.tv_car_series_value = null;
    target.tv_report_car_model = null;
    target.tv_report_car_model_value = null;
    target.tv_vehicle_inquiry_result = null;
    target.tv_result_support = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
  }
}

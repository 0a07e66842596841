/*
 * Binds ModelQueryActivity's fields to views in its layout and routes clicks on eight views to the
 * activity's onClick. The constructor looks up each view by id and casts it to the field's type,
 * keeping every clickable view in a private field. unbind later uses those fields to detach the
 * listeners, and it also clears the activity's fields. Each lookup is required, so the layout must
 * already be in place when the binding is created, and unbind may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class ModelQueryActivity_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the activity's fields; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ModelQueryActivity target;

  /**
   * This field and the ones after it each keep a view that got a click listener, so unbind can
   * detach it.
   */
  private View tvSoftTypeValueView;

  private View tvCarSoftValueView;

  private View tvCarBrandValueView;

  private View tvReportCarModelValueView;

  private View tvTsbNoticeYearValueView;

  private View tvTsbFunctionValueView;

  private View tvNextView;

  private View constraintMainView;

  public ModelQueryActivity_ViewBinding(ModelQueryActivity target) {
    // Given only the activity, the window's decor view becomes the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ModelQueryActivity_ViewBinding(ModelQueryActivity target, View source) {
    this.target = target;

    // Fields without a click handler are found and cast in one step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_soft_type_name = Utils.findRequiredViewAsType(source, R.id.tv_soft_type_name, "field 'tv_soft_type_name'", TextView.class);
    View view;
    // A clickable view is first found as a plain View, then cast for the field, and the uncast
    // view is kept for unbind. The description names both the field and the method and is used in
    // the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_soft_type_value, "field 'tv_soft_type_value' and method 'onClick'");
    target.tv_soft_type_value = Utils.castView(view, R.id.tv_soft_type_value, "field 'tv_soft_type_value'", TextView.class);
    tvSoftTypeValueView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely and
    // passes the rest to the activity's single onClick, which tells sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_car_soft_name = Utils.findRequiredViewAsType(source, R.id.tv_car_soft_name, "field 'tv_car_soft_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_soft_value, "field 'tv_car_soft_value' and method 'onClick'");
    target.tv_car_soft_value = Utils.castView(view, R.id.tv_car_soft_value, "field 'tv_car_soft_value'", TextView.class);
    tvCarSoftValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_car_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_car_brand_name, "field 'tv_car_brand_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_brand_value, "field 'tv_car_brand_value' and method 'onClick'");
    target.tv_car_brand_value = Utils.castView(view, R.id.tv_car_brand_value, "field 'tv_car_brand_value'", TextView.class);
    tvCarBrandValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_report_car_model_name = Utils.findRequiredViewAsType(source, R.id.tv_report_car_model_name, "field 'tv_report_car_model_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report_car_model_value, "field 'tv_report_car_model_value' and method 'onClick'");
    target.tv_report_car_model_value = Utils.castView(view, R.id.tv_report_car_model_value, "field 'tv_report_car_model_value'", TextView.class);
    tvReportCarModelValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two tsb values are bound without a matching name label, unlike the four rows above.
    view = Utils.findRequiredView(source, R.id.tv_tsb_notice_year_value, "field 'tv_tsb_notice_year_value' and method 'onClick'");
    target.tv_tsb_notice_year_value = Utils.castView(view, R.id.tv_tsb_notice_year_value, "field 'tv_tsb_notice_year_value'", TextView.class);
    tvTsbNoticeYearValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tsb_function_value, "field 'tv_tsb_function_value' and method 'onClick'");
    target.tv_tsb_function_value = Utils.castView(view, R.id.tv_tsb_function_value, "field 'tv_tsb_function_value'", TextView.class);
    tvTsbFunctionValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text is bound as a field only, with no listener.
    target.et_vehicle_sun_function_value = Utils.findRequiredViewAsType(source, R.id.et_vehicle_sun_function_value, "field 'et_vehicle_sun_function_value'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_must_input = Utils.findRequiredViewAsType(source, R.id.tv_must_input, "field 'tv_must_input'", TextView.class);
    // constraint_main is wired only to onClick; no activity field receives it, so unbind just
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.constraint_main, "method 'onClick'");
    constraintMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModelQueryActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.titleBar = null;
    target.tv_soft_type_name = null;
    target.tv_soft_type_value = null;
    target.tv_car_soft_name = null;
    target.tv_car_soft_value = null;
    target.tv_car_brand_name = null;
    target.tv_car_brand_value = null;
    target.tv_report_car_model_name = null;
    target.tv_report_car_model_value = null;
    target.tv_tsb_notice_year_value = null;
    target.tv_tsb_function_value = null;
    target.et_vehicle_sun_function_value = null;
    target.tv_next = null;
    target.tv_must_input = null;

    // Each anonymous listener captured the activity, so clearing it stops these views from calling
    // back into it.
    tvSoftTypeValueView.setOnClickListener(null);
    tvSoftTypeValueView = null;
    tvCarSoftValueView.setOnClickListener(null);
    tvCarSoftValueView = null;
    tvCarBrandValueView.setOnClickListener(null);
    tvCarBrandValueView = null;
    tvReportCarModelValueView.setOnClickListener(null);
    tvReportCarModelValueView = null;
    tvTsbNoticeYearValueView.setOnClickListener(null);
    tvTsbNoticeYearValueView = null;
    tvTsbFunctionValueView.setOnClickListener(null);
    tvTsbFunctionValueView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    constraintMainView.setOnClickListener(null);
    constraintMainView = null;
  }
}

/*
 * Connects the views of EngineSpeedCalcActivity's layout to that activity's fields and sends
 * clicks on five of them to its onClick method. The constructor looks each view up by id under a
 * root view, casts it to the field's type and assigns it. It also keeps the five clickable views
 * in this object's own fields. unbind reverses the work exactly once: it nulls every view field of
 * the activity, then detaches the click listeners through those kept references.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Holds the bound activity until unbind; a null target means the bindings have already been
 * cleared.
 */
public class EngineSpeedCalcActivity_ViewBinding implements Unbinder {
  private EngineSpeedCalcActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's
   * constraint_engine_maf_unit field has been nulled; the other four View fields serve the same
   * purpose for their own views.
   */
  private View engineMafUnitC;

  private View intakeAirTempUnitC;

  private View pressureUnitC;

  private View reset;

  private View calc;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails with an exception.
   */
  public EngineSpeedCalcActivity_ViewBinding(EngineSpeedCalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EngineSpeedCalcActivity_ViewBinding(final EngineSpeedCalcActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type, so a layout change that drops or retypes
    // one of these ids fails here at bind time.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_engine_size = Utils.findRequiredViewAsType(source, R.id.et_engine_size, "field 'et_engine_size'", EditText.class);
    target.et_engine_speed = Utils.findRequiredViewAsType(source, R.id.et_engine_speed, "field 'et_engine_speed'", EditText.class);
    // Clickable views are fetched untyped first so one reference can be cast for the activity's
    // field and also kept in engineMafUnitC for removing the listener later.
    view = Utils.findRequiredView(source, R.id.constraint_engine_maf_unit, "field 'constraint_engine_maf_unit' and method 'onClick'");
    target.constraint_engine_maf_unit = Utils.castView(view, R.id.constraint_engine_maf_unit, "field 'constraint_engine_maf_unit'", ConstraintLayout.class);
    engineMafUnitC = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click,
    // until the main loop runs again, so a double tap does not run onClick twice; all five views
    // forward to the same target.onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_engine_maf = Utils.findRequiredViewAsType(source, R.id.et_engine_maf, "field 'et_engine_maf'", EditText.class);
    target.tv_engine_maf = Utils.findRequiredViewAsType(source, R.id.tv_engine_maf, "field 'tv_engine_maf'", TextView.class);
    target.tv_engine_maf_unit = Utils.findRequiredViewAsType(source, R.id.tv_engine_maf_unit, "field 'tv_engine_maf_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.constraint_intake_air_temp_unit, "field 'constraint_intake_air_temp_unit' and method 'onClick'");
    target.constraint_intake_air_temp_unit = Utils.castView(view, R.id.constraint_intake_air_temp_unit, "field 'constraint_intake_air_temp_unit'", ConstraintLayout.class);
    intakeAirTempUnitC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_intake_air_temp = Utils.findRequiredViewAsType(source, R.id.et_intake_air_temp, "field 'et_intake_air_temp'", EditText.class);
    target.tv_intake_air_temp = Utils.findRequiredViewAsType(source, R.id.tv_intake_air_temp, "field 'tv_intake_air_temp'", TextView.class);
    target.tv_intake_air_temp_unit = Utils.findRequiredViewAsType(source, R.id.tv_intake_air_temp_unit, "field 'tv_intake_air_temp_unit'", TextView.class);
    target.et_cylinders = Utils.findRequiredViewAsType(source, R.id.et_cylinders, "field 'et_cylinders'", EditText.class);
    view = Utils.findRequiredView(source, R.id.constraint_pressure_unit, "field 'constraint_pressure_unit' and method 'onClick'");
    target.constraint_pressure_unit = Utils.castView(view, R.id.constraint_pressure_unit, "field 'constraint_pressure_unit'", ConstraintLayout.class);
    pressureUnitC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pressure = Utils.findRequiredViewAsType(source, R.id.et_pressure, "field 'et_pressure'", EditText.class);
    target.tv_pressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tv_pressure'", TextView.class);
    target.tv_pressure_unit = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit, "field 'tv_pressure_unit'", TextView.class);
    target.constraint_bottom = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraint_bottom'", ConstraintLayout.class);
    target.tv_volumetric_efficiency_value = Utils.findRequiredViewAsType(source, R.id.tv_volumetric_efficiency_value, "field 'tv_volumetric_efficiency_value'", TextView.class);
    target.volumetric_efficiency_progress = Utils.findRequiredViewAsType(source, R.id.volumetric_efficiency_progress, "field 'volumetric_efficiency_progress'", ProgressBar.class);
    target.tv_theoretical_load_value = Utils.findRequiredViewAsType(source, R.id.tv_theoretical_load_value, "field 'tv_theoretical_load_value'", TextView.class);
    target.theoretical_load_progress = Utils.findRequiredViewAsType(source, R.id.theoretical_load_progress, "field 'theoretical_load_progress'", ProgressBar.class);
    target.tv_cyl_air = Utils.findRequiredViewAsType(source, R.id.tv_cyl_air, "field 'tv_cyl_air'", TextView.class);
    target.tv_ref_cylinders = Utils.findRequiredViewAsType(source, R.id.tv_ref_cylinders, "field 'tv_ref_cylinders'", TextView.class);
    target.tv_est_gross = Utils.findRequiredViewAsType(source, R.id.tv_est_gross, "field 'tv_est_gross'", TextView.class);
    target.tv_est_rwhp = Utils.findRequiredViewAsType(source, R.id.tv_est_rwhp, "field 'tv_est_rwhp'", TextView.class);
    // tv_reset and tv_calc are TextViews used as buttons and are wired exactly like the three unit
    // rows above.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calc, "field 'tv_calc' and method 'onClick'");
    target.tv_calc = Utils.castView(view, R.id.tv_calc, "field 'tv_calc'", TextView.class);
    calc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.constraint_additional_information = Utils.findRequiredViewAsType(source, R.id.constraint_additional_information, "field 'constraint_additional_information'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EngineSpeedCalcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleBar = null;
    target.et_engine_size = null;
    target.et_engine_speed = null;
    target.constraint_engine_maf_unit = null;
    target.et_engine_maf = null;
    target.tv_engine_maf = null;
    target.tv_engine_maf_unit = null;
    target.constraint_intake_air_temp_unit = null;
    target.et_intake_air_temp = null;
    target.tv_intake_air_temp = null;
    target.tv_intake_air_temp_unit = null;
    target.et_cylinders = null;
    target.constraint_pressure_unit = null;
    target.et_pressure = null;
    target.tv_pressure = null;
    target.tv_pressure_unit = null;
    target.constraint_bottom = null;
    target.tv_volumetric_efficiency_value = null;
    target.volumetric_efficiency_progress = null;
    target.tv_theoretical_load_value = null;
    target.theoretical_load_progress = null;
    target.tv_cyl_air = null;
    target.tv_ref_cylinders = null;
    target.tv_est_gross = null;
    target.tv_est_rwhp = null;
    target.tv_reset = null;
    target.tv_calc = null;
    target.tv_des = null;
    target.constraint_additional_information = null;

    // Listeners are removed through the kept references because the activity's fields were nulled
    // just above; this drops the anonymous listeners, which hold the activity through target.
    engineMafUnitC.setOnClickListener(null);
    engineMafUnitC = null;
    intakeAirTempUnitC.setOnClickListener(null);
    intakeAirTempUnitC = null;
    pressureUnitC.setOnClickListener(null);
    pressureUnitC = null;
    reset.setOnClickListener(null);
    reset = null;
    calc.setOnClickListener(null);
    calc = null;
  }
}

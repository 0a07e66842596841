/*
 * Binds the engine speed calculator layout to typed view references, so screen code can reach each
 * field and label without looking up views itself. Either inflate method inflates
 * R.layout.activity_engine_speed_calc and passes the new root to bind. bind looks up every child
 * by id in one fixed order and stops at the first one it cannot find. When all are found, it
 * passes them to the private constructor, which stores each in a final field. When one is missing,
 * bind throws a NullPointerException that names that id, so a caller never gets a half-filled
 * binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Holds one final reference per view with an id in the layout, plus the root. Once an instance
 * exists, every field is non-null, because bind checks each lookup before it calls the
 * constructor.
 */
public final class ActivityEngineSpeedCalcBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout. It stays private and
   * is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ConstraintLayout field holds the view that bind found under the snake_case form of its
   * name, for example constraint_engine_maf for constraintEngineMaf. The cast in bind means the
   * layout must declare these as ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout constraintAdditionalInformation;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintCylinders;

  @NonNull
  public final ConstraintLayout constraintEngineMaf;

  @NonNull
  public final ConstraintLayout constraintEngineMafUnit;

  @NonNull
  public final ConstraintLayout constraintEngineResults;

  @NonNull
  public final ConstraintLayout constraintEngineSize;

  @NonNull
  public final ConstraintLayout constraintEngineSpeed;

  @NonNull
  public final ConstraintLayout constraintIntakeAirTemp;

  @NonNull
  public final ConstraintLayout constraintIntakeAirTempUnit;

  @NonNull
  public final ConstraintLayout constraintPressure;

  @NonNull
  public final ConstraintLayout constraintPressureUnit;

  @NonNull
  public final ConstraintLayout constraintProgress;

  /**
   * The six EditText fields are the editable inputs on this screen. This class only stores them
   * and never reads or changes their text.
   */
  @NonNull
  public final EditText etCylinders;

  @NonNull
  public final EditText etEngineMaf;

  @NonNull
  public final EditText etEngineSize;

  @NonNull
  public final EditText etEngineSpeed;

  @NonNull
  public final EditText etIntakeAirTemp;

  @NonNull
  public final EditText etPressure;

  /**
   * ImageViews placed next to three of the inputs. Their ids end in _unit, matching the unit
   * containers above.
   */
  @NonNull
  public final ImageView ivEngineMafUnit;

  @NonNull
  public final ImageView ivIntakeAirTempUnit;

  @NonNull
  public final ImageView ivPressureUnit;

  /**
   * The only LinearLayout among the bound views. It is cast as one in bind, so changing its type
   * in the layout also means changing it here.
   */
  @NonNull
  public final LinearLayout linearAdditionalInformation;

  /**
   * Unlike the other ids, this one is camelCase in the resources (R.id.scrollView), so renaming
   * the field does not follow the usual snake_case pattern.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * One of two ProgressBar fields. The other, volumetricEfficiencyProgress, is declared last
   * because the fields are in alphabetical order.
   */
  @NonNull
  public final ProgressBar theoreticalLoadProgress;

  /**
   * TitleBar is the app's own widget class. bind casts the view found under R.id.title_bar to it,
   * so a different view type at that id fails with a ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdditionalInformation;

  @NonNull
  public final TextView tvCalc;

  @NonNull
  public final TextView tvCylAir;

  @NonNull
  public final TextView tvCylinders;

  @NonNull
  public final TextView tvCylindersUnit;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEngineMaf;

  @NonNull
  public final TextView tvEngineMafUnit;

  @NonNull
  public final TextView tvEngineResults;

  @NonNull
  public final TextView tvEngineSize;

  @NonNull
  public final TextView tvEngineSizeUnit;

  @NonNull
  public final TextView tvEngineSpeed;

  @NonNull
  public final TextView tvEngineSpeedUnit;

  @NonNull
  public final TextView tvEstGross;

  @NonNull
  public final TextView tvEstRwhp;

  @NonNull
  public final TextView tvIntakeAirTemp;

  @NonNull
  public final TextView tvIntakeAirTempUnit;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvPressureUnit;

  @NonNull
  public final TextView tvRefCylinders;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTheoreticalLoad;

  @NonNull
  public final TextView tvTheoreticalLoadValue;

  @NonNull
  public final TextView tvVolumetricEfficiency;

  @NonNull
  public final TextView tvVolumetricEfficiencyValue;

  /**
   * Typed as plain View, so bind does no cast for this field or for viewLine. Any view type in the
   * layout under these ids is accepted.
   */
  @NonNull
  public final View viewEngineResultsLine;

  @NonNull
  public final View viewLine;

  /**
   * Last field in alphabetical order. It is also the last lookup in bind and the last constructor
   * argument.
   */
  @NonNull
  public final ProgressBar volumetricEfficiencyProgress;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so the
   * compiler cannot catch two TextViews passed in swapped positions. The argument list in bind
   * must follow this parameter order exactly.
   */
  private ActivityEngineSpeedCalcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAdditionalInformation,
      @NonNull ConstraintLayout constraintBottom, @NonNull ConstraintLayout constraintCylinders,
      @NonNull ConstraintLayout constraintEngineMaf,
      @NonNull ConstraintLayout constraintEngineMafUnit,
      @NonNull ConstraintLayout constraintEngineResults,
      @NonNull ConstraintLayout constraintEngineSize,
      @NonNull ConstraintLayout constraintEngineSpeed,
      @NonNull ConstraintLayout constraintIntakeAirTemp,
      @NonNull ConstraintLayout constraintIntakeAirTempUnit,
      @NonNull ConstraintLayout constraintPressure,
      @NonNull ConstraintLayout constraintPressureUnit,
      @NonNull ConstraintLayout constraintProgress, @NonNull EditText etCylinders,
      @NonNull EditText etEngineMaf, @NonNull EditText etEngineSize,
      @NonNull EditText etEngineSpeed, @NonNull EditText etIntakeAirTemp,
      @NonNull EditText etPressure, @NonNull ImageView ivEngineMafUnit,
      @NonNull ImageView ivIntakeAirTempUnit, @NonNull ImageView ivPressureUnit,
      @NonNull LinearLayout linearAdditionalInformation, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar theoreticalLoadProgress, @NonNull TitleBar titleBar,
      @NonNull TextView tvAdditionalInformation, @NonNull TextView tvCalc, @NonNull TextView tvCylAir,
      @NonNull TextView tvCylinders, @NonNull TextView tvCylindersUnit, @NonNull TextView tvDes,
      @NonNull TextView tvEngineMaf, @NonNull TextView tvEngineMafUnit,
      @NonNull TextView tvEngineResults, @NonNull TextView tvEngineSize,
      @NonNull TextView tvEngineSizeUnit, @NonNull TextView tvEngineSpeed,
      @NonNull TextView tvEngineSpeedUnit, @NonNull TextView tvEstGross, @NonNull TextView tvEstRwhp,
      @NonNull TextView tvIntakeAirTemp, @NonNull TextView tvIntakeAirTempUnit,
      @NonNull TextView tvPressure, @NonNull TextView tvPressureUnit,
      @NonNull TextView tvRefCylinders, @NonNull TextView tvReset,
      @NonNull TextView tvTheoreticalLoad, @NonNull TextView tvTheoreticalLoadValue,
      @NonNull TextView tvVolumetricEfficiency, @NonNull TextView tvVolumetricEfficiencyValue,
      @NonNull View viewEngineResultsLine, @NonNull View viewLine,
      @NonNull ProgressBar volumetricEfficiencyProgress) {
    // Plain one-to-one stores with no checks here. Non-null values are guaranteed only because
    // bind returns early through its missing-id path otherwise.
    this.rootView = rootView;
    this.constraintAdditionalInformation = constraintAdditionalInformation;
    this.constraintBottom = constraintBottom;
    this.constraintCylinders = constraintCylinders;
    this.constraintEngineMaf = constraintEngineMaf;
    this.constraintEngineMafUnit = constraintEngineMafUnit;
    this.constraintEngineResults = constraintEngineResults;
    this.constraintEngineSize = constraintEngineSize;
    this.constraintEngineSpeed = constraintEngineSpeed;
    this.constraintIntakeAirTemp = constraintIntakeAirTemp;
    this.constraintIntakeAirTempUnit = constraintIntakeAirTempUnit;
    this.constraintPressure = constraintPressure;
    this.constraintPressureUnit = constraintPressureUnit;
    this.constraintProgress = constraintProgress;
    this.etCylinders = etCylinders;
    this.etEngineMaf = etEngineMaf;
    this.etEngineSize = etEngineSize;
    this.etEngineSpeed = etEngineSpeed;
    this.etIntakeAirTemp = etIntakeAirTemp;
    this.etPressure = etPressure;
    this.ivEngineMafUnit = ivEngineMafUnit;
    this.ivIntakeAirTempUnit = ivIntakeAirTempUnit;
    this.ivPressureUnit = ivPressureUnit;
    this.linearAdditionalInformation = linearAdditionalInformation;
    this.scrollView = scrollView;
    this.theoreticalLoadProgress = theoreticalLoadProgress;
    this.titleBar = titleBar;
    this.tvAdditionalInformation = tvAdditionalInformation;
    this.tvCalc = tvCalc;
    this.tvCylAir = tvCylAir;
    this.tvCylinders = tvCylinders;
    this.tvCylindersUnit = tvCylindersUnit;
    this.tvDes = tvDes;
    this.tvEngineMaf = tvEngineMaf;
    this.tvEngineMafUnit = tvEngineMafUnit;
    this.tvEngineResults = tvEngineResults;
    this.tvEngineSize = tvEngineSize;
    this.tvEngineSizeUnit = tvEngineSizeUnit;
    this.tvEngineSpeed = tvEngineSpeed;
    this.tvEngineSpeedUnit = tvEngineSpeedUnit;
    this.tvEstGross = tvEstGross;
    this.tvEstRwhp = tvEstRwhp;
    this.tvIntakeAirTemp = tvIntakeAirTemp;
    this.tvIntakeAirTempUnit = tvIntakeAirTempUnit;
    this.tvPressure = tvPressure;
    this.tvPressureUnit = tvPressureUnit;
    this.tvRefCylinders = tvRefCylinders;
    this.tvReset = tvReset;
    this.tvTheoreticalLoad = tvTheoreticalLoad;
    this.tvTheoreticalLoadValue = tvTheoreticalLoadValue;
    this.tvVolumetricEfficiency = tvVolumetricEfficiency;
    this.tvVolumetricEfficiencyValue = tvVolumetricEfficiencyValue;
    this.viewEngineResultsLine = viewEngineResultsLine;
    this.viewLine = viewLine;
    this.volumetricEfficiencyProgress = volumetricEfficiencyProgress;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. Each call returns the same
   * instance, not a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. The inflater then has no parent from
   * which to build layout params, so the layout_* attributes on the layout's root element are not
   * applied to the returned root.
   */
  public static ActivityEngineSpeedCalcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngineSpeedCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the inflated layout root. With true it
    // would return the parent instead, and bind would then search the parent. The parent is still
    // passed so that layout params for it can be built from the XML.
    View root = inflater.inflate(R.layout.activity_engine_speed_calc, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore requires a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation has already finished, so any missing-view exception comes from bind after the view
    // tree exists. If attachToParent was true, the root is already in the parent by then.
    return bind(root);
  }

  /**
   * Can also be used on a view tree that was inflated elsewhere, as long as it contains every id
   * below. The labelled block acts as a single exit for all failed lookups.
   */
  @NonNull
  public static ActivityEngineSpeedCalcBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing leaves the block with its id.
    int id;
    // A break from this block skips the return at its end and lands on the code after it. At that
    // point id still holds the id whose lookup just failed.
    missingId: {
      // id is assigned before each lookup so that the failure path knows which view was missing.
      // The lookups run in the same alphabetical order as the fields, so when several views are
      // missing, only the first in that order is reported.
      id = R.id.constraint_additional_information;
      // findChildViewById returns null when no view in rootView's tree has this id, and the check
      // below turns that into a break. A view that exists but has the wrong type is not caught
      // here; it fails at this cast with a ClassCastException.
      ConstraintLayout constraintAdditionalInformation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }

      id = R.id.constraint_cylinders;
      ConstraintLayout constraintCylinders = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintCylinders == null) {
        break missingId;
      }

      id = R.id.constraint_engine_maf;
      ConstraintLayout constraintEngineMaf = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintEngineMaf == null) {
        break missingId;
      }

      id = R.id.constraint_engine_maf_unit;
      ConstraintLayout constraintEngineMafUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintEngineMafUnit == null) {
        break missingId;
      }

      id = R.id.constraint_engine_results;
      ConstraintLayout constraintEngineResults = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintEngineResults == null) {
        break missingId;
      }

      id = R.id.constraint_engine_size;
      ConstraintLayout constraintEngineSize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintEngineSize == null) {
        break missingId;
      }

      id = R.id.constraint_engine_speed;
      ConstraintLayout constraintEngineSpeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintEngineSpeed == null) {
        break missingId;
      }

      id = R.id.constraint_intake_air_temp;
      ConstraintLayout constraintIntakeAirTemp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintIntakeAirTemp == null) {
        break missingId;
      }

      id = R.id.constraint_intake_air_temp_unit;
      ConstraintLayout constraintIntakeAirTempUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintIntakeAirTempUnit == null) {
        break missingId;
      }

      id = R.id.constraint_pressure;
      ConstraintLayout constraintPressure = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintPressure == null) {
        break missingId;
      }

      id = R.id.constraint_pressure_unit;
      ConstraintLayout constraintPressureUnit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintPressureUnit == null) {
        break missingId;
      }

      id = R.id.constraint_progress;
      ConstraintLayout constraintProgress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintProgress == null) {
        break missingId;
      }

      // From here the lookups switch to the EditText inputs, still in alphabetical order. For
      // example, if both et_engine_size and tv_calc are missing, the exception names
      // et_engine_size, because it is checked first.
      id = R.id.et_cylinders;
      EditText etCylinders = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCylinders == null) {
        break missingId;
      }

      id = R.id.et_engine_maf;
      EditText etEngineMaf = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEngineMaf == null) {
        break missingId;
      }

      id = R.id.et_engine_size;
      EditText etEngineSize = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEngineSize == null) {
        break missingId;
      }

      id = R.id.et_engine_speed;
      EditText etEngineSpeed = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEngineSpeed == null) {
        break missingId;
      }

      id = R.id.et_intake_air_temp;
      EditText etIntakeAirTemp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIntakeAirTemp == null) {
        break missingId;
      }

      id = R.id.et_pressure;
      EditText etPressure = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPressure == null) {
        break missingId;
      }

      id = R.id.iv_engine_maf_unit;
      ImageView ivEngineMafUnit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEngineMafUnit == null) {
        break missingId;
      }

      id = R.id.iv_intake_air_temp_unit;
      ImageView ivIntakeAirTempUnit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntakeAirTempUnit == null) {
        break missingId;
      }

      id = R.id.iv_pressure_unit;
      ImageView ivPressureUnit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPressureUnit == null) {
        break missingId;
      }

      id = R.id.linear_additional_information;
      LinearLayout linearAdditionalInformation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearAdditionalInformation == null) {
        break missingId;
      }

      // Uses the camelCase id R.id.scrollView, the only lookup here whose id does not match the
      // snake_case pattern of the others.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.theoretical_load_progress;
      ProgressBar theoreticalLoadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (theoreticalLoadProgress == null) {
        break missingId;
      }

      // The result is cast to the app's TitleBar class. The layout must declare that widget, or a
      // subclass of it, under title_bar.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The TextView lookups that follow make up the largest group. Each still gets its own null
      // check, so a missing label stops the bind just as a missing input would.
      id = R.id.tv_additional_information;
      TextView tvAdditionalInformation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.tv_calc;
      TextView tvCalc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalc == null) {
        break missingId;
      }

      id = R.id.tv_cyl_air;
      TextView tvCylAir = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCylAir == null) {
        break missingId;
      }

      id = R.id.tv_cylinders;
      TextView tvCylinders = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCylinders == null) {
        break missingId;
      }

      id = R.id.tv_cylinders_unit;
      TextView tvCylindersUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCylindersUnit == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_engine_maf;
      TextView tvEngineMaf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineMaf == null) {
        break missingId;
      }

      id = R.id.tv_engine_maf_unit;
      TextView tvEngineMafUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineMafUnit == null) {
        break missingId;
      }

      id = R.id.tv_engine_results;
      TextView tvEngineResults = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineResults == null) {
        break missingId;
      }

      id = R.id.tv_engine_size;
      TextView tvEngineSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineSize == null) {
        break missingId;
      }

      id = R.id.tv_engine_size_unit;
      TextView tvEngineSizeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineSizeUnit == null) {
        break missingId;
      }

      id = R.id.tv_engine_speed;
      TextView tvEngineSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineSpeed == null) {
        break missingId;
      }

      id = R.id.tv_engine_speed_unit;
      TextView tvEngineSpeedUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEngineSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_est_gross;
      TextView tvEstGross = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstGross == null) {
        break missingId;
      }

      id = R.id.tv_est_rwhp;
      TextView tvEstRwhp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstRwhp == null) {
        break missingId;
      }

      id = R.id.tv_intake_air_temp;
      TextView tvIntakeAirTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeAirTemp == null) {
        break missingId;
      }

      id = R.id.tv_intake_air_temp_unit;
      TextView tvIntakeAirTempUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeAirTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      TextView tvPressure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tv_pressure_unit;
      TextView tvPressureUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_ref_cylinders;
      TextView tvRefCylinders = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefCylinders == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_theoretical_load;
      TextView tvTheoreticalLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTheoreticalLoad == null) {
        break missingId;
      }

      id = R.id.tv_theoretical_load_value;
      TextView tvTheoreticalLoadValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTheoreticalLoadValue == null) {
        break missingId;
      }

      id = R.id.tv_volumetric_efficiency;
      TextView tvVolumetricEfficiency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumetricEfficiency == null) {
        break missingId;
      }

      id = R.id.tv_volumetric_efficiency_value;
      TextView tvVolumetricEfficiencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumetricEfficiencyValue == null) {
        break missingId;
      }

      id = R.id.view_engine_results_line;
      // No cast, because the field type is View. Only a missing id can fail here.
      View viewEngineResultsLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEngineResultsLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The final check. Passing it means every required view was found and none of the preceding
      // breaks ran.
      id = R.id.volumetric_efficiency_progress;
      ProgressBar volumetricEfficiencyProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (volumetricEfficiencyProgress == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. rootView itself is cast to
      // ConstraintLayout here, so a layout whose root element has another type fails at this line
      // with a ClassCastException, even though all the children were found.
      return new ActivityEngineSpeedCalcBinding((ConstraintLayout) rootView,
          constraintAdditionalInformation, constraintBottom, constraintCylinders,
          constraintEngineMaf, constraintEngineMafUnit, constraintEngineResults,
          constraintEngineSize, constraintEngineSpeed, constraintIntakeAirTemp,
          constraintIntakeAirTempUnit, constraintPressure, constraintPressureUnit,
          constraintProgress, etCylinders, etEngineMaf, etEngineSize, etEngineSpeed,
          etIntakeAirTemp, etPressure, ivEngineMafUnit, ivIntakeAirTempUnit, ivPressureUnit,
          linearAdditionalInformation, scrollView, theoreticalLoadProgress, titleBar,
          tvAdditionalInformation, tvCalc, tvCylAir, tvCylinders, tvCylindersUnit, tvDes,
          tvEngineMaf, tvEngineMafUnit, tvEngineResults, tvEngineSize, tvEngineSizeUnit,
          tvEngineSpeed, tvEngineSpeedUnit, tvEstGross, tvEstRwhp, tvIntakeAirTemp,
          tvIntakeAirTempUnit, tvPressure, tvPressureUnit, tvRefCylinders, tvReset,
          tvTheoreticalLoad, tvTheoreticalLoadValue, tvVolumetricEfficiency,
          tvVolumetricEfficiencyValue, viewEngineResultsLine, viewLine, volumetricEfficiencyProgress);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its full resource
    // name, in the form package:type/entry, which makes the message readable. If tv_calc were the
    // first missing view, the message would end with the name for tv_calc.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used as the signal for a missing view. Callers can tell this case
    // from a type mismatch, which surfaces as a ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_report_edit layout, whose root is a
 * ScrollView, so callers can read views through fields instead of repeating id lookups. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each id in field
 * order and stops at the first one it cannot find, throwing a NullPointerException that names that
 * resource. Only bind calls the private constructor, and only after every lookup has succeeded, so
 * each public field is non-null and fixed for the life of the binding. The sv field and getRoot()
 * both return the root ScrollView itself.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot(). Instances come only
 * from the static inflate and bind factories because the constructor is private, and the class
 * keeps no state beyond its final view references.
 */
public final class FragmentReportEditBinding implements ViewBinding {
  /**
   * The layout's root, set by the constructor from the cast in bind and returned by getRoot(); it
   * is the same object as the public sv field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * ConstraintLayout containers found by id under the root. Like every public field here, it is
   * final and set once, so if a view is later replaced in the hierarchy, the field still points at
   * the old one.
   */
  @NonNull
  public final ConstraintLayout clFuelGauge;

  @NonNull
  public final ConstraintLayout clFuelGaugeContent;

  @NonNull
  public final ConstraintLayout clFuelGaugeTitle;

  /**
   * Each of the suffixes HLB, HLT, HRB and HRT, and the Pa set further down, also appears on an et
   * field and a tvUnit field. These are separate views with separate ids, and bind checks each of
   * them on its own.
   */
  @NonNull
  public final ConstraintLayout clHLB;

  @NonNull
  public final ConstraintLayout clHLT;

  @NonNull
  public final ConstraintLayout clHRB;

  @NonNull
  public final ConstraintLayout clHRT;

  @NonNull
  public final ConstraintLayout clPaLB;

  @NonNull
  public final ConstraintLayout clPaLT;

  @NonNull
  public final ConstraintLayout clPaRB;

  @NonNull
  public final ConstraintLayout clPaRT;

  /**
   * clTirePressure, clTirePressureContent and clTirePressureTitle repeat the container, content
   * and title trio used by the clFuelGauge fields, and the clWheelEyebrowHeight fields repeat it
   * once more. Each is a distinct id, so dropping any one of them from the layout makes bind
   * throw.
   */
  @NonNull
  public final ConstraintLayout clTirePressure;

  @NonNull
  public final ConstraintLayout clTirePressureContent;

  @NonNull
  public final ConstraintLayout clTirePressureTitle;

  @NonNull
  public final ConstraintLayout clWheelEyebrowHeight;

  @NonNull
  public final ConstraintLayout clWheelEyebrowHeightContent;

  @NonNull
  public final ConstraintLayout clWheelEyebrowHeightTitle;

  /**
   * EditText inputs. The binding only exposes them: reading or writing their text is up to the
   * code that owns the binding, and nothing here validates or clears them.
   */
  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etCustomerCall;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etEngine;

  @NonNull
  public final EditText etEngineSub;

  @NonNull
  public final EditText etFuelGauge;

  /**
   * etHLB, etHLT, etHRB and etHRT are four distinct inputs that share their suffixes with the clH
   * and tvUnitH fields. Their order here and in the constructor follows the field names, not any
   * position on screen.
   */
  @NonNull
  public final EditText etHLB;

  @NonNull
  public final EditText etHLT;

  @NonNull
  public final EditText etHRB;

  @NonNull
  public final EditText etHRT;

  @NonNull
  public final EditText etInputNote;

  @NonNull
  public final EditText etInputReportName;

  @NonNull
  public final EditText etMaintenanceBillNumber;

  @NonNull
  public final EditText etMileage;

  @NonNull
  public final EditText etModel;

  /**
   * etPaLB through etPaRT follow the same scheme with the Pa prefix. Each pairs by suffix with a
   * clPa container and a tvUnitPa label.
   */
  @NonNull
  public final EditText etPaLB;

  @NonNull
  public final EditText etPaLT;

  @NonNull
  public final EditText etPaRB;

  @NonNull
  public final EditText etPaRT;

  @NonNull
  public final EditText etPlateNumber;

  @NonNull
  public final EditText etVin;

  @NonNull
  public final EditText etYear;

  /**
   * The only FrameLayout in the binding. Like the other containers it is exposed as its concrete
   * type, so callers can use FrameLayout methods without a cast.
   */
  @NonNull
  public final FrameLayout frameSystemType;

  /**
   * ImageView fields. If the layout puts a view that is not an ImageView under one of these ids,
   * bind fails with a ClassCastException instead of returning a binding.
   */
  @NonNull
  public final ImageView ivAddPicFuelGauge;

  @NonNull
  public final ImageView ivCarTirePressure;

  @NonNull
  public final ImageView ivHelpWheelEyebrowHeight;

  @NonNull
  public final ImageView ivHelpWheelEyebrowHeightArrow;

  @NonNull
  public final ImageView ivHelpWheelEyebrowHeightImg;

  /**
   * ivMoreFuelGauge, ivMoreTirePressure and ivMoreWheelEyebrowHeight line up one per section with
   * the three title containers. The binding attaches no click handling to them or to any other
   * view.
   */
  @NonNull
  public final ImageView ivMoreFuelGauge;

  @NonNull
  public final ImageView ivMoreTirePressure;

  @NonNull
  public final ImageView ivMoreWheelEyebrowHeight;

  @NonNull
  public final ImageView ivWheelEyebrowHeight;

  /**
   * These three views are typed as plain View, so any view class in the layout satisfies the
   * lookup; bind checks only that they are present.
   */
  @NonNull
  public final View lineFuelGaugeContent;

  @NonNull
  public final View lineTirePressureContent;

  @NonNull
  public final View lineWheelEyebrowHeightContent;

  /**
   * LinearLayout fields. llAddPic and llAddPicFuelGauge are separate ids, so changing one through
   * its field leaves the other untouched.
   */
  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final LinearLayout llAddPicFuelGauge;

  @NonNull
  public final LinearLayout llCustomerName;

  @NonNull
  public final LinearLayout llFuelGauge;

  @NonNull
  public final LinearLayout llMileage;

  @NonNull
  public final LinearLayout llReportEdit;

  /**
   * This class configures neither an adapter nor a layout manager for the RecyclerView. Whatever
   * it has comes from the layout or from the owning code.
   */
  @NonNull
  public final RecyclerView picRecycler;

  @NonNull
  public final RelativeLayout rlReportBeforeRepair;

  /**
   * sv is the root ScrollView itself, not a descendant. bind assigns it by casting rootView, so
   * for every instance sv and getRoot() are the same object.
   */
  @NonNull
  public final ScrollView sv;

  /**
   * Labels and counters that the owning code fills. This class never sets their text, so what the
   * layout declares is shown until that code changes it.
   */
  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvCm;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvDistanceTraveled;

  @NonNull
  public final TextView tvFuelGauge;

  @NonNull
  public final TextView tvFuelGaugeTitle;

  @NonNull
  public final TextView tvFuelLevel;

  @NonNull
  public final TextView tvInch;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPa;

  /**
   * tvPicCount and tvContentCount are plain TextViews; any count they show is written by the
   * owning code, not computed here.
   */
  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final TextView tvSpinnerMileage;

  @NonNull
  public final TextView tvSystemType;

  @NonNull
  public final TextView tvTirePressureTitle;

  /**
   * Unit labels, one for each H and Pa suffix, each found by its own tv_unit_ id in bind.
   */
  @NonNull
  public final TextView tvUnitHLB;

  @NonNull
  public final TextView tvUnitHLT;

  @NonNull
  public final TextView tvUnitHRB;

  @NonNull
  public final TextView tvUnitHRT;

  @NonNull
  public final TextView tvUnitPaLB;

  @NonNull
  public final TextView tvUnitPaLT;

  @NonNull
  public final TextView tvUnitPaRB;

  @NonNull
  public final TextView tvUnitPaRT;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvWheelEyebrowHeightTitle;

  private FragmentReportEditBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clFuelGauge, @NonNull ConstraintLayout clFuelGaugeContent,
      @NonNull ConstraintLayout clFuelGaugeTitle, @NonNull ConstraintLayout clHLB,
      @NonNull ConstraintLayout clHLT, @NonNull ConstraintLayout clHRB,
      @NonNull ConstraintLayout clHRT, @NonNull ConstraintLayout clPaLB,
      @NonNull ConstraintLayout clPaLT, @NonNull ConstraintLayout clPaRB,
      @NonNull ConstraintLayout clPaRT, @NonNull ConstraintLayout clTirePressure,
      @NonNull ConstraintLayout clTirePressureContent,
      @NonNull ConstraintLayout clTirePressureTitle,
      @NonNull ConstraintLayout clWheelEyebrowHeight,
      @NonNull ConstraintLayout clWheelEyebrowHeightContent,
      @NonNull ConstraintLayout clWheelEyebrowHeightTitle, @NonNull EditText etBrand,
      @NonNull EditText etCustomerCall, @NonNull EditText etCustomerName, @NonNull EditText etEngine,
      @NonNull EditText etEngineSub, @NonNull EditText etFuelGauge, @NonNull EditText etHLB,
      @NonNull EditText etHLT, @NonNull EditText etHRB, @NonNull EditText etHRT,
      @NonNull EditText etInputNote, @NonNull EditText etInputReportName,
      @NonNull EditText etMaintenanceBillNumber, @NonNull EditText etMileage,
      @NonNull EditText etModel, @NonNull EditText etPaLB, @NonNull EditText etPaLT,
      @NonNull EditText etPaRB, @NonNull EditText etPaRT, @NonNull EditText etPlateNumber,
      @NonNull EditText etVin, @NonNull EditText etYear, @NonNull FrameLayout frameSystemType,
      @NonNull ImageView ivAddPicFuelGauge, @NonNull ImageView ivCarTirePressure,
      @NonNull ImageView ivHelpWheelEyebrowHeight,
      @NonNull ImageView ivHelpWheelEyebrowHeightArrow,
      @NonNull ImageView ivHelpWheelEyebrowHeightImg, @NonNull ImageView ivMoreFuelGauge,
      @NonNull ImageView ivMoreTirePressure, @NonNull ImageView ivMoreWheelEyebrowHeight,
      @NonNull ImageView ivWheelEyebrowHeight, @NonNull View lineFuelGaugeContent,
      @NonNull View lineTirePressureContent, @NonNull View lineWheelEyebrowHeightContent,
      @NonNull LinearLayout llAddPic, @NonNull LinearLayout llAddPicFuelGauge,
      @NonNull LinearLayout llCustomerName, @NonNull LinearLayout llFuelGauge,
      @NonNull LinearLayout llMileage, @NonNull LinearLayout llReportEdit,
      @NonNull RecyclerView picRecycler, @NonNull RelativeLayout rlReportBeforeRepair,
      @NonNull ScrollView sv, @NonNull TextView tvBar, @NonNull TextView tvCm,
      @NonNull TextView tvContentCount, @NonNull TextView tvDistanceTraveled,
      @NonNull TextView tvFuelGauge, @NonNull TextView tvFuelGaugeTitle,
      @NonNull TextView tvFuelLevel, @NonNull TextView tvInch, @NonNull TextView tvMm,
      @NonNull TextView tvNote, @NonNull TextView tvPa, @NonNull TextView tvPicCount,
      @NonNull TextView tvSpinnerMileage, @NonNull TextView tvSystemType,
      @NonNull TextView tvTirePressureTitle, @NonNull TextView tvUnitHLB,
      @NonNull TextView tvUnitHLT, @NonNull TextView tvUnitHRB, @NonNull TextView tvUnitHRT,
      @NonNull TextView tvUnitPaLB, @NonNull TextView tvUnitPaLT, @NonNull TextView tvUnitPaRB,
      @NonNull TextView tvUnitPaRT, @NonNull TextView tvVin,
      @NonNull TextView tvWheelEyebrowHeightTitle) {
    // Only stores references. No view is changed, measured or given a listener here, so creating a
    // binding has no visible effect on the hierarchy.
    this.rootView = rootView;
    this.clFuelGauge = clFuelGauge;
    this.clFuelGaugeContent = clFuelGaugeContent;
    this.clFuelGaugeTitle = clFuelGaugeTitle;
    this.clHLB = clHLB;
    this.clHLT = clHLT;
    this.clHRB = clHRB;
    this.clHRT = clHRT;
    this.clPaLB = clPaLB;
    this.clPaLT = clPaLT;
    this.clPaRB = clPaRB;
    this.clPaRT = clPaRT;
    this.clTirePressure = clTirePressure;
    this.clTirePressureContent = clTirePressureContent;
    this.clTirePressureTitle = clTirePressureTitle;
    this.clWheelEyebrowHeight = clWheelEyebrowHeight;
    this.clWheelEyebrowHeightContent = clWheelEyebrowHeightContent;
    this.clWheelEyebrowHeightTitle = clWheelEyebrowHeightTitle;
    this.etBrand = etBrand;
    this.etCustomerCall = etCustomerCall;
    this.etCustomerName = etCustomerName;
    this.etEngine = etEngine;
    this.etEngineSub = etEngineSub;
    this.etFuelGauge = etFuelGauge;
    this.etHLB = etHLB;
    this.etHLT = etHLT;
    this.etHRB = etHRB;
    this.etHRT = etHRT;
    this.etInputNote = etInputNote;
    this.etInputReportName = etInputReportName;
    this.etMaintenanceBillNumber = etMaintenanceBillNumber;
    this.etMileage = etMileage;
    this.etModel = etModel;
    this.etPaLB = etPaLB;
    this.etPaLT = etPaLT;
    this.etPaRB = etPaRB;
    this.etPaRT = etPaRT;
    this.etPlateNumber = etPlateNumber;
    this.etVin = etVin;
    this.etYear = etYear;
    this.frameSystemType = frameSystemType;
    this.ivAddPicFuelGauge = ivAddPicFuelGauge;
    this.ivCarTirePressure = ivCarTirePressure;
    this.ivHelpWheelEyebrowHeight = ivHelpWheelEyebrowHeight;
    this.ivHelpWheelEyebrowHeightArrow = ivHelpWheelEyebrowHeightArrow;
    this.ivHelpWheelEyebrowHeightImg = ivHelpWheelEyebrowHeightImg;
    this.ivMoreFuelGauge = ivMoreFuelGauge;
    this.ivMoreTirePressure = ivMoreTirePressure;
    this.ivMoreWheelEyebrowHeight = ivMoreWheelEyebrowHeight;
    this.ivWheelEyebrowHeight = ivWheelEyebrowHeight;
    this.lineFuelGaugeContent = lineFuelGaugeContent;
    this.lineTirePressureContent = lineTirePressureContent;
    this.lineWheelEyebrowHeightContent = lineWheelEyebrowHeightContent;
    this.llAddPic = llAddPic;
    this.llAddPicFuelGauge = llAddPicFuelGauge;
    this.llCustomerName = llCustomerName;
    this.llFuelGauge = llFuelGauge;
    this.llMileage = llMileage;
    this.llReportEdit = llReportEdit;
    this.picRecycler = picRecycler;
    this.rlReportBeforeRepair = rlReportBeforeRepair;
    this.sv = sv;
    this.tvBar = tvBar;
    this.tvCm = tvCm;
    this.tvContentCount = tvContentCount;
    this.tvDistanceTraveled = tvDistanceTraveled;
    this.tvFuelGauge = tvFuelGauge;
    this.tvFuelGaugeTitle = tvFuelGaugeTitle;
    this.tvFuelLevel = tvFuelLevel;
    this.tvInch = tvInch;
    this.tvMm = tvMm;
    this.tvNote = tvNote;
    this.tvPa = tvPa;
    this.tvPicCount = tvPicCount;
    this.tvSpinnerMileage = tvSpinnerMileage;
    this.tvSystemType = tvSystemType;
    this.tvTirePressureTitle = tvTirePressureTitle;
    this.tvUnitHLB = tvUnitHLB;
    this.tvUnitHLT = tvUnitHLT;
    this.tvUnitHRB = tvUnitHRB;
    this.tvUnitHRT = tvUnitHRT;
    this.tvUnitPaLB = tvUnitPaLB;
    this.tvUnitPaLT = tvUnitPaLT;
    this.tvUnitPaRB = tvUnitPaRB;
    this.tvUnitPaRT = tvUnitPaRT;
    this.tvVin = tvVin;
    this.tvWheelEyebrowHeightTitle = tvWheelEyebrowHeightTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use scroll methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for a binding with no parent. The layout params declared on the XML root are not
   * generated for any container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentReportEditBinding inflate(@NonNull LayoutInflater inflater) {
    // false is the only valid choice here, since there is no parent to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. If a view is missing, bind throws after the root
   * has already been created, and after it has been attached if that was requested.
   */
  @NonNull
  public static FragmentReportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with a fixed false lets LayoutInflater build layout params for that
    // parent and still return the inflated root. With true it would return the parent, and bind
    // would then treat the parent as this layout's root.
    View root = inflater.inflate(R.layout.fragment_report_edit, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly. The view is attached before bind runs, so a bind failure still leaves it inside
      // the parent.
      parent.addView(root);
    }
    // Binding the root that inflate returned keeps the lookups inside this layout's own tree
    // rather than among other children of parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only ones created by inflate. The
   * argument must be the layout's ScrollView root, because it is cast to ScrollView both for sv
   * and for the constructor.
   */
  @NonNull
  public static FragmentReportEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The views
    // found are locals scoped to the block, so only id, declared outside it, survives the break.
    missingId: {
      // id is set before each lookup, so on a break it still holds the id just tried. For example,
      // if cl_fuel_gauge is found but cl_fuel_gauge_content is not, the break at the second check
      // leaves id equal to R.id.cl_fuel_gauge_content, and that name is the one reported.
      id = R.id.cl_fuel_gauge;
      // findChildViewById is generic and takes its result type from the assignment, so a view of
      // the wrong class under this id fails with a ClassCastException here instead of reaching the
      // null check.
      ConstraintLayout clFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (clFuelGauge == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing only the earliest in this
      // sequence is reported. Fixing it may expose the next missing id on the following run.
      id = R.id.cl_fuel_gauge_content;
      ConstraintLayout clFuelGaugeContent = ViewBindings.findChildViewById(rootView, id);
      if (clFuelGaugeContent == null) {
        break missingId;
      }

      id = R.id.cl_fuel_gauge_title;
      ConstraintLayout clFuelGaugeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clFuelGaugeTitle == null) {
        break missingId;
      }

      id = R.id.cl_h_l_b;
      ConstraintLayout clHLB = ViewBindings.findChildViewById(rootView, id);
      if (clHLB == null) {
        break missingId;
      }

      id = R.id.cl_h_l_t;
      ConstraintLayout clHLT = ViewBindings.findChildViewById(rootView, id);
      if (clHLT == null) {
        break missingId;
      }

      id = R.id.cl_h_r_b;
      ConstraintLayout clHRB = ViewBindings.findChildViewById(rootView, id);
      if (clHRB == null) {
        break missingId;
      }

      id = R.id.cl_h_r_t;
      ConstraintLayout clHRT = ViewBindings.findChildViewById(rootView, id);
      if (clHRT == null) {
        break missingId;
      }

      // The Pa containers follow the H containers. All eight are required, so removing any of them
      // from the layout makes bind throw.
      id = R.id.cl_pa_l_b;
      ConstraintLayout clPaLB = ViewBindings.findChildViewById(rootView, id);
      if (clPaLB == null) {
        break missingId;
      }

      id = R.id.cl_pa_l_t;
      ConstraintLayout clPaLT = ViewBindings.findChildViewById(rootView, id);
      if (clPaLT == null) {
        break missingId;
      }

      id = R.id.cl_pa_r_b;
      ConstraintLayout clPaRB = ViewBindings.findChildViewById(rootView, id);
      if (clPaRB == null) {
        break missingId;
      }

      id = R.id.cl_pa_r_t;
      ConstraintLayout clPaRT = ViewBindings.findChildViewById(rootView, id);
      if (clPaRT == null) {
        break missingId;
      }

      id = R.id.cl_tire_pressure;
      ConstraintLayout clTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (clTirePressure == null) {
        break missingId;
      }

      id = R.id.cl_tire_pressure_content;
      ConstraintLayout clTirePressureContent = ViewBindings.findChildViewById(rootView, id);
      if (clTirePressureContent == null) {
        break missingId;
      }

      id = R.id.cl_tire_pressure_title;
      ConstraintLayout clTirePressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTirePressureTitle == null) {
        break missingId;
      }

      id = R.id.cl_wheel_eyebrow_height;
      ConstraintLayout clWheelEyebrowHeight = ViewBindings.findChildViewById(rootView, id);
      if (clWheelEyebrowHeight == null) {
        break missingId;
      }

      id = R.id.cl_wheel_eyebrow_height_content;
      ConstraintLayout clWheelEyebrowHeightContent = ViewBindings.findChildViewById(rootView, id);
      if (clWheelEyebrowHeightContent == null) {
        break missingId;
      }

      id = R.id.cl_wheel_eyebrow_height_title;
      ConstraintLayout clWheelEyebrowHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (clWheelEyebrowHeightTitle == null) {
        break missingId;
      }

      // From here the lookups move from containers to EditText inputs. Each is checked only for
      // presence, not for visibility or enabled state.
      id = R.id.et_brand;
      EditText etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = R.id.et_customer_call;
      EditText etCustomerCall = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerCall == null) {
        break missingId;
      }

      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_engine;
      EditText etEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEngine == null) {
        break missingId;
      }

      id = R.id.et_engine_sub;
      EditText etEngineSub = ViewBindings.findChildViewById(rootView, id);
      if (etEngineSub == null) {
        break missingId;
      }

      id = R.id.et_fuel_gauge;
      EditText etFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (etFuelGauge == null) {
        break missingId;
      }

      id = R.id.et_h_l_b;
      EditText etHLB = ViewBindings.findChildViewById(rootView, id);
      if (etHLB == null) {
        break missingId;
      }

      id = R.id.et_h_l_t;
      EditText etHLT = ViewBindings.findChildViewById(rootView, id);
      if (etHLT == null) {
        break missingId;
      }

      id = R.id.et_h_r_b;
      EditText etHRB = ViewBindings.findChildViewById(rootView, id);
      if (etHRB == null) {
        break missingId;
      }

      id = R.id.et_h_r_t;
      EditText etHRT = ViewBindings.findChildViewById(rootView, id);
      if (etHRT == null) {
        break missingId;
      }

      id = R.id.et_input_note;
      EditText etInputNote = ViewBindings.findChildViewById(rootView, id);
      if (etInputNote == null) {
        break missingId;
      }

      id = R.id.et_input_report_name;
      EditText etInputReportName = ViewBindings.findChildViewById(rootView, id);
      if (etInputReportName == null) {
        break missingId;
      }

      id = R.id.et_maintenance_bill_number;
      EditText etMaintenanceBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMaintenanceBillNumber == null) {
        break missingId;
      }

      id = R.id.et_mileage;
      EditText etMileage = ViewBindings.findChildViewById(rootView, id);
      if (etMileage == null) {
        break missingId;
      }

      id = R.id.et_model;
      EditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.et_pa_l_b;
      EditText etPaLB = ViewBindings.findChildViewById(rootView, id);
      if (etPaLB == null) {
        break missingId;
      }

      id = R.id.et_pa_l_t;
      EditText etPaLT = ViewBindings.findChildViewById(rootView, id);
      if (etPaLT == null) {
        break missingId;
      }

      id = R.id.et_pa_r_b;
      EditText etPaRB = ViewBindings.findChildViewById(rootView, id);
      if (etPaRB == null) {
        break missingId;
      }

      id = R.id.et_pa_r_t;
      EditText etPaRT = ViewBindings.findChildViewById(rootView, id);
      if (etPaRT == null) {
        break missingId;
      }

      id = R.id.et_plate_number;
      EditText etPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlateNumber == null) {
        break missingId;
      }

      id = R.id.et_vin;
      EditText etVin = ViewBindings.findChildViewById(rootView, id);
      if (etVin == null) {
        break missingId;
      }

      id = R.id.et_year;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      // frame_system_type is the only FrameLayout lookup; it falls between the EditText and
      // ImageView groups only because of field order.
      id = R.id.frame_system_type;
      FrameLayout frameSystemType = ViewBindings.findChildViewById(rootView, id);
      if (frameSystemType == null) {
        break missingId;
      }

      // ImageView lookups. The help image and arrow views are required like the rest, so removing
      // any of them from the layout, even one meant to stay hidden, makes bind throw.
      id = R.id.iv_add_pic_fuel_gauge;
      ImageView ivAddPicFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPicFuelGauge == null) {
        break missingId;
      }

      id = R.id.iv_car_tire_pressure;
      ImageView ivCarTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (ivCarTirePressure == null) {
        break missingId;
      }

      id = R.id.iv_help_wheel_eyebrow_height;
      ImageView ivHelpWheelEyebrowHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpWheelEyebrowHeight == null) {
        break missingId;
      }

      id = R.id.iv_help_wheel_eyebrow_height_arrow;
      ImageView ivHelpWheelEyebrowHeightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpWheelEyebrowHeightArrow == null) {
        break missingId;
      }

      id = R.id.iv_help_wheel_eyebrow_height_img;
      ImageView ivHelpWheelEyebrowHeightImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpWheelEyebrowHeightImg == null) {
        break missingId;
      }

      id = R.id.iv_more_fuel_gauge;
      ImageView ivMoreFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFuelGauge == null) {
        break missingId;
      }

      id = R.id.iv_more_tire_pressure;
      ImageView ivMoreTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTirePressure == null) {
        break missingId;
      }

      id = R.id.iv_more_wheel_eyebrow_height;
      ImageView ivMoreWheelEyebrowHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWheelEyebrowHeight == null) {
        break missingId;
      }

      id = R.id.iv_wheel_eyebrow_height;
      ImageView ivWheelEyebrowHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivWheelEyebrowHeight == null) {
        break missingId;
      }

      // These views are requested as plain View, so the only way these lookups can fail is an
      // absent id.
      id = R.id.line_fuel_gauge_content;
      View lineFuelGaugeContent = ViewBindings.findChildViewById(rootView, id);
      if (lineFuelGaugeContent == null) {
        break missingId;
      }

      id = R.id.line_tire_pressure_content;
      View lineTirePressureContent = ViewBindings.findChildViewById(rootView, id);
      if (lineTirePressureContent == null) {
        break missingId;
      }

      id = R.id.line_wheel_eyebrow_height_content;
      View lineWheelEyebrowHeightContent = ViewBindings.findChildViewById(rootView, id);
      if (lineWheelEyebrowHeightContent == null) {
        break missingId;
      }

      id = R.id.ll_add_pic;
      LinearLayout llAddPic = ViewBindings.findChildViewById(rootView, id);
      if (llAddPic == null) {
        break missingId;
      }

      id = R.id.ll_add_pic_fuel_gauge;
      LinearLayout llAddPicFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (llAddPicFuelGauge == null) {
        break missingId;
      }

      id = R.id.ll_customer_name;
      LinearLayout llCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerName == null) {
        break missingId;
      }

      id = R.id.ll_fuel_gauge;
      LinearLayout llFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (llFuelGauge == null) {
        break missingId;
      }

      id = R.id.ll_mileage;
      LinearLayout llMileage = ViewBindings.findChildViewById(rootView, id);
      if (llMileage == null) {
        break missingId;
      }

      id = R.id.ll_report_edit;
      LinearLayout llReportEdit = ViewBindings.findChildViewById(rootView, id);
      if (llReportEdit == null) {
        break missingId;
      }

      // The RecyclerView is only looked up and stored here; none of its settings are touched.
      id = R.id.pic_recycler;
      RecyclerView picRecycler = ViewBindings.findChildViewById(rootView, id);
      if (picRecycler == null) {
        break missingId;
      }

      id = R.id.rl_report_before_repair;
      RelativeLayout rlReportBeforeRepair = ViewBindings.findChildViewById(rootView, id);
      if (rlReportBeforeRepair == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up with findChildViewById, which searches
      // below the root, so it needs no id or null check. A root that is not a ScrollView throws a
      // ClassCastException here instead of the missing-view error.
      ScrollView sv = (ScrollView) rootView;

      // TextView lookups continue after sv, again in field order.
      id = R.id.tv_bar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_cm;
      TextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_distance_traveled;
      TextView tvDistanceTraveled = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTraveled == null) {
        break missingId;
      }

      id = R.id.tv_fuel_gauge;
      TextView tvFuelGauge = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelGauge == null) {
        break missingId;
      }

      id = R.id.tv_fuel_gauge_title;
      TextView tvFuelGaugeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelGaugeTitle == null) {
        break missingId;
      }

      id = R.id.tv_fuel_level;
      TextView tvFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelLevel == null) {
        break missingId;
      }

      id = R.id.tv_inch;
      TextView tvInch = ViewBindings.findChildViewById(rootView, id);
      if (tvInch == null) {
        break missingId;
      }

      id = R.id.tv_mm;
      TextView tvMm = ViewBindings.findChildViewById(rootView, id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_pa;
      TextView tvPa = ViewBindings.findChildViewById(rootView, id);
      if (tvPa == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_spinner_mileage;
      TextView tvSpinnerMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerMileage == null) {
        break missingId;
      }

      id = R.id.tv_system_type;
      TextView tvSystemType = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemType == null) {
        break missingId;
      }

      id = R.id.tv_tire_pressure_title;
      TextView tvTirePressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTirePressureTitle == null) {
        break missingId;
      }

      // Unit labels are looked up in the same H-then-Pa suffix order as the containers and inputs.
      // Since the containers are checked first, an id missing from more than one group is reported
      // for its container.
      id = R.id.tv_unit_h_l_b;
      TextView tvUnitHLB = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHLB == null) {
        break missingId;
      }

      id = R.id.tv_unit_h_l_t;
      TextView tvUnitHLT = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHLT == null) {
        break missingId;
      }

      id = R.id.tv_unit_h_r_b;
      TextView tvUnitHRB = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHRB == null) {
        break missingId;
      }

      id = R.id.tv_unit_h_r_t;
      TextView tvUnitHRT = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitHRT == null) {
        break missingId;
      }

      id = R.id.tv_unit_pa_l_b;
      TextView tvUnitPaLB = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPaLB == null) {
        break missingId;
      }

      id = R.id.tv_unit_pa_l_t;
      TextView tvUnitPaLT = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPaLT == null) {
        break missingId;
      }

      id = R.id.tv_unit_pa_r_b;
      TextView tvUnitPaRB = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPaRB == null) {
        break missingId;
      }

      id = R.id.tv_unit_pa_r_t;
      TextView tvUnitPaRT = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPaRT == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every id was found.
      id = R.id.tv_wheel_eyebrow_height_title;
      TextView tvWheelEyebrowHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWheelEyebrowHeightTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument and sv is passed as well, so
      // both fields hold the same object. The arguments must stay in the constructor's parameter
      // order.
      return new FragmentReportEditBinding((ScrollView) rootView, clFuelGauge, clFuelGaugeContent,
          clFuelGaugeTitle, clHLB, clHLT, clHRB, clHRT, clPaLB, clPaLT, clPaRB, clPaRT,
          clTirePressure, clTirePressureContent, clTirePressureTitle, clWheelEyebrowHeight,
          clWheelEyebrowHeightContent, clWheelEyebrowHeightTitle, etBrand, etCustomerCall,
          etCustomerName, etEngine, etEngineSub, etFuelGauge, etHLB, etHLT, etHRB, etHRT,
          etInputNote, etInputReportName, etMaintenanceBillNumber, etMileage, etModel, etPaLB,
          etPaLT, etPaRB, etPaRT, etPlateNumber, etVin, etYear, frameSystemType, ivAddPicFuelGauge,
          ivCarTirePressure, ivHelpWheelEyebrowHeight, ivHelpWheelEyebrowHeightArrow,
          ivHelpWheelEyebrowHeightImg, ivMoreFuelGauge, ivMoreTirePressure, ivMoreWheelEyebrowHeight,
          ivWheelEyebrowHeight, lineFuelGaugeContent, lineTirePressureContent,
          lineWheelEyebrowHeightContent, llAddPic, llAddPicFuelGauge, llCustomerName, llFuelGauge,
          llMileage, llReportEdit, picRecycler, rlReportBeforeRepair, sv, tvBar, tvCm,
          tvContentCount, tvDistanceTraveled, tvFuelGauge, tvFuelGaugeTitle, tvFuelLevel, tvInch,
          tvMm, tvNote, tvPa, tvPicCount, tvSpinnerMileage, tvSystemType, tvTirePressureTitle,
          tvUnitHLB, tvUnitHLT, tvUnitHRB, tvUnitHRT, tvUnitPaLB, tvUnitPaLT, tvUnitPaRB,
          tvUnitPaRT, tvVin, tvWheelEyebrowHeightTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/cl_fuel_gauge_content, so the message
    // names the view instead of giving a number. It throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true for every caller. The
    // message is the fixed prefix joined to the resource name with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_pdf_report_adas layout, a ConstraintLayout root with calibration,
 * system-type, diagnosis and title sections, to typed public fields. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind. Both
 * paths end in bind, which looks up all thirty-two child views by id in a fixed order and stops at
 * the first one that is absent. The finished object keeps no state beyond these final references,
 * and getRoot returns the root it was built from.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MostGridView;

public final class ItemPdfReportAdasBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under the root with the matching id.
   * None can be null once construction succeeds, because bind throws before reaching the
   * constructor if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clCalibrationParameter;

  @NonNull
  public final ConstraintLayout clCalibrationResult;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MostGridView gv;

  /**
   * The only ImageView bound here; most of the other leaf views are TextViews.
   */
  @NonNull
  public final ImageView ivCalibrationResult;

  /**
   * Only views whose ids bind looks up are reachable through fields; anything else in these
   * containers must be found from getRoot().
   */
  @NonNull
  public final LinearLayout llReportSystemTypeOne;

  @NonNull
  public final LinearLayout llReportSystemTypeTwo;

  @NonNull
  public final LinearLayout llSystemDiagnosisHandCode;

  @NonNull
  public final LinearLayout llSystemDiagnosisHandCodeTwo;

  @NonNull
  public final LinearLayout llSystemDiagnosisHandTitle;

  @NonNull
  public final LinearLayout llSystemDiagnosisHandTitleTwo;

  @NonNull
  public final LinearLayout llSystemDiagnosisTitle;

  @NonNull
  public final RelativeLayout rlReportSystemDiagnosis;

  @NonNull
  public final RelativeLayout rlTitleAdas;

  @NonNull
  public final TextView tvAdasNoData;

  @NonNull
  public final TextView tvCalibrationDuration;

  @NonNull
  public final TextView tvCalibrationDurationTitle;

  @NonNull
  public final TextView tvCalibrationName;

  @NonNull
  public final TextView tvCalibrationParameterTitle;

  @NonNull
  public final TextView tvCalibrationResult;

  @NonNull
  public final TextView tvCalibrationTime;

  @NonNull
  public final TextView tvCalibrationTimeTitle;

  @NonNull
  public final TextView tvReportFaultCode2;

  @NonNull
  public final TextView tvReportSystemDiagnosis;

  @NonNull
  public final TextView tvReportSystemType;

  @NonNull
  public final TextView tvReportSystemTypeData;

  @NonNull
  public final TextView tvReportSystemTypeDataAfter;

  @NonNull
  public final TextView tvReportSystemTypeDataBefore;

  @NonNull
  public final TextView tvSystemAndTroubleCodeNone;

  @NonNull
  public final TextView tvSystemDiagnosisTwoAfter;

  @NonNull
  public final TextView tvSystemDiagnosisTwoBefore;

  @NonNull
  public final TextView tvTitleAdasInfo;

  /**
   * Private, so instances come only from bind, which passes non-null views of the declared types.
   * The parameter order matches the field order and the argument order of the call in bind, so
   * adding a view means changing all three together.
   */
  private ItemPdfReportAdasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalibrationParameter,
      @NonNull ConstraintLayout clCalibrationResult, @NonNull ConstraintLayout clContent,
      @NonNull MostGridView gv, @NonNull ImageView ivCalibrationResult,
      @NonNull LinearLayout llReportSystemTypeOne, @NonNull LinearLayout llReportSystemTypeTwo,
      @NonNull LinearLayout llSystemDiagnosisHandCode,
      @NonNull LinearLayout llSystemDiagnosisHandCodeTwo,
      @NonNull LinearLayout llSystemDiagnosisHandTitle,
      @NonNull LinearLayout llSystemDiagnosisHandTitleTwo,
      @NonNull LinearLayout llSystemDiagnosisTitle, @NonNull RelativeLayout rlReportSystemDiagnosis,
      @NonNull RelativeLayout rlTitleAdas, @NonNull TextView tvAdasNoData,
      @NonNull TextView tvCalibrationDuration, @NonNull TextView tvCalibrationDurationTitle,
      @NonNull TextView tvCalibrationName, @NonNull TextView tvCalibrationParameterTitle,
      @NonNull TextView tvCalibrationResult, @NonNull TextView tvCalibrationTime,
      @NonNull TextView tvCalibrationTimeTitle, @NonNull TextView tvReportFaultCode2,
      @NonNull TextView tvReportSystemDiagnosis, @NonNull TextView tvReportSystemType,
      @NonNull TextView tvReportSystemTypeData, @NonNull TextView tvReportSystemTypeDataAfter,
      @NonNull TextView tvReportSystemTypeDataBefore,
      @NonNull TextView tvSystemAndTroubleCodeNone,
      @NonNull TextView tvSystemDiagnosisTwoAfter, @NonNull TextView tvSystemDiagnosisTwoBefore,
      @NonNull TextView tvTitleAdasInfo) {
    this.rootView = rootView;
    this.clCalibrationParameter = clCalibrationParameter;
    this.clCalibrationResult = clCalibrationResult;
    this.clContent = clContent;
    this.gv = gv;
    this.ivCalibrationResult = ivCalibrationResult;
    this.llReportSystemTypeOne = llReportSystemTypeOne;
    this.llReportSystemTypeTwo = llReportSystemTypeTwo;
    this.llSystemDiagnosisHandCode = llSystemDiagnosisHandCode;
    this.llSystemDiagnosisHandCodeTwo = llSystemDiagnosisHandCodeTwo;
    this.llSystemDiagnosisHandTitle = llSystemDiagnosisHandTitle;
    this.llSystemDiagnosisHandTitleTwo = llSystemDiagnosisHandTitleTwo;
    this.llSystemDiagnosisTitle = llSystemDiagnosisTitle;
    this.rlReportSystemDiagnosis = rlReportSystemDiagnosis;
    this.rlTitleAdas = rlTitleAdas;
    this.tvAdasNoData = tvAdasNoData;
    this.tvCalibrationDuration = tvCalibrationDuration;
    this.tvCalibrationDurationTitle = tvCalibrationDurationTitle;
    this.tvCalibrationName = tvCalibrationName;
    this.tvCalibrationParameterTitle = tvCalibrationParameterTitle;
    this.tvCalibrationResult = tvCalibrationResult;
    this.tvCalibrationTime = tvCalibrationTime;
    this.tvCalibrationTimeTitle = tvCalibrationTimeTitle;
    this.tvReportFaultCode2 = tvReportFaultCode2;
    this.tvReportSystemDiagnosis = tvReportSystemDiagnosis;
    this.tvReportSystemType = tvReportSystemType;
    this.tvReportSystemTypeData = tvReportSystemTypeData;
    this.tvReportSystemTypeDataAfter = tvReportSystemTypeDataAfter;
    this.tvReportSystemTypeDataBefore = tvReportSystemTypeDataBefore;
    this.tvSystemAndTroubleCodeNone = tvSystemAndTroubleCodeNone;
    this.tvSystemDiagnosisTwoAfter = tvSystemDiagnosisTwoAfter;
    this.tvSystemDiagnosisTwoBefore = tvSystemDiagnosisTwoBefore;
    this.tvTitleAdasInfo = tvTitleAdasInfo;
  }

  /**
   * Returns the exact view bind received, already cast to ConstraintLayout; on the inflate paths
   * this is the newly inflated layout root, not any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemPdfReportAdasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with attachToParent true the code calls
   * parent.addView without a null check.
   */
  @NonNull
  public static ItemPdfReportAdasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root. With true, LayoutInflater would return the parent instead of
    // the inflated root, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.item_pdf_report_adas, parent, false);
    if (attachToParent) {
      // Attaches after inflation, with the default addView placement at the end of parent's
      // children.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any required id fails with the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on any root view whose subtree holds the required ids. The ids are searched below
   * rootView, and rootView itself must be a ConstraintLayout or the cast before construction
   * throws ClassCastException.
   */
  @NonNull
  public static ItemPdfReportAdasBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    // The labeled block is used instead of nested ifs: each break skips the return and falls to
    // the throw, and id, declared outside the block, still holds the last id tried. Example: if
    // cl_calibration_parameter and cl_calibration_result are found but cl_content is not, id
    // equals R.id.cl_content at the break, the two views already found are dropped, and the
    // message names cl_content.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the earliest
      // one in the sequence is reported.
      id = R.id.cl_calibration_parameter;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException here
      // instead of yielding null.
      ConstraintLayout clCalibrationParameter = ViewBindings.findChildViewById(rootView, id);
      if (clCalibrationParameter == null) {
        break missingId;
      }

      id = R.id.cl_calibration_result;
      ConstraintLayout clCalibrationResult = ViewBindings.findChildViewById(rootView, id);
      if (clCalibrationResult == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gv;
      MostGridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.iv_calibration_result;
      ImageView ivCalibrationResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCalibrationResult == null) {
        break missingId;
      }

      id = R.id.ll_report_system_type_one;
      LinearLayout llReportSystemTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (llReportSystemTypeOne == null) {
        break missingId;
      }

      id = R.id.ll_report_system_type_two;
      LinearLayout llReportSystemTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llReportSystemTypeTwo == null) {
        break missingId;
      }

      id = R.id.ll_system_diagnosis_hand_code;
      LinearLayout llSystemDiagnosisHandCode = ViewBindings.findChildViewById(rootView, id);
      if (llSystemDiagnosisHandCode == null) {
        break missingId;
      }

      id = R.id.ll_system_diagnosis_hand_code_two;
      LinearLayout llSystemDiagnosisHandCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llSystemDiagnosisHandCodeTwo == null) {
        break missingId;
      }

      id = R.id.ll_system_diagnosis_hand_title;
      LinearLayout llSystemDiagnosisHandTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSystemDiagnosisHandTitle == null) {
        break missingId;
      }

      id = R.id.ll_system_diagnosis_hand_title_two;
      LinearLayout llSystemDiagnosisHandTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (llSystemDiagnosisHandTitleTwo == null) {
        break missingId;
      }

      id = R.id.ll_system_diagnosis_title;
      LinearLayout llSystemDiagnosisTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSystemDiagnosisTitle == null) {
        break missingId;
      }

      id = R.id.rl_report_system_diagnosis;
      RelativeLayout rlReportSystemDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (rlReportSystemDiagnosis == null) {
        break missingId;
      }

      id = R.id.rl_title_adas;
      RelativeLayout rlTitleAdas = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleAdas == null) {
        break missingId;
      }

      id = R.id.tv_adas_no_data;
      TextView tvAdasNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdasNoData == null) {
        break missingId;
      }

      id = R.id.tv_calibration_duration;
      TextView tvCalibrationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationDuration == null) {
        break missingId;
      }

      id = R.id.tv_calibration_duration_title;
      TextView tvCalibrationDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_calibration_name;
      TextView tvCalibrationName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationName == null) {
        break missingId;
      }

      id = R.id.tv_calibration_parameter_title;
      TextView tvCalibrationParameterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationParameterTitle == null) {
        break missingId;
      }

      id = R.id.tv_calibration_result;
      TextView tvCalibrationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationResult == null) {
        break missingId;
      }

      id = R.id.tv_calibration_time;
      TextView tvCalibrationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTime == null) {
        break missingId;
      }

      id = R.id.tv_calibration_time_title;
      TextView tvCalibrationTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_report_fault_code2;
      TextView tvReportFaultCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFaultCode2 == null) {
        break missingId;
      }

      id = R.id.tv_report_system_diagnosis;
      TextView tvReportSystemDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_report_system_type;
      TextView tvReportSystemType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemType == null) {
        break missingId;
      }

      id = R.id.tv_report_system_type_data;
      TextView tvReportSystemTypeData = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemTypeData == null) {
        break missingId;
      }

      id = R.id.tv_report_system_type_data_after;
      TextView tvReportSystemTypeDataAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemTypeDataAfter == null) {
        break missingId;
      }

      id = R.id.tv_report_system_type_data_before;
      TextView tvReportSystemTypeDataBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemTypeDataBefore == null) {
        break missingId;
      }

      id = R.id.tv_system_and_trouble_code_none;
      TextView tvSystemAndTroubleCodeNone = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemAndTroubleCodeNone == null) {
        break missingId;
      }

      id = R.id.tv_system_diagnosis_two_after;
      TextView tvSystemDiagnosisTwoAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemDiagnosisTwoAfter == null) {
        break missingId;
      }

      id = R.id.tv_system_diagnosis_two_before;
      TextView tvSystemDiagnosisTwoBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemDiagnosisTwoBefore == null) {
        break missingId;
      }

      id = R.id.tv_title_adas_info;
      TextView tvTitleAdasInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAdasInfo == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; the cast matches the return type of
      // getRoot.
      return new ItemPdfReportAdasBinding((ConstraintLayout) rootView, clCalibrationParameter,
          clCalibrationResult, clContent, gv, ivCalibrationResult, llReportSystemTypeOne,
          llReportSystemTypeTwo, llSystemDiagnosisHandCode, llSystemDiagnosisHandCodeTwo,
          llSystemDiagnosisHandTitle, llSystemDiagnosisHandTitleTwo, llSystemDiagnosisTitle,
          rlReportSystemDiagnosis, rlTitleAdas, tvAdasNoData, tvCalibrationDuration,
          tvCalibrationDurationTitle, tvCalibrationName, tvCalibrationParameterTitle,
          tvCalibrationResult, tvCalibrationTime, tvCalibrationTimeTitle, tvReportFaultCode2,
          tvReportSystemDiagnosis, tvReportSystemType, tvReportSystemTypeData,
          tvReportSystemTypeDataAfter, tvReportSystemTypeDataBefore, tvSystemAndTroubleCodeNone,
          tvSystemDiagnosisTwoAfter, tvSystemDiagnosisTwoBefore, tvTitleAdasInfo);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // and it throws Resources.NotFoundException instead if the id has no name in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads need no throws clause. The
    // message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

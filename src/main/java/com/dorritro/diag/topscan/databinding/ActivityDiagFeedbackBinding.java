/*
 * Turns the R.layout.activity_diag_feedback tree into an object with twenty-four public view
 * fields under a ConstraintLayout root: two edit fields, three images, six linear containers, a
 * RecyclerView, one plain View and eleven TextViews. No custom widget types appear here, only
 * framework and AndroidX classes. inflate creates the tree and passes the root to bind. bind
 * checks the ids one by one in alphabetical order and builds the instance only after all
 * twenty-four are found, so a constructed object never holds a null. The first missing id ends the
 * search with a NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityDiagFeedbackBinding implements ViewBinding {
  /**
   * Reached through getRoot only; it is the object given to bind, narrowed to ConstraintLayout by
   * the cast at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatEditText, which is stricter than the plain EditText below: the view under
   * et_feedback_content must be that class or a subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etFeedbackContent;

  /**
   * Any EditText subclass satisfies this field, including AppCompatEditText.
   */
  @NonNull
  public final EditText etSubject;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSuccessImg;

  @NonNull
  public final ImageView ivVehicleBack;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearLog;

  @NonNull
  public final LinearLayout linearSubmit;

  @NonNull
  public final LinearLayout linearSubmitSuccess;

  @NonNull
  public final LinearLayout llySubject;

  /**
   * Declared as LinearLayout like the other five containers here, so the view under
   * rly_feedback_type must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlyFeedbackType;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tbTvTitle;

  /**
   * Plain View type, so whatever class carries top_view is accepted, and callers get only the View
   * API without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvFeedbackType;

  @NonNull
  public final TextView tvFeedbackTypeTitle;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvIssueDescription;

  @NonNull
  public final TextView tvLogName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSuccessContent;

  @NonNull
  public final TextView tvSuccessTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWords;

  /**
   * Called only from bind. With eleven TextView and six LinearLayout parameters side by side, an
   * argument swap here or in bind compiles silently and binds the wrong view, so parameter, field
   * and argument orders must be kept in step.
   */
  private ActivityDiagFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etFeedbackContent, @NonNull EditText etSubject,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSuccessImg,
      @NonNull ImageView ivVehicleBack, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearLog, @NonNull LinearLayout linearSubmit,
      @NonNull LinearLayout linearSubmitSuccess, @NonNull LinearLayout llySubject,
      @NonNull LinearLayout rlyFeedbackType, @NonNull RecyclerView rvList,
      @NonNull TextView tbTvTitle, @NonNull View topView, @NonNull TextView tvFeedbackType,
      @NonNull TextView tvFeedbackTypeTitle, @NonNull TextView tvFileNum,
      @NonNull TextView tvIssueDescription, @NonNull TextView tvLogName,
      @NonNull TextView tvSubmit, @NonNull TextView tvSuccessContent,
      @NonNull TextView tvSuccessTitle, @NonNull TextView tvTitle, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.etFeedbackContent = etFeedbackContent;
    this.etSubject = etSubject;
    this.ivDelete = ivDelete;
    this.ivSuccessImg = ivSuccessImg;
    this.ivVehicleBack = ivVehicleBack;
    this.linear = linear;
    this.linearLog = linearLog;
    this.linearSubmit = linearSubmit;
    this.linearSubmitSuccess = linearSubmitSuccess;
    this.llySubject = llySubject;
    this.rlyFeedbackType = rlyFeedbackType;
    this.rvList = rvList;
    this.tbTvTitle = tbTvTitle;
    this.topView = topView;
    this.tvFeedbackType = tvFeedbackType;
    this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
    this.tvFileNum = tvFileNum;
    this.tvIssueDescription = tvIssueDescription;
    this.tvLogName = tvLogName;
    this.tvSubmit = tvSubmit;
    this.tvSuccessContent = tvSuccessContent;
    this.tvSuccessTitle = tvSuccessTitle;
    this.tvTitle = tvTitle;
    this.tvWords = tvWords;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers receive the ConstraintLayout type
   * directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attachToRoot is fixed to false;
    // attaching is decided separately below.
    View root = inflater.inflate(R.layout.activity_diag_feedback, parent, false);
    // This branch needs a non-null parent; passing null with true throws NullPointerException at
    // addView, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Cost grows with the layout: up to twenty-four searches under rootView, stopping at the first
   * miss. For example, if only tv_words is absent, twenty-three lookups succeed before the failure
   * is reported.
   */
  @NonNull
  public static ActivityDiagFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.et_feedback_content;
      // The generic result is cast to AppCompatEditText at this assignment, so a wrong class under
      // this id fails with ClassCastException rather than null.
      AppCompatEditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_success_img;
      ImageView ivSuccessImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessImg == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_back;
      ImageView ivVehicleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleBack == null) {
        break missingId;
      }

      id = R.id.linear;
      // linear, linear_log, linear_submit and linear_submit_success are four distinct ids despite
      // the shared prefix; each needs its own view.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_log;
      LinearLayout linearLog = ViewBindings.findChildViewById(rootView, id);
      if (linearLog == null) {
        break missingId;
      }

      id = R.id.linear_submit;
      LinearLayout linearSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmit == null) {
        break missingId;
      }

      id = R.id.linear_submit_success;
      LinearLayout linearSubmitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmitSuccess == null) {
        break missingId;
      }

      id = R.id.lly_subject;
      LinearLayout llySubject = ViewBindings.findChildViewById(rootView, id);
      if (llySubject == null) {
        break missingId;
      }

      id = R.id.rly_feedback_type;
      LinearLayout rlyFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rlyFeedbackType == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tb_tv_title;
      TextView tbTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTvTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      // tv_feedback_type and tv_feedback_type_title are separate ids, checked in that order
      // because the shorter name sorts first.
      TextView tvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type_title;
      TextView tvFeedbackTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_issue_description;
      TextView tvIssueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDescription == null) {
        break missingId;
      }

      id = R.id.tv_log_name;
      TextView tvLogName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_success_content;
      TextView tvSuccessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_success_title;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast demands that rootView itself
      // be a ConstraintLayout, or ClassCastException is thrown here.
      return new ActivityDiagFeedbackBinding((ConstraintLayout) rootView, etFeedbackContent,
          etSubject, ivDelete, ivSuccessImg, ivVehicleBack, linear, linearLog, linearSubmit,
          linearSubmitSuccess, llySubject, rlyFeedbackType, rvList, tbTvTitle, topView,
          tvFeedbackType, tvFeedbackTypeTitle, tvFileNum, tvIssueDescription, tvLogName, tvSubmit,
          tvSuccessContent, tvSuccessTitle, tvTitle, tvWords);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_words gives a message
    // ending in ":id/tv_words".
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so callers wishing to recover from a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

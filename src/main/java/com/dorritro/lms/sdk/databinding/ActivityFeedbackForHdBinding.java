/*
 * Binds the activity_feedback_for_hd layout, a LinearLayout root with nineteen further required
 * references: buttons, text fields, layouts, a scroll view, a RecyclerView and many TextViews. One
 * reference is a nested binding for an included layout, and another is the root itself. Control
 * runs from either inflate overload into bind. bind searches for each child in a fixed order,
 * builds the nested ActivityFeedbackSuccessBinding when its root view turns up, and returns the
 * filled binding. At the first missing id it stops instead and throws with that id's resource
 * name. All fields are final, set once in the private constructor, and non-null for the binding's
 * lifetime.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_feedback_for_hd, written as the ViewBinding generator writes it.
 */
public final class ActivityFeedbackForHdBinding implements ViewBinding {
  /**
   * Same object as llyParentContent; this is what getRoot returns and what every child search runs
   * beneath.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final EditText etSubject;

  /**
   * Holds the nested binding of the included layout rather than its raw root view, so the included
   * children are reached through it.
   */
  @NonNull
  public final ActivityFeedbackSuccessBinding included;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearLog;

  /**
   * Set by casting rootView in bind, never by a search, so it always refers to the root.
   */
  @NonNull
  public final LinearLayout llyParentContent;

  @NonNull
  public final NestedScrollView nsvFeedback;

  @NonNull
  public final RelativeLayout rlyFeedbackType;

  @NonNull
  public final RecyclerView rvList;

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
  public final TextView tvLogTitle;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvWords;

  /**
   * Private, so instances exist only via bind, which has verified every argument non-null;
   * rootView is passed twice, as root and as llyParentContent.
   */
  private ActivityFeedbackForHdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etFeedbackContent, @NonNull EditText etSubject, @NonNull ActivityFeedbackSuccessBinding included, @NonNull ImageView ivDelete, @NonNull LinearLayout linear, @NonNull LinearLayout linearLog, @NonNull LinearLayout llyParentContent, @NonNull NestedScrollView nsvFeedback, @NonNull RelativeLayout rlyFeedbackType, @NonNull RecyclerView rvList, @NonNull TextView tvFeedbackType, @NonNull TextView tvFeedbackTypeTitle, @NonNull TextView tvFileNum, @NonNull TextView tvIssueDescription, @NonNull TextView tvLogName, @NonNull TextView tvLogTitle, @NonNull TextView tvSubject, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.etSubject = etSubject;
    this.included = included;
    this.ivDelete = ivDelete;
    this.linear = linear;
    this.linearLog = linearLog;
    this.llyParentContent = llyParentContent;
    this.nsvFeedback = nsvFeedback;
    this.rlyFeedbackType = rlyFeedbackType;
    this.rvList = rvList;
    this.tvFeedbackType = tvFeedbackType;
    this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
    this.tvFileNum = tvFileNum;
    this.tvIssueDescription = tvIssueDescription;
    this.tvLogName = tvLogName;
    this.tvLogTitle = tvLogTitle;
    this.tvSubject = tvSubject;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackForHdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root is not in any container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackForHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root instead of parent;
    // addView then attaches it by hand when requested, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback_for_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackForHdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step writes its id before searching and breaks out on null, so the code
    // after the block can report which view was missing. Because the block exits at the first
    // failure, only that id is reported. For example, if et_subject and tv_words are both absent,
    // id holds et_subject at the break and tv_words is never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.included;
      // Looks up the included layout's root by the id given on the include; it must exist before a
      // nested binding can be built from it.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding is built immediately after its root is found and before the remaining
      // lookups, so it exists even if a later id then fails.
      ActivityFeedbackSuccessBinding binding_included = ActivityFeedbackSuccessBinding.bind(included);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_log;
      LinearLayout linearLog = ViewBindings.findChildViewById(rootView, id);
      if (linearLog == null) {
        break missingId;
      }

      // findChildViewById skips the view it starts from, so the root's own id would never be
      // found; the cast takes the root directly and throws ClassCastException if it is not a
      // LinearLayout.
      LinearLayout llyParentContent = (LinearLayout) rootView;

      id = R.id.nsv_feedback;
      NestedScrollView nsvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (nsvFeedback == null) {
        break missingId;
      }

      id = R.id.rly_feedback_type;
      RelativeLayout rlyFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rlyFeedbackType == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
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

      id = R.id.tv_log_title;
      TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTitle == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Reached only after all eighteen searched views and the included root were found; argument
      // order must match the constructor's parameter list exactly, since several share a type and
      // would swap silently.
      return new ActivityFeedbackForHdBinding((LinearLayout) rootView, btnSubmit, etFeedbackContent, etSubject, binding_included, ivDelete, linear, linearLog, llyParentContent, nsvFeedback, rlyFeedbackType, rvList, tvFeedbackType, tvFeedbackTypeTitle, tvFileNum, tvIssueDescription, tvLogName, tvLogTitle, tvSubject, tvWords);
    }
    // Converts the id stored at the break into a package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

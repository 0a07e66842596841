/*
 * Binds the activity_feedback_again_hd layout, a LinearLayout root with required children
 * including a Button, an EditText, a RecyclerView and several TextViews. It also holds one nested
 * binding for an included layout. inflate builds the tree and hands it to bind. bind walks the ids
 * in a fixed order, builds the nested ActivityFeedbackSuccessBinding from the view at
 * R.id.include, and returns the binding only when every lookup succeeds. Otherwise it throws with
 * the first missing id's name.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_feedback_again_hd, written as the ViewBinding generator writes it.
 */
public final class ActivityFeedbackAgainHdBinding implements ViewBinding {
  /**
   * Same object as llParentContent; getRoot exposes it as the binding's top view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final EditText etContent;

  /**
   * Not a plain View: holds the binding made from the included layout's root, so its children are
   * reached through this object.
   */
  @NonNull
  public final ActivityFeedbackSuccessBinding include;

  @NonNull
  public final LinearLayout linear;

  /**
   * Filled by a cast of rootView, never by a search, so it always refers to the root.
   */
  @NonNull
  public final LinearLayout llParentContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvIssueDescription;

  @NonNull
  public final TextView tvWords;

  /**
   * Private; bind is the only caller and supplies the nested binding already built.
   */
  private ActivityFeedbackAgainHdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull ConstraintLayout constraintContent, @NonNull EditText etContent, @NonNull ActivityFeedbackSuccessBinding include, @NonNull LinearLayout linear, @NonNull LinearLayout llParentContent, @NonNull RecyclerView rvList, @NonNull TextView tvFileNum, @NonNull TextView tvIssueDescription, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.constraintContent = constraintContent;
    this.etContent = etContent;
    this.include = include;
    this.linear = linear;
    this.llParentContent = llParentContent;
    this.rvList = rvList;
    this.tvFileNum = tvFileNum;
    this.tvIssueDescription = tvIssueDescription;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackAgainHdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is left to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackAgainHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than parent; when
    // attachToParent is true the root is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_again_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackAgainHdBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search and breaks on null, so after the block id names the
    // first missing view in this order; later ids are never looked up once one fails.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.include;
      // Finds the root view of the included layout by the id given on the include; only when it
      // exists is it passed on to build the nested binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups,
      // and is kept in place of the raw view.
      ActivityFeedbackSuccessBinding binding_include = ActivityFeedbackSuccessBinding.bind(include);

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The root's own id is not reachable by findChildViewById, which searches children only, so
      // the root is taken by cast; a non-LinearLayout root throws ClassCastException.
      LinearLayout llParentContent = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tv_words;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Reached only when every required lookup in the block succeeded; rootView fills both the
      // root slot and llParentContent.
      return new ActivityFeedbackAgainHdBinding((LinearLayout) rootView, btnSubmit, constraintContent, etContent, binding_include, linear, llParentContent, rvList, tvFileNum, tvIssueDescription, tvWords);
    }
    // Converts the id stored at the break into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_bottom_examples layout, whose root is a
 * ConstraintLayout. bind searches the root for seventeen views by id, one after another, and
 * builds the binding only if none is missing. The root itself also fills llyParent, so the binding
 * holds it twice. inflate either creates the layout and passes it to bind, or first adds it to a
 * given parent. After construction every field is final and refers to a view inside the one
 * inflated tree.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

/**
 * 底部弹窗：示例
 */
public final class DialogBottomExamplesBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot; it is the same object as llyParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExamples1;

  @NonNull
  public final ImageView ivExamples2;

  @NonNull
  public final ImageView ivExamples3;

  @NonNull
  public final ImageView ivExamples4;

  @NonNull
  public final ImageView ivExamples5;

  @NonNull
  public final ImageView ivExamples6;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout llyContent;

  /**
   * Not looked up by id: bind fills it with the root view, so it equals getRoot() and can never
   * cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout llyParent;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, passing the root twice, once as rootView and once as llyParent.
   */
  private DialogBottomExamplesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivExamples1, @NonNull ImageView ivExamples2,
      @NonNull ImageView ivExamples3, @NonNull ImageView ivExamples4,
      @NonNull ImageView ivExamples5, @NonNull ImageView ivExamples6, @NonNull View line,
      @NonNull View line1, @NonNull ConstraintLayout llyContent,
      @NonNull ConstraintLayout llyParent, @NonNull NestedScrollView nsvContent,
      @NonNull TextView tvExplanation, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull TextView tvTips4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivExamples1 = ivExamples1;
    this.ivExamples2 = ivExamples2;
    this.ivExamples3 = ivExamples3;
    this.ivExamples4 = ivExamples4;
    this.ivExamples5 = ivExamples5;
    this.ivExamples6 = ivExamples6;
    this.line = line;
    this.line1 = line1;
    this.llyContent = llyContent;
    this.llyParent = llyParent;
    this.nsvContent = nsvContent;
    this.tvExplanation = tvExplanation;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static DialogBottomExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the root from
   * parent's type while leaving it detached; the addView that follows runs only when
   * attachToParent is true and then requires parent to be non-null.
   */
  @NonNull
  public static DialogBottomExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomExamplesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so when a break happens id holds exactly the id
    // that came back null; for example, if iv_examples3 is missing, the three lookups before it
    // succeed and the message names iv_examples3.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_examples1;
      ImageView ivExamples1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples1 == null) {
        break missingId;
      }

      id = R.id.iv_examples2;
      ImageView ivExamples2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples2 == null) {
        break missingId;
      }

      id = R.id.iv_examples3;
      ImageView ivExamples3 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples3 == null) {
        break missingId;
      }

      id = R.id.iv_examples4;
      ImageView ivExamples4 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples4 == null) {
        break missingId;
      }

      id = R.id.iv_examples5;
      ImageView ivExamples5 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples5 == null) {
        break missingId;
      }

      id = R.id.iv_examples6;
      ImageView ivExamples6 = ViewBindings.findChildViewById(rootView, id);
      if (ivExamples6 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lly_content;
      ConstraintLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      // The root is cast here, inside the block, so a root that isn't a ConstraintLayout throws
      // ClassCastException at this step, before nsv_content and the later views are searched.
      ConstraintLayout llyParent = (ConstraintLayout) rootView;

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_explanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the same cast root is passed as rootView and again
      // through llyParent.
      return new DialogBottomExamplesBinding((ConstraintLayout) rootView, ivClose, ivExamples1,
          ivExamples2, ivExamples3, ivExamples4, ivExamples5, ivExamples6, line, line1, llyContent,
          llyParent, nsvContent, tvExplanation, tvTips1, tvTips2, tvTips3, tvTips4, tvTitle);
    }
    // bind never returns null: a missing view always ends here, with its id resolved to a resource
    // name and thrown in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_send_email: three EditTexts (edit_content, edit_email, edit_title), an ImageView, a
 * LinearLayout ll_button and three TextViews under a LinearLayout root. inflate builds the tree
 * and passes its root to bind. bind looks up all eight children one after another, reusing the
 * single id variable for each. Only if every lookup returns non-null does it call the private
 * constructor, which fills the final fields once. Otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutSendEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView ivEmailMore;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private LayoutSendEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
      @NonNull EditText editEmail, @NonNull EditText editTitle, @NonNull ImageView ivEmailMore,
      @NonNull LinearLayout llButton, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.editEmail = editEmail;
    this.editTitle = editTitle;
    this.ivEmailMore = ivEmailMore;
    this.llButton = llButton;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here, with the optional addView below, makes sure bind always gets the layout's
    // own root and never parent.
    View root = inflater.inflate(R.layout.layout_send_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Eight lookups run in the order edit_content, edit_email, edit_title, iv_email_more,
    // ll_button, tv_cancel, tv_sure, tv_title. If, say, iv_email_more and tv_sure are both absent,
    // the break happens at iv_email_more, and only that id is reported.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.iv_email_more;
      ImageView ivEmailMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailMore == null) {
        break missingId;
      }

      id = R.id.ll_button;
      // ll_button is a LinearLayout found by id, separate from the root LinearLayout held in
      // rootView.
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // Like every lookup here, this assignment fixes the cast type, so a tv_sure view that is not
      // a TextView throws ClassCastException instead of the missing-id error.
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout, or this
      // cast throws.
      return new LayoutSendEmailBinding((LinearLayout) rootView, editContent, editEmail, editTitle,
          ivEmailMore, llButton, tvCancel, tvSure, tvTitle);
    }
    // The message uses the package:id/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a form screen of thirty-two named views. They include name, phone and store inputs, each
 * paired with a delete icon, and front and reverse image slots with their own delete, state,
 * re-upload and process views. There are also confirm and cancel buttons and a set of title and
 * tip text views. inflate creates the tree, and bind resolves thirty-one ids beneath the root plus
 * the root itself as clRoot. An instance exists only if every lookup succeeds, so the fields need
 * no null checks, and the first missing id aborts with a NullPointerException naming it.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_sfd_user_info, written as the ViewBinding generator writes it.
 */
public final class ActivitySfdUserInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is also stored as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The front and reverse sides have parallel sets of views: image, delete icon, state icon,
   * re-upload button and process layout, each with a matching field for the other side.
   */
  @NonNull
  public final Button btnFrontReupload;

  @NonNull
  public final Button btnReverseReupload;

  @NonNull
  public final ConstraintLayout clFrontProcess;

  @NonNull
  public final ConstraintLayout clReverseProcess;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Each of the three EditText fields has a matching delete ImageView (ivNameDel, ivPhoneDel,
   * ivStoreDel). This class ties them together only by naming; it attaches no listeners.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etStore;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivFrontDel;

  @NonNull
  public final ImageView ivFrontState;

  @NonNull
  public final ImageView ivNameDel;

  @NonNull
  public final ImageView ivPhoneDel;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final ImageView ivReverseDel;

  @NonNull
  public final ImageView ivReverseState;

  @NonNull
  public final ImageView ivStoreDel;

  @NonNull
  public final LinearLayout llExamples;

  @NonNull
  public final LinearLayout llyContent;

  /**
   * Unlike name, phone and store, the email is bound as a plain TextView with no delete icon.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvTakePhotoFront;

  @NonNull
  public final TextView tvTakePhotoReverse;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Takes the root plus all thirty-two views in field order. bind is its only caller, after every
   * lookup has passed.
   */
  private ActivitySfdUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Button btnFrontReupload, @NonNull Button btnReverseReupload, @NonNull ConstraintLayout clFrontProcess, @NonNull ConstraintLayout clReverseProcess, @NonNull ConstraintLayout clRoot, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull EditText etStore, @NonNull ImageView ivFront, @NonNull ImageView ivFrontDel, @NonNull ImageView ivFrontState, @NonNull ImageView ivNameDel, @NonNull ImageView ivPhoneDel, @NonNull ImageView ivReverse, @NonNull ImageView ivReverseDel, @NonNull ImageView ivReverseState, @NonNull ImageView ivStoreDel, @NonNull LinearLayout llExamples, @NonNull LinearLayout llyContent, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle, @NonNull TextView tvPolicy, @NonNull TextView tvStoreTitle, @NonNull TextView tvTakePhotoFront, @NonNull TextView tvTakePhotoReverse, @NonNull TextView tvTimeTips, @NonNull TextView tvTips, @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnFrontReupload = btnFrontReupload;
    this.btnReverseReupload = btnReverseReupload;
    this.clFrontProcess = clFrontProcess;
    this.clReverseProcess = clReverseProcess;
    this.clRoot = clRoot;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etStore = etStore;
    this.ivFront = ivFront;
    this.ivFrontDel = ivFrontDel;
    this.ivFrontState = ivFrontState;
    this.ivNameDel = ivNameDel;
    this.ivPhoneDel = ivPhoneDel;
    this.ivReverse = ivReverse;
    this.ivReverseDel = ivReverseDel;
    this.ivReverseState = ivReverseState;
    this.ivStoreDel = ivStoreDel;
    this.llExamples = llExamples;
    this.llyContent = llyContent;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPolicy = tvPolicy;
    this.tvStoreTitle = tvStoreTitle;
    this.tvTakePhotoFront = tvTakePhotoFront;
    this.tvTakePhotoReverse = tvTakePhotoReverse;
    this.tvTimeTips = tvTimeTips;
    this.tvTips = tvTips;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a parentless inflate, the root's layout_* attributes have no parent to apply to, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ActivitySfdUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySfdUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but not attached; addView runs only for attachToParent
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sfd_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySfdUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out to the error code after it, skipping
    // the remaining lookups and the constructor.
    missingId: {
      // Lookups follow field order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_front_reupload;
      Button btnFrontReupload = ViewBindings.findChildViewById(rootView, id);
      if (btnFrontReupload == null) {
        break missingId;
      }

      id = R.id.btn_reverse_reupload;
      Button btnReverseReupload = ViewBindings.findChildViewById(rootView, id);
      if (btnReverseReupload == null) {
        break missingId;
      }

      id = R.id.cl_front_process;
      // findChildViewById infers its type from the variable, so a view with this id of another
      // class throws ClassCastException instead of taking the break.
      ConstraintLayout clFrontProcess = ViewBindings.findChildViewById(rootView, id);
      if (clFrontProcess == null) {
        break missingId;
      }

      id = R.id.cl_reverse_process;
      ConstraintLayout clReverseProcess = ViewBindings.findChildViewById(rootView, id);
      if (clReverseProcess == null) {
        break missingId;
      }

      // The root is cast, not searched, because the search covers only the root's descendants. id
      // still holds R.id.cl_reverse_process here, which does no harm because this step cannot
      // reach the break.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_store;
      EditText etStore = ViewBindings.findChildViewById(rootView, id);
      if (etStore == null) {
        break missingId;
      }

      // The front image, delete and state views are looked up one after another, and then the
      // reverse set follows in the same order.
      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.iv_front_del;
      ImageView ivFrontDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontDel == null) {
        break missingId;
      }

      id = R.id.iv_front_state;
      ImageView ivFrontState = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontState == null) {
        break missingId;
      }

      id = R.id.iv_name_del;
      ImageView ivNameDel = ViewBindings.findChildViewById(rootView, id);
      if (ivNameDel == null) {
        break missingId;
      }

      id = R.id.iv_phone_del;
      ImageView ivPhoneDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneDel == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.iv_reverse_del;
      ImageView ivReverseDel = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseDel == null) {
        break missingId;
      }

      id = R.id.iv_reverse_state;
      ImageView ivReverseState = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseState == null) {
        break missingId;
      }

      id = R.id.iv_store_del;
      ImageView ivStoreDel = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreDel == null) {
        break missingId;
      }

      id = R.id.ll_examples;
      LinearLayout llExamples = ViewBindings.findChildViewById(rootView, id);
      if (llExamples == null) {
        break missingId;
      }

      // llyContent and llExamples are both LinearLayout lookups; each must be present under the
      // root, wherever it sits in the tree.
      id = R.id.lly_content;
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      // The eleven TextView lookups from here to the end run in alphabetical field order, not in
      // on-screen order.
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_photo_front;
      TextView tvTakePhotoFront = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhotoFront == null) {
        break missingId;
      }

      id = R.id.tv_take_photo_reverse;
      TextView tvTakePhotoReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhotoReverse == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null, so every field of the new
      // instance is set.
      return new ActivitySfdUserInfoBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, btnFrontReupload, btnReverseReupload, clFrontProcess, clReverseProcess, clRoot, etName, etPhone, etStore, ivFront, ivFrontDel, ivFrontState, ivNameDel, ivPhoneDel, ivReverse, ivReverseDel, ivReverseState, ivStoreDel, llExamples, llyContent, tvEmail, tvEmailTitle, tvNameTitle, tvPhoneTitle, tvPolicy, tvStoreTitle, tvTakePhotoFront, tvTakePhotoReverse, tvTimeTips, tvTips, tvUploadTitle);
    }
    // Example: if tv_time_tips is absent, every lookup through tv_take_photo_reverse has
    // succeeded, id is R.id.tv_time_tips, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

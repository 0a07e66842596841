/*
 * Binds the item_hidden_type_multiple_input layout to thirteen typed, non-null view fields. The
 * two inflate methods inflate the layout and pass its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves twelve views by ID in a fixed order and takes the root
 * itself, cast to ConstraintLayout, as hiddenInputLay. The private constructor runs only after all
 * of them are found, so callers never see a partly filled binding. When a lookup fails, no binding
 * is returned; a NullPointerException naming the absent ID is thrown instead.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHiddenTypeMultipleInputBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that hiddenInputLay refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hiddenEditLine;

  @NonNull
  public final View hiddenFunctionLine;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View hiddenInputEditLay;

  @NonNull
  public final ConstraintLayout hiddenInputHeadLay;

  @NonNull
  public final TextView hiddenInputInfo;

  @NonNull
  public final ConstraintLayout hiddenInputLay;

  @NonNull
  public final TextView hiddenInputName;

  @NonNull
  public final ConstraintLayout hiddenInputNameLay;

  @NonNull
  public final View hiddenInputNameTag;

  @NonNull
  public final TextView hiddenInputUnit;

  @NonNull
  public final EditText hiddenMultipleInputEdit;

  @NonNull
  public final ImageView hiddenMultipleInputEditDeleteImg;

  @NonNull
  public final TextView hiddenMultipleInputEditHintText;

  /**
   * Only bind calls this, and only after every view is found, which backs the non-null markings on
   * all fields.
   */
  private ItemHiddenTypeMultipleInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hiddenEditLine, @NonNull View hiddenFunctionLine,
      @NonNull View hiddenInputEditLay, @NonNull ConstraintLayout hiddenInputHeadLay,
      @NonNull TextView hiddenInputInfo, @NonNull ConstraintLayout hiddenInputLay,
      @NonNull TextView hiddenInputName, @NonNull ConstraintLayout hiddenInputNameLay,
      @NonNull View hiddenInputNameTag, @NonNull TextView hiddenInputUnit,
      @NonNull EditText hiddenMultipleInputEdit,
      @NonNull ImageView hiddenMultipleInputEditDeleteImg,
      @NonNull TextView hiddenMultipleInputEditHintText) {
    this.rootView = rootView;
    this.hiddenEditLine = hiddenEditLine;
    this.hiddenFunctionLine = hiddenFunctionLine;
    this.hiddenInputEditLay = hiddenInputEditLay;
    this.hiddenInputHeadLay = hiddenInputHeadLay;
    this.hiddenInputInfo = hiddenInputInfo;
    this.hiddenInputLay = hiddenInputLay;
    this.hiddenInputName = hiddenInputName;
    this.hiddenInputNameLay = hiddenInputNameLay;
    this.hiddenInputNameTag = hiddenInputNameTag;
    this.hiddenInputUnit = hiddenInputUnit;
    this.hiddenMultipleInputEdit = hiddenMultipleInputEdit;
    this.hiddenMultipleInputEditDeleteImg = hiddenMultipleInputEditDeleteImg;
    this.hiddenMultipleInputEditHintText = hiddenMultipleInputEditHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenTypeMultipleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenTypeMultipleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params built for parent; whether
    // to attach is decided just below.
    View root = inflater.inflate(R.layout.item_hidden_type_multiple_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenTypeMultipleInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the throw, and id then still names the
    // view whose lookup came back null.
    missingId: {
      id = R.id.hidden_edit_line;
      // findChildViewById searches beneath rootView, among its children and their descendants, so
      // an ID carried only by the root itself is treated as missing.
      View hiddenEditLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenEditLine == null) {
        break missingId;
      }

      id = R.id.hidden_function_line;
      View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFunctionLine == null) {
        break missingId;
      }

      id = R.id.hidden_input_edit_lay;
      View hiddenInputEditLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputEditLay == null) {
        break missingId;
      }

      id = R.id.hidden_input_head_lay;
      ConstraintLayout hiddenInputHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputHeadLay == null) {
        break missingId;
      }

      id = R.id.hidden_input_info;
      TextView hiddenInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputInfo == null) {
        break missingId;
      }

      // Not looked up: the root is cast and reused, so a root of another type raises
      // ClassCastException here instead of the missing-view message.
      ConstraintLayout hiddenInputLay = (ConstraintLayout) rootView;

      id = R.id.hidden_input_name;
      TextView hiddenInputName = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputName == null) {
        break missingId;
      }

      id = R.id.hidden_input_name_lay;
      ConstraintLayout hiddenInputNameLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputNameLay == null) {
        break missingId;
      }

      id = R.id.hidden_input_name_tag;
      View hiddenInputNameTag = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputNameTag == null) {
        break missingId;
      }

      id = R.id.hidden_input_unit;
      TextView hiddenInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputUnit == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_input_edit;
      EditText hiddenMultipleInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleInputEdit == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_input_edit_delete_img;
      ImageView hiddenMultipleInputEditDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleInputEditDeleteImg == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_input_edit_hint_text;
      TextView hiddenMultipleInputEditHintText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleInputEditHintText == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have returned a view.
      return new ItemHiddenTypeMultipleInputBinding((ConstraintLayout) rootView, hiddenEditLine,
          hiddenFunctionLine, hiddenInputEditLay, hiddenInputHeadLay, hiddenInputInfo,
          hiddenInputLay, hiddenInputName, hiddenInputNameLay, hiddenInputNameTag, hiddenInputUnit,
          hiddenMultipleInputEdit, hiddenMultipleInputEditDeleteImg, hiddenMultipleInputEditHintText);
    }
    // Resolves the ID to its resource name, for example
    // com.dorritro.diag.topscan:id/hidden_multiple_input_edit, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The report covers just the first gap: hidden_edit_line is checked first, so if it and
    // hidden_multiple_input_edit were both absent, only hidden_edit_line would be named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

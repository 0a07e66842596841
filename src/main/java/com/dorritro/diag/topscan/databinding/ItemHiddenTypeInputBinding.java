/*
 * Wraps the views of the item_hidden_type_input layout in typed, non-null fields so callers avoid
 * repeated ID lookups and casts. Both inflate methods end in bind, and a caller that already has
 * an inflated root can call bind directly. bind looks up ten child views by ID and reuses the
 * root, which must be a ConstraintLayout, as hiddenInputLay. Only when every lookup succeeds does
 * it call the private constructor, so a returned binding never holds a null view. A failed lookup
 * ends in a NullPointerException that names the absent resource ID.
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

public final class ItemHiddenTypeInputBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as hiddenInputLay, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hiddenFunctionLine;

  @NonNull
  public final EditText hiddenInputEdit;

  @NonNull
  public final ImageView hiddenInputEditDeleteImg;

  @NonNull
  public final TextView hiddenInputEditHintText;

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
  public final TextView hiddenInputUnit;

  /**
   * Private so that bind is the only way to build a binding, which is what lets every field be
   * marked non-null.
   */
  private ItemHiddenTypeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hiddenFunctionLine, @NonNull EditText hiddenInputEdit,
      @NonNull ImageView hiddenInputEditDeleteImg, @NonNull TextView hiddenInputEditHintText,
      @NonNull View hiddenInputEditLay, @NonNull ConstraintLayout hiddenInputHeadLay,
      @NonNull TextView hiddenInputInfo, @NonNull ConstraintLayout hiddenInputLay,
      @NonNull TextView hiddenInputName, @NonNull ConstraintLayout hiddenInputNameLay,
      @NonNull TextView hiddenInputUnit) {
    this.rootView = rootView;
    this.hiddenFunctionLine = hiddenFunctionLine;
    this.hiddenInputEdit = hiddenInputEdit;
    this.hiddenInputEditDeleteImg = hiddenInputEditDeleteImg;
    this.hiddenInputEditHintText = hiddenInputEditHintText;
    this.hiddenInputEditLay = hiddenInputEditLay;
    this.hiddenInputHeadLay = hiddenInputHeadLay;
    this.hiddenInputInfo = hiddenInputInfo;
    this.hiddenInputLay = hiddenInputLay;
    this.hiddenInputName = hiddenInputName;
    this.hiddenInputNameLay = hiddenInputNameLay;
    this.hiddenInputUnit = hiddenInputUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenTypeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenTypeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while the attach itself is left to the next lines.
    View root = inflater.inflate(R.layout.item_hidden_type_input, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenTypeInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.hidden_function_line;
      View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFunctionLine == null) {
        break missingId;
      }

      id = R.id.hidden_input_edit;
      EditText hiddenInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputEdit == null) {
        break missingId;
      }

      id = R.id.hidden_input_edit_delete_img;
      ImageView hiddenInputEditDeleteImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputEditDeleteImg == null) {
        break missingId;
      }

      id = R.id.hidden_input_edit_hint_text;
      TextView hiddenInputEditHintText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputEditHintText == null) {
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

      // The root is not searched for by ID but cast and reused, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view message.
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

      id = R.id.hidden_input_unit;
      TextView hiddenInputUnit = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInputUnit == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their view.
      return new ItemHiddenTypeInputBinding((ConstraintLayout) rootView, hiddenFunctionLine,
          hiddenInputEdit, hiddenInputEditDeleteImg, hiddenInputEditHintText, hiddenInputEditLay,
          hiddenInputHeadLay, hiddenInputInfo, hiddenInputLay, hiddenInputName, hiddenInputNameLay,
          hiddenInputUnit);
    }
    // Turns the numeric ID into a readable name for the message, such as
    // com.dorritro.diag.topscan:id/hidden_input_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named: if both hidden_input_edit and hidden_input_unit were
    // gone, the block breaks at hidden_input_edit, the second lookup, and the later ones never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

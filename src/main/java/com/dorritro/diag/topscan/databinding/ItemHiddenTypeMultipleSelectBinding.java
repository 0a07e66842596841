/*
 * Gives typed, non-null access to the views of the item_hidden_type_multiple_select layout,
 * including a RecyclerView. inflate inflates the layout and hands the root to bind, and bind also
 * accepts a root inflated elsewhere. bind finds nine child views by ID and reuses the root, cast
 * to ConstraintLayout, as hiddenSelectLay. The binding is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first ID that was not found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHiddenTypeMultipleSelectBinding implements ViewBinding {
  /**
   * Exposed through getRoot; hiddenSelectLay refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hiddenFunctionLine;

  @NonNull
  public final ConstraintLayout hiddenSelectHeadLay;

  @NonNull
  public final TextView hiddenSelectInfo;

  @NonNull
  public final ConstraintLayout hiddenSelectLay;

  @NonNull
  public final View hiddenSelectLine;

  @NonNull
  public final TextView hiddenSelectName;

  @NonNull
  public final ConstraintLayout hiddenSelectNameLay;

  @NonNull
  public final View hiddenSelectNameTag;

  /**
   * bind only locates this list; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView hiddenSelectRecycler;

  @NonNull
  public final TextView hiddenSelectUnit;

  /**
   * Reachable only through bind, which ensures no argument is null before calling it.
   */
  private ItemHiddenTypeMultipleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hiddenFunctionLine, @NonNull ConstraintLayout hiddenSelectHeadLay,
      @NonNull TextView hiddenSelectInfo, @NonNull ConstraintLayout hiddenSelectLay,
      @NonNull View hiddenSelectLine, @NonNull TextView hiddenSelectName,
      @NonNull ConstraintLayout hiddenSelectNameLay, @NonNull View hiddenSelectNameTag,
      @NonNull RecyclerView hiddenSelectRecycler, @NonNull TextView hiddenSelectUnit) {
    this.rootView = rootView;
    this.hiddenFunctionLine = hiddenFunctionLine;
    this.hiddenSelectHeadLay = hiddenSelectHeadLay;
    this.hiddenSelectInfo = hiddenSelectInfo;
    this.hiddenSelectLay = hiddenSelectLay;
    this.hiddenSelectLine = hiddenSelectLine;
    this.hiddenSelectName = hiddenSelectName;
    this.hiddenSelectNameLay = hiddenSelectNameLay;
    this.hiddenSelectNameTag = hiddenSelectNameTag;
    this.hiddenSelectRecycler = hiddenSelectRecycler;
    this.hiddenSelectUnit = hiddenSelectUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenTypeMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenTypeMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for parent without
    // attaching; attaching happens below if asked.
    View root = inflater.inflate(R.layout.item_hidden_type_multiple_select, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenTypeMultipleSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id left at the
    // ID that failed.
    missingId: {
      id = R.id.hidden_function_line;
      View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFunctionLine == null) {
        break missingId;
      }

      id = R.id.hidden_select_head_lay;
      ConstraintLayout hiddenSelectHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectHeadLay == null) {
        break missingId;
      }

      id = R.id.hidden_select_info;
      TextView hiddenSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectInfo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here
      // rather than the missing-view message.
      ConstraintLayout hiddenSelectLay = (ConstraintLayout) rootView;

      id = R.id.hidden_select_line;
      View hiddenSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectLine == null) {
        break missingId;
      }

      id = R.id.hidden_select_name;
      TextView hiddenSelectName = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectName == null) {
        break missingId;
      }

      id = R.id.hidden_select_name_lay;
      ConstraintLayout hiddenSelectNameLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectNameLay == null) {
        break missingId;
      }

      id = R.id.hidden_select_name_tag;
      View hiddenSelectNameTag = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectNameTag == null) {
        break missingId;
      }

      id = R.id.hidden_select_recycler;
      RecyclerView hiddenSelectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectRecycler == null) {
        break missingId;
      }

      id = R.id.hidden_select_unit;
      TextView hiddenSelectUnit = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSelectUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ItemHiddenTypeMultipleSelectBinding((ConstraintLayout) rootView,
          hiddenFunctionLine, hiddenSelectHeadLay, hiddenSelectInfo, hiddenSelectLay,
          hiddenSelectLine, hiddenSelectName, hiddenSelectNameLay, hiddenSelectNameTag,
          hiddenSelectRecycler, hiddenSelectUnit);
    }
    // Gives the message a readable name, such as com.dorritro.diag.topscan:id/hidden_select_unit, in
    // place of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first miss is named: with hidden_select_recycler and hidden_select_unit both
    // absent, the block breaks at hidden_select_recycler, and hidden_select_unit is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

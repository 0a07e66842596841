/*
 * Gives typed access to the fragment_input layout, whose root is a ConstraintLayout. inflate
 * builds the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up three children by id and constructs the object only when all three are found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

/**
 * All fields are non-null and never change after bind has checked them.
 */
public final class FragmentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout llKeyParent;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMain, @NonNull CarKeyboardView kyKeyboard,
      @NonNull LinearLayout llKeyParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.kyKeyboard = kyKeyboard;
    this.llKeyParent = llKeyParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is first set on the line after the root cast, but the cast cannot break out, so id is
    // always assigned before any break.
    missingId: {
      // constraintMain is the root itself, so it is the same object getRoot() returns; a root of
      // another class throws ClassCastException here.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.ky_keyboard;
      CarKeyboardView kyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (kyKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_key_parent;
      LinearLayout llKeyParent = ViewBindings.findChildViewById(rootView, id);
      if (llKeyParent == null) {
        break missingId;
      }

      // This id is spelled in camelCase, so on failure the message ends in id/recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentInputBinding((ConstraintLayout) rootView, constraintMain, kyKeyboard,
          llKeyParent, recyclerView);
    }
    // id holds the id of the lookup that returned null, expanded by getResourceName into the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

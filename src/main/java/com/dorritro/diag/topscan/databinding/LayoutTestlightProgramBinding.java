/*
 * Binds the layout_testlight_program layout: its ConstraintLayout root, plus one DragCustomerView
 * child found by id. The inflate methods end in bind, which checks for that single child and
 * raises a NullPointerException naming its id if it is absent.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragCustomerView;

/**
 * A view binding class for the layout file {@code layout_testlight_program.xml}.
 */
public final class LayoutTestlightProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rather than searches for it, so it cannot cause the
   * missing-id error.
   */
  @NonNull
  public final ConstraintLayout constraintTestProgram;

  @NonNull
  public final DragCustomerView dragTestlightProgram;

  private LayoutTestlightProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTestProgram,
      @NonNull DragCustomerView dragTestlightProgram) {
    this.rootView = rootView;
    this.constraintTestProgram = constraintTestProgram;
    this.dragTestlightProgram = dragTestlightProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestlightProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the layout's own root comes back, then adds it to parent
   * only when asked. A null parent with true throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutTestlightProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_testlight_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestlightProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first and throws ClassCastException for a root that is not a
      // ConstraintLayout, before any id lookup happens.
      ConstraintLayout constraintTestProgram = (ConstraintLayout) rootView;

      id = R.id.drag_testlight_program;
      DragCustomerView dragTestlightProgram = ViewBindings.findChildViewById(rootView, id);
      if (dragTestlightProgram == null) {
        break missingId;
      }

      return new LayoutTestlightProgramBinding((ConstraintLayout) rootView, constraintTestProgram,
          dragTestlightProgram);
    }
    // Only drag_testlight_program can be reported here, since it is the sole lookup that can break
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

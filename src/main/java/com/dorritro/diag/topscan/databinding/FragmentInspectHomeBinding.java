/*
 * Gives typed access to the fragment_inspect_home layout, which has a ConstraintLayout root and a
 * single bound child, partHomeText. inflate builds the layout detached, optionally adds it to a
 * parent, and then calls bind. bind constructs the object only once that child is found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class FragmentInspectHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partHomeText;

  private FragmentInspectHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView partHomeText) {
    this.rootView = rootView;
    this.partHomeText = partHomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the parent supplies only
    // layout params unless attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inspect_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child, the labeled block either returns the binding or breaks with id set to
   * part_home_text.
   */
  @NonNull
  public static FragmentInspectHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.part_home_text;
      TextView partHomeText = ViewBindings.findChildViewById(rootView, id);
      if (partHomeText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentInspectHomeBinding((ConstraintLayout) rootView, partHomeText);
    }
    // Reached only when part_home_text is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

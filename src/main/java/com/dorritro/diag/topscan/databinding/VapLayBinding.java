/*
 * Wraps the layout holding an AnimView player in one object. inflate builds the layout and can add
 * it to a parent, and bind looks up the player below the root. It either returns the binding or
 * throws naming the missing id.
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

import com.tencent.qgame.animplayer.AnimView;
import com.dorritro.diag.topscan.R;

public final class VapLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView vapPlayerView;

  private VapLayBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView vapPlayerView) {
    this.rootView = rootView;
    this.vapPlayerView = vapPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VapLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VapLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent;
    // attaching is done below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.vap_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VapLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vap_player_view;
      // The search covers only views below the root, and a view of another class under this id
      // throws ClassCastException.
      AnimView vapPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vapPlayerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new VapLayBinding((ConstraintLayout) rootView, vapPlayerView);
    }
    // Reached only when the player is absent; id still holds vap_player_view, whose name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

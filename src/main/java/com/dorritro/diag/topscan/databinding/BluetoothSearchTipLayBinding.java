/*
 * Binds the bluetooth_search_tip_lay layout, a ConstraintLayout root with a close image and two
 * text views. inflate builds the tree and hands its top view to bind. bind looks the three
 * children up by id in a fixed order and builds the binding only if all are found. Otherwise it
 * throws a NullPointerException with the resource name of the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class BluetoothSearchTipLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bluetoothTipClose;

  @NonNull
  public final TextView bluetoothTipContent;

  @NonNull
  public final TextView bluetoothTipTitle;

  /**
   * Private, so every instance comes from bind after all three lookups succeeded.
   */
  private BluetoothSearchTipLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluetoothTipClose, @NonNull TextView bluetoothTipContent,
      @NonNull TextView bluetoothTipTitle) {
    this.rootView = rootView;
    this.bluetoothTipClose = bluetoothTipClose;
    this.bluetoothTipContent = bluetoothTipContent;
    this.bluetoothTipTitle = bluetoothTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothSearchTipLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothSearchTipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout's own root, not the parent; a given
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.bluetooth_search_tip_lay, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothSearchTipLayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Order sets the error: with both the close image and the title absent, the message names
      // bluetooth_tip_close, since the lookup stops there.
      id = R.id.bluetooth_tip_close;
      ImageView bluetoothTipClose = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTipClose == null) {
        break missingId;
      }

      id = R.id.bluetooth_tip_content;
      TextView bluetoothTipContent = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTipContent == null) {
        break missingId;
      }

      id = R.id.bluetooth_tip_title;
      TextView bluetoothTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTipTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout, even after
      // all lookups succeeded.
      return new BluetoothSearchTipLayBinding((ConstraintLayout) rootView, bluetoothTipClose,
          bluetoothTipContent, bluetoothTipTitle);
    }
    // id still holds the value of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

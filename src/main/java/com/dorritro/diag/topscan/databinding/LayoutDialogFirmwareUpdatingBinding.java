/*
 * Binds a firmware update dialog layout: a LoadingProgress widget and a content TextView under a
 * LinearLayout root. inflate creates the tree and bind looks up the progress widget first, then
 * the text. If either is missing, bind throws an exception naming that id instead of returning a
 * partly filled binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.LoadingProgress;

public final class LayoutDialogFirmwareUpdatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingProgress pbUpdating;

  @NonNull
  public final TextView tvContent;

  private LayoutDialogFirmwareUpdatingBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingProgress pbUpdating, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.pbUpdating = pbUpdating;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFirmwareUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFirmwareUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets the root's layout params; attaching depends on the flag checked next.
    View root = inflater.inflate(R.layout.layout_dialog_firmware_updating, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFirmwareUpdatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_updating;
      // The result is assigned to LoadingProgress, so the view with this id must be that widget
      // class.
      LoadingProgress pbUpdating = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdating == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Both children were found, so both fields are non-null. The root must be a LinearLayout, or
      // the cast fails.
      return new LayoutDialogFirmwareUpdatingBinding((LinearLayout) rootView, pbUpdating,
          tvContent);
    }
    // After the break, id is pb_updating or tv_content, whichever lookup failed, and its name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the software description dialog: a close image and two text views under a LinearLayout
 * root. Callers either inflate the layout or hand an existing tree to bind. bind looks up the
 * three children in order and throws for the first one absent, so an instance always holds all
 * three.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogSoftwareDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Looked up last by bind under tv_validity_value, so a layout missing both text views reports
   * tv_title1, not this one.
   */
  @NonNull
  public final TextView tvValidityValue;

  private DialogSoftwareDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvTitle1, @NonNull TextView tvValidityValue) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvTitle1 = tvTitle1;
    this.tvValidityValue = tvValidityValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoftwareDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoftwareDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request, so the returned binding's root is
    // always the dialog's own root view.
    View root = inflater.inflate(R.layout.dialog_software_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoftwareDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_validity_value;
      TextView tvValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityValue == null) {
        break missingId;
      }

      // Every lookup has passed; the root must be a LinearLayout or this cast throws a
      // ClassCastException.
      return new DialogSoftwareDescriptionBinding((LinearLayout) rootView, imgClose, tvTitle1,
          tvValidityValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

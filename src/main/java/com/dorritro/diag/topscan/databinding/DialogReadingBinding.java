/*
 * Binds the dialog_reading layout, a LinearLayout root holding a ProgressBar and one message
 * TextView. inflate loads the layout and passes it to bind, which looks up pb_reading and then
 * tv_reading_message, building the binding only when both exist and otherwise throwing a
 * NullPointerException that names the first one missing.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbReading;

  @NonNull
  public final TextView tvReadingMessage;

  /**
   * Private; instances come only from bind, after both lookups succeed.
   */
  private DialogReadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbReading,
      @NonNull TextView tvReadingMessage) {
    this.rootView = rootView;
    this.pbReading = pbReading;
    this.tvReadingMessage = tvReadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the dialog root that bind searches, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // With pb_reading absent, the break leaves id at R.id.pb_reading and tv_reading_message is
    // never looked up.
    missingId: {
      id = R.id.pb_reading;
      ProgressBar pbReading = ViewBindings.findChildViewById(rootView, id);
      if (pbReading == null) {
        break missingId;
      }

      id = R.id.tv_reading_message;
      TextView tvReadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogReadingBinding((LinearLayout) rootView, pbReading, tvReadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the image and text views of the hidden_result_lay layout in typed fields under a
 * ConstraintLayout root. inflate builds the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind finds both children by ID and either returns the holder or throws naming
 * the absent ID.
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

public final class HiddenResultLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hiddenResultImg;

  @NonNull
  public final TextView hiddenResultText;

  /**
   * Reachable only from bind, after both lookups have returned non-null views.
   */
  private HiddenResultLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hiddenResultImg, @NonNull TextView hiddenResultText) {
    this.rootView = rootView;
    this.hiddenResultImg = hiddenResultImg;
    this.hiddenResultText = hiddenResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenResultLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenResultLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added below instead, so bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.hidden_result_lay, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenResultLayBinding bind(@NonNull View rootView) {
    // Records which lookup is running; if hidden_result_text is missing, id ends on that value and
    // the message names it rather than the image.
    int id;
    missingId: {
      id = R.id.hidden_result_img;
      ImageView hiddenResultImg = ViewBindings.findChildViewById(rootView, R.id.hidden_result_img);
      if (hiddenResultImg == null) {
        break missingId;
      }

      id = R.id.hidden_result_text;
      TextView hiddenResultText = ViewBindings.findChildViewById(rootView, R.id.hidden_result_text);
      if (hiddenResultText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new HiddenResultLayBinding((ConstraintLayout) rootView, hiddenResultImg,
          hiddenResultText);
    }
    // Converts the numeric ID to its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

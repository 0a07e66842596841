/*
 * Wraps the view tree of R.layout.dialog_edit_speed, a LinearLayout root with five required
 * children: two EditTexts and three TextViews. Both inflate overloads funnel into bind. bind finds
 * each child, calls the private constructor only when all five exist, and otherwise throws.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogEditSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etCompleteSpeed;

  @NonNull
  public final EditText etStartUpSpeed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all five lookups returned non-null.
   */
  private DialogEditSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull EditText etCompleteSpeed, @NonNull EditText etStartUpSpeed,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCompleteSpeed = etCompleteSpeed;
    this.etStartUpSpeed = etStartUpSpeed;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the inflater's return value; the optional parent only lends
    // layout params, and addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break out of this labeled block leaves it holding the
    // ID that came back null.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_complete_speed;
      EditText etCompleteSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etCompleteSpeed == null) {
        break missingId;
      }

      id = R.id.et_start_up_speed;
      EditText etStartUpSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etStartUpSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a LinearLayout.
      return new DialogEditSpeedBinding((LinearLayout) rootView, btnOk, etCompleteSpeed,
          etStartUpSpeed, tvCancel, tvTitle);
    }
    // If et_start_up_speed alone is missing, btn_ok and et_complete_speed pass first and the
    // message ends in id/et_start_up_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

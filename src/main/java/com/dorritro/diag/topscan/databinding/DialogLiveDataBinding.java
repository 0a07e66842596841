/*
 * Binds the dialog_live_data layout, exposing its two text views as typed fields on a LinearLayout
 * root. inflate loads the layout and hands it to bind, which checks tv_setting and then tv_topping
 * and throws a NullPointerException naming the first one absent.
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

public final class DialogLiveDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTopping;

  private DialogLiveDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSetting,
      @NonNull TextView tvTopping) {
    this.rootView = rootView;
    this.tvSetting = tvSetting;
    this.tvTopping = tvTopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects;
    // attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveDataBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break leaves id at the id just sought, so with tv_setting present and tv_topping absent
    // the message names tv_topping.
    missingId: {
      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_topping;
      TextView tvTopping = ViewBindings.findChildViewById(rootView, id);
      if (tvTopping == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; any other root type fails the cast.
      return new DialogLiveDataBinding((LinearLayout) rootView, tvSetting, tvTopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

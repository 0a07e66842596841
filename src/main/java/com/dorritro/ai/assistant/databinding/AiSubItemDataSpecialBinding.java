/*
 * Binds the ai_sub_item_data_special layout: a LinearLayout root with four required TextViews.
 * inflate creates the tree and calls bind, which fetches the four views by ID in a fixed order and
 * returns a new instance holding them. If any view is absent, bind throws instead of returning a
 * partial binding.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;

public final class AiSubItemDataSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEngine;

  @NonNull
  public final TextView tvGearbox;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSys;

  /**
   * Private; the only caller is bind, after every argument has passed its null check.
   */
  private AiSubItemDataSpecialBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEngine,
      @NonNull TextView tvGearbox, @NonNull TextView tvModel, @NonNull TextView tvSys) {
    this.rootView = rootView;
    this.tvEngine = tvEngine;
    this.tvGearbox = tvGearbox;
    this.tvModel = tvModel;
    this.tvSys = tvSys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSubItemDataSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSubItemDataSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so with true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.ai_sub_item_data_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSubItemDataSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for errors, because id is overwritten before each lookup. If tv_gearbox
    // and tv_sys are both missing, the break happens at tv_gearbox and that name is reported.
    missingId: {
      id = R.id.tv_engine;
      TextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tv_gearbox;
      TextView tvGearbox = ViewBindings.findChildViewById(rootView, id);
      if (tvGearbox == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      TextView tvSys = ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a LinearLayout.
      return new AiSubItemDataSpecialBinding((LinearLayout) rootView, tvEngine, tvGearbox,
          tvModel, tvSys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

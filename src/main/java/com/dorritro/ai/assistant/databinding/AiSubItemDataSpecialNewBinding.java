/*
 * Binds the ai_sub_item_data_special_new layout: a RelativeLayout root holding five LinearLayouts
 * and four TextViews, all required. inflate builds the view tree and passes its root to bind. bind
 * looks up the nine views by ID and returns a new instance only when all are present; otherwise it
 * throws, naming the first missing one. getRoot returns the RelativeLayout. The TextView fields
 * share names with the ai_sub_item_data_special binding, but tvModel and tvSys are found here by
 * the IDs tvModel and tvSys rather than tv_model and tv_sys.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;

public final class AiSubItemDataSpecialNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llEngine;

  @NonNull
  public final LinearLayout llGearBox;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final LinearLayout llSystemName;

  @NonNull
  public final TextView tvEngine;

  @NonNull
  public final TextView tvGearbox;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSys;

  /**
   * Private; bind is its only caller and has checked all nine views for null first.
   */
  private AiSubItemDataSpecialNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llEngine, @NonNull LinearLayout llGearBox,
      @NonNull LinearLayout llModel, @NonNull LinearLayout llSystemName, @NonNull TextView tvEngine,
      @NonNull TextView tvGearbox, @NonNull TextView tvModel, @NonNull TextView tvSys) {
    this.rootView = rootView;
    this.llCheck = llCheck;
    this.llEngine = llEngine;
    this.llGearBox = llGearBox;
    this.llModel = llModel;
    this.llSystemName = llSystemName;
    this.tvEngine = tvEngine;
    this.tvGearbox = tvGearbox;
    this.tvModel = tvModel;
    this.tvSys = tvSys;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSubItemDataSpecialNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSubItemDataSpecialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. The addView below attaches the root when asked, so true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.ai_sub_item_data_special_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSubItemDataSpecialNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first absent ID. With llCheck and
    // tvSys both gone, llCheck is the one reported.
    missingId: {
      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_engine;
      LinearLayout llEngine = ViewBindings.findChildViewById(rootView, id);
      if (llEngine == null) {
        break missingId;
      }

      id = R.id.llGearBox;
      LinearLayout llGearBox = ViewBindings.findChildViewById(rootView, id);
      if (llGearBox == null) {
        break missingId;
      }

      id = R.id.llModel;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.ll_system_name;
      LinearLayout llSystemName = ViewBindings.findChildViewById(rootView, id);
      if (llSystemName == null) {
        break missingId;
      }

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

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvSys;
      TextView tvSys = ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new AiSubItemDataSpecialNewBinding((RelativeLayout) rootView, llCheck, llEngine,
          llGearBox, llModel, llSystemName, tvEngine, tvGearbox, tvModel, tvSys);
    }
    // getResourceName expands the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

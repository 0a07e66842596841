/*
 * Binds the ai_sub_item_guide layout, whose only view is a TextView at the top. bind needs no
 * lookup: the root is cast to TextView and stored twice, once as the private root and once as
 * tvTitle, so both refer to the same view.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ai.assistant.R;

public final class AiSubItemGuideBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private AiSubItemGuideBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSubItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSubItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_sub_item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSubItemGuideBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null succeeds and would otherwise produce a binding whose
    // fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TextView.
    TextView tvTitle = (TextView) rootView;

    return new AiSubItemGuideBinding((TextView) rootView, tvTitle);
  }
}

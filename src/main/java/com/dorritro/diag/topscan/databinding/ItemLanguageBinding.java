/*
 * Wraps the item_language layout in an object that holds its LinearLayout root, an ImageView and a
 * TextView, so callers can reach them without looking them up again. Both inflate overloads create
 * the view tree and hand its root to bind. bind looks up each child by resource id and throws if
 * one is absent. The private constructor is reached only from bind.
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

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView tvLanguageName;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_select;
      // The ids are checked in the order written. If both img_select and tv_language_name were
      // missing, the exception would name img_select.
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ItemLanguageBinding((LinearLayout) rootView, imgSelect, tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_level view tree: a RelativeLayout root holding ten ImageViews with ids
 * level_item1 to level_item10. inflate creates the root and hands it to bind. bind looks up all
 * ten items and builds the binding only when none is missing. Otherwise it throws with the
 * resource name of the first missing item in its lookup order.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView levelItem1;

  @NonNull
  public final ImageView levelItem10;

  @NonNull
  public final ImageView levelItem2;

  @NonNull
  public final ImageView levelItem3;

  @NonNull
  public final ImageView levelItem4;

  @NonNull
  public final ImageView levelItem5;

  @NonNull
  public final ImageView levelItem6;

  @NonNull
  public final ImageView levelItem7;

  @NonNull
  public final ImageView levelItem8;

  @NonNull
  public final ImageView levelItem9;

  /**
   * All ten item parameters are ImageViews, so a swapped argument would compile and silently bind
   * the wrong view. The call in bind must keep the same order: 1, 10, then 2 through 9.
   */
  private LayoutLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView levelItem1,
      @NonNull ImageView levelItem10, @NonNull ImageView levelItem2, @NonNull ImageView levelItem3,
      @NonNull ImageView levelItem4, @NonNull ImageView levelItem5, @NonNull ImageView levelItem6,
      @NonNull ImageView levelItem7, @NonNull ImageView levelItem8, @NonNull ImageView levelItem9) {
    this.rootView = rootView;
    this.levelItem1 = levelItem1;
    this.levelItem10 = levelItem10;
    this.levelItem2 = levelItem2;
    this.levelItem3 = levelItem3;
    this.levelItem4 = levelItem4;
    this.levelItem5 = levelItem5;
    this.levelItem6 = levelItem6;
    this.levelItem7 = levelItem7;
    this.levelItem8 = levelItem8;
    this.levelItem9 = levelItem9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The root joins it only when
    // attachToParent is true, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.layout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Lookups run in the order level_item1, level_item10, then level_item2 through level_item9. If
    // level_item3 and level_item10 are both absent, the exception names level_item10, because it
    // is checked second.
    missingId: {
      id = R.id.level_item1;
      ImageView levelItem1 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem1 == null) {
        break missingId;
      }

      id = R.id.level_item10;
      ImageView levelItem10 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem10 == null) {
        break missingId;
      }

      id = R.id.level_item2;
      ImageView levelItem2 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem2 == null) {
        break missingId;
      }

      id = R.id.level_item3;
      ImageView levelItem3 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem3 == null) {
        break missingId;
      }

      id = R.id.level_item4;
      ImageView levelItem4 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem4 == null) {
        break missingId;
      }

      id = R.id.level_item5;
      ImageView levelItem5 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem5 == null) {
        break missingId;
      }

      id = R.id.level_item6;
      ImageView levelItem6 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem6 == null) {
        break missingId;
      }

      id = R.id.level_item7;
      ImageView levelItem7 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem7 == null) {
        break missingId;
      }

      id = R.id.level_item8;
      ImageView levelItem8 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem8 == null) {
        break missingId;
      }

      id = R.id.level_item9;
      ImageView levelItem9 = ViewBindings.findChildViewById(rootView, id);
      if (levelItem9 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all ten lookups. A root of another type throws
      // ClassCastException only when every item was found.
      return new LayoutLevelBinding((RelativeLayout) rootView, levelItem1, levelItem10, levelItem2,
          levelItem3, levelItem4, levelItem5, levelItem6, levelItem7, levelItem8, levelItem9);
    }
    // id still holds the value set just before the failed lookup. Its resource name, of the form
    // package:id/level_itemN, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

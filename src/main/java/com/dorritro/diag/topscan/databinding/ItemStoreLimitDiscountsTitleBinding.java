/*
 * Gives typed access to six descendant views of the item_store_limit_discounts_title layout, whose
 * root is a LinearLayout. The inflate overloads create the tree and pass its root to bind. bind
 * looks each view up by id in a fixed order, stops at the first one absent, and builds the
 * instance only when all six are present. After construction the fields are fixed, so no later
 * lookups occur.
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

public final class ItemStoreLimitDiscountsTitleBinding implements ViewBinding {
  /**
   * getRoot returns this object, which bind obtained by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  private ItemStoreLimitDiscountsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCountDown, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCountDown = llCountDown;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreLimitDiscountsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and false, which leaves
    // the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreLimitDiscountsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens only through addView when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_limit_discounts_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreLimitDiscountsTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order sets which id is reported. If both tv_hour and tv_title are absent, id stops at
    // tv_hour, because tv_hour is checked first.
    missingId: {
      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout fails here with
      // ClassCastException only after all six views are found.
      return new ItemStoreLimitDiscountsTitleBinding((LinearLayout) rootView, llCountDown, tvDay,
          tvHour, tvMinute, tvSecond, tvTitle);
    }
    // getResourceName turns the numeric id left by the break into its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

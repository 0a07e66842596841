/*
 * Inflates or wraps the activity_data_stream layout and exposes ten child views plus the
 * ConstraintLayout root. The children include a RecyclerView, a TitleBar, three TextViews and two
 * LinearLayouts. Both inflate overloads end in bind, which resolves each child by ID in field
 * order and stops at the first absent one. Otherwise it builds the binding through the private
 * constructor, so every public field of an instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDataStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllCheck;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after null-checking each argument. The argument order must match the
   * call in bind, since adjacent TextViews and LinearLayouts share types and a swap would compile
   * silently.
   */
  private ActivityDataStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBottom, @NonNull ImageView ivCheck,
      @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tvAllCheck,
      @NonNull TextView tvDel, @NonNull TextView tvNoData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.ivCheck = ivCheck;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllCheck = tvAllCheck;
    this.tvDel = tvDel;
    this.tvNoData = tvNoData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is done by addView below.
    // attachToParent true therefore needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_data_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStreamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cons_bottom;
      // The lookup result is cast to the declared type at assignment. A view with this ID but of
      // another class throws ClassCastException rather than the missing-view exception.
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.linear_left;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_check;
      TextView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child is present.
      return new ActivityDataStreamBinding((ConstraintLayout) rootView, consBottom, ivCheck,
          linearLeft, linearRight, recyclerView, titleBar, tvAllCheck, tvDel, tvNoData, viewLine);
    }
    // Example: if a layout lacks tv_del but holds every earlier child, the break fires with id
    // equal to R.id.tv_del. tv_no_data and view_line are never looked up, and the message names
    // tv_del.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}

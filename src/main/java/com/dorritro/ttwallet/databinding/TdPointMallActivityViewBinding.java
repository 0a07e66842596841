/*
 * Binds the views of the points-mall body layout. inflate turns the layout into views and hands
 * the root to bind, which finds each required child by id and stores it in a final field, or fails
 * with the missing id's name when one is absent. The layout's root is itself the scroll view, so
 * rootView and scrollView hold the same object.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.ttwallet.R;

/**
 * View binding for td_point_mall_activity_view: scrolling body of the points mall: points, selected SN with its switcher, goods list, empty and error views
 */
public final class TdPointMallActivityViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSN;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final OtherView otherView;

  private TdPointMallActivityViewBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView, @NonNull TextView tvPoint, @NonNull TextView tvSN, @NonNull ImageView ivCheck, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clEmpty, @NonNull TextView tvEmpty, @NonNull OtherView otherView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvPoint = tvPoint;
    this.tvSN = tvSN;
    this.ivCheck = ivCheck;
    this.recyclerView = recyclerView;
    this.clEmpty = clEmpty;
    this.tvEmpty = tvEmpty;
    this.otherView = otherView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent.
   */
  @NonNull
  public static TdPointMallActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdPointMallActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent still supplies the layout
    // params while addView below does the attaching; passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.td_point_mall_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdPointMallActivityViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the id of
    // the first missing view for the error below.
    missingId: {
      // The root is cast rather than looked up, so a root of any other type ends in a
      // ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvPoint;
      // Searches the views under the root; the root itself is never matched.
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvSN;
      TextView tvSN = ViewBindings.findChildViewById(rootView, id);
      if (tvSN == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found their view.
      return new TdPointMallActivityViewBinding((NestedScrollView) rootView, scrollView, tvPoint, tvSN, ivCheck, recyclerView, clEmpty, tvEmpty, otherView);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

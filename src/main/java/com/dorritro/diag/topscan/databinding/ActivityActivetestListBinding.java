/*
 * Binds the activity_activetest_list layout to a RecyclerView and two TextViews along the same
 * inflate-then-bind path. inflate builds the view tree, and bind checks that each of the three
 * views exists before building the immutable binding around the LinearLayout root.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityActivetestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvOperationTipsBottom;

  @NonNull
  public final TextView tvOperationTipsTop;

  private ActivityActivetestListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvOperationTipsBottom,
      @NonNull TextView tvOperationTipsTop) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvOperationTipsBottom = tvOperationTipsBottom;
    this.tvOperationTipsTop = tvOperationTipsTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivetestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivetestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the new layout, not parent. Attaching is
    // done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_activetest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivetestListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress. A break therefore leaves it pointing at
    // the first of rv_list, tv_operation_tips_bottom and tv_operation_tips_top that could not be
    // found.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_operation_tips_bottom;
      TextView tvOperationTipsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTipsBottom == null) {
        break missingId;
      }

      id = R.id.tv_operation_tips_top;
      TextView tvOperationTipsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTipsTop == null) {
        break missingId;
      }

      return new ActivityActivetestListBinding((LinearLayout) rootView, rvList,
          tvOperationTipsBottom, tvOperationTipsTop);
    }
    // Builds the message from the resource name of that id and throws NullPointerException. A
    // layout lacking any of the three views therefore fails at bind time instead of later, on
    // field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six child views of the activity_tsb_technical_list layout under a
 * ConstraintLayout root. These include a RecyclerView, a SmartRefreshLayout and an OtherView from
 * the com.dorritro.lms.sdk.weiget package. The inflate methods build the tree and pass it to bind,
 * which resolves the six ids in field order and constructs an instance only when all are present.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityTsbTechnicalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View viewLine;

  /**
   * Parameters are positional; bind must supply the six views in this order after all lookups
   * succeed.
   */
  private ActivityTsbTechnicalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView tvNoData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvNoData = tvNoData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving a tree that is neither attached nor given
   * parent layout params.
   */
  @NonNull
  public static ActivityTsbTechnicalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation, but attaching is done by hand afterwards. A
   * true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityTsbTechnicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tsb_technical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if smartRefreshLayout is missing, otherView and recyclerView are found first. The
   * third check then leaves the block with id still R.id.smartRefreshLayout, and tv_no_data and
   * view_line are never looked up.
   */
  @NonNull
  public static ActivityTsbTechnicalListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // Declaring id outside the labeled block keeps the failing id available to the error path
    // below.
    missingId: {
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // Only reached when all six views were found. The root cast fails with ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityTsbTechnicalListBinding((ConstraintLayout) rootView, otherView,
          recyclerView, smartRefreshLayout, titleBar, tvNoData, viewLine);
    }
    // Builds the message from the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

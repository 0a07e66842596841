/*
 * Binds the historical diagnosis layout, which holds a refreshable list, a title bar and a bottom
 * bar with check and delete controls. inflate creates R.layout.activity_historical_diagnosis and
 * delegates to bind. bind fetches twelve required descendants by id in a fixed order and packs
 * them, with the ConstraintLayout root, into one binding whose fields never change. A missing id
 * makes bind throw, so a returned binding never holds a null view.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityHistoricalDiagnosisBinding implements ViewBinding {
  /**
   * This outer ConstraintLayout is distinct from consBottom, which is a second ConstraintLayout
   * found by id below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBottom;

  /**
   * Typed as the SmartRefreshLayout library class, so bind requires the view under
   * historical_refresh to be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout historicalRefresh;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Project widget type. The generic result of findChildViewById is cast to TitleBar on
   * assignment, so any other view class under title_bar throws ClassCastException in bind.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllCheck;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, after all twelve lookups have returned non-null.
   */
  private ActivityHistoricalDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBottom, @NonNull SmartRefreshLayout historicalRefresh,
      @NonNull ImageView ivCheck, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllCheck, @NonNull TextView tvDel,
      @NonNull TextView tvNoData, @NonNull View viewLeft, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.historicalRefresh = historicalRefresh;
    this.ivCheck = ivCheck;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllCheck = tvAllCheck;
    this.tvDel = tvDel;
    this.tvNoData = tvNoData;
    this.viewLeft = viewLeft;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricalDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without parent layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping the view
    // unattached. addView then attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_historical_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id and the lookup block is left.
    int id;
    // The twelve lookups run in the listed order, so if both iv_check and view_line are absent the
    // error names iv_check.
    missingId: {
      id = R.id.cons_bottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.historical_refresh;
      SmartRefreshLayout historicalRefresh = ViewBindings.findChildViewById(rootView, id);
      if (historicalRefresh == null) {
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
      // The id name recyclerView is used by other layouts too. The search is limited to rootView's
      // descendants, so it finds this layout's list.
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

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element; any other type throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityHistoricalDiagnosisBinding((ConstraintLayout) rootView, consBottom,
          historicalRefresh, ivCheck, linearLeft, linearRight, recyclerView, titleBar, tvAllCheck,
          tvDel, tvNoData, viewLeft, viewLine);
    }
    // Only the first absent id reaches here. getResourceName turns it into a full name, such as
    // one ending in ":id/cons_bottom", which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the R.layout.activity_diag_entry_list tree: an ImageView, a RecyclerView,
 * a RelativeLayout, a TitleBar, a TextView and two plain Views, all under a ConstraintLayout root.
 * Callers either inflate a fresh tree or bind one already inflated. Both paths end in bind, which
 * checks all seven ids before building the instance and throws a NullPointerException naming the
 * first missing one.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDiagEntryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlConsBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllCheck;

  /**
   * Declared as plain View, so any view class may carry the view1 id; callers needing a narrower
   * type must cast it themselves.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewLine;

  /**
   * Only bind invokes this, after every argument has been found non-null; view1 and viewLine share
   * the View type, so swapping them here would still compile.
   */
  private ActivityDiagEntryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlConsBottom, @NonNull TitleBar titleBar,
      @NonNull TextView tvAllCheck, @NonNull View view1, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.recyclerView = recyclerView;
    this.rlConsBottom = rlConsBottom;
    this.titleBar = titleBar;
    this.tvAllCheck = tvAllCheck;
    this.view1 = view1;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root's layout_ attributes are not applied as layout
    // params in that case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is left to the flag below; parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.activity_diag_entry_list, parent, false);
    // If attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, so with both iv_check and view_line absent the message
   * names iv_check.
   */
  @NonNull
  public static ActivityDiagEntryListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and the field keeps the same
      // spelling; the lookup casts the result to RecyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_cons_bottom;
      RelativeLayout rlConsBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlConsBottom == null) {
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

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, and runs only after all seven
      // children were found.
      return new ActivityDiagEntryListBinding((ConstraintLayout) rootView, ivCheck, recyclerView,
          rlConsBottom, titleBar, tvAllCheck, view1, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_activetest_list layout onto a RelativeLayout root holding two LinearLayouts,
 * six AppCompatTextViews, an ImageView, a RecyclerView and a TextView. inflate builds the tree and
 * bind resolves these eleven children by ID, all required, stopping at the first missing one with
 * a NullPointerException that names it. The finished object exposes each view as a public final
 * field, so callers read and update them directly.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Fields are final and set once by the private constructor, which in this class is called only
 * from bind.
 */
public final class FragmentActivetestListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The view under each of these IDs must be an AppCompatTextView or a subclass, or bind throws
   * ClassCastException on assignment instead of the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView tvBlockTitle;

  @NonNull
  public final AppCompatTextView tvBlockUnit;

  @NonNull
  public final AppCompatTextView tvBlockValue;

  @NonNull
  public final AppCompatTextView tvFirstName;

  @NonNull
  public final AppCompatTextView tvFirstUnit;

  @NonNull
  public final AppCompatTextView tvFirstValue;

  @NonNull
  public final TextView tvOperationTipsTop;

  private FragmentActivetestListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTip, @NonNull LinearLayout llFirst, @NonNull LinearLayout llHead,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvBlockTitle,
      @NonNull AppCompatTextView tvBlockUnit, @NonNull AppCompatTextView tvBlockValue,
      @NonNull AppCompatTextView tvFirstName, @NonNull AppCompatTextView tvFirstUnit,
      @NonNull AppCompatTextView tvFirstValue, @NonNull TextView tvOperationTipsTop) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.llFirst = llFirst;
    this.llHead = llHead;
    this.rvList = rvList;
    this.tvBlockTitle = tvBlockTitle;
    this.tvBlockUnit = tvBlockUnit;
    this.tvBlockValue = tvBlockValue;
    this.tvFirstName = tvFirstName;
    this.tvFirstUnit = tvFirstUnit;
    this.tvFirstValue = tvFirstValue;
    this.tvOperationTipsTop = tvOperationTipsTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to turn the root's layout attributes into
   * layout params, and nothing is attached.
   */
  @NonNull
  public static FragmentActivetestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivetestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the flag is honoured by the manual addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_activetest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivetestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each failure breaks out of this block; control reaches the
    // code after it only when some view was not found.
    missingId: {
      // Assigned before the lookup so the error path can name this ID; if iv_tip is found but
      // ll_first is not, id equals R.id.ll_first at the throw.
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_block_title;
      AppCompatTextView tvBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_block_unit;
      AppCompatTextView tvBlockUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockUnit == null) {
        break missingId;
      }

      id = R.id.tv_block_value;
      AppCompatTextView tvBlockValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockValue == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      AppCompatTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_first_unit;
      AppCompatTextView tvFirstUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUnit == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      AppCompatTextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_operation_tips_top;
      TextView tvOperationTipsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTipsTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException here, not as a missing-view error.
      return new FragmentActivetestListBinding((RelativeLayout) rootView, ivTip, llFirst, llHead,
          rvList, tvBlockTitle, tvBlockUnit, tvBlockValue, tvFirstName, tvFirstUnit, tvFirstValue,
          tvOperationTipsTop);
    }
    // Resolves the failed numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

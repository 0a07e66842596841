/*
 * Binds the item_popup layout, a RelativeLayout root with four ImageViews, two TextViews and an
 * ExpandTextView. The inflate methods inflate that layout and pass its root to bind. bind looks up
 * all seven IDs in order and returns a full binding or throws naming the first ID not found.
 * Unlike the LinearLayout bindings, getRoot() here returns a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFreeze;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivReportInfo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvCode;

  /**
   * Typed as the custom ExpandTextView. If a view carrying tv_desc has another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandTextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  private ItemPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFreeze,
      @NonNull ImageView ivHelp, @NonNull ImageView ivReportInfo, @NonNull ImageView ivSearch,
      @NonNull TextView tvCode, @NonNull ExpandTextView tvDesc, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivFreeze = ivFreeze;
    this.ivHelp = ivHelp;
    this.ivReportInfo = ivReportInfo;
    this.ivSearch = ivSearch;
    this.tvCode = tvCode;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the returned view is the layout root; attaching is
    // done separately through addView. With a null parent and attachToParent true, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. id keeps the failing ID, so the message
    // names the first absent view in the order iv_freeze through tv_status.
    missingId: {
      id = R.id.iv_freeze;
      ImageView ivFreeze = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeze == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_report_info;
      ImageView ivReportInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivReportInfo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ItemPopupBinding((RelativeLayout) rootView, ivFreeze, ivHelp, ivReportInfo,
          ivSearch, tvCode, tvDesc, tvStatus);
    }
    // Maps the numeric ID to its full resource name so that the exception identifies the absent
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

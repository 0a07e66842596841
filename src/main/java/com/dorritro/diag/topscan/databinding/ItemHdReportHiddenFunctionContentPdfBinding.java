/*
 * Binds the item_hd_report_hidden_function_content_pdf layout, looking up the same four ids as the
 * non-PDF content binding: iv_status, sub_name, tv_after and tv_befor. Callers get an instance
 * from the inflate overloads, which inflate this layout and pass its root to bind, or from bind on
 * an existing tree. The views are fetched in a fixed order, and the object is built only when all
 * are present. A missing view stops the lookup with a NullPointerException that carries the
 * resource name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHdReportHiddenFunctionContentPdfBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView subName;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefor;

  private ItemHdReportHiddenFunctionContentPdfBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView subName, @NonNull TextView tvAfter,
      @NonNull TextView tvBefor) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.subName = subName;
    this.tvAfter = tvAfter;
    this.tvBefor = tvBefor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHiddenFunctionContentPdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionContentPdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach; when attachToParent is true
    // the view is added below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_hd_report_hidden_function_content_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionContentPdfBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw after this block, leaving id set to the
    // id that failed.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.sub_name;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      id = R.id.tv_after;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_befor;
      TextView tvBefor = ViewBindings.findChildViewById(rootView, id);
      if (tvBefor == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException
      // after all four lookups succeeded.
      return new ItemHdReportHiddenFunctionContentPdfBinding((LinearLayout) rootView, ivStatus,
          subName, tvAfter, tvBefor);
    }
    // For example, if only tv_befor is absent, id is R.id.tv_befor here and the message ends with
    // its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_pdf_table view tree in typed, final references. inflate builds the tree and
 * hands its root to bind, which looks up lly_title, tab_rcy and tv_title by id and passes them to
 * the private constructor. The root LinearLayout is held twice: as rootView, returned by getRoot,
 * and as itemInspectFirstResultLay. If any child is absent, bind throws instead of returning a
 * partly filled binding.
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

public final class LayoutPdfTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: it is the root cast, not a looked-up child, so it can never be
   * missing.
   */
  @NonNull
  public final LinearLayout itemInspectFirstResultLay;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final RecyclerView tabRcy;

  @NonNull
  public final TextView tvTitle;

  private LayoutPdfTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInspectFirstResultLay, @NonNull LinearLayout llyTitle,
      @NonNull RecyclerView tabRcy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemInspectFirstResultLay = itemInspectFirstResultLay;
    this.llyTitle = llyTitle;
    this.tabRcy = tabRcy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view, and the call returns the layout's own root rather than parent, so bind gets
    // the right view.
    View root = inflater.inflate(R.layout.layout_pdf_table, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfTableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    LinearLayout itemInspectFirstResultLay = (LinearLayout) rootView;

    int id;
    // On break, id still holds the id whose lookup failed. For example, if lly_title and tab_rcy
    // are found but tv_title is not, id is R.id.tv_title when control leaves the block.
    missingId: {
      id = R.id.lly_title;
      LinearLayout llyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.tab_rcy;
      RecyclerView tabRcy = ViewBindings.findChildViewById(rootView, id);
      if (tabRcy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPdfTableBinding((LinearLayout) rootView, itemInspectFirstResultLay, llyTitle,
          tabRcy, tvTitle);
    }
    // getResourceName gives a package:type/entry string, so the message ends in a form like
    // package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

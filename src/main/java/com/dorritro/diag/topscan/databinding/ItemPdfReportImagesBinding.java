/*
 * Binds the item_pdf_report_images layout. Its LinearLayout root must contain a LinearLayout, a
 * RecyclerView, a RelativeLayout and two TextViews, each found by id. The inflate methods build
 * the tree and pass it to bind. bind checks the views in a fixed order and either returns a fully
 * populated binding or throws naming the first absent id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportImagesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearPic;

  /**
   * Only located here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicTitle;

  /**
   * Private, so objects come only from bind once each of the five lookups has returned non-null.
   */
  private ItemPdfReportImagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearPic, @NonNull RecyclerView recyclerViewPic,
      @NonNull RelativeLayout relativePic, @NonNull TextView tvPic, @NonNull TextView tvPicTitle) {
    this.rootView = rootView;
    this.linearPic = linearPic;
    this.recyclerViewPic = recyclerViewPic;
    this.relativePic = relativePic;
    this.tvPic = tvPic;
    this.tvPicTitle = tvPicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReportImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the new root. The parent, if any,
    // still provides layout params.
    View root = inflater.inflate(R.layout.item_pdf_report_images, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is linear_pic, recyclerView_pic, relative_pic, tv_pic, then tv_pic_title. If
    // relative_pic and tv_pic are both missing, relative_pic is reported.
    missingId: {
      id = R.id.linear_pic;
      LinearLayout linearPic = ViewBindings.findChildViewById(rootView, id);
      if (linearPic == null) {
        break missingId;
      }

      id = R.id.recyclerView_pic;
      RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      // tvPic and tvPicTitle share a type, so swapping them would compile but bind each field to
      // the other's view.
      return new ItemPdfReportImagesBinding((LinearLayout) rootView, linearPic, recyclerViewPic,
          relativePic, tvPic, tvPicTitle);
    }
    // Converts the failing id to its package:id/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

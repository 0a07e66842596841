/*
 * Binds the item_pdf_report_other layout. Its LinearLayout root must contain eight views: the same
 * note ids used by ItemPdfReportNoteBinding and the same picture ids used by
 * ItemPdfReportImagesBinding. inflate builds the tree and passes it to bind. bind looks up every
 * id and constructs the binding only if all are present, otherwise it throws.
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

public final class ItemPdfReportOtherBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so another root type causes ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearNote;

  @NonNull
  public final LinearLayout linearPic;

  /**
   * This class only locates the RecyclerView. No adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvPicTitle;

  /**
   * Private, so objects come only from bind. Four parameters are TextViews, so their order must
   * match the call in bind, or fields silently get the wrong views.
   */
  private ItemPdfReportOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearNote, @NonNull LinearLayout linearPic,
      @NonNull RecyclerView recyclerViewPic, @NonNull RelativeLayout relativePic,
      @NonNull TextView tvNote, @NonNull TextView tvNoteTitle, @NonNull TextView tvPic,
      @NonNull TextView tvPicTitle) {
    this.rootView = rootView;
    this.linearNote = linearNote;
    this.linearPic = linearPic;
    this.recyclerViewPic = recyclerViewPic;
    this.relativePic = relativePic;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPic = tvPic;
    this.tvPicTitle = tvPicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of the parent. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_pdf_report_other, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All note views are checked before the picture views. If both tv_note and tv_pic are missing,
    // the message names tv_note.
    missingId: {
      id = R.id.linear_note;
      LinearLayout linearNote = ViewBindings.findChildViewById(rootView, id);
      if (linearNote == null) {
        break missingId;
      }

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

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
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

      // The cast requires a LinearLayout root. The argument order mirrors the constructor's
      // parameter list.
      return new ItemPdfReportOtherBinding((LinearLayout) rootView, linearNote, linearPic,
          recyclerViewPic, relativePic, tvNote, tvNoteTitle, tvPic, tvPicTitle);
    }
    // Gives the missing id as a package:id/entry name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_pdf_report_note layout, whose LinearLayout root must contain a LinearLayout with
 * id linear_note and two TextViews. The inflate methods build the tree and call bind. bind finds
 * each view in turn and either returns the populated binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearNote;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  /**
   * Private, so only bind can create instances, after confirming all three views exist.
   */
  private ItemPdfReportNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearNote, @NonNull TextView tvNote, @NonNull TextView tvNoteTitle) {
    this.rootView = rootView;
    this.linearNote = linearNote;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReportNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the item root. The parent still
    // supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_pdf_report_note, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order is linear_note, tv_note, then tv_note_title. If tv_note and tv_note_title
    // are both absent, the message names tv_note.
    missingId: {
      id = R.id.linear_note;
      LinearLayout linearNote = ViewBindings.findChildViewById(rootView, id);
      if (linearNote == null) {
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

      // tvNote and tvNoteTitle are both TextViews, so swapping them would compile but bind the
      // wrong views. The cast fails if the root is not a LinearLayout.
      return new ItemPdfReportNoteBinding((LinearLayout) rootView, linearNote, tvNote, tvNoteTitle);
    }
    // Resolves the id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

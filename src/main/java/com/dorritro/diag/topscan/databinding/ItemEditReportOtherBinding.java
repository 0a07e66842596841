/*
 * Connects the report's note-and-picture item layout to typed fields. bind looks up seven required
 * children of the root, including three layout containers and a RecyclerView, and the private
 * constructor keeps them with the root. inflate loads the layout and hands its root to bind, so
 * both entry points share one failure path: a NullPointerException naming the first missing ID.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemEditReportOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final LinearLayout linearNote;

  @NonNull
  public final LinearLayout linearPic;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerViewPic;

  /**
   * Declared as RelativeLayout, so the view under relative_pic must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPicTitle;

  private ItemEditReportOtherBinding(@NonNull LinearLayout rootView, @NonNull EditText etNote,
      @NonNull LinearLayout linearNote, @NonNull LinearLayout linearPic,
      @NonNull RecyclerView recyclerViewPic, @NonNull RelativeLayout relativePic,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvPicTitle) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.linearNote = linearNote;
    this.linearPic = linearPic;
    this.recyclerViewPic = recyclerViewPic;
    this.relativePic = relativePic;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPicTitle = tvPicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value this layout's root rather than parent; the add below
    // does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_report_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportOtherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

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
      // If recyclerView_pic is missing, id keeps that value and the error names it, even when
      // later IDs such as relative_pic are also missing.
      RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all seven lookups have passed.
      return new ItemEditReportOtherBinding((LinearLayout) rootView, etNote, linearNote, linearPic,
          recyclerViewPic, relativePic, tvNoteTitle, tvPicTitle);
    }
    // Turns the failed id into its full resource name of the form package:id/entry, so the message
    // identifies the layout's missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

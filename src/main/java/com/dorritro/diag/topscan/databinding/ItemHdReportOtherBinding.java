/*
 * Binds the item_hd_report_other layout, whose LinearLayout root holds eight required child views:
 * linear_note, linear_pic, recyclerView_pic, relative_pic and four TextViews. Both inflate
 * overloads end in bind, which looks up each view by id in a fixed order. It builds the instance
 * only when all eight are found. Callers then reach the views through the public final fields,
 * which never change after construction.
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

public final class ItemHdReportOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearNote;

  @NonNull
  public final LinearLayout linearPic;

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

  private ItemHdReportOtherBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params that fit that
    // parent; the view joins the parent only in the branch below, so a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_hd_report_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the missing view, so the
    // code after it runs only on failure. The first missing id in this order is the one reported:
    // if both tv_note and tv_pic are absent, tv_note is named.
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

      // Reached only when all eight lookups succeeded; the root itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ItemHdReportOtherBinding((LinearLayout) rootView, linearNote, linearPic,
          recyclerViewPic, relativePic, tvNote, tvNoteTitle, tvPic, tvPicTitle);
    }
    // getResourceName turns the numeric id into the form package:id/name, for example ending in
    // id/linear_pic, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_msgbox_group layout, a LinearLayout root holding two required TextViews,
 * tv_content and tv_title. The inflate overloads inflate and then bind. bind checks tv_content
 * first, so when both children are absent, the error names tv_content.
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

public final class ItemMsgboxGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemMsgboxGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgboxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgboxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the step below attaches the view when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_msgbox_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgboxGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup exits with id still set to the child just tried, and the code after the
    // block turns it into the error message.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or this cast throws.
      return new ItemMsgboxGroupBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

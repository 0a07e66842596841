/*
 * Binds a description dialog layout with content, "got it" and version text views and a divider
 * under a LinearLayout root. inflate builds the tree and bind finds the four children in a fixed
 * order. The binding is returned only when all four are present; otherwise bind throws an
 * exception that names the first missing id.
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

public final class LayoutDialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine;

  private LayoutDialogDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvGotIt, @NonNull TextView tvVersion,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGotIt = tvGotIt;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attach false gives the root proper layout params; adding it is
    // done separately.
    View root = inflater.inflate(R.layout.layout_dialog_description, parent, false);
    if (attachToParent) {
      // Requesting attachment without a parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run content, got it, version, divider, so a layout lacking several of them reports
      // content first.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_line;
      // The divider is typed as plain View, so this id may belong to any view class.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayoutDialogDescriptionBinding((LinearLayout) rootView, tvContent, tvGotIt,
          tvVersion, viewLine);
    }
    // id holds the lookup that returned null. Its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

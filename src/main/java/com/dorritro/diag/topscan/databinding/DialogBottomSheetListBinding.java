/*
 * Binds a layout whose root is a MaterialCardView holding a close ImageView, a RecyclerView and a
 * title TextView. The inflate overloads create the tree and call bind, which resolves the three
 * children in order. bind either returns the binding or throws, naming the first child it could
 * not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorritro.diag.topscan.R;

/**
 * com.dorritro.diag.topscan.databinding.DialogBottomSheetListBinding <br/>
 * BottomSheetDialog弹窗
 */
public final class DialogBottomSheetListBinding implements ViewBinding {
  /**
   * Root returned by getRoot(), typed as MaterialCardView so callers get its card-specific methods
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomSheetListBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for layout params but never attached during inflation.
   * It is added by hand only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // These ids are camelCase, unlike the snake_case ids in the other bindings, so R.id.btnClose,
    // R.id.recyclerView and R.id.tvTitle must match the layout exactly.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. Any other root class throws ClassCastException here
      // rather than the missing-view exception.
      return new DialogBottomSheetListBinding((MaterialCardView) rootView, btnClose, recyclerView,
          tvTitle);
    }
    // Only reached after a break, so id names the first of the three views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_msgbox_ds_header layout, a LinearLayout root with one required TextView,
 * tv_sys_name. The inflate overloads create the views and call bind, which throws if that child is
 * absent.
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

public final class ItemMsgboxDsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSysName;

  private ItemMsgboxDsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSysName) {
    this.rootView = rootView;
    this.tvSysName = tvSysName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgboxDsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgboxDsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent is used only for layout params; addView below
    // performs any attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_msgbox_ds_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgboxDsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Only R.id.tv_sys_name can reach the error path, because it is the single lookup.
    missingId: {
      id = R.id.tv_sys_name;
      TextView tvSysName = ViewBindings.findChildViewById(rootView, id);
      if (tvSysName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemMsgboxDsHeaderBinding((LinearLayout) rootView, tvSysName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_msgbox_ds layout to typed fields: a RelativeLayout root holding a list, an
 * empty-list placeholder with its image, and a name text. bind resolves the four children in order
 * and builds the instance only when all of them exist.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class FragmentMsgboxDsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoListPic;

  /**
   * llNoList and recyclerView are both required, so a layout that drops either one makes bind
   * throw; choosing which one is visible is left to the caller.
   */
  @NonNull
  public final LinearLayout llNoList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSysName;

  private FragmentMsgboxDsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoListPic, @NonNull LinearLayout llNoList,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSysName) {
    this.rootView = rootView;
    this.ivNoListPic = ivNoListPic;
    this.llNoList = llNoList;
    this.recyclerView = recyclerView;
    this.tvSysName = tvSysName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgboxDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgboxDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_msgbox_ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgboxDsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it on the failing view. With
    // ll_no_list missing, ivNoListPic is found first and the reported id is R.id.ll_no_list.
    missingId: {
      id = R.id.iv_no_list_pic;
      ImageView ivNoListPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNoListPic == null) {
        break missingId;
      }

      id = R.id.ll_no_list;
      LinearLayout llNoList = ViewBindings.findChildViewById(rootView, id);
      if (llNoList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is written as tv_sysName, mixing underscore and camel case, and it must match the
      // layout's android:id exactly, since the R.id field takes the name as written.
      id = R.id.tv_sysName;
      TextView tvSysName = ViewBindings.findChildViewById(rootView, id);
      if (tvSysName == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentMsgboxDsBinding((RelativeLayout) rootView, ivNoListPic, llNoList,
          recyclerView, tvSysName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

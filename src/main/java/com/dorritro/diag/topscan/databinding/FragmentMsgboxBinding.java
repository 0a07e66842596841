/*
 * Binds the fragment_msgbox layout, whose root is a RelativeLayout, to six typed child views,
 * among them two progress indicators and a scrolling content area. inflate creates the root and
 * hands it to bind, which resolves the children in order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class FragmentMsgboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView atvContent;

  @NonNull
  public final LmsLoadView pbCircle;

  @NonNull
  public final ProgressBar pbHorizontal;

  /**
   * A separate child found by id, not the same object as rootView: findChildViewById skips the
   * view it is given, so rv_root must sit on a child below the root.
   */
  @NonNull
  public final RelativeLayout rvRoot;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvPbHorizontal;

  private FragmentMsgboxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView atvContent, @NonNull LmsLoadView pbCircle,
      @NonNull ProgressBar pbHorizontal, @NonNull RelativeLayout rvRoot,
      @NonNull ScrollView svContent, @NonNull TextView tvPbHorizontal) {
    this.rootView = rootView;
    this.atvContent = atvContent;
    this.pbCircle = pbCircle;
    this.pbHorizontal = pbHorizontal;
    this.rvRoot = rvRoot;
    this.svContent = svContent;
    this.tvPbHorizontal = tvPbHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's RelativeLayout rather than parent; a
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msgbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup. For instance, a missing sv_content leaves id at R.id.sv_content even though
    // the four earlier views were found.
    missingId: {
      id = R.id.atv_content;
      AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.pb_circle;
      LmsLoadView pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_root;
      RelativeLayout rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_pb_horizontal;
      TextView tvPbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvPbHorizontal == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentMsgboxBinding((RelativeLayout) rootView, atvContent, pbCircle, pbHorizontal,
          rvRoot, svContent, tvPbHorizontal);
    }
    // Converts the failing int id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

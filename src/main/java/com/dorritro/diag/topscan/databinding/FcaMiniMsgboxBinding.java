/*
 * Binds the fca_mini_msgbox layout, a LinearLayout root holding four TextViews, a plain View, a
 * LinearLayout, two RelativeLayouts and an LmsLoadView. inflate creates the tree and bind resolves
 * these nine child views by ID in a fixed order, each one required; the first absent view aborts
 * with a NullPointerException naming it. The resulting object keeps every view in a public final
 * field so callers reach them without further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class FcaMiniMsgboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * Typed as plain View, so no subclass is assumed; any view carrying this ID satisfies bind.
   */
  @NonNull
  public final View lineBtnTop;

  @NonNull
  public final LinearLayout llButton;

  /**
   * The view under pb_circle must be an LmsLoadView or a subclass; a view of another class under
   * that ID fails with ClassCastException at the assignment in bind rather than with the
   * missing-view error.
   */
  @NonNull
  public final LmsLoadView pbCircle;

  @NonNull
  public final RelativeLayout rlPb;

  /**
   * Distinct from rootView: the root is a LinearLayout, while this is a RelativeLayout found by ID
   * below it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBodyCenter;

  @NonNull
  public final TextView tvTitle;

  private FcaMiniMsgboxBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull View lineBtnTop, @NonNull LinearLayout llButton,
      @NonNull LmsLoadView pbCircle, @NonNull RelativeLayout rlPb, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBodyCenter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.lineBtnTop = lineBtnTop;
    this.llButton = llButton;
    this.pbCircle = pbCircle;
    this.rlPb = rlPb;
    this.rlRoot = rlRoot;
    this.tvBodyCenter = tvBodyCenter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcaMiniMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcaMiniMsgboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fca_mini_msgbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcaMiniMsgboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed; with
      // btn_left present but btn_right missing, the message reports btn_right.
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.line_btn_top;
      View lineBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (lineBtnTop == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.pb_circle;
      LmsLoadView pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_body_center;
      TextView tvBodyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FcaMiniMsgboxBinding((LinearLayout) rootView, btnLeft, btnRight, lineBtnTop,
          llButton, pbCircle, rlPb, rlRoot, tvBodyCenter, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

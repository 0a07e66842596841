/*
 * Binds the dialog_mini_msgbox layout, giving typed access to its title, four body text views, two
 * buttons, a separator view, a loading indicator and the layouts that hold them. inflate turns the
 * layout resource into a view tree and routes it through bind. bind resolves twelve ids under the
 * root one by one; all must exist, and the first absent one is reported by resource name in a
 * NullPointerException, so no caller sees a binding with a null field. The LinearLayout root is
 * kept apart from rlRoot, which is a separate view found under the root by id.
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
import com.dorritro.diag.topscan.widget.MarqueeTextView;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class DialogMiniMsgboxBinding implements ViewBinding {
  /**
   * rootView is private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final View lineBtnTop;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LmsLoadView pbCircle;

  @NonNull
  public final LinearLayout pbLay;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBodyBottom;

  @NonNull
  public final TextView tvBodyCenter;

  @NonNull
  public final TextView tvBodyLeft;

  @NonNull
  public final TextView tvBodyRight;

  /**
   * tvTitle is typed as the app's MarqueeTextView rather than a plain TextView, so the layout must
   * declare that type for the lookup result to be assignable.
   */
  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private constructor; only bind calls it, and only after all twelve views are found.
   */
  private DialogMiniMsgboxBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull View lineBtnTop, @NonNull LinearLayout llButton,
      @NonNull LmsLoadView pbCircle, @NonNull LinearLayout pbLay, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBodyBottom, @NonNull TextView tvBodyCenter, @NonNull TextView tvBodyLeft,
      @NonNull TextView tvBodyRight, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.lineBtnTop = lineBtnTop;
    this.llButton = llButton;
    this.pbCircle = pbCircle;
    this.pbLay = pbLay;
    this.rlRoot = rlRoot;
    this.tvBodyBottom = tvBodyBottom;
    this.tvBodyCenter = tvBodyCenter;
    this.tvBodyLeft = tvBodyLeft;
    this.tvBodyRight = tvBodyRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniMsgboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true the inflater would return parent, not the dialog
    // root that bind needs to search and cast.
    View root = inflater.inflate(R.layout.dialog_mini_msgbox, parent, false);
    if (attachToParent) {
      // Attachment is done here instead, after inflation, so parent cannot be null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniMsgboxBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in field order; a break exits with id still holding the view that failed, so if
    // pb_circle is absent the later ids are never tried and the message names pb_circle.
    missingId: {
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

      id = R.id.pb_lay;
      LinearLayout pbLay = ViewBindings.findChildViewById(rootView, id);
      if (pbLay == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_body_bottom;
      TextView tvBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyBottom == null) {
        break missingId;
      }

      id = R.id.tv_body_center;
      TextView tvBodyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyCenter == null) {
        break missingId;
      }

      id = R.id.tv_body_left;
      TextView tvBodyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyLeft == null) {
        break missingId;
      }

      id = R.id.tv_body_right;
      TextView tvBodyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups returned views; the cast of rootView to
      // LinearLayout throws if the root is another type.
      return new DialogMiniMsgboxBinding((LinearLayout) rootView, btnLeft, btnRight, lineBtnTop,
          llButton, pbCircle, pbLay, rlRoot, tvBodyBottom, tvBodyCenter, tvBodyLeft, tvBodyRight,
          tvTitle);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

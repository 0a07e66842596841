/*
 * Holds typed references to the views of the ai_item_xml_ask layout, so callers need not look them
 * up by ID. Either inflate overload builds the view tree and passes its root to bind. bind fetches
 * each required child once and keeps it in a final field, and getRoot returns the ConstraintLayout
 * at the top. A binding can also be made by calling bind on a tree inflated elsewhere. Each call
 * to inflate or bind yields a new instance over its own views.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;

public final class AiItemXmlAskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Group is a ConstraintLayout helper: visibility set on it is applied to the views it
   * references, not to a view of its own.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LoadStatusView itemStatus;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private AiItemXmlAskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Group contentGroup,
      @NonNull LoadStatusView itemStatus, @NonNull ImageView ivBad, @NonNull ImageView ivCopy,
      @NonNull ImageView ivGood, @NonNull ImageView ivLogo, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.contentGroup = contentGroup;
    this.itemStatus = itemStatus;
    this.ivBad = ivBad;
    this.ivCopy = ivCopy;
    this.ivGood = ivGood;
    this.ivLogo = ivLogo;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemXmlAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemXmlAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attaching is left to the addView below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_item_xml_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemXmlAskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if iv_bad and tvTime are both absent, the break comes at iv_bad and
    // that name is reported.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing there carries the ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      LoadStatusView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new AiItemXmlAskBinding((ConstraintLayout) rootView, clContent, contentGroup,
          itemStatus, ivBad, ivCopy, ivGood, ivLogo, tvTime, tvTips, webviewContainer);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the answer row layout's root and its eleven named child views to final fields, so callers
 * can use them without repeated lookups. A caller gets an instance from inflate, which creates the
 * layout and hands the root to bind, or from bind directly when the view already exists. bind
 * looks up each ID in a fixed order. It either returns the filled binding or throws, naming the
 * first ID it could not find.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;

/**
 * Holds the views of ai_item_xml_answer (the XML answer row) so AnswerXMLViewHolder reaches them
 * as fields. bind refuses to build one if any view is absent.
 */
public final class AiItemXmlAnswerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ProgressBar progressTranslate;

  @NonNull
  public final TextView tvPaused;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AiItemXmlAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup,
      @NonNull LoadStatusView itemStatus,
      @NonNull ImageView ivBad,
      @NonNull ImageView ivCopy,
      @NonNull ImageView ivGood,
      @NonNull ImageView ivRetry,
      @NonNull ImageView ivTranslate,
      @NonNull ProgressBar progressTranslate,
      @NonNull TextView tvPaused,
      @NonNull TextView tvTips,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.itemStatus = itemStatus;
    this.ivBad = ivBad;
    this.ivCopy = ivCopy;
    this.ivGood = ivGood;
    this.ivRetry = ivRetry;
    this.ivTranslate = ivTranslate;
    this.progressTranslate = progressTranslate;
    this.tvPaused = tvPaused;
    this.tvTips = tvTips;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemXmlAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemXmlAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The view is added by hand below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_item_xml_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemXmlAnswerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any lookup that returns null breaks out of this labelled block to the throw below. The block
    // itself can only end in a return, so the code after it runs only after a break.
    missingId: {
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

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.progress_translate;
      ProgressBar progressTranslate = ViewBindings.findChildViewById(rootView, id);
      if (progressTranslate == null) {
        break missingId;
      }

      id = R.id.tv_paused;
      TextView tvPaused = ViewBindings.findChildViewById(rootView, id);
      if (tvPaused == null) {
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

      // rootView must be the ConstraintLayout at the top of this layout; any other root type fails
      // this cast.
      return new AiItemXmlAnswerBinding((ConstraintLayout) rootView, contentGroup, itemStatus, ivBad, ivCopy, ivGood, ivRetry, ivTranslate, progressTranslate, tvPaused, tvTips, webviewContainer);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, so the message
    // tells which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

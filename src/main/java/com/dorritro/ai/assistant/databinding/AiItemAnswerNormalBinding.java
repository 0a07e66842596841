/*
 * Gives typed, non-null access to the views of the ai_item_answer_normal layout, covering a status
 * view, logo, copy, retry, good and bad icons, a translate icon with its progress bar, tip text,
 * and the clAck block with its text. inflate builds the tree and delegates to bind. bind finds
 * each of the twelve child ids in turn and constructs the binding only when all of them are
 * present. The first absent id produces a NullPointerException carrying its resource name.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AiItemAnswerNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAck;

  /**
   * A ConstraintLayout Group is a helper rather than visible content: changing its visibility
   * applies to the views it references in the layout.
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
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ProgressBar progressTranslate;

  @NonNull
  public final TextView tvAck;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after confirming each reference is non-null, so the fields never hold
   * null.
   */
  private AiItemAnswerNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAck, @NonNull Group contentGroup,
      @NonNull LoadStatusView itemStatus, @NonNull ImageView ivBad, @NonNull ImageView ivCopy,
      @NonNull ImageView ivGood, @NonNull ImageView ivLogo, @NonNull ImageView ivRetry,
      @NonNull ImageView ivTranslate, @NonNull ProgressBar progressTranslate,
      @NonNull TextView tvAck, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clAck = clAck;
    this.contentGroup = contentGroup;
    this.itemStatus = itemStatus;
    this.ivBad = ivBad;
    this.ivCopy = ivCopy;
    this.ivGood = ivGood;
    this.ivLogo = ivLogo;
    this.ivRetry = ivRetry;
    this.ivTranslate = ivTranslate;
    this.progressTranslate = progressTranslate;
    this.tvAck = tvAck;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemAnswerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemAnswerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching gives the root layout parameters from
    // that parent; the parent is changed only when attachToParent is true, and then it must not be
    // null.
    View root = inflater.inflate(R.layout.ai_item_answer_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so at the break that variable still holds
   * the id that failed; ids after it are not checked.
   */
  @NonNull
  public static AiItemAnswerNormalBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.clAck;
      ConstraintLayout clAck = ViewBindings.findChildViewById(rootView, id);
      if (clAck == null) {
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

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      // iv_translate and progress_translate are the same resource ids the assistant screen binding
      // looks up; a lookup here only sees views under this rootView, so it cannot return the
      // screen's views.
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

      id = R.id.tvAck;
      TextView tvAck = ViewBindings.findChildViewById(rootView, id);
      if (tvAck == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding cannot be used on a tree whose root
      // is another view type; the same object also becomes the rootView field.
      return new AiItemAnswerNormalBinding((ConstraintLayout) rootView, clAck, contentGroup,
          itemStatus, ivBad, ivCopy, ivGood, ivLogo, ivRetry, ivTranslate, progressTranslate, tvAck,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the ai_item_answer_special_new layout to a binding with nine required child views under a
 * ConstraintLayout root: an inner ConstraintLayout, a LoadStatusView, three ImageViews, a
 * LinearLayout, a RecyclerView and two TextViews. The one-argument inflate defers to the
 * three-argument one, which inflates detached, optionally adds the view to a parent, then passes
 * it to bind. bind is the only path to the private constructor and resolves IDs in field order, so
 * a successful binding means every field refers to a child of the root. It uses the same
 * clSpecial, itemStatus, llMore, recyclerView and tvTitle IDs as AiItemAnswerSpecialBinding, but
 * here tvTitle is a plain TextView.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;

public final class AiItemAnswerSpecialNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpecial;

  @NonNull
  public final LoadStatusView itemStatus;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private AiItemAnswerSpecialNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpecial, @NonNull LoadStatusView itemStatus,
      @NonNull ImageView ivBad, @NonNull ImageView ivGood, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llMore, @NonNull RecyclerView recyclerView, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSpecial = clSpecial;
    this.itemStatus = itemStatus;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivLogo = ivLogo;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemAnswerSpecialNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemAnswerSpecialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.ai_item_answer_special_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemAnswerSpecialNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clSpecial;
      ConstraintLayout clSpecial = ViewBindings.findChildViewById(rootView, id);
      if (clSpecial == null) {
        break missingId;
      }

      id = R.id.itemStatus;
      LoadStatusView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // Field names drop the underscores, but the R.id constants keep the layout's snake_case
      // names (iv_bad, iv_good, tv_tips) alongside camelCase ones.
      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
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

      id = R.id.llMore;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiItemAnswerSpecialNewBinding((ConstraintLayout) rootView, clSpecial, itemStatus,
          ivBad, ivGood, ivLogo, llMore, recyclerView, tvTips, tvTitle);
    }
    // If the first eight views resolve but tvTitle is missing, id is R.id.tvTitle and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

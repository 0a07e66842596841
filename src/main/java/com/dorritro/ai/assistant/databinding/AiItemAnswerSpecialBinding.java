/*
 * Wraps the ai_item_answer_special layout in one object with a final field for each view. The root
 * is a ConstraintLayout that holds an inner ConstraintLayout, a LoadStatusView, a LinearLayout, a
 * RecyclerView and a MyTextView. Views come either from one of the inflate overloads, both of
 * which end in bind, or from calling bind directly on a view that already exists. bind checks the
 * five children one by one and throws as soon as one is missing, so a layout that drops or renames
 * an ID fails when the binding is created, not on a later field access.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;
import com.dorritro.ai.assistant.widget.MyTextView;

public final class AiItemAnswerSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpecial;

  @NonNull
  public final LoadStatusView itemStatus;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTextView tvTitle;

  private AiItemAnswerSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpecial, @NonNull LoadStatusView itemStatus,
      @NonNull LinearLayout llMore, @NonNull RecyclerView recyclerView,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.clSpecial = clSpecial;
    this.itemStatus = itemStatus;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemAnswerSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemAnswerSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply, while
    // the return value stays the item root.
    View root = inflater.inflate(R.layout.ai_item_answer_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemAnswerSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing view's ID;
    // the block never completes normally, because its last statement returns.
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

      id = R.id.tvTitle;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both rootView and clSpecial are ConstraintLayouts, but only rootView is the layout root
      // returned by getRoot; clSpecial is a child found by its ID.
      return new AiItemAnswerSpecialBinding((ConstraintLayout) rootView, clSpecial, itemStatus,
          llMore, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the ai_item_guide_new layout to typed, non-null fields: two nested
 * ConstraintLayouts, a Group, a status view, logo and feedback images, translate controls, a
 * nested RecyclerView and several texts. Callers get an instance from inflate, which inflates and
 * then calls bind, or from bind on an existing tree. bind locates all sixteen child views in a
 * fixed sequence and reaches the private constructor only if none is absent. An absent id aborts
 * with a NullPointerException whose message is that id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;
import com.dorritro.ai.assistant.widget.MyTextView;

public final class AiItemGuideNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ConstraintLayout clHead;

  /**
   * Visibility set on this Group is applied by ConstraintLayout to every view the Group
   * references, so callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LoadStatusView itemStatus;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivLogoGif;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ProgressBar progressTranslate;

  /**
   * Found under the id recyclerView, which differs from the recycler_view id the assistant screen
   * binding uses, so the two lookups target distinct views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClickTips;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  /**
   * Typed as MyTextView; the lookup result is cast on assignment, so a plain TextView under
   * tv_history makes bind fail with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final MyTextView tvHistory;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after all sixteen lookups succeed, which is what makes the
   * non-null annotations on the fields hold.
   */
  private AiItemGuideNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ConstraintLayout clHead,
      @NonNull Group contentGroup, @NonNull LoadStatusView itemStatus, @NonNull ImageView ivBad,
      @NonNull ImageView ivGood, @NonNull ImageView ivLogo, @NonNull ImageView ivLogoGif,
      @NonNull ImageView ivTranslate, @NonNull ProgressBar progressTranslate,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvClickTips,
      @NonNull TextView tvGuide1, @NonNull TextView tvGuide2, @NonNull MyTextView tvHistory,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.clHead = clHead;
    this.contentGroup = contentGroup;
    this.itemStatus = itemStatus;
    this.ivBad = ivBad;
    this.ivGood = ivGood;
    this.ivLogo = ivLogo;
    this.ivLogoGif = ivLogoGif;
    this.ivTranslate = ivTranslate;
    this.progressTranslate = progressTranslate;
    this.recyclerView = recyclerView;
    this.tvClickTips = tvClickTips;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
    this.tvHistory = tvHistory;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the view is not attached here; attaching happens
    // next, and only when requested, with a null parent then failing on addView.
    View root = inflater.inflate(R.layout.ai_item_guide_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a tree that lacks both ivLogoGif and tvTime, the break happens at ivLogoGif and the
   * message names only that id; tvTime is reported only once ivLogoGif is present.
   */
  @NonNull
  public static AiItemGuideNewBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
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

      id = R.id.ivLogoGif;
      ImageView ivLogoGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoGif == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvClickTips;
      TextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTips == null) {
        break missingId;
      }

      id = R.id.tvGuide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvGuide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_history;
      MyTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top element to be that type;
      // otherwise this line throws ClassCastException after all lookups succeeded.
      return new AiItemGuideNewBinding((ConstraintLayout) rootView, clGuide, clHead, contentGroup,
          itemStatus, ivBad, ivGood, ivLogo, ivLogoGif, ivTranslate, progressTranslate, recyclerView,
          tvClickTips, tvGuide1, tvGuide2, tvHistory, tvTime);
    }
    // Only reached by a break, so id holds the failing lookup; its resource name replaces the bare
    // number in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

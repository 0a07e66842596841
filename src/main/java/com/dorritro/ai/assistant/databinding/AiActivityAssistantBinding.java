/*
 * Wraps the view tree of the ai_activity_assistant layout in typed, non-null references, so
 * callers reach its title, list, refresh container, input area and translate controls without
 * looking each one up by id. Either inflate overload creates the tree and hands its root to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves every required
 * id in a fixed order and calls the private constructor only after that. An instance therefore
 * exists only when all seventeen child references were found, and the first id that cannot be
 * found ends binding with a NullPointerException naming that id.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.DragImageView;
import com.dorritro.ai.assistant.widget.InputView;

public final class AiActivityAssistantBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierAboveInputStack;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRefreshListHost;

  /**
   * Holds a binding for the included layout rather than a View: bind wraps the view found under
   * include_guide with AiItemGuideBinding.bind, so the children of that layout are reached through
   * this object.
   */
  @NonNull
  public final AiItemGuideBinding includeGuide;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final DragImageView ivCarInfo;

  @NonNull
  public final ImageView ivToBottom;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ProgressBar progressTranslate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceState;

  @NonNull
  public final View vAiHeaderBg;

  /**
   * Private so that bind is the only way to build an instance, which lets every field keep its
   * non-null annotation; it only stores the references it is given.
   */
  private AiActivityAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAboveInputStack, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flRefreshListHost, @NonNull AiItemGuideBinding includeGuide,
      @NonNull InputView inputView, @NonNull DragImageView ivCarInfo,
      @NonNull ImageView ivToBottom, @NonNull ImageView ivTranslate, @NonNull LinearLayout llInput,
      @NonNull ProgressBar progressTranslate, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvRemaining,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvVoiceState,
      @NonNull View vAiHeaderBg) {
    this.rootView = rootView;
    this.barrierAboveInputStack = barrierAboveInputStack;
    this.flBack = flBack;
    this.flRefreshListHost = flRefreshListHost;
    this.includeGuide = includeGuide;
    this.inputView = inputView;
    this.ivCarInfo = ivCarInfo;
    this.ivToBottom = ivToBottom;
    this.ivTranslate = ivTranslate;
    this.llInput = llInput;
    this.progressTranslate = progressTranslate;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRemaining = tvRemaining;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVoiceState = tvVoiceState;
    this.vAiHeaderBg = vAiHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so the root gets layout
   * parameters from the parent without being added to it; when attachToParent is true the root is
   * added afterwards, so the attached view and the returned binding share one tree.
   */
  @NonNull
  public static AiActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_activity_assistant, parent, false);
    // Requires a non-null parent: calling with attachToParent true and a null parent fails on
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and stops at the first absent one. For example, if both
   * tv_tips and tv_title are absent, only tv_tips appears in the message because it is tried
   * first. ViewBindings.findChildViewById searches beneath rootView, so the root's own id is not
   * matched.
   */
  @NonNull
  public static AiActivityAssistantBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.barrier_above_input_stack;
      Barrier barrierAboveInputStack = ViewBindings.findChildViewById(rootView, id);
      if (barrierAboveInputStack == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_refresh_list_host;
      FrameLayout flRefreshListHost = ViewBindings.findChildViewById(rootView, id);
      if (flRefreshListHost == null) {
        break missingId;
      }

      // The include is looked up as a plain View and then bound as its own layout before the
      // remaining lookups run; if that nested bind throws, input_view and the ids after it are
      // never checked.
      id = R.id.include_guide;
      View includeGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeGuide == null) {
        break missingId;
      }
      AiItemGuideBinding binding_includeGuide = AiItemGuideBinding.bind(includeGuide);

      id = R.id.input_view;
      InputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_car_info;
      DragImageView ivCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarInfo == null) {
        break missingId;
      }

      id = R.id.iv_to_bottom;
      ImageView ivToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivToBottom == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.progress_translate;
      ProgressBar progressTranslate = ViewBindings.findChildViewById(rootView, id);
      if (progressTranslate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_state;
      TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceState == null) {
        break missingId;
      }

      id = R.id.v_ai_header_bg;
      View vAiHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (vAiHeaderBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of any other type
      // fails here with ClassCastException even after every id was found.
      return new AiActivityAssistantBinding((ConstraintLayout) rootView, barrierAboveInputStack,
          flBack, flRefreshListHost, binding_includeGuide, inputView, ivCarInfo, ivToBottom,
          ivTranslate, llInput, progressTranslate, recyclerView, refreshLayout, tvRemaining, tvTips,
          tvTitle, tvVoiceState, vAiHeaderBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

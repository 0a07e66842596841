/*
 * Binds the ai_view_input layout by inflating it into a caller-supplied parent instead of creating
 * a detached tree. The parent becomes the binding's root, so getRoot returns that container rather
 * than a view declared in the layout. bind searches below it for nine required views: a
 * ConstraintLayout, an EditText, three ImageViews, three TextViews and a VoiceView. There is no
 * overload without a parent and no attach flag, because the layout is always added to the parent
 * during inflation.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.VoiceView;

public final class AiViewInputBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the caller passed in, not a view
   * declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAddImage;

  @NonNull
  public final ImageView ivInputType;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView tvAskingTips;

  @NonNull
  public final TextView tvNoLoginMask;

  @NonNull
  public final VoiceView voiceView;

  private AiViewInputBinding(@NonNull View rootView, @NonNull ConstraintLayout clInput,
      @NonNull EditText etInput, @NonNull ImageView ivAddImage, @NonNull ImageView ivInputType,
      @NonNull ImageView ivSend, @NonNull TextView space, @NonNull TextView tvAskingTips,
      @NonNull TextView tvNoLoginMask, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.etInput = etInput;
    this.ivAddImage = ivAddImage;
    this.ivInputType = ivInputType;
    this.ivSend = ivSend;
    this.space = space;
    this.tvAskingTips = tvAskingTips;
    this.tvNoLoginMask = tvNoLoginMask;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is added into parent and then found through it; a null parent
    // leaves nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept, since lookups go through parent.
    inflater.inflate(R.layout.ai_view_input, parent);
    // Lookups cover everything under parent, so views the parent already held before this call
    // take part in the search too.
    return bind(parent);
  }

  @NonNull
  public static AiViewInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the first missing view in this order.
    // For example, with et_input and voice_view both absent, et_input is reported.
    missingId: {
      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_input_type;
      ImageView ivInputType = ViewBindings.findChildViewById(rootView, id);
      if (ivInputType == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_asking_tips;
      TextView tvAskingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAskingTips == null) {
        break missingId;
      }

      id = R.id.tv_no_login_mask;
      TextView tvNoLoginMask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginMask == null) {
        break missingId;
      }

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // No cast here, unlike the other bindings, because the root is kept as a plain View.
      return new AiViewInputBinding(rootView, clInput, etInput, ivAddImage, ivInputType, ivSend,
          space, tvAskingTips, tvNoLoginMask, voiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

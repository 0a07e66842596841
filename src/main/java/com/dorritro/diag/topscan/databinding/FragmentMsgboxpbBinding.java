/*
 * Binds the fragment_msgboxpb layout, whose root is a LinearLayout, to a loading indicator, a
 * progress text, content and tip texts, a Guideline and a wrapping LinearLayout. inflate hands the
 * root to bind, which demands all six children in a fixed order and throws on the first absent id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class FragmentMsgboxpbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, but it is still a View with an
   * id, so bind requires it like any visible child.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LinearLayout llTvVap;

  @NonNull
  public final LmsLoadView msgLoading;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  private FragmentMsgboxpbBinding(@NonNull LinearLayout rootView, @NonNull Guideline centerLine,
      @NonNull LinearLayout llTvVap, @NonNull LmsLoadView msgLoading,
      @NonNull TextView progressText, @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.llTvVap = llTvVap;
    this.msgLoading = msgLoading;
    this.progressText = progressText;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgboxpbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgboxpbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_msgboxpb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgboxpbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both progress_text and tv_tips are missing, the checks stop at progress_text, so only
    // that id appears in the message; once it is restored, the next call reports tv_tips.
    missingId: {
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.ll_tv_vap;
      LinearLayout llTvVap = ViewBindings.findChildViewById(rootView, id);
      if (llTvVap == null) {
        break missingId;
      }

      id = R.id.msg_loading;
      LmsLoadView msgLoading = ViewBindings.findChildViewById(rootView, id);
      if (msgLoading == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentMsgboxpbBinding((LinearLayout) rootView, centerLine, llTvVap, msgLoading,
          progressText, tvContent, tvTips);
    }
    // getResourceName resolves id against rootView's resources, producing the full package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

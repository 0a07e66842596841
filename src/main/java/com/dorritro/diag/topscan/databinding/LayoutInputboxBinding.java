/*
 * Wraps the layout_inputbox view tree, a LinearLayout root containing an edit field, close and
 * drop icons, the ll_input container and two text views. Each inflate overload yields a root view
 * that goes through bind. bind requires all six children, checking them one after another. The
 * binding is built only if every lookup succeeds; otherwise an exception names the first missing
 * id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutInputboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrop;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMarqueeHint;

  private LayoutInputboxBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivClose, @NonNull ImageView ivDrop, @NonNull LinearLayout llInput,
      @NonNull TextView tvContent, @NonNull TextView tvMarqueeHint) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivDrop = ivDrop;
    this.llInput = llInput;
    this.tvContent = tvContent;
    this.tvMarqueeHint = tvMarqueeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form returns a root with no parent. The caller must add getRoot() to a view
    // hierarchy for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the root is attached only when asked; attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_inputbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputboxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Six lookups run in the order et_text, iv_close, iv_drop, ll_input, tv_content,
    // tv_marquee_hint. The first null jumps past the return to the throw.
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_drop;
      ImageView ivDrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDrop == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_marquee_hint;
      TextView tvMarqueeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeHint == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A non-LinearLayout root therefore
      // throws ClassCastException rather than the missing-view NullPointerException.
      return new LayoutInputboxBinding((LinearLayout) rootView, etText, ivClose, ivDrop, llInput,
          tvContent, tvMarqueeHint);
    }
    // The reported name comes from the last id assigned before the break, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

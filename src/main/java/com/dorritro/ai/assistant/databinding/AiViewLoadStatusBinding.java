/*
 * Binds the ai_view_load_status layout: a ConstraintLayout root holding an ImageView, a TextView
 * and an LmsLoadView from the com.dorritro.lms.sdk package. inflate creates the tree and passes it
 * to bind. bind looks up the three views in turn and returns a new instance, or throws naming the
 * first missing ID. getRoot returns the ConstraintLayout.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public final class AiViewLoadStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * If the view under this ID in the layout has another class, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LmsLoadView loadingView;

  @NonNull
  public final TextView tvStatus;

  private AiViewLoadStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull LmsLoadView loadingView, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.loadingView = loadingView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ai_view_load_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewLoadStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With ivRefresh present but loadingView absent, the break happens at the second lookup and id
    // still holds R.id.loadingView for the message.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LmsLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new AiViewLoadStatusBinding((ConstraintLayout) rootView, ivRefresh, loadingView,
          tvStatus);
    }
    // getResourceName turns the integer ID into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

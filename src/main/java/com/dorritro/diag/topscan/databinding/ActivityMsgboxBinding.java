/*
 * Wraps the activity_msgbox layout, whose root is a LinearLayout, exposing a text view, two
 * progress bars and a RelativeLayout as typed fields. inflate builds the tree and passes it to
 * bind. bind looks up the four ids in order and throws with the name of the first one it cannot
 * find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityMsgboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvContent;

  @NonNull
  public final ProgressBar pbCircle;

  @NonNull
  public final ProgressBar pbHorizontal;

  @NonNull
  public final RelativeLayout rlContent;

  private ActivityMsgboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvContent, @NonNull ProgressBar pbCircle,
      @NonNull ProgressBar pbHorizontal, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.atvContent = atvContent;
    this.pbCircle = pbCircle;
    this.pbHorizontal = pbHorizontal;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the LinearLayout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_msgbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgboxBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is set before each lookup so the throw below can name the view that failed; the return
    // inside the block skips the throw when all four are found.
    missingId: {
      id = R.id.atv_content;
      AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.pb_circle;
      ProgressBar pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.pb_horizontal;
      ProgressBar pbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (pbHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after the lookups succeed.
      return new ActivityMsgboxBinding((LinearLayout) rootView, atvContent, pbCircle, pbHorizontal,
          rlContent);
    }
    // For example, if pb_circle is absent, the lookup stops there and the message names that id,
    // even if pb_horizontal is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout screen with a single required next button; inflate builds the tree, and
 * bind checks that btn_next exists beneath the root before making the instance.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_secondary_verification, written as the ViewBinding generator writes it.
 */
public final class ActivitySecondaryVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The same object as the private root, so rlRoot and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivitySecondaryVerificationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, then added to parent only if attachToParent is true,
    // so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_secondary_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so the error path below can report only btn_next.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the NullPointerException below.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivitySecondaryVerificationBinding((RelativeLayout) rootView, btnNext, rlRoot);
    }
    // Reached only when btn_next is absent; getResourceName gives that id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

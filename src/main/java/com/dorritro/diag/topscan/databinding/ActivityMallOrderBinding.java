/*
 * Turns the activity_mall_order layout into an object with typed fields for its root and four
 * child views. inflate builds the view tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up each required child by ID and returns a new instance holding them. If any
 * child is missing, bind throws a NullPointerException naming it instead of returning a partial
 * binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityMallOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final NoscrollViewPager viewpage;

  private ActivityMallOrderBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull View viewLine, @NonNull NoscrollViewPager viewpage) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get matching layout parameters; attaching stays
    // false so the inflater returns the layout's own root rather than the parent, which is the
    // view bind expects. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_mall_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallOrderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, so the
    // error reports the first missing view in this check order.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpage;
      NoscrollViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top view has another type throws
      // ClassCastException here.
      return new ActivityMallOrderBinding((LinearLayout) rootView, tabLayout, titleBar, viewLine,
          viewpage);
    }
    // getResourceName gives the full resource name, for example one ending in ":id/title_bar" when
    // the title bar lookup failed; an ID unknown to the resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

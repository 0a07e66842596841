/*
 * Binds ViewPagerActivity's mPager to the view with id pager, searched under the given root or, by
 * default, the window's decor view. The lookup throws if that view is missing or is not a
 * ViewPager. unbind clears the field, and a second call throws.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}

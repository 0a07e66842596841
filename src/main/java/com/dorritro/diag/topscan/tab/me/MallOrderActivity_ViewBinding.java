/*
 * Binds the activity's title bar, tab layout and non-scrolling view pager fields to views found
 * under a root view, and unbind later nulls those fields so the activity holds no view references.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diag.topscan.widget.TitleBar;

public class MallOrderActivity_ViewBinding implements Unbinder {
  private MallOrderActivity target;

  @UiThread
  public MallOrderActivity_ViewBinding(MallOrderActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderActivity_ViewBinding(MallOrderActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or has another type; the string names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", NoscrollViewPager.class);
  }

  @Override
  public void unbind() {
    MallOrderActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Butter Knife view binding for SoftManagementActivity. The constructors look up the title bar,
 * divider, tab layout and pager by id in the given root view, which by default is the window's
 * decor view, and assign them to the activity's fields. unbind clears those fields.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class SoftManagementActivity_ViewBinding implements Unbinder {
  private SoftManagementActivity target;

  public SoftManagementActivity_ViewBinding(SoftManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoftManagementActivity_ViewBinding(SoftManagementActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is absent from the
    // layout. The AsType variants also fail when the found view has the wrong class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SoftManagementActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.view_line = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}

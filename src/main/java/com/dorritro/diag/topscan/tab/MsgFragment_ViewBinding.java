/*
 * Connects MsgFragment to its inflated layout. The constructor looks up each view by id in source
 * and stores it in the matching field of the fragment. It also hooks four clickable views to the
 * fragment's single onClick handler. unbind() reverses this: it nulls every field, removes each
 * click listener and drops the fragment, and a second call throws. The binding therefore has to be
 * built once after inflation and unbound once when the views go away.
 */
package com.dorritro.diag.topscan.tab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value marks the binding as already cleared.
   */
  private MsgFragment target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later.
   */
  private View clearView;

  private View settingView;

  private View msgSysView;

  private View msgActivitiesView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not in the layout or has another type, and the
    // quoted text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // top_view needs no particular type, so it is stored as a plain View.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.tv_sys_title = Utils.findRequiredViewAsType(source, R.id.tv_sys_title, "field 'tv_sys_title'", TextView.class);
    target.tv_sys_time = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    target.tv_sys_content = Utils.findRequiredViewAsType(source, R.id.tv_sys_content, "field 'tv_sys_content'", TextView.class);
    target.tv_sys_count = Utils.findRequiredViewAsType(source, R.id.tv_sys_count, "field 'tv_sys_count'", TextView.class);
    target.tv_activities_title = Utils.findRequiredViewAsType(source, R.id.tv_activities_title, "field 'tv_activities_title'", TextView.class);
    target.tv_activities_time = Utils.findRequiredViewAsType(source, R.id.tv_activities_time, "field 'tv_activities_time'", TextView.class);
    target.tv_activities_content = Utils.findRequiredViewAsType(source, R.id.tv_activities_content, "field 'tv_activities_content'", TextView.class);
    target.tv_activities_count = Utils.findRequiredViewAsType(source, R.id.tv_activities_count, "field 'tv_activities_count'", TextView.class);
    // One local is reused for each clickable view in turn; the view is saved to its field before
    // the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClick'");
    clearView = view;
    // The debouncing listener drops a click that comes before the previous one has been let
    // through on the next main-thread turn, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick, which receives the tapped view and so must tell
        // them apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_msg_sys, "method 'onClick'");
    msgSysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_msg_activities, "method 'onClick'");
    msgActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // Calling unbind() a second time throws instead of acting on a fragment that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is dropped first, so an exception during the clearing below still leaves the
    // binding marked as cleared.
    this.target = null;

    target.smartRefreshLayout = null;
    target.top_view = null;
    target.tv_sys_title = null;
    target.tv_sys_time = null;
    target.tv_sys_content = null;
    target.tv_sys_count = null;
    target.tv_activities_title = null;
    target.tv_activities_time = null;
    target.tv_activities_content = null;
    target.tv_activities_count = null;

    // Removing the listeners breaks the link from each view back to the fragment through its click
    // handler.
    clearView.setOnClickListener(null);
    clearView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    msgSysView.setOnClickListener(null);
    msgSysView = null;
    msgActivitiesView.setOnClickListener(null);
    msgActivitiesView = null;
  }
}

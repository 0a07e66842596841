/*
 * Connects a HomeFragment's view fields to views found by id under a root view, and routes clicks
 * on five of those views to the fragment's onClick. The constructor fills every field and installs
 * a listener on each clickable view, keeping that view in a field of this object. unbind()
 * reverses both steps: it nulls the fragment's fields and detaches the listeners. unbind() may run
 * only once, because it clears target and throws if target is already null.
 */
package com.dorritro.diag.topscan.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.HIndicator;
import com.youth.banner.Banner;

/**
 * Implements butterknife's Unbinder so whoever holds this object can release the bindings later
 * through a single unbind() call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null in unbind(), and that null is how a
   * repeated unbind() call is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept only so unbind() can detach their listeners.
   */
  private View maintenanceDataMoreView;

  private View llTwoView;

  private View carMotorSwitchView;

  private View maintainMoreView;

  private View llOneView;

  /**
   * Each lookup searches under source by resource id, and each "findRequired" call fails if the id
   * is absent. The quoted string names the field and, for clickable views, the onClick method, for
   * use in that failure's message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
    target.rvDiagnosis = Utils.findRequiredViewAsType(source, R.id.rv_diagnosis_list, "field 'rvDiagnosis'", RecyclerView.class);
    target.rvMaintenance = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_list, "field 'rvMaintenance'", RecyclerView.class);
    target.hIndicator = Utils.findRequiredViewAsType(source, R.id.hIndicator, "field 'hIndicator'", HIndicator.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // Clickable views are first fetched as plain View. The same reference can then be cast into
    // the fragment's typed field and also stored here for detaching its listener in unbind().
    view = Utils.findRequiredView(source, R.id.tv_maintenance_data_more, "field 'tv_maintenance_data_more' and method 'onClick'");
    target.tv_maintenance_data_more = Utils.castView(view, R.id.tv_maintenance_data_more, "field 'tv_maintenance_data_more'", TextView.class);
    maintenanceDataMoreView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick and pass the clicked view, so the fragment must
        // tell the views apart by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onClick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_car_motor_switch, "field 'tv_home_car_motor_switch' and method 'onClick'");
    target.tv_home_car_motor_switch = Utils.castView(view, R.id.tv_home_car_motor_switch, "field 'tv_home_car_motor_switch'", TextView.class);
    carMotorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMaintain = Utils.findRequiredViewAsType(source, R.id.ll_maintain, "field 'mLlMaintain'", LinearLayout.class);
    target.indicatorLeft = Utils.findRequiredViewAsType(source, R.id.indicator_left, "field 'indicatorLeft'", ImageView.class);
    target.indicatorRight = Utils.findRequiredViewAsType(source, R.id.indicator_right, "field 'indicatorRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_maintain_more, "field 'tv_maintain_more' and method 'onClick'");
    target.tv_maintain_more = Utils.castView(view, R.id.tv_maintain_more, "field 'tv_maintain_more'", TextView.class);
    maintainMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onClick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the lines below can still null the
    // fragment's fields.
    HomeFragment target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping references to the layout's views after
    // unbinding.
    target.scrollView = null;
    target.top_view = null;
    target.tv_maintain_more = null;
    target.ll_one = null;
    target.iv_pro = null;
    target.rvDiagnosis = null;
    target.rvMaintenance = null;
    target.hIndicator = null;
    target.banner = null;
    target.tv_maintenance_data_more = null;
    target.tv_one = null;
    target.view_line = null;
    target.ll_two = null;
    target.tv_two = null;
    target.tv_home_car_motor_switch = null;
    target.mLlMaintain = null;
    target.indicatorLeft = null;
    target.indicatorRight = null;

    // Each anonymous listener holds the fragment, so detaching the listeners drops the views'
    // references to the fragment. Nulling the stored views then releases this object's references
    // to them.
    maintenanceDataMoreView.setOnClickListener(null);
    maintenanceDataMoreView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    carMotorSwitchView.setOnClickListener(null);
    carMotorSwitchView = null;
    maintainMoreView.setOnClickListener(null);
    maintainMoreView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
  }
}

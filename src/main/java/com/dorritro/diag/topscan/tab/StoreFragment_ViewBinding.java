/*
 * Wires a StoreFragment to its inflated layout. The constructor looks up each required view in the
 * source by id and stores typed references in the fragment's fields. It also attaches debouncing
 * click listeners to four of those views, and all four forward to the fragment's single onClick.
 * The clickable views are also kept here so that unbind can detach their listeners. unbind must be
 * called once after construction; it clears the fragment's fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.dorritro.diag.topscan.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.youth.banner.Banner;

public class StoreFragment_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and nulled by unbind; unbind treats a null here as a repeated call.
   */
  private StoreFragment target;

  /**
   * Held only so unbind can remove this view's listener; the fragment's field holds the same view
   * cast to LinearLayout.
   */
  private View linearBackView;

  private View ivMallView;

  private View linearNeuterBackView;

  private View ivNeuterOrderListView;

  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    // Each findRequired lookup fails if the id is absent from source and names the field in its
    // message, so a layout missing any of these ids fails at bind time rather than leaving a null
    // field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoscrollViewPager.class);
    // The description names both the field and onClick, so a missing view reports both of its
    // uses.
    View view = Utils.findRequiredView(source, R.id.linear_back, "field 'linear_back' and method 'onClick'");
    target.linear_back = Utils.castView(view, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    linearBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession; the fragment tells
    // the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mall, "field 'mIvMall' and method 'onClick'");
    target.mIvMall = Utils.castView(view, R.id.iv_mall, "field 'mIvMall'", ImageView.class);
    ivMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_tab = Utils.findRequiredViewAsType(source, R.id.relative_tab, "field 'relative_tab'", RelativeLayout.class);
    // The banner field is bound to the view with id iv_neuter_bg, cast to Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_neuter_bg, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.linear_neuter_back, "field 'linear_neuter_back' and method 'onClick'");
    target.linear_neuter_back = Utils.castView(view, R.id.linear_neuter_back, "field 'linear_neuter_back'", LinearLayout.class);
    linearNeuterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_neuter_order_list, "field 'iv_neuter_order_list' and method 'onClick'");
    target.iv_neuter_order_list = Utils.castView(view, R.id.iv_neuter_order_list, "field 'iv_neuter_order_list'", ImageView.class);
    ivNeuterOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_title = null;
    target.top_view = null;
    target.mViewPager = null;
    target.linear_back = null;
    target.mIvMall = null;
    target.relative_tab = null;
    target.banner = null;
    target.linear_neuter_back = null;
    target.iv_neuter_order_list = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // listener that calls into the fragment.
    linearBackView.setOnClickListener(null);
    linearBackView = null;
    ivMallView.setOnClickListener(null);
    ivMallView = null;
    linearNeuterBackView.setOnClickListener(null);
    linearNeuterBackView = null;
    ivNeuterOrderListView.setOnClickListener(null);
    ivNeuterOrderListView = null;
  }
}

/*
 * Butter Knife binding for RankMotoActivity: the constructor looks up each bound view in the given
 * tree and assigns it to the activity's field. It also attaches a debounced click listener to ten
 * views, and every one of them calls the same target.onClick. That method receives the clicked
 * view, so it has to tell the ten sources apart by the view itself. The ten click views are also
 * kept in this class's own fields so unbind can remove their listeners. unbind may run only once,
 * and it clears both the activity's fields and these.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.AutoHeightViewPager;

public class RankMotoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RankMotoActivity target;

  /**
   * These ten fields hold the views that received a click listener, including iv_back and
   * iv_document, which have no field on the activity; unbind needs them to detach the listeners.
   */
  private View tvDayOneView;

  private View tvDayTwoView;

  private View tvDayThreeView;

  private View tvDayFourView;

  private View tvDayFiveView;

  private View tvDaySixView;

  private View tvDaySevenView;

  private View tvMoreOneView;

  private View ivBackView;

  private View ivDocumentView;

  /**
   * With no view given, the lookups search the activity window's decor view, so the layout must
   * already be set.
   */
  @UiThread
  public RankMotoActivity_ViewBinding(RankMotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it in order to call onClick.
   */
  @UiThread
  public RankMotoActivity_ViewBinding(final RankMotoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; the listener is attached before
    // the variable moves on to the next view.
    View view;
    // Each required lookup throws if the id is missing from the tree or the view has a different
    // type; the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.cons_one = Utils.findRequiredViewAsType(source, R.id.cons_one, "field 'cons_one'", ConstraintLayout.class);
    target.cons_two = Utils.findRequiredViewAsType(source, R.id.cons_two, "field 'cons_two'", ConstraintLayout.class);
    target.tv_residue_one = Utils.findRequiredViewAsType(source, R.id.tv_residue_one, "field 'tv_residue_one'", TextView.class);
    target.tv_residue_two = Utils.findRequiredViewAsType(source, R.id.tv_residue_two, "field 'tv_residue_two'", TextView.class);
    target.tv_residue_three = Utils.findRequiredViewAsType(source, R.id.tv_residue_three, "field 'tv_residue_three'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.progressbar_one = Utils.findRequiredViewAsType(source, R.id.progressbar_one, "field 'progressbar_one'", ProgressBar.class);
    target.progressbar_two = Utils.findRequiredViewAsType(source, R.id.progressbar_two, "field 'progressbar_two'", ProgressBar.class);
    target.progressbar_three = Utils.findRequiredViewAsType(source, R.id.progressbar_three, "field 'progressbar_three'", ProgressBar.class);
    target.tv_report_num = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'tv_report_num'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // A click target is first found untyped and then cast for the field, so the field and the
    // listener are on the same instance; the error text names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_day_one, "field 'tv_day_one' and method 'onClick'");
    target.tv_day_one = Utils.castView(view, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
    tvDayOneView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the rest to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_day_two through tv_day_seven follow the same steps as tv_day_one, and each stores its
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_day_two, "field 'tv_day_two' and method 'onClick'");
    target.tv_day_two = Utils.castView(view, R.id.tv_day_two, "field 'tv_day_two'", TextView.class);
    tvDayTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_three, "field 'tv_day_three' and method 'onClick'");
    target.tv_day_three = Utils.castView(view, R.id.tv_day_three, "field 'tv_day_three'", TextView.class);
    tvDayThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_four, "field 'tv_day_four' and method 'onClick'");
    target.tv_day_four = Utils.castView(view, R.id.tv_day_four, "field 'tv_day_four'", TextView.class);
    tvDayFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_five, "field 'tv_day_five' and method 'onClick'");
    target.tv_day_five = Utils.castView(view, R.id.tv_day_five, "field 'tv_day_five'", TextView.class);
    tvDayFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_six, "field 'tv_day_six' and method 'onClick'");
    target.tv_day_six = Utils.castView(view, R.id.tv_day_six, "field 'tv_day_six'", TextView.class);
    tvDaySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_seven, "field 'tv_day_seven' and method 'onClick'");
    target.tv_day_seven = Utils.castView(view, R.id.tv_day_seven, "field 'tv_day_seven'", TextView.class);
    tvDaySevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image, name, tab layout and pager are plain typed lookups with no listener.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpage_one = Utils.findRequiredViewAsType(source, R.id.viewpage_one, "field 'viewpage_one'", AutoHeightViewPager.class);
    // tv_more_one is bound like the day views: field, stored view and listener.
    view = Utils.findRequiredView(source, R.id.tv_more_one, "field 'tv_more_one' and method 'onClick'");
    target.tv_more_one = Utils.castView(view, R.id.tv_more_one, "field 'tv_more_one'", TextView.class);
    tvMoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContainer is only a field, with no click handling.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // iv_back and iv_document are looked up only for their listeners; nothing is assigned on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_document, "method 'onClick'");
    ivDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first so that a repeat call fails at once, then the activity's fields, then
   * the listeners.
   */
  @Override
  public void unbind() {
    RankMotoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the views in its tree.
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.cons_one = null;
    target.cons_two = null;
    target.tv_residue_one = null;
    target.tv_residue_two = null;
    target.tv_residue_three = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.progressbar_one = null;
    target.progressbar_two = null;
    target.progressbar_three = null;
    target.tv_report_num = null;
    target.tv_num = null;
    target.tv_day_one = null;
    target.tv_day_two = null;
    target.tv_day_three = null;
    target.tv_day_four = null;
    target.tv_day_five = null;
    target.tv_day_six = null;
    target.tv_day_seven = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tabLayout = null;
    target.viewpage_one = null;
    target.tv_more_one = null;
    target.llContainer = null;

    // Each stored view loses its listener, which holds the activity through target, and then this
    // binding drops its reference to the view.
    tvDayOneView.setOnClickListener(null);
    tvDayOneView = null;
    tvDayTwoView.setOnClickListener(null);
    tvDayTwoView = null;
    tvDayThreeView.setOnClickListener(null);
    tvDayThreeView = null;
    tvDayFourView.setOnClickListener(null);
    tvDayFourView = null;
    tvDayFiveView.setOnClickListener(null);
    tvDayFiveView = null;
    tvDaySixView.setOnClickListener(null);
    tvDaySixView = null;
    tvDaySevenView.setOnClickListener(null);
    tvDaySevenView = null;
    tvMoreOneView.setOnClickListener(null);
    tvMoreOneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDocumentView.setOnClickListener(null);
    ivDocumentView = null;
  }
}

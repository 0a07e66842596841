/*
 * Binds RankActivity's 32 annotated view fields to ids in its layout and attaches debounced click
 * listeners to 11 views, all of them calling the activity's one onClick with the tapped view. The
 * seven day labels and the two more labels are both fields and click targets; iv_back and
 * iv_document are click targets only. Each stored listener view exists so unbind can detach it;
 * unbind then nulls the fields and clears the stored views. Lookups throw when an id is absent or
 * the widget type differs, so the layout must already be set.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.AutoHeightViewPager;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private RankActivity target;

  /**
   * The day, more, back and document views kept here are the only ones with listeners, and unbind
   * clears exactly these 11.
   */
  private View tvDayOneView;

  private View tvDayTwoView;

  private View tvDayThreeView;

  private View tvDayFourView;

  private View tvDayFiveView;

  private View tvDaySixView;

  private View tvDaySevenView;

  private View tvMoreOneView;

  private View tvMoreTwoView;

  /**
   * iv_back and iv_document have no matching activity field, so this class is the only holder of
   * them.
   */
  private View ivBackView;

  private View ivDocumentView;

  public RankActivity_ViewBinding(RankActivity target) {
    // Binds against the window's decor view so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    // Every binding below writes into the activity's package-visible fields; nothing is returned.
    this.target = target;

    View view;
    // The id and the field names share a spelling here, but several below do not, so the layout id
    // is the one to check when a view cannot be found.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound from R.id.scrollView, not an id matching the field name; renaming the layout id must
    // update this lookup.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_residue_one = Utils.findRequiredViewAsType(source, R.id.tv_residue_one, "field 'tv_residue_one'", TextView.class);
    target.tv_residue_two = Utils.findRequiredViewAsType(source, R.id.tv_residue_two, "field 'tv_residue_two'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    // The field progressBar reads from R.id.progressbar, which differs in case only.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_report_num = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'tv_report_num'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Each day label is fetched once as a View, cast to TextView for its field and given a
    // listener, so one layout entry serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_day_one, "field 'tv_day_one' and method 'onClick'");
    target.tv_day_one = Utils.castView(view, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
    tvDayOneView = view;
    // Debouncing drops quick repeat taps; the tapped view is forwarded so onClick can tell the
    // seven day labels apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The seventh and last day label; the same fetch, cast and listen steps repeat for all seven.
    view = Utils.findRequiredView(source, R.id.tv_day_seven, "field 'tv_day_seven' and method 'onClick'");
    target.tv_day_seven = Utils.castView(view, R.id.tv_day_seven, "field 'tv_day_seven'", TextView.class);
    tvDaySevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // viewpage_one must be the app's AutoHeightViewPager, while viewpage_two below is a plain
    // ViewPager; swapping the layout widgets would make one of these casts fail.
    target.viewpage_one = Utils.findRequiredViewAsType(source, R.id.viewpage_one, "field 'viewpage_one'", AutoHeightViewPager.class);
    // tv_more_one sits between the first tab and pager pair and tv_four_time, and reaches the same
    // onClick as the day labels.
    view = Utils.findRequiredView(source, R.id.tv_more_one, "field 'tv_more_one' and method 'onClick'");
    target.tv_more_one = Utils.castView(view, R.id.tv_more_one, "field 'tv_more_one'", TextView.class);
    tvMoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_four_time = Utils.findRequiredViewAsType(source, R.id.tv_four_time, "field 'tv_four_time'", TextView.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.viewpage_two = Utils.findRequiredViewAsType(source, R.id.viewpage_two, "field 'viewpage_two'", ViewPager.class);
    // tv_more_two is bound after the second tab layout and pager and follows the same
    // field-plus-listener steps.
    view = Utils.findRequiredView(source, R.id.tv_more_two, "field 'tv_more_two' and method 'onClick'");
    target.tv_more_two = Utils.castView(view, R.id.tv_more_two, "field 'tv_more_two'", TextView.class);
    tvMoreTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound from R.id.ll_container; the field name and id differ in spelling.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // iv_back is looked up only to attach a listener; its message names the method because no
    // field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_document is also click-only and reaches the same onClick as every other listener here.
    view = Utils.findRequiredView(source, R.id.iv_document, "method 'onClick'");
    ivDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // Clearing target first turns any later unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 fields set in the constructor are nulled, in the same order they were bound.
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.tv_residue_one = null;
    target.tv_residue_two = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.progressBar = null;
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
    target.tv_four_time = null;
    target.tabLayout2 = null;
    target.viewpage_two = null;
    target.tv_more_two = null;
    target.llContainer = null;

    // Listeners are removed before each stored view is dropped, so no late tap can call onClick on
    // the released activity.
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
    tvMoreTwoView.setOnClickListener(null);
    tvMoreTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    // The document icon is the last of the 11 listener views to be detached and dropped.
    ivDocumentView.setOnClickListener(null);
    ivDocumentView = null;
  }
}

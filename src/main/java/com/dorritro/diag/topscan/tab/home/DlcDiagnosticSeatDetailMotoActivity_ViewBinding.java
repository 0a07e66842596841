/*
 * Connects the activity's annotated fields to views by id and routes Next and OK clicks to its
 * onClick. Each lookup fails with an exception if a required view is missing. The Next and OK
 * views are kept so that unbind can detach their listeners and null every field.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.youth.banner.Banner;

public class DlcDiagnosticSeatDetailMotoActivity_ViewBinding implements Unbinder {
  private DlcDiagnosticSeatDetailMotoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0a0c63;

  private View view7f0a0c71;

  public DlcDiagnosticSeatDetailMotoActivity_ViewBinding(
      DlcDiagnosticSeatDetailMotoActivity target) {
    // Searches the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DlcDiagnosticSeatDetailMotoActivity_ViewBinding(
      final DlcDiagnosticSeatDetailMotoActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llyError = Utils.findRequiredViewAsType(source, R.id.lly_error, "field 'llyError'", LinearLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0a0c63 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f0a0c71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DlcDiagnosticSeatDetailMotoActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.titleBar = null;
    target.banner = null;
    target.llyError = null;
    target.llyBottom = null;
    target.tvNext = null;
    target.tvOk = null;

    view7f0a0c63.setOnClickListener(null);
    view7f0a0c63 = null;
    view7f0a0c71.setOnClickListener(null);
    view7f0a0c71 = null;
  }
}

/*
 * Connects DTCGuideActivity's annotated view fields to the views in its layout and routes clicks
 * on the clear button to the activity's onClick. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. unbind reverses this by nulling the
 * fields and detaching the click listener.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DTCGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private DTCGuideActivity target;

  /**
   * Holds the clear button so unbind can remove its click listener.
   */
  private View view7f0a041f;

  @UiThread
  public DTCGuideActivity_ViewBinding(DTCGuideActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTCGuideActivity_ViewBinding(final DTCGuideActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Fetched as a plain View first because it serves both as the iv_clear field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0a041f = view;
    // Forwards to target.onClick through the library's debouncing listener, which drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DTCGuideActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_search = null;
    target.iv_clear = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.linear_no_data = null;
    target.tv_no_data = null;

    // Detaching the listener stops the button from keeping a reference back to the activity.
    view7f0a041f.setOnClickListener(null);
    view7f0a041f = null;
  }
}

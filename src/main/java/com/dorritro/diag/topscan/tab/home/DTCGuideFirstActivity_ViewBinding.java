/*
 * Wires DTCGuideFirstActivity's view fields to the views in its layout and sends clicks on the
 * clear icon to its onClick. The two-argument constructor looks up each view by id in the source
 * view, failing with the field's name when a view is missing or of the wrong type; the
 * one-argument constructor uses the window's decor view as source. unbind reverses this by nulling
 * every field and detaching the click listener, and may run only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DTCGuideFirstActivity_ViewBinding implements Unbinder {
  private DTCGuideFirstActivity target;

  /**
   * Holds the clear icon so unbind can remove its click listener after the target fields are
   * nulled.
   */
  private View view7f0a041f;

  public DTCGuideFirstActivity_ViewBinding(DTCGuideFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DTCGuideFirstActivity_ViewBinding(final DTCGuideFirstActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Fetched as a plain View first because the same view is both a field and a click target; it
    // is cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view7f0a041f = view;
    // A click that follows another immediately is ignored before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data1, "field 'tv_no_data1'", TextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DTCGuideFirstActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_search = null;
    target.iv_clear = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.rvBrand = null;
    target.linear_no_data = null;
    target.tv_no_data = null;
    target.tv_no_data1 = null;
    target.iv_no_data = null;
    target.llBrand = null;

    // Detaching the listener stops the click lambda from keeping the activity reachable through
    // the view.
    view7f0a041f.setOnClickListener(null);
    view7f0a041f = null;
  }
}

/*
 * Binds the views of a FreeSoftListActivity layout into that activity's fields, and routes taps on
 * two of them to its click method. Each view is looked up by id under the given root view. The two
 * clickable views are also kept in this object so that unbind can detach their listeners after the
 * activity's fields are cleared. unbind is meant to be called exactly once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class FreeSoftListActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards is how a repeated unbind is detected.
   */
  private FreeSoftListActivity target;

  /**
   * Kept only so unbind can remove the listener on linear_back after the target's field is nulled.
   */
  private View view7f0a0627;

  private View view7f0a050a;

  public FreeSoftListActivity_ViewBinding(FreeSoftListActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FreeSoftListActivity_ViewBinding(final FreeSoftListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.linear_back, "field 'linear_back' and method 'click'");
    target.linear_back = view;
    view7f0a0627 = view;
    // A debouncing listener drops taps that follow too quickly, so a fast double tap calls click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'click'");
    // castView checks the type of the view found above; the untyped reference is kept for removing
    // the listener.
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeSoftListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_back = null;
    target.tv_title = null;
    target.et_search = null;
    target.iv_close = null;
    target.recyclerView = null;
    target.tv_no_data = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    view7f0a0627.setOnClickListener(null);
    view7f0a0627 = null;
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
  }
}

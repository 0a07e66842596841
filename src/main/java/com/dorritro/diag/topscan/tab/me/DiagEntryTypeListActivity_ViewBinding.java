/*
 * Binds the views of DiagEntryTypeListActivity. The constructor finds the title bar, recycler view
 * and check image in a root view and assigns them to the activity's fields. It also sends
 * debounced taps on the check image to the activity's onClick. unbind undoes all of this, once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DiagEntryTypeListActivity_ViewBinding implements Unbinder {
  private DiagEntryTypeListActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity reference is cleared.
   */
  private View ivCheckView;

  public DiagEntryTypeListActivity_ViewBinding(DiagEntryTypeListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DiagEntryTypeListActivity_ViewBinding(final DiagEntryTypeListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Found once as a plain View so the same instance serves both the field cast and the listener.
    View view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiagEntryTypeListActivity target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.iv_check = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}

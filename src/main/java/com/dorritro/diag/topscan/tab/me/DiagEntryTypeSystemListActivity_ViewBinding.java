/*
 * Connects DiagEntryTypeSystemListActivity to its layout. The constructor looks up the title bar,
 * recycler view and header check icon under a source view, by default the window's decor view, and
 * stores them in the activity's fields. It also routes clicks on the icon to the activity's
 * onClick. unbind reverses this once, nulling the fields and detaching the listener.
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

public class DiagEntryTypeSystemListActivity_ViewBinding implements Unbinder {
  private DiagEntryTypeSystemListActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been nulled.
   */
  private View ivCheckView;

  public DiagEntryTypeSystemListActivity_ViewBinding(DiagEntryTypeSystemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagEntryTypeSystemListActivity_ViewBinding(
      final DiagEntryTypeSystemListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onClick'");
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
    DiagEntryTypeSystemListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.iv_check = null;

    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}

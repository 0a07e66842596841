/*
 * Binds MaintenanceInformationActivity's title bar and list fields to views found under a root
 * through ButterKnife, failing at once if either id is missing or has another type; unbind clears
 * both fields.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dorritro.diag.topscan.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class MaintenanceInformationActivity_ViewBinding implements Unbinder {
  private MaintenanceInformationActivity target;

  public MaintenanceInformationActivity_ViewBinding(final MaintenanceInformationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintenanceInformationActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}

/*
 * Ties IMPreCheckActivity's view fields to the views under a given root through ButterKnife and
 * releases them again. The constructor looks up each id in source and casts it to its field's
 * type, and unbind sets the same fields and the stored target to null, so the activity no longer
 * holds its views. The fields are only usable between binding and unbind, and each binding can be
 * unbound once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class IMPreCheckActivity_ViewBinding implements Unbinder {
  private IMPreCheckActivity target;

  public IMPreCheckActivity_ViewBinding(final IMPreCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is absent under source or the view has
    // another type, naming the quoted field in its message, so a layout edit that drops or retypes
    // one of these ids breaks here rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mLoadView'", ProgressBar.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.linear_qus = Utils.findRequiredViewAsType(source, R.id.linear_qus, "field 'linear_qus'", LinearLayout.class);
    target.linear_des = Utils.findRequiredViewAsType(source, R.id.linear_des, "field 'linear_des'", LinearLayout.class);
    target.tv_qus = Utils.findRequiredViewAsType(source, R.id.tv_qus, "field 'tv_qus'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_testing_tip_warning = Utils.findRequiredViewAsType(source, R.id.tv_testing_tip_warning, "field 'tv_testing_tip_warning'", TextView.class);
    target.constraint_top = Utils.findRequiredViewAsType(source, R.id.constraint_top, "field 'constraint_top'", ConstraintLayout.class);
    target.constraint_main = Utils.findRequiredViewAsType(source, R.id.constraint_main, "field 'constraint_main'", ConstraintLayout.class);
    target.abLay = Utils.findRequiredViewAsType(source, R.id.abLay, "field 'abLay'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    IMPreCheckActivity target = this.target;
    // A second call lands here, because the first one cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here; a field added there needs a matching
    // line, or the activity keeps that view after unbind.
    target.titleBar = null;
    target.coordinator = null;
    target.recyclerView = null;
    target.mLoadView = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_content = null;
    target.linear_qus = null;
    target.linear_des = null;
    target.tv_qus = null;
    target.tv_des = null;
    target.tv_testing_tip_warning = null;
    target.constraint_top = null;
    target.constraint_main = null;
    target.abLay = null;
  }
}

/*
 * Finds the eight views of PerTestingFailActivity by id and stores them in its fields, and clears
 * those fields again on unbind. No listeners are attached, so unbind only has to null the fields.
 * The target reference doubles as a flag: once unbind clears it, a second call throws.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class PerTestingFailActivity_ViewBinding implements Unbinder {
  private PerTestingFailActivity target;

  public PerTestingFailActivity_ViewBinding(PerTestingFailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PerTestingFailActivity_ViewBinding(PerTestingFailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The divider is bound as a plain View, so no type check is done.
    target.vFailDivider = Utils.findRequiredView(source, R.id.v_fail_divider, "field 'vFailDivider'");
    target.ivReadFail = Utils.findRequiredViewAsType(source, R.id.iv_read_fail, "field 'ivReadFail'", ImageView.class);
    target.tvFailTitle = Utils.findRequiredViewAsType(source, R.id.tv_fail_title, "field 'tvFailTitle'", TextView.class);
    target.tvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'tvFailContent'", TextView.class);
    target.tvFailOne = Utils.findRequiredViewAsType(source, R.id.tv_fail_one, "field 'tvFailOne'", TextView.class);
    target.tvFailTwo = Utils.findRequiredViewAsType(source, R.id.tv_fail_two, "field 'tvFailTwo'", TextView.class);
    target.tvFailThree = Utils.findRequiredViewAsType(source, R.id.tv_fail_three, "field 'tvFailThree'", TextView.class);
  }

  @Override
  public void unbind() {
    PerTestingFailActivity target = this.target;
    // unbind may run once; a repeated call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vFailDivider = null;
    target.ivReadFail = null;
    target.tvFailTitle = null;
    target.tvFailContent = null;
    target.tvFailOne = null;
    target.tvFailTwo = null;
    target.tvFailThree = null;
  }
}

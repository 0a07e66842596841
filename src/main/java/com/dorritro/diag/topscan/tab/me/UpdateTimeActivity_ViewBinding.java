package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorritro.diag.topscan.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class UpdateTimeActivity_ViewBinding implements Unbinder {
  private UpdateTimeActivity target;

  public UpdateTimeActivity_ViewBinding(final UpdateTimeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvRevert = Utils.findRequiredViewAsType(source, R.id.tv_revert, "field 'tvRevert'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdateTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llRoot = null;
    target.tvSave = null;
    target.tvRevert = null;
    target.llTime = null;
    target.linear = null;
    target.llDelete = null;
    target.etTime = null;
    target.ivDelete = null;
  }
}

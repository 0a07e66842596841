/*
 * Binds the title bar, code input and bind button of the dealer-binding screen into
 * DealerBindActivity fields and clears them in unbind; no click listeners are attached here.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DealerBindActivity_ViewBinding implements Unbinder {
  private DealerBindActivity target;

  public DealerBindActivity_ViewBinding(DealerBindActivity target) {
    // Uses the decor view, so the content layout must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  public DealerBindActivity_ViewBinding(DealerBindActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class makes these lookups throw.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
  }

  @Override
  public void unbind() {
    DealerBindActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etCode = null;
    target.btnBind = null;
  }
}

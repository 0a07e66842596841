/*
 * Looks up eight views of the fault-code details activity inside a view hierarchy and stores them
 * in the activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument constructor searches whatever
 * root it is given. Each binding may be unbound only once, because a second call finds the stored
 * target already null and throws.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeDetailsActivity_ViewBinding implements Unbinder {
  private FaultCodeDetailsActivity target;

  public FaultCodeDetailsActivity_ViewBinding(FaultCodeDetailsActivity target) {
    // Searching from the decor view only works after the activity's content layout has been set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FaultCodeDetailsActivity_ViewBinding(FaultCodeDetailsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id is absent or the view has another type, and
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoDate = Utils.findRequiredViewAsType(source, R.id.iv_no_date, "field 'ivNoDate'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.clNoDate = Utils.findRequiredViewAsType(source, R.id.cl_no_date, "field 'clNoDate'", ConstraintLayout.class);
    target.tvNoDataFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_data_feedback, "field 'tvNoDataFeedback'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FaultCodeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any repeated unbind hit the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.titleBar = null;
    target.mRvList = null;
    target.tvNoData = null;
    target.ivNoDate = null;
    target.llContent = null;
    target.clNoDate = null;
    target.tvNoDataFeedback = null;
    target.smartRefreshLayout = null;
  }
}

/*
 * Connects NeuterHomeFragment to its inflated layout. The constructor finds each view by id in
 * source and assigns it to the fragment's field; a missing id or a wrong type fails at that point.
 * It also wires two clickable views to the fragment's onClick through debouncing listeners.
 * unbind() clears the fields and the listeners, and it may run only once.
 */
package com.dorritro.diag.topscan.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NeuterHIndicator;
import com.youth.banner.Banner;

public class NeuterHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(); a null value means the bindings are already cleared.
   */
  private NeuterHomeFragment target;

  /**
   * Kept so unbind() can detach the click listeners from these two views.
   */
  private View diagnosisBgView;

  private View maintainMoreView;

  public NeuterHomeFragment_ViewBinding(final NeuterHomeFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type; the quoted text names the field if the view is absent
    // or of another type.
    target.rvMaintenance = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_list, "field 'rvMaintenance'", RecyclerView.class);
    target.rvDiagnosis = Utils.findRequiredViewAsType(source, R.id.rv_diagnosis_list, "field 'rvDiagnosis'", RecyclerView.class);
    // top_view is stored as a plain View, since no particular type is needed.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.hIndicator = Utils.findRequiredViewAsType(source, R.id.hIndicator, "field 'hIndicator'", NeuterHIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.linear_hIndicator = Utils.findRequiredViewAsType(source, R.id.linear_hIndicator, "field 'linear_hIndicator'", LinearLayout.class);
    target.mLlMaintain = Utils.findRequiredViewAsType(source, R.id.ll_maintain, "field 'mLlMaintain'", LinearLayout.class);
    target.iv_diag_logo = Utils.findRequiredViewAsType(source, R.id.iv_diag_logo, "field 'iv_diag_logo'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    View view;
    // The whole diagnosis background area and the "more" text both route to the fragment's
    // onClick.
    view = Utils.findRequiredView(source, R.id.linear_diagnosis_bg, "method 'onClick'");
    diagnosisBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, which receives the tapped view to decide what to do.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain_more, "method 'onClick'");
    maintainMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeuterHomeFragment target = this.target;
    // A second unbind() throws rather than releasing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaintenance = null;
    target.rvDiagnosis = null;
    target.top_view = null;
    target.hIndicator = null;
    target.scrollView = null;
    target.linear_hIndicator = null;
    target.mLlMaintain = null;
    target.iv_diag_logo = null;
    target.banner = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    diagnosisBgView.setOnClickListener(null);
    diagnosisBgView = null;
    maintainMoreView.setOnClickListener(null);
    maintainMoreView = null;
  }
}

/*
 * Binds AboutActivity's views from a root view into its fields and connects eight of those views
 * to the activity's single onClick method through debouncing listeners. The constructor does all
 * lookups at once, and a missing view or a wrong type stops it with an exception. The binding
 * keeps the target and every clickable view so that unbind can later clear the activity's fields
 * and detach each listener. It is meant to be constructed once and unbound once; a second unbind
 * throws.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here is how unbind detects that bindings were already
   * cleared.
   */
  private AboutActivity target;

  /**
   * Each click-bound view is kept here, including those with no activity field, because unbind
   * needs them to remove listeners.
   */
  private View tvRevokeView;
  private View tvContactUsView;
  private View tvCopyrightStatementView;
  private View tvPrivacyStatementView;
  private View tvCheckVersionView;
  private View tvThirdPartyComponentsView;
  private View ivLogoView;
  private View tvHistoryVersionView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TitleBar; the quoted
    // text only names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mTvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.view_dot = Utils.findRequiredView(view, R.id.view_dot, "field 'view_dot'");
    target.tv_copyright = Utils.findRequiredViewAsType(view, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    // The view is looked up once, then cast for the field and kept for listener removal, so field
    // and listener refer to the same view.
    View view1 = Utils.findRequiredView(view, R.id.tv_revoke, "field 'tv_revoke' and method 'onClick'");
    target.tv_revoke = Utils.castView(view1, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    tvRevokeView = view1;
    // Debouncing filters out rapid repeated clicks before they reach the activity.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_contact_us = Utils.findRequiredView(view, R.id.line_contact_us, "field 'line_contact_us'");
    View view2 = Utils.findRequiredView(view, R.id.tv_contact_us, "field 'tv_contact_us' and method 'onClick'");
    target.tv_contact_us = Utils.castView(view2, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
    tvContactUsView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view3 is reused for six click-only views; their only other reference is the field assigned
    // next, and all share target.onClick, which must tell them apart by view id.
    View view3;
    view3 = Utils.findRequiredView(view, R.id.tv_copyright_statement, "method 'onClick'");
    tvCopyrightStatementView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(view, R.id.tv_privacy_statement, "method 'onClick'");
    tvPrivacyStatementView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(view, R.id.tv_check_version, "method 'onClick'");
    tvCheckVersionView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(view, R.id.tv_third_party_components, "method 'onClick'");
    tvThirdPartyComponentsView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(view, R.id.iv_logo, "method 'onClick'");
    ivLogoView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(view, R.id.tv_history_version, "method 'onClick'");
    tvHistoryVersionView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Checked before nulling, so a repeated unbind fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding views after unbind.
    target.titleBar = null;
    target.mTvVersion = null;
    target.mTvName = null;
    target.view_dot = null;
    target.tv_copyright = null;
    target.tv_revoke = null;
    target.line_contact_us = null;
    target.tv_contact_us = null;

    // These fields are non-null here because the constructor either set all eight or threw.
    tvRevokeView.setOnClickListener(null);
    tvRevokeView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    tvCopyrightStatementView.setOnClickListener(null);
    tvCopyrightStatementView = null;
    tvPrivacyStatementView.setOnClickListener(null);
    tvPrivacyStatementView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
    tvThirdPartyComponentsView.setOnClickListener(null);
    tvThirdPartyComponentsView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvHistoryVersionView.setOnClickListener(null);
    tvHistoryVersionView = null;
  }
}

/*
 * Connects GatewayHintShopFragment's view fields to a source view by id, checking each view's
 * type. It attaches click handlers to five of those views, and all five forward to the fragment's
 * single onClick. The constructor does all lookups and listener setup in one pass, and unbind
 * reverses it by clearing the fragment's fields and detaching the listeners. The five clickable
 * views are also kept in this object's own fields, so unbind can still reach them after the
 * fragment fields are nulled. An instance can be unbound once; a second call throws.
 */
package com.dorritro.diag.topscan.module.diagnose.gateway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

public class GatewayHintShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private GatewayHintShopFragment target;

  /**
   * Keeps the raw clickable view apart from the fragment's typed field, so its listener can still
   * be removed after that field is cleared; the four fields below serve the same purpose for the
   * other clickable views.
   */
  private View ivAccountChangeView;

  private View tvGatewayRemainingView;

  private View rlyInterestsBuyView;

  private View tvSoftwarePeriodRefreshView;

  private View tvRenewView;

  public GatewayHintShopFragment_ViewBinding(final GatewayHintShopFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong type, so the layout and the field declarations must stay in step.
    target.mTvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_current_account, "field 'mTvCurrentAccount'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    View view;
    // Clickable views are fetched untyped and then cast, because the untyped reference is kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_account_change, "field 'mIvAccountChange' and method 'onClick'");
    target.mIvAccountChange = Utils.castView(view, R.id.iv_account_change, "field 'mIvAccountChange'", ImageView.class);
    ivAccountChangeView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still pending, so a quick double tap reaches onClick once; the listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers call the same onClick, which has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_remaining, "field 'mTvGatewayRemaining' and method 'onClick'");
    target.mTvGatewayRemaining = Utils.castView(view, R.id.tv_gateway_remaining, "field 'mTvGatewayRemaining'", TextView.class);
    tvGatewayRemainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClosingDateContent = Utils.findRequiredViewAsType(source, R.id.tv_closing_date_content, "field 'mTvClosingDateContent'", TextView.class);
    target.mTvCountsContent = Utils.findRequiredViewAsType(source, R.id.tv_counts_content, "field 'mTvCountsContent'", TextView.class);
    target.mTvRemainingNumber = Utils.findRequiredViewAsType(source, R.id.tv_remaining_number, "field 'mTvRemainingNumber'", TextView.class);
    target.mTvClosingDate = Utils.findRequiredViewAsType(source, R.id.tv_closing_date, "field 'mTvClosingDate'", TextView.class);
    target.mTvRemainingError = Utils.findRequiredViewAsType(source, R.id.tv_remaining_error, "field 'mTvRemainingError'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    // Third clickable view, wired with the same lookup, cast, store and listener steps as the
    // first two.
    view = Utils.findRequiredView(source, R.id.rly_interests_buy, "field 'mRlBug' and method 'onClick'");
    target.mRlBug = Utils.castView(view, R.id.rly_interests_buy, "field 'mRlBug'", RelativeLayout.class);
    rlyInterestsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlGatewayRemaining = Utils.findRequiredViewAsType(source, R.id.ll_gateway_remaining, "field 'mLlGatewayRemaining'", LinearLayout.class);
    target.mAccountLoadView = Utils.findRequiredViewAsType(source, R.id.lms_loadview, "field 'mAccountLoadView'", LmsLoadView.class);
    target.mTvSnTitle = Utils.findRequiredViewAsType(source, R.id.tv_sn_title, "field 'mTvSnTitle'", TextView.class);
    target.mTvCurrentSn = Utils.findRequiredViewAsType(source, R.id.tv_current_sn, "field 'mTvCurrentSn'", TextView.class);
    target.mTvPeriodTitle = Utils.findRequiredViewAsType(source, R.id.tv_period_title, "field 'mTvPeriodTitle'", TextView.class);
    target.mTvSoftwarePeriod = Utils.findRequiredViewAsType(source, R.id.tv_software_period, "field 'mTvSoftwarePeriod'", TextView.class);
    // Fourth clickable view, routed to onClick like the others.
    view = Utils.findRequiredView(source, R.id.tv_software_period_refresh, "field 'mTvSoftwarePeriodRefresh' and method 'onClick'");
    target.mTvSoftwarePeriodRefresh = Utils.castView(view, R.id.tv_software_period_refresh, "field 'mTvSoftwarePeriodRefresh'", TextView.class);
    tvSoftwarePeriodRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLmsLoadViewPeriod = Utils.findRequiredViewAsType(source, R.id.lms_loadview_period, "field 'mLmsLoadViewPeriod'", LmsLoadView.class);
    // Fifth and last clickable view; it also gets its own stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'mTvRenew' and method 'onClick'");
    target.mTvRenew = Utils.castView(view, R.id.tv_renew, "field 'mTvRenew'", TextView.class);
    tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGatewayBugText = Utils.findRequiredViewAsType(source, R.id.tv_interests_buy, "field 'mGatewayBugText'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'mLlAccount'", RelativeLayout.class);
    // These fields are plain View, so the untyped lookup needs no cast.
    target.mViewAccountLine = Utils.findRequiredView(source, R.id.view_account_line, "field 'mViewAccountLine'");
    target.mViewAccountPiece = Utils.findRequiredView(source, R.id.view_account_piece, "field 'mViewAccountPiece'");
    target.mLlPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'mLlPermission'", LinearLayout.class);
    // If any earlier lookup throws, this binding and all later ones are never set.
    target.mClShop = Utils.findRequiredViewAsType(source, R.id.cd_shop, "field 'mClShop'", CardView.class);
  }

  @Override
  public void unbind() {
    GatewayHintShopFragment target = this.target;
    // Rejects a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so any later call fails at the guard instead of running
    // them again.
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the views after unbind.
    target.mTvCurrentAccount = null;
    target.mTvAccount = null;
    target.mIvAccountChange = null;
    target.mTvGatewayRemaining = null;
    target.mTvClosingDateContent = null;
    target.mTvCountsContent = null;
    target.mTvRemainingNumber = null;
    target.mTvClosingDate = null;
    target.mTvRemainingError = null;
    target.mTvNote = null;
    target.mRlBug = null;
    target.mLlGatewayRemaining = null;
    target.mAccountLoadView = null;
    target.mTvSnTitle = null;
    target.mTvCurrentSn = null;
    target.mTvPeriodTitle = null;
    target.mTvSoftwarePeriod = null;
    target.mTvSoftwarePeriodRefresh = null;
    target.mLmsLoadViewPeriod = null;
    target.mTvRenew = null;
    target.mGatewayBugText = null;
    target.mTvDesc = null;
    target.mLlAccount = null;
    target.mViewAccountLine = null;
    target.mViewAccountPiece = null;
    target.mLlPermission = null;
    target.mClShop = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep an
    // anonymous listener that still points to the fragment.
    ivAccountChangeView.setOnClickListener(null);
    ivAccountChangeView = null;
    tvGatewayRemainingView.setOnClickListener(null);
    tvGatewayRemainingView = null;
    rlyInterestsBuyView.setOnClickListener(null);
    rlyInterestsBuyView = null;
    tvSoftwarePeriodRefreshView.setOnClickListener(null);
    tvSoftwarePeriodRefreshView = null;
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
  }
}

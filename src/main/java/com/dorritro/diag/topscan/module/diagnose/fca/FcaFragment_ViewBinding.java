/*
 * Binds the layout views of an FcaFragment into its fields and wires nine of them to the
 * fragment's single onClick handler. The constructor looks up every view in the given source view,
 * casts each one to its field's type, and keeps a private reference to each clickable view. unbind
 * reverses this by clearing every fragment field and every stored listener. It can run only once
 * per binding, because it nulls the target first and throws on a second call.
 */
package com.dorritro.diag.topscan.module.diagnose.fca;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class FcaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and nulled by unbind, which treats null as
   * the already-unbound marker.
   */
  private FcaFragment target;

  /**
   * Each of these nine fields keeps a clickable view only so that unbind can remove its click
   * listener; the fragment's own fields are cleared separately.
   */
  private View tvSwitchBtnView;

  private View tvRegionView;

  private View tvForgetPsdView;

  private View tvRegisterView;

  private View tvWebView;

  private View ivEmailCloseView;

  private View tvRenaultCountView;

  private View tvLeftView;

  private View tvRightView;

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the field if the id is absent from source, so the layout must
   * contain all of these ids. A failure partway through leaves the fields bound before it already
   * set on target.
   */
  public FcaFragment_ViewBinding(FcaFragment target, View source) {
    this.target = target;

    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // Reused for each clickable view: it is fetched untyped first so the same View can be cast to
    // the field's type, stored for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch_btn, "field 'mTvSwitchBtn' and method 'onClick'");
    target.mTvSwitchBtn = Utils.castView(view, R.id.tv_switch_btn, "field 'mTvSwitchBtn'", TextView.class);
    tvSwitchBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The
    // anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same target.onClick with the clicked view, so the fragment
        // must tell the sources apart from that view alone, for example by its id.
        target.onClick(clicked);
      }
    });
    target.mTvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSn'", TextView.class);
    target.mTvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTvVin'", TextView.class);
    target.mLlRegion = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'mLlRegion'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this
    // field.
    target.mViewRegion = Utils.findRequiredView(source, R.id.view_region, "field 'mViewRegion'");
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onClick'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mTvEmailHint = Utils.findRequiredViewAsType(source, R.id.tv_email_hint, "field 'mTvEmailHint'", TextView.class);
    target.mEditPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'mEditPsd'", EditText.class);
    target.mIvShowPsd = Utils.findRequiredViewAsType(source, R.id.iv_show_psd, "field 'mIvShowPsd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'mTvForgetPsd' and method 'onClick'");
    target.mTvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'mTvForgetPsd'", TextView.class);
    tvForgetPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mllCreateAccount = Utils.findRequiredViewAsType(source, R.id.ll_create_account, "field 'mllCreateAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'mTvWeb' and method 'onClick'");
    target.mTvWeb = Utils.castView(view, R.id.tv_web, "field 'mTvWeb'", TextView.class);
    tvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_close, "field 'mIvEmailClose' and method 'onClick'");
    // Unlike the other clickable views, this one is cast to ImageView rather than TextView.
    target.mIvEmailClose = Utils.castView(view, R.id.iv_email_close, "field 'mIvEmailClose'", ImageView.class);
    ivEmailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTechSupport = Utils.findRequiredViewAsType(source, R.id.tv_tech_support, "field 'mTvTechSupport'", TextView.class);
    target.mTvSupportEmail = Utils.findRequiredViewAsType(source, R.id.tv_support_email, "field 'mTvSupportEmail'", TextView.class);
    target.mTvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvWebTitle'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.mRlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'mRlWeb'", RelativeLayout.class);
    target.mCbRememberPsd = Utils.findRequiredViewAsType(source, R.id.cb__remember_psd, "field 'mCbRememberPsd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_renault_count, "field 'mTvRenaultCount' and method 'onClick'");
    target.mTvRenaultCount = Utils.castView(view, R.id.tv_renault_count, "field 'mTvRenaultCount'", TextView.class);
    tvRenaultCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlTopSwitch = Utils.findRequiredViewAsType(source, R.id.ll_top_switch, "field 'mLlTopSwitch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the fragment's view references and listeners; call it at most once per binding.
   */
  @Override
  public void unbind() {
    FcaFragment target = this.target;
    // A second call finds target already null and throws here instead of touching the view fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled, including the clickable ones; their listeners
    // are removed below through this class's own stored views.
    target.mIvTitle = null;
    target.mTvSwitchBtn = null;
    target.mTvSn = null;
    target.mTvVin = null;
    target.mLlRegion = null;
    target.mViewRegion = null;
    target.mTvRegion = null;
    target.mEditEmail = null;
    target.mTvEmailHint = null;
    target.mEditPsd = null;
    target.mIvShowPsd = null;
    target.mTvForgetPsd = null;
    target.mTvRegister = null;
    target.mllCreateAccount = null;
    target.mTvWeb = null;
    target.mIvEmailClose = null;
    target.mTvTechSupport = null;
    target.mTvSupportEmail = null;
    target.mTvWebTitle = null;
    target.llAddress = null;
    target.mRlWeb = null;
    target.mCbRememberPsd = null;
    target.mTvRenaultCount = null;
    target.mLlTopSwitch = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Removing each listener drops the view's hold on the fragment captured by the anonymous
    // listener, and the stored view is then nulled as well.
    tvSwitchBtnView.setOnClickListener(null);
    tvSwitchBtnView = null;
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    tvForgetPsdView.setOnClickListener(null);
    tvForgetPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvWebView.setOnClickListener(null);
    tvWebView = null;
    ivEmailCloseView.setOnClickListener(null);
    ivEmailCloseView = null;
    tvRenaultCountView.setOnClickListener(null);
    tvRenaultCountView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

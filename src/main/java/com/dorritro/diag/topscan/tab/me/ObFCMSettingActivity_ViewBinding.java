/*
 * Binds ObFCMSettingActivity's view fields the ButterKnife way: the constructor finds each
 * required view by id under the source view, casts it to the field's type and stores it on the
 * activity. Six views also get a debouncing click listener that forwards to target.click, and each
 * of them is kept in a field so unbind can detach it. unbind clears every field and listener, and
 * a second call throws.
 */
package com.dorritro.diag.topscan.tab.me;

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
import com.dorritro.diag.topscan.widget.TitleBar;

public class ObFCMSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ObFCMSettingActivity target;

  /**
   * These six view references exist only so unbind can remove their click listeners.
   */
  private View ivPathClickView;
  private View rlCountryClickView;
  private View ivUsernameClearClickView;
  private View ivPsdShowClickView;
  private View ivAdrClearClickView;
  private View ivCompanyIdClearClickView;

  public ObFCMSettingActivity_ViewBinding(ObFCMSettingActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ObFCMSettingActivity_ViewBinding(ObFCMSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTvPathTitle = Utils.findRequiredViewAsType(source, R.id.tv_path_title, "field 'mTvPathTitle'", TextView.class);
    target.mTvPah = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mTvPah'", TextView.class);
    // The lookup and the cast are split so the same uncast view can be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_path, "field 'mIvPath' and method 'click'");
    target.mIvPath = Utils.castView(view, R.id.iv_path, "field 'mIvPath'", ImageView.class);
    ivPathClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another; all six views
    // forward to one click(View), which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
    // Bound as a plain View, so no cast is done.
    target.mViewCountry = Utils.findRequiredView(source, R.id.view_country, "field 'mViewCountry'");
    view = Utils.findRequiredView(source, R.id.rl_country, "field 'mRlCountry' and method 'click'");
    target.mRlCountry = Utils.castView(view, R.id.rl_country, "field 'mRlCountry'", RelativeLayout.class);
    rlCountryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_country_title, "field 'mTvCountryTitle'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mLlUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'mLlUsername'", LinearLayout.class);
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_username_clear, "field 'mIvUsernameClear' and method 'click'");
    target.mIvUsernameClear = Utils.castView(view, R.id.iv_username_clear, "field 'mIvUsernameClear'", ImageView.class);
    ivUsernameClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlPsd = Utils.findRequiredViewAsType(source, R.id.ll_psd, "field 'mLlPsd'", LinearLayout.class);
    target.mEditPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'mEditPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_psd_show, "field 'mIvPsdShow' and method 'click'");
    target.mIvPsdShow = Utils.castView(view, R.id.iv_psd_show, "field 'mIvPsdShow'", ImageView.class);
    ivPsdShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLlAdr = Utils.findRequiredViewAsType(source, R.id.ll_adr, "field 'mLlAdr'", LinearLayout.class);
    target.mTvAdr = Utils.findRequiredViewAsType(source, R.id.tv_adr, "field 'mTvAdr'", TextView.class);
    target.mEditAdr = Utils.findRequiredViewAsType(source, R.id.edit_adr, "field 'mEditAdr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_adr_clear, "field 'mIvAdrClear' and method 'click'");
    target.mIvAdrClear = Utils.castView(view, R.id.iv_adr_clear, "field 'mIvAdrClear'", ImageView.class);
    ivAdrClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mLlCompanyId = Utils.findRequiredViewAsType(source, R.id.ll_companyId, "field 'mLlCompanyId'", LinearLayout.class);
    target.mEditCompanyId = Utils.findRequiredViewAsType(source, R.id.edit_companyId, "field 'mEditCompanyId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_companyId_clear, "field 'mIvCompanyIdClear' and method 'click'");
    target.mIvCompanyIdClear = Utils.castView(view, R.id.iv_companyId_clear, "field 'mIvCompanyIdClear'", ImageView.class);
    ivCompanyIdClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // mTvSave is bound here without a click listener.
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mViewCompanyId = Utils.findRequiredView(source, R.id.view_companyId, "field 'mViewCompanyId'");
    target.mViewUsername = Utils.findRequiredView(source, R.id.view_username, "field 'mViewUsername'");
    target.mViewPsd = Utils.findRequiredView(source, R.id.view_psd, "field 'mViewPsd'");
  }

  @Override
  public void unbind() {
    ObFCMSettingActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the views it was bound to.
    target.titleBar = null;
    target.mCheckBox = null;
    target.mTvPathTitle = null;
    target.mTvPah = null;
    target.mIvPath = null;
    target.mLlCountry = null;
    target.mViewCountry = null;
    target.mRlCountry = null;
    target.mTvCountryTitle = null;
    target.mTvCountry = null;
    target.mIvCountry = null;
    target.mLlUsername = null;
    target.mEditUsername = null;
    target.mIvUsernameClear = null;
    target.mLlPsd = null;
    target.mEditPsd = null;
    target.mIvPsdShow = null;
    target.mLlAdr = null;
    target.mTvAdr = null;
    target.mEditAdr = null;
    target.mIvAdrClear = null;
    target.mTvTimes = null;
    target.mLlCompanyId = null;
    target.mEditCompanyId = null;
    target.mIvCompanyIdClear = null;
    target.mTvSave = null;
    target.mViewCompanyId = null;
    target.mViewUsername = null;
    target.mViewPsd = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listeners.
    ivPathClickView.setOnClickListener(null);
    ivPathClickView = null;
    rlCountryClickView.setOnClickListener(null);
    rlCountryClickView = null;
    ivUsernameClearClickView.setOnClickListener(null);
    ivUsernameClearClickView = null;
    ivPsdShowClickView.setOnClickListener(null);
    ivPsdShowClickView = null;
    ivAdrClearClickView.setOnClickListener(null);
    ivAdrClearClickView = null;
    ivCompanyIdClearClickView.setOnClickListener(null);
    ivCompanyIdClearClickView = null;
  }
}

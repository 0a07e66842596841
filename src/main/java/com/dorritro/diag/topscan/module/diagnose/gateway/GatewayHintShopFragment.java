/*
 * Shows an authorization hint page for a vehicle gateway before diagnosis continues, covering the
 * connected device serial, the account whose rights are checked, the remaining rights and the
 * software validity period. The host first calls setIsNorthAmerica and setDiagnoseData, which
 * store the FcaBean that nearly every other method reads through its uType. setVciConnect and the
 * mall return path in onResume call getPeriod, while onResume calls getCounts, which resolves an
 * account and hands it to getRightsData. Both requests report back through setSoftwarePeriodUI and
 * setGatewayRemainingStatus, which switch view visibility and then refresh the accessibility
 * descriptions. The bottom Next button stays disabled until a valid period arrives or the type is
 * demo, and Next then opens the brand login through the host activity.
 */
package com.dorritro.diag.topscan.module.diagnose.gateway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.PopupWindowUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.EditInputDialog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AllRightsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SoftwarePeriodBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.JniDefault;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadView;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.presenter.module.presenter.gateway.GatewayHintShopPresenter;
import com.dorritro.presenter.module.view.gateway.GatewayHintShopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GatewayHintShopFragment extends MVPBaseDiagnoseFragment<GatewayHintShopView, GatewayHintShopPresenter> implements GatewayHintShopView {

    private static final String TAG = "GatewayHintShopFragment";
    /**
     * Each bound view is filled in by ButterKnife.bind inside init(LayoutInflater, ...), so no
     * view field may be touched before that call has run.
     */
    @BindView(R.id.tv_gateway_remaining)
    TextView mTvGatewayRemaining;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_current_sn)
    TextView mTvCurrentSn;
    @BindView(R.id.tv_current_account)
    TextView mTvCurrentAccount;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_period_title)
    TextView mTvPeriodTitle;
    @BindView(R.id.tv_software_period)
    TextView mTvSoftwarePeriod;
    @BindView(R.id.tv_interests_buy)
    TextView mGatewayBugText;
    @BindView(R.id.tv_remaining_number)
    TextView mTvRemainingNumber;
    @BindView(R.id.tv_closing_date)
    TextView mTvClosingDate;
    @BindView(R.id.iv_account_change)
    ImageView mIvAccountChange;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rl_account)
    RelativeLayout mLlAccount;
    @BindView(R.id.view_account_line)
    View mViewAccountLine;
    @BindView(R.id.view_account_piece)
    View mViewAccountPiece;
    @BindView(R.id.tv_software_period_refresh)
    TextView mTvSoftwarePeriodRefresh;
    @BindView(R.id.ll_permission)
    LinearLayout mLlPermission;
    @BindView(R.id.rly_interests_buy)
    RelativeLayout mRlBug;
    @BindView(R.id.cd_shop)
    CardView mClShop;
    @BindView(R.id.tv_renew)
    TextView mTvRenew;
    @BindView(R.id.lms_loadview)
    LmsLoadView mAccountLoadView;
    @BindView(R.id.tv_counts_content)
    TextView mTvCountsContent;
    @BindView(R.id.tv_closing_date_content)
    TextView mTvClosingDateContent;
    @BindView(R.id.tv_sn_title)
    TextView mTvSnTitle;
    @BindView(R.id.tv_remaining_error)
    TextView mTvRemainingError;
    @BindView(R.id.lms_loadview_period)
    LmsLoadView mLmsLoadViewPeriod;
    @BindView(R.id.ll_gateway_remaining)
    LinearLayout mLlGatewayRemaining;

    /**
     * Set only in setDiagnoseData; onResume, setVciConnect, getPeriod, getCounts and every click
     * handler read its uType without a null check, so setDiagnoseData has to run before any of
     * them.
     */
    private FcaBean mFcaBean;
    /**
     * Created anew each time the account change dialog opens; getRightsData reads it only when
     * isSure is true, which happens only after that dialog has been built.
     */
    private EditInputDialog mEditInputDialog;
    /**
     * Starts at -1 and is set by rights responses: the remaining count for count-based rights, -10
     * when unlimited rights are available, and 0 when none are left.
     */
    private int counts = -1;
    /**
     * Refreshed from the host activity's record before each period or rights request, falling back
     * to an empty string when there is no record; the mall intent also sends it.
     */
    private String softCode;
    /**
     * Set when the buy entry opens the mall, so the next onResume knows to fetch the validity
     * period again and then clears it.
     */
    private boolean isIntentMall = false;
    /**
     * Has to be set through setIsNorthAmerica before setDiagnoseData, because setDiagnoseData
     * reads it once to hide the account and shop sections.
     */
    private boolean mIsNorthAmerica = false;
    /**
     * Marks that a serial has already been shown while connected, so a later connect event without
     * a serial does not fall back to Constants.vciSn and refetch a second time.
     */
    private boolean mIsConnect = false;


    /**
     * Assigns to a field from a static method, so that field is static: it is shared by every
     * instance, and the most recent call replaces the interface for all of them.
     */
    public static GatewayHintShopFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new GatewayHintShopFragment();
    }

    /**
     * The MVP base class gets its presenter and its view from these two factories; the fragment
     * acts as its own view.
     */
    @Override
    public GatewayHintShopPresenter createPresenter() {
        return new GatewayHintShopPresenter();
    }

    @Override
    public GatewayHintShopView createView() {
        return this;
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_hint_shop, container, false);
        // Binding must come before initView and initAccessibility, since both read the bound
        // views.
        ButterKnife.bind(this, view);
        initView();
        initAccessibility();
        return view;
    }

    @Override
    protected void initTitle() {
        // The title bar is set up only when the base class supplies a holder; the translate
        // controls are hidden and the right-hand slot is swapped for the second one.
        super.initTitle();
        if (mTitleHolder != null) {
            mTitleHolder.setTitle(R.string.detail_info);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
            mTitleHolder.setTranslateVisiable(View.GONE);
            getTitleHolder().setTranslating(false);
            // The title back arrow leaves through the same exit command as the Cancel button.
            getTitleHolder().back(view -> {
                exitFca("ExitFca");
            });
            // Next starts out disabled here; init re-enables it, and after that getPeriod and
            // setVciConnect decide its state.
            mBottomBar.btn0enable(false);
        }
    }

    /**
     * Rebuilds the bottom bar from scratch with only Next (button 0) and Cancel (button 1) visible
     * and both enabled.
     */
    @Override
    public void init() {
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        mBottomBar.btn1visible(true);
        mBottomBar.btn1enable(true);
        mBottomBar.btn0visible(true);
        mBottomBar.btn0enable(true);
        mBottomBar.btn0Click(mContext.getString(R.string.app_next), (View view) -> {
            DiagnoseFragmentActivity recordActivity = (DiagnoseFragmentActivity) getActivity();
            if (recordActivity != null) {
                // FCA or Nissan in north America clears the cached account so the login page
                // starts empty; any other case carries the shown account forward in
                // Constants.cache_vehicle_account, which getCounts reads back later.
                if ((mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code
                        || mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code)
                        && mIsNorthAmerica) {
                    Constants.cache_vehicle_account = "";
                } else {
                    Constants.cache_vehicle_account = mTvAccount.getText().toString().trim();
                }
                // The activity receives the whole FcaBean and takes over the login step; when the
                // host activity is missing, the tap does nothing.
                recordActivity.goToFcaLogin(mFcaBean);
            }
        });

        // Cancel sends the same exit command as the title back arrow.
        mBottomBar.btn1Click(mContext.getString(R.string.app_cancel), (View v) -> {
            exitFca("ExitFca");
        });
        initAccessibility();
    }

    /**
     * Called with each device connection change. A non-empty serial is always shown and triggers a
     * period request, even when one is already shown.
     */
    public void setVciConnect(boolean connect, String sn) {
        if (connect) {
            if(!TextUtils.isEmpty(sn)){ // 已经获取到sn
                mIsConnect = true;
                mTvCurrentSn.setText(sn);
                getPeriod();
                return;
            }else {
                // With no serial passed, the global serial is used only the first time; after that
                // mIsConnect blocks repeated fetches.
                if(!mIsConnect && !TextUtils.isEmpty(Constants.vciSn)){ // 未进行过sn展示
                    mIsConnect = true;
                    mTvCurrentSn.setText(Constants.vciSn);
                    getPeriod();
                }
            }
        } else {
            mIsConnect = false;
            // On disconnect the demo type still shows a serial, taken from DBUtils or a fixed
            // masked placeholder, while other types show "--".
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
                if (!TextUtils.isEmpty(DBUtils.getVciSn())) {
                    mTvCurrentSn.setText(DBUtils.getVciSn());
                } else {
                    mTvCurrentSn.setText("1104*******001");
                }
            } else {
                mTvCurrentSn.setText("--");
            }

            // Demo keeps Next enabled and shows the synthetic period (state 5); other types show
            // the disconnected state (4) and block Next until a new connection brings a valid
            // period.
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
                setSoftwarePeriodUI(5, 0);// 5情况进入不使用服务器数据进行时间展示
                mBottomBar.btn0enable(true);
            } else {
                mBottomBar.btn0enable(false);
                setSoftwarePeriodUI(4, 0);
            }
        }
        // Refreshed here because both branches above may change the serial text.
        updateSnAndAccountAccessibility();
    }

    public void setDiagnoseData(FcaBean fcaBean, boolean auth) {
        // Copies the bean's id, clazz and action into the base class fields, which the base class
        // uses to route diagnose commands.
        mId = fcaBean.id;
        mClazz = fcaBean.clazz;
        mAction = fcaBean.action;
        mFcaBean = fcaBean;

        // Each label gets its localized text with a trailing colon; the accessibility helpers
        // later read these labels back as titles.
        mTvNote.setText(mContext.getString(R.string.setting_notice) + ":");
        mTvSnTitle.setText(mContext.getString(R.string.current_connect_sn) + ":");
        mTvCurrentAccount.setText(mContext.getString(R.string.equity_account) + ":");
        mTvGatewayRemaining.setText(mContext.getString(R.string.permission_status) + ":");
        mTvCountsContent.setText(mContext.getString(R.string.count) + ":");
        mTvClosingDateContent.setText(mContext.getString(R.string.deadline) + ":");
        mTvPeriodTitle.setText(mContext.getString(R.string.software_period_of_validity) + ":");

        // The presenter receives the same bean instance, so both sides work on one object.
        mPresenter.setBean(mFcaBean);

        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
            // In north America the account row, its dividers, the permission block and the shop
            // card are hidden, so only the serial and validity period are left.
            if (mIsNorthAmerica) { // 北美地区
                mLlAccount.setVisibility(View.GONE);
                mViewAccountLine.setVisibility(View.GONE);
                mViewAccountPiece.setVisibility(View.GONE);
                mLlPermission.setVisibility(View.GONE);
                mClShop.setVisibility(View.GONE);
                mTvDesc.setText(R.string.fca_north_america_gateway_hint);
            } else {
                mTvDesc.setText(R.string.fca_north_america_gateway_hint);
            }
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
            // Nissan also swaps the buy entry's text, which initAccessibility later copies into
            // the buy row's description.
            mGatewayBugText.setText(R.string.gateway_purchase_nissan);

            if (mIsNorthAmerica) { // 北美地区
                mLlAccount.setVisibility(View.GONE);
                mViewAccountLine.setVisibility(View.GONE);
                mViewAccountPiece.setVisibility(View.GONE);
                mLlPermission.setVisibility(View.GONE);
                mClShop.setVisibility(View.GONE);
            }
            mTvDesc.setText(getString(R.string.nissan_gateway_hint));
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
            mTvDesc.setText(R.string.gateway_buy_tips);
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
            mTvDesc.setText(R.string.vw_gateway_hint);
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
            mTvDesc.setText(R.string.demo_gateway_hint);
        }
        initAccessibility();
    }

    /**
     * Fetches the software validity period for the connected serial and current soft code, then
     * drives both the period views and whether Next is enabled.
     */
    private void getPeriod() {
        // Demo never asks the server: it shows state 5 and allows Next right away.
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
            setSoftwarePeriodUI(5, 0);// 5情况进入不使用服务器数据进行时间展示
            mBottomBar.btn0enable(true);
            return;
        } else {
            // Next is disabled before any early return, so a hidden page, a network failure or a
            // pending request all leave it blocked.
            mBottomBar.btn0enable(false);
        }
        // A hidden fragment sends no request and leaves the period views as they were; onResume
        // after a mall visit or the refresh button calls again.
        if (!isVisible()) {
            LLog.d("lenkor_app", "网关计数页面不可见，不请求有效期接口及ui的改变");
            return;
        }
        // With no network, a toast is shown along with the refresh state (2), so the user can try
        // again.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            setSoftwarePeriodUI(2, 0);
            return;
        }
        // The loading state (3) clears the old text before the callback replaces it.
        setSoftwarePeriodUI(3, 0);
        if (getActivity() != null) {
            DiagnoseFragmentActivity recordActivity = (DiagnoseFragmentActivity) getActivity();
            VehicleSoftBean.Records recordsBean = recordActivity.getRecordsBean();
            if (recordsBean == null) {
                softCode = "";
            } else {
                softCode = recordsBean.getSoftCode();
            }
        }

        // Results come only through the callback; each cancelable handle is added to
        // cancelableList.
        HttpUtils.getSoftwarePeriod(Constants.vciSn, softCode, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Only code 2000 is parsed as a period; any other code falls through to the
                // refresh state.
                int code = JSON.parseObject(result).getInteger("code");
                if (code == 2000) {
                    SoftwarePeriodBean bean = JSON.parseObject(result, SoftwarePeriodBean.class);
                    if (bean.getData() != null) {
                        // An effective period shows its time and is the only server outcome that
                        // enables Next. A non-effective period with a positive time shows that
                        // time with the renew link, and a time of zero or less shows the refresh
                        // state.
                        if (bean.getData().isEffective()) {
                            setSoftwarePeriodUI(0, bean.getData().getEffectiveTime());
                            mBottomBar.btn0enable(true);
                        } else if (bean.getData().getEffectiveTime() > 0){
                            setSoftwarePeriodUI(1, bean.getData().getEffectiveTime());
                        } else {
                            setSoftwarePeriodUI(2, 0);
                        }
                    } else {
                        setSoftwarePeriodUI(2, 0);
                    }
                } else {// 请求错误，请重新刷新
                    setSoftwarePeriodUI(2, 0);
                }
            }

            @Override
            public void onFail(String code, String message) {
                IResponseCallback.super.onFail(code, message);
                //获取有效期失败
                if (Integer.parseInt(message) == 401) {
                    // When the failure message parses to 401, the login flow opens; a successful
                    // login runs getPeriod again from the start, while a failed one shows the
                    // refresh state.
                    LMS.getInstance().activityLogin(new ILoginFinishCallback() {
                        @Override
                        public void callback(boolean isLogin) {
                            if (isLogin) {
                                getPeriod();
                            } else {
                                // 请求失败，请刷新
                                setSoftwarePeriodUI(2, 0);
                            }
                        }
                    });
                } else {
                    // 请求失败，请刷新
                    setSoftwarePeriodUI(2, 0);
                }
            }

            @Override
            public void onFail(Exception ex) {
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The handle is kept in the base class list, which holds every pending request of
                // this fragment.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 0-有效 1-无效 2-获取失败 3-获取中 4-未连接 5-演示
     */
    private void setSoftwarePeriodUI(int effectiveType, long time) {
        // Each state sets the period text, the refresh link, the loader and the renew link
        // together, so exactly one of text, refresh or loader is visible at a time.
        if (effectiveType == 0) {
            mTvSoftwarePeriod.setVisibility(View.VISIBLE);
            mTvSoftwarePeriodRefresh.setVisibility(View.GONE);
            mLmsLoadViewPeriod.setVisibility(View.GONE);
            mTvRenew.setVisibility(View.GONE);
            // The server time is in seconds and is multiplied by 1000 to get milliseconds, so
            // 1,700,000,000 becomes 1,700,000,000,000 before formatting.
            String periodText = TimeUtil.format(time * 1000, "yyyy-MM-dd HH:mm:ss");
            mTvSoftwarePeriod.setText(periodText);
            mTvSoftwarePeriod.setTextColor(mContext.getColor(R.color.txt_333));
        } else if (effectiveType == 1) {//无效
            mTvSoftwarePeriod.setVisibility(View.VISIBLE);
            mTvSoftwarePeriodRefresh.setVisibility(View.GONE);
            mLmsLoadViewPeriod.setVisibility(View.GONE);
            mTvRenew.setVisibility(View.VISIBLE);
            // An expired period uses the theme color, while the valid, disconnected and demo
            // states use the regular text color.
            mTvSoftwarePeriod.setTextColor(mContext.getColor(R.color.color_theme));
            //time 秒
            String periodText = TimeUtil.format(time * 1000, "yyyy-MM-dd HH:mm:ss");
            mTvSoftwarePeriod.setText(periodText);
        } else if (effectiveType == 2) {
            mTvSoftwarePeriod.setVisibility(View.GONE);
            mTvSoftwarePeriodRefresh.setVisibility(View.VISIBLE);
            mLmsLoadViewPeriod.setVisibility(View.GONE);
            mTvRenew.setVisibility(View.GONE);
        } else if (effectiveType == 3) {//获取中
            // Clearing the text here stops an old value being read out if the view shows again
            // before new data arrives.
            mTvSoftwarePeriod.setText("");
            mTvSoftwarePeriod.setVisibility(View.GONE);
            mTvSoftwarePeriodRefresh.setVisibility(View.GONE);
            mLmsLoadViewPeriod.setVisibility(View.VISIBLE);
            mTvRenew.setVisibility(View.GONE);
        } else if (effectiveType == 4) {  //未连接
            mTvSoftwarePeriod.setText("--");
            mTvSoftwarePeriod.setTextColor(mContext.getColor(R.color.txt_333));
            mTvSoftwarePeriod.setVisibility(View.VISIBLE);
            mTvSoftwarePeriodRefresh.setVisibility(View.GONE);
            mLmsLoadViewPeriod.setVisibility(View.GONE);
            mTvRenew.setVisibility(View.GONE);
        } else if(effectiveType == 5){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Integer addition happens before string concatenation, so a current year N gives N+30
            // followed by "-12-31 23:59:59".
            String yearStr = 30 + calendar.get(Calendar.YEAR) +  "-12-31 23:59:59";
            mTvSoftwarePeriod.setText(yearStr);
            mTvSoftwarePeriod.setTextColor(mContext.getColor(R.color.txt_333));
            mTvSoftwarePeriod.setVisibility(View.VISIBLE);
            mTvSoftwarePeriodRefresh.setVisibility(View.GONE);
            mLmsLoadViewPeriod.setVisibility(View.GONE);
            mTvRenew.setVisibility(View.GONE);
        }
        // Runs after every state change, so spoken descriptions match whichever period view is now
        // visible.
        updateSoftwarePeriodAccessibility();
    }

    /**
     * Picks the account whose gateway rights should be shown, writes it to the account view, and
     * requests the rights for it.
     */
    private void getCounts() {
        if (getActivity() == null) {
            return;
        }
        // The loader is shown and the change-account icon disabled until getRightsData finishes,
        // which keeps a second request from starting.
        mAccountLoadView.setVisibility(View.VISIBLE);
        mIvAccountChange.setEnabled(false);
        String account = "";
        // An account already on screen comes first, then the cached account from the Next button,
        // then a per-brand stored name; north America FCA deliberately skips the stored name.
        if (TextUtils.isEmpty(mTvAccount.getText().toString().trim())) {
            if (TextUtils.isEmpty(Constants.cache_vehicle_account)) {
                if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
                    if (mIsNorthAmerica) {
                        if (!TextUtils.isEmpty(PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_NAME", ""))) {
                            account = PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_NAME", "");
                        }
                    } else {
                        if (!TextUtils.isEmpty(PreUtil.getInstance(mContext).get("_NISSAN_FCA_NAME", ""))) {
                            account = PreUtil.getInstance(mContext).get("_NISSAN_FCA_NAME", "");
                        }
                    }
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
                    if (!TextUtils.isEmpty(PreUtil.getInstance(mContext).get("_RENAULT_FCA_NAME", ""))) {
                        account = PreUtil.getInstance(mContext).get("_RENAULT_FCA_NAME", "");
                    }
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
                    if (!TextUtils.isEmpty(PreUtil.getInstance(mContext).get("_VW_FCA_NAME", ""))) {
                        account = PreUtil.getInstance(mContext).get("_VW_FCA_NAME", "");
                    }
                } else {
                    if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
                        if (mIsNorthAmerica) { // 北美账号不展示上次的账号

                        } else {
                            if (!TextUtils.isEmpty(PreUtil.getInstance(mContext).get("_FCA_DORRITRO_NAME", ""))) {
                                account = PreUtil.getInstance(mContext).get("_FCA_DORRITRO_NAME", "");
                            }
                        }
                    }
                }
            } else {
                // The cached account is set when Next is pressed (see init), so coming back to
                // this page keeps the account the user went on with.
                account = Constants.cache_vehicle_account;
            }
        } else {
            account = mTvAccount.getText().toString().trim();
        }
        // A logged-in user with no resolved account falls back to the login email, or an empty
        // string without local user info; without a login the view shows "--".
        if (LMS.getInstance().isLogin()) {
            if (TextUtils.isEmpty(account)) {
                mTvAccount.setText((LMS.getInstance().getLocalUserInfo() == null) ? "" : LMS.getInstance().getLocalUserInfo().getEmail());
            } else {
                mTvAccount.setText(account);
            }
        } else {
            mTvAccount.setText("--");
        }
        updateSnAndAccountAccessibility();
        // The old remaining-rights display is cleared before the new request, so stale numbers do
        // not show while loading.
        mTvRemainingError.setText("");
        mLlGatewayRemaining.setVisibility(View.GONE);
        // The request uses the text now displayed, so the fallbacks above decide the username
        // sent.
        getRightsData(mTvAccount.getText().toString().trim(), false);
    }


    /**
     * Type 0 shows "--", 1 shows the zero-rights message, 2 shows the count and deadline row, and
     * 3 shows the unlimited text; any other type changes only the accessibility descriptions.
     */
    private void setGatewayRemainingStatus(int type, String number, String date) {
        if (type == 0) {
            mTvRemainingError.setVisibility(View.VISIBLE);
            mLlGatewayRemaining.setVisibility(View.GONE);
            mTvRemainingError.setText("--");
        } else if (type == 1) {
            //剩余张数为0
            mTvRemainingError.setVisibility(View.VISIBLE);
            mLlGatewayRemaining.setVisibility(View.GONE);
            mTvRemainingError.setText(R.string.unlock_rights_zero);
        } else if (type == 2) {
            mTvRemainingError.setVisibility(View.GONE);
            mLlGatewayRemaining.setVisibility(View.VISIBLE);
            //剩余张数，截止时间
            mTvRemainingNumber.setText(number);
            mTvClosingDate.setText(date);
        } else if (type == 3) {
            mTvRemainingError.setVisibility(View.VISIBLE);
            mLlGatewayRemaining.setVisibility(View.GONE);
            mTvRemainingError.setText(R.string.unlimited);
        }
        updatePermissionAccessibility();
    }


    /**
     * Loads the gateway rights for username. isSure is true only when the call comes from the
     * account dialog's confirm button: then success commits the new account and closes the dialog,
     * and errors go to the dialog or a toast instead of the status line.
     */
    private void getRightsData(String username, boolean isSure) {
        // Demo makes no request: a confirmed name is accepted as is, an empty automatic name shows
        // "--", and anything else shows unlimited rights.
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
            mAccountLoadView.setVisibility(View.GONE);
            mIvAccountChange.setEnabled(true);
            if (isSure) {
                mLoadDialog.dismiss();
                if (mEditInputDialog.needIsShowing()) {
                    mEditInputDialog.needDismiss();
                }
                mTvAccount.requestLayout();
                mTvAccount.setText(username);
            } else {
                if (TextUtils.isEmpty(username)) {
                    setGatewayRemainingStatus(0, "", "");
                    return;
                }
            }
            setGatewayRemainingStatus(3, "", "");
            return;
        } else {
            // Offline or with no username, the request is skipped: a confirm closes only the
            // loading dialog and keeps the input dialog open, while an automatic call shows "--".
            if (!NetworkUtil.isConnected(ArtiApp.getContext()) || TextUtils.isEmpty(username)) {
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                }
                mAccountLoadView.setVisibility(View.GONE);
                mIvAccountChange.setEnabled(true);
                if (isSure) {
                    mLoadDialog.dismiss();
                } else {
                    setGatewayRemainingStatus(0, "", "");
                }
                return;
            }
        }
        // The soft code is refreshed here as well, so the mall intent always carries the value
        // from the latest request.
        if (getActivity() != null) {
            DiagnoseFragmentActivity recordActivity = (DiagnoseFragmentActivity) getActivity();
            VehicleSoftBean.Records recordsBean = recordActivity.getRecordsBean();
            if (recordsBean == null) {
                softCode = "";
            } else {
                softCode = recordsBean.getSoftCode();
            }
        }
        // One brand id is sent, chosen by uType; types not listed send an empty list.
        ArrayList<Integer> list = new ArrayList<>();
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
            list.add(3); // nissan
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
            list.add(2); // renault
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
            list.add(9); // VW
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
            list.add(1); // fca
        }
        HttpUtils.getAccountsAllRights(Constants.mVin, Constants.vciSn, username, list, new IResponseCallback() {
            @Override
            public void onResponse(String message) {
                // The code is boxed, so comparing it with 2000 unboxes it; only 2000 counts as
                // success.
                Integer code = JSON.parseObject(message).getInteger("code");
                if (code == 2000) {
                    AllRightsBean bean = JSON.parseObject(message, AllRightsBean.class);
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        // Only the first rights entry is used, even when the server returns
                        // several.
                        AllRightsBean.Data data = bean.getData().get(0);
                        if (data.chargeType != null) {
                            String date = "";
                            // The deadline comes from unlimitedDuration: 0 formats expirationTime
                            // (seconds times 1000) as a date, 1 uses the unlimited text, and any
                            // other value leaves the date empty.
                            if (data.unlimitedDuration != null) {
                                if (data.unlimitedDuration == 0) {
                                    if (data.expirationTime != null) {
                                        date = TimeUtil.format(data.expirationTime * 1000, "yyyy-MM-dd");
                                    }
                                } else if (data.unlimitedDuration == 1) {
                                    date = getString(R.string.unlimited);
                                }
                            }
                            // Charge type 1 counts uses: a non-zero remaining count shows the
                            // count, while null or 0 shows the zero-rights message.
                            if (data.chargeType == 1) {
                                if (data.remainTimes != null && data.remainTimes != 0) {
                                    counts = data.remainTimes;
                                    setGatewayRemainingStatus(2, String.valueOf(data.remainTimes), date);
                                } else {
                                    counts = 0;
                                    setGatewayRemainingStatus(1, "", "");
                                }
                            } else if (data.chargeType == 2) {
                                // Charge type 2 depends only on availability: 1 shows unlimited
                                // with the deadline; anything else is treated as no rights left.
                                if (data.available != null && data.available == 1) { // 1可用
                                    counts = -10;//无限
                                    setGatewayRemainingStatus(2, getString(R.string.unlimited), date);
                                } else {
                                    counts = 0;
                                    setGatewayRemainingStatus(1, "", "");
                                }
                            }
                        } else {
                            // An entry with no charge type is shown as zero rights, and other
                            // charge types leave the status unchanged.
                            setGatewayRemainingStatus(1, "", "");
                        }
                    } else {
                        // A success reply with no data entries shows "--".
                        setGatewayRemainingStatus(0, "", "");
                    }
                    // Only after a confirmed lookup succeeds is the typed name written to the
                    // account view and the dialog closed, so a failed lookup keeps the previous
                    // account.
                    if (isSure) {
                        mLoadDialog.dismiss();
                        if (mEditInputDialog.needIsShowing()) {
                            mEditInputDialog.needDismiss();
                        }
                        mTvAccount.requestLayout();
                        mTvAccount.setText(username);
                        updateSnAndAccountAccessibility();
                    }
                } else {
                    // For a confirm, server errors are shown without touching the status line:
                    // 13121 becomes an inline dialog error, and other codes become a toast text
                    // picked by code.
                    if (isSure) {
                        mLoadDialog.dismiss();
                        if (code == 13121) {
                            mEditInputDialog.setError(mContext.getString(R.string.account_not_exist_or_forbidden));
                        } else {
                            TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), code));
                        }
                    } else {
                        setGatewayRemainingStatus(0, "", "");
                    }
                }
                // Whatever the reply, the loader is hidden and the change icon enabled again.
                mAccountLoadView.setVisibility(View.GONE);
                mIvAccountChange.setEnabled(true);
            }

            @Override
            public void onFail(String msg, String errorType) {
                IResponseCallback.super.onFail(msg, errorType);
                mAccountLoadView.setVisibility(View.GONE);
                mIvAccountChange.setEnabled(true);
                // A transport failure always resets the status to "--"; a confirm also closes the
                // loading dialog and shows a toast, with the input dialog left open.
                setGatewayRemainingStatus(0, "", "");
                if (isSure) {
                    mLoadDialog.dismiss();
                    TToast.shortToast(mContext, StringUtils.getResString(ArtiApp.getContext(), errorType));
                }
            }

            @Override
            public void onFail(Exception ex) {
                LLog.w("bcf", "GatewayHintShopFragment--=loadDataFinish---5--ThreadName=" + Thread.currentThread().getName());
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Kept in the same cancelableList as the period request.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * One handler serves the buy row, the permission label, the renew link, the account change
     * icon and the period refresh link.
     */
    @OnClick({R.id.rly_interests_buy, R.id.tv_gateway_remaining, R.id.tv_renew, R.id.iv_account_change, R.id.tv_software_period_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_interests_buy:
                // Demo only shows a notice and never opens the mall.
                if(mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code){
                    showDemoDialog();
                    return;
                }
                // The mall homeType depends on the brand; types not listed send no homeType.
                Intent intent = new Intent(mContext, MallActivity.class);
                if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
                    intent.putExtra("homeType", 3);
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
                    intent.putExtra("homeType", 2);
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
                    intent.putExtra("homeType", 6);
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
                    intent.putExtra("homeType", 5);
                }
                if (getActivity() != null) {
                    DiagnoseFragmentActivity recordActivity = (DiagnoseFragmentActivity) getActivity();
                    intent.putExtra("down_type", recordActivity.downType);
                }
                intent.putExtra("current_vin", Constants.mVin);
                intent.putExtra("current_softcode", softCode);
                // Setting the flag before starting the mall lets the following onResume fetch the
                // validity period again.
                isIntentMall = true;
                mContext.startActivity(intent);
                break;

            case R.id.tv_gateway_remaining:
                PopupWindowUtils.showText(mTvGatewayRemaining, getString(R.string.fca_permission_scope_tip), PopupWindowUtils.Position.ABOVE);
                break;

            case R.id.tv_renew://续费
                if(mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code){
                    showDemoDialog();
                    return;
                }
                // Renew always opens the mall with homeType 1 and sends neither the VIN nor the
                // soft code.
                Intent intent2 = new Intent(mContext, MallActivity.class);
                DiagnoseFragmentActivity recordActivity = (DiagnoseFragmentActivity) getActivity();
                intent2.putExtra("down_type", recordActivity.downType);
                intent2.putExtra("homeType", 1);
                mContext.startActivity(intent2);
                break;

            case R.id.iv_account_change:
                // Opens the dialog for entering a different account; see showAccountChangeLog.
                showAccountChangeLog();
                break;
            case R.id.tv_software_period_refresh:
                getPeriod();
                break;
        }
    }

    /**
     * A dialog with a title, a message and a single confirm button, which is shown when a demo
     * user taps buy or renew.
     */
    private void showDemoDialog(){
        CommonDialog dialog = new CommonDialog(mContext, null,
                getString(R.string.buy_tips),
                getString(R.string.demo_buy_tips),
                null,
                getString(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .asCustom(dialog)
                .show();
    }

    private void showAccountChangeLog() {
        String account = mTvAccount.getText().toString().trim();
        // The "--" placeholder becomes an empty prefill, so the user does not have to delete it
        // first.
        mEditInputDialog = new EditInputDialog(mContext, true, false, account.equals("--") ? "" : account, new EditInputDialog.OnClickListener() {
            @Override
            public void cancelListener() {
                mEditInputDialog.needDismiss();
            }

            @Override
            public void sureListener(String inputText) {
                // The loading dialog shown here is dismissed by every path in getRightsData that
                // handles a confirm.
                mLoadDialog.show();
                getRightsData(inputText, true);
            }
        });
        // The popup ignores back presses and outside touches, so it closes only through cancel or
        // a successful lookup.
        XPopup.Builder builder = new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .autoFocusEditText(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                        super.onClickOutside(popupView);
                        // An outside tap, which does not close the dialog, hides the soft
                        // keyboard.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
                    }
                });
        builder.asCustom(mEditInputDialog).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the rights, except for FCA and Nissan in north America, where the
        // permission block is hidden.
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code ||
                mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
            if (!mIsNorthAmerica) {
                getCounts();
            }
        } else {
            getCounts();
        }
        // The validity period is fetched again only when coming back from the mall, since a
        // purchase may have changed it.
        if (isIntentMall) {
            isIntentMall = false;
            getPeriod();
        }
        if (DiagUtils.isGermanProduct()) {
            DiagUtils.showViewByGermanProduct(mRlBug);
        }
        // Called on each resume so that screen reader focus lands on a known view.
        requestInitialTalkBackFocus();
    }

    /**
     * 退出诊断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFca(String msg) {
        // Receives EventBus posts on the main thread and is also called directly from back and
        // Cancel; only the text "ExitFca" sends the back command through sendCmdJson.
        if (msg.equals("ExitFca")) {
            int str = Constant.back();
            sendCmdJson(str);
        }
    }

    @Override
    public void resetConstant() {

    }

    //=========================辅助相关===============================

    private void initAccessibility() {
        // Sets the fixed descriptions for the icon-like controls, then the dynamic ones; it runs
        // after view binding, in init and after setDiagnoseData, since the buy row and hint text
        // change there.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvAccountChange, getString(R.string.update_account));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSoftwarePeriodRefresh, getString(R.string.get_faild) + ", " + getString(R.string.accessibility_retry_loading));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRenew, getString(R.string.renewal));
        // The buy row is announced with its label text, which setDiagnoseData may have changed for
        // Nissan.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlBug, mGatewayBugText.getText() == null ? "" : mGatewayBugText.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDesc, mTvDesc.getText() == null ? "" : mTvDesc.getText().toString());
        updateSnAndAccountAccessibility();
        updateSoftwarePeriodAccessibility();
        updatePermissionAccessibility();
    }

    /**
     * Combines each label with its value, for example the serial label followed by the serial,
     * falling back to the resource title if the label text is null.
     */
    private void updateSnAndAccountAccessibility() {
        String titleSn = mTvSnTitle.getText() == null ? getString(R.string.current_connect_sn) : mTvSnTitle.getText().toString();
        String valueSn = mTvCurrentSn.getText() == null ? "" : mTvCurrentSn.getText().toString();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvCurrentSn, titleSn + " " + valueSn);

        String titleAccount = mTvCurrentAccount.getText() == null ? getString(R.string.equity_account) : mTvCurrentAccount.getText().toString();
        String valueAccount = mTvAccount.getText() == null ? "" : mTvAccount.getText().toString();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvAccount, titleAccount + " " + valueAccount);
    }

    private void updateSoftwarePeriodAccessibility() {
        // Only visible period views are updated, which matches the single visible view chosen in
        // setSoftwarePeriodUI.
        if (mTvSoftwarePeriod.getVisibility() == View.VISIBLE) {
            String title = mTvPeriodTitle.getText() == null ? getString(R.string.software_period_of_validity) : mTvPeriodTitle.getText().toString();
            String value = mTvSoftwarePeriod.getText() == null ? "" : mTvSoftwarePeriod.getText().toString();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSoftwarePeriod, title + " " + value);
        }

        if (mTvSoftwarePeriodRefresh.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSoftwarePeriodRefresh, getString(R.string.get_faild) + ", " + getString(R.string.accessibility_retry_loading));
        }

        if (mLmsLoadViewPeriod.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLmsLoadViewPeriod, getString(R.string.tip_loading));
        }
    }

    /**
     * The count and deadline row is read out as one phrase, with the count pair then the deadline
     * pair, joined by a comma.
     */
    private void updatePermissionAccessibility() {
        if (mLlGatewayRemaining.getVisibility() == View.VISIBLE) {
            String titleCount = mTvCountsContent.getText() == null ? getString(R.string.count) : mTvCountsContent.getText().toString();
            String valueCount = mTvRemainingNumber.getText() == null ? "" : mTvRemainingNumber.getText().toString();
            String titleDate = mTvClosingDateContent.getText() == null ? getString(R.string.deadline) : mTvClosingDateContent.getText().toString();
            String valueDate = mTvClosingDate.getText() == null ? "" : mTvClosingDate.getText().toString();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlGatewayRemaining, titleCount + " " + valueCount + ", " + titleDate + " " + valueDate);
        }

        if (mTvRemainingError.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvRemainingError, mTvRemainingError.getText() == null ? "" : mTvRemainingError.getText().toString());
        }
    }

    /**
     * Does nothing unless a screen reader is on; otherwise focus moves to the title, or to the
     * serial view when there is no title holder.
     */
    private void requestInitialTalkBackFocus() {
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        final View focusView = getTitleHolder() != null ? getTitleHolder().mTvTitle : mTvCurrentSn;
        if (focusView == null) {
            return;
        }
        // Posting delays the focus request until the view has been laid out.
        focusView.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(focusView));
    }

    /**
     * Only stores the flag; setDiagnoseData, getCounts, onResume and Next read it later, so it
     * must be set before those run.
     */
    public void setIsNorthAmerica(boolean isNorthAmerica) {
        mIsNorthAmerica = isNorthAmerica;
    }
}

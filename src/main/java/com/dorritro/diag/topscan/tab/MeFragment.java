/*
 * Runs the "me" tab: a header with user name, avatar, reward rank, points and wallet balance, plus
 * menu entries that open other screens, mostly through MeViewModel. Header data arrives through
 * three LiveData fields of MeViewModel (personInfoBeanLD, activityInfoBeanLD, balanceLD), which
 * lazyLoad observes. They are filled by view-model fetches, by the host MainActivity through
 * setPersonInfoData and setFBData, and by EventBus events handled in OnMessageEvent. The LMS login
 * state decides each time whether data is refreshed or the header is reset to logged-out
 * placeholders. The fragment registers on EventBus in onCreate and unregisters in onDestroy, and
 * lazyLoad dereferences meViewModel, which only initView creates, so it relies on initView having
 * run first.
 */
package com.dorritro.diag.topscan.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.tab.bean.FeedbackProgressBean;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.tab.vm.MeViewModel;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ConstantUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MineItemView;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.wallet.gift.GiftCardActivity;
import com.dorritro.wallet.point.PointActivity;
import com.dorritro.wallet.utils.TdWalletUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MeViewModel.IMeViewModel and is handed to the view model through setLoadDialog in
 * initView, so the view model can call back into showLoading and showPopDialog.
 */
public class MeFragment extends BaseTopScanFragment implements MeViewModel.IMeViewModel {
    private static final String TAG = MeFragment.class.getSimpleName();
    /**
     * Avatar; a click opens the LMS user-info screen when logged in, or the login screen
     * otherwise.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * The header container is bound under this name; its long click is consumed in initView and
     * its click goes to the shared onClick handler.
     */
    @BindView(R.id.cons_head)
    View debugView;
    @BindView(R.id.item_gift_card)
    MineItemView item_gift_card;
    @BindView(R.id.item_firmware_upgrade)
    MineItemView item_firmware_upgrade;
    @BindView(R.id.item_product_faq)
    MineItemView item_product_faq;
    @BindView(R.id.item_setting)
    MineItemView item_setting;
    @BindView(R.id.item_pre_sales)
    MineItemView item_pre_sales;
    @BindView(R.id.item_model_management)
    MineItemView item_model_management;
    @BindView(R.id.item_user_manual)
    MineItemView item_user_manual;
    /**
     * Its visibility follows MainActivity.hasAcceptVci, synced in onResume through
     * setViewVciRemind.
     */
    @BindView(R.id.view_vci_remind)
    View view_vci_remind;
    @BindView(R.id.me_nsv)
    NestedScrollView meNsv;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * This and the next three labels get their first space turned into a line break by setViewShow
     * when the stored language is English.
     */
    @BindView(R.id.tv_data_stream)
    TextView tv_data_stream;
    @BindView(R.id.tv_diagnostic_record)
    TextView tv_diagnostic_record;
    @BindView(R.id.tv_model_query)
    TextView tv_model_query;
    @BindView(R.id.tv_vci_management)
    TextView tv_vci_management;

    //奖励等级
    @BindView(R.id.tv_rank)
    TextView tv_rank;

    //积分、余额、钱包
    @BindView(R.id.pointLayout)
    View pointLayout;
    @BindView(R.id.walletLayout)
    View walletLayout;
    /**
     * Points and balance show "-" after loginOut and are refilled from personInfoBeanLD and
     * balanceLD respectively.
     */
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Null until initView runs; EventBus events and host calls can arrive earlier, which is why
     * most callers check it first.
     */
    private MeViewModel meViewModel;
    /**
     * Set to true when the user-info screen is opened from the avatar or name, and reset in
     * onResume right before user info is fetched again; in this class it is otherwise only logged.
     */
    private boolean updateUserInfo = false;
    private int mMineIndex = 0;
    /**
     * Colour applied behind top_view as the status bar background; the scroll listener switches it
     * and setUserVisibleHint reapplies it, so the tab comes back with the colour matching its
     * scroll position.
     */
    private int mStatusColor = R.color.transparent;
    /**
     * When true, the Bluetooth "no new version" and "upgrade complete" events leave their badges
     * in place; nothing in this class sets it.
     */
    public boolean hasFirmwareVersion = false;

    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate rather than with the view means events can arrive before the
        // views exist; OnMessageEvent returns early until meViewModel is created. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in: fetch remote user info again and sync the VCI reminder dot. Logged out: reset
        // the header to its placeholder state.
        if (LMS.getInstance().isLogin()) {
            LLog.w("bcf", "MeFragment--updateUserInfo=" + updateUserInfo);
            if (meViewModel != null) {
                updateUserInfo = false;
                meViewModel.getUserInfo();
            }
            if (getActivity() != null && isAdded()) {
                // The cast assumes the host is MainActivity; the getActivity and isAdded checks
                // avoid it while the fragment is detached.
                setViewVciRemind(((MainActivity) getActivity()).hasAcceptVci);
            }
        } else {
            loginOut();
        }
    }

    /**
     * Resets only the views (name, default avatar, hidden rank, "-" for points and balance); it
     * does not clear the view-model LiveData.
     */
    private void loginOut() {
        LLogNoWrite.w("bcf", "MeFragment--退出登录");
        tv_name.setText(R.string.app_login);
        iv_head.setImageResource(R.mipmap.me_head_default);
        // Accessibility text depends on login state and rank visibility, so it is recomputed right
        // after those change.
        refreshAvatarAccessibility();
        tv_rank.setVisibility(View.GONE);
        refreshRankAccessibility();
        //退出登录钱包余额恢复默认
        tvBalance.setText("-");
        tvPoint.setText("-");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateStatusBarView(top_view, true, mStatusColor);
            if (item_setting != null) {
                LLog.w("bcf", "MeFragment--setUserVisibleHint--app有新版本");
                // ConstantUtil.hasNewVersion is a static flag, so the settings badge reflects the
                // app-update state each time the tab becomes visible.
                item_setting.setRedMind(ConstantUtil.hasNewVersion ? View.VISIBLE : View.GONE);
            }
            // The firmware badge is only updated when logged in; when logged out it keeps whatever
            // state it had.
            if (LMS.getInstance().isLogin() && item_firmware_upgrade != null && getActivity() != null) {
                //当存在有升级提醒时，
                boolean hasVersion = ((MainActivity) getActivity()).hasFirmwareVersion;
                item_firmware_upgrade.setRedMind(hasVersion ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Uses the overload without a colour, so the initial status-bar colour comes from the base
        // class rather than mStatusColor.
        updateStatusBarView(top_view, true);
    }

    @Override
    protected void initView() {
        super.initView();
        item_pre_sales.setVisibility(View.VISIBLE);
        //在Fragment中获取ViewModel
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        meViewModel.setLoadDialog(MeFragment.this);
        // On pull-to-refresh while logged in, it asks MainActivity to refresh feedback progress
        // and fetches user info again. The spinner is closed after a fixed 1500 ms whether or not
        // the requests have finished; when logged out, only that timer runs.
        swipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (LMS.getInstance().isLogin()) {
                LLog.w("bcf", "MeFragment--setOnRefreshListener--getUserInfo--2");
                if (getActivity() != null) {
                    //刷新反馈进度
                    ((MainActivity) getActivity()).reFreshFeedBackProgress();
                }
                meViewModel.getUserInfo();
            }
            try {
                mHandler.postDelayed(() -> swipeRefreshLayout.finishRefresh(), 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Runs before the login check, so the English line-break layout applies in both states.
        setViewShow();
        // Fills the header from MainActivity's cached feedback bean and from locally stored user
        // info, without waiting for the network fetch in onResume.
        if (LMS.getInstance().isLogin()) {
            loginShowUI();
            showUserInfo();
        }

        // Returning true marks the long press as handled, so it produces no further long-click
        // action.
        item_firmware_upgrade.setOnLongClickListener(view -> true);

        // 监听生命周期
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                //登录情况下，刷新余额
                if (meViewModel != null && LMS.getInstance().isLogin()) {
                    meViewModel.getBalance();
                }
            }
        });

        meNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("lq_log", "scrollX:" + scrollX + ",scrollY:" + scrollY + ",oldScrollX:" + oldScrollX + ",oldScrollY：" + oldScrollY);
                // 44dp 换算为像素
                int toolHeight = (int) (44 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                // Only scrollY 0 and scrollY above the toolbar height change the colour; positions
                // in between keep the last colour, so the bar stays white while scrolling back up
                // until the very top is reached.
                if (scrollY == 0) {
                    mStatusColor = R.color.transparent;
                    updateStatusBarView(top_view, true, mStatusColor);
                } else if (scrollY > toolHeight) {
                    if (top_view != null) {
                        mStatusColor = R.color.white;
                        updateStatusBarView(top_view, true, mStatusColor);
                    }
                }
            }
        });

        iv_head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        debugView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // Static labels for the menu items come first; the avatar and rank descriptions depend on
        // login state and rank visibility, so they are refreshed separately and again whenever
        // those change.
        setupAccessibility();
        refreshAvatarAccessibility();
        refreshRankAccessibility();
    }

    /**
     * When the rank is hidden, its description and delegate are removed so screen readers ignore
     * it. When it is shown, it is described and reported as a Button, since it is clickable
     * through onClick.
     */
    private void refreshRankAccessibility() {
        if (tv_rank == null) {
            return;
        }
        if (tv_rank.getVisibility() != View.VISIBLE) {
            AccessibilityUtils.INSTANCE.clearAccessibilityDescription(tv_rank);
            ViewCompat.setAccessibilityDelegate(tv_rank, null);
            return;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_rank, getString(R.string.accessibility_me_seed_user));
        ViewCompat.setAccessibilityDelegate(tv_rank, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }

    private void refreshAvatarAccessibility() {
        if (iv_head == null) {
            return;
        }
        if (LMS.getInstance().isLogin()) {
            // Logged in, the description is the profile label followed by the "view more" suffix;
            // logged out, it is just the login label, matching what a tap does.
            String desc = getString(R.string.accessibility_profile) + getString(R.string.accessibility_view_more);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_head, desc);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_head, getString(R.string.app_login));
        }
    }

    /**
     * Only an exact stored value of "en" applies the change. Only the first space is replaced, so
     * "Data Stream" becomes "Data\nStream" and a label without spaces is left as it is.
     */
    private void setViewShow() {
        String language = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        if (!TextUtils.isEmpty(language) && language.equals("en")) {
            tv_data_stream.setText(tv_data_stream.getText().toString().replaceFirst(" ", "\n"));
            tv_diagnostic_record.setText(tv_diagnostic_record.getText().toString().replaceFirst(" ", "\n"));
            tv_model_query.setText(tv_model_query.getText().toString().replaceFirst(" ", "\n"));
            tv_vci_management.setText(tv_vci_management.getText().toString().replaceFirst(" ", "\n"));
        }
    }

    @Override
    protected void lazyLoad() {
        // Observers are bound to the fragment lifecycle as owner. A null person bean is treated as
        // logged out and resets the header through loginOut.
        meViewModel.personInfoBeanLD.observe(this, personInfoBean -> {
            LLogNoWrite.w("bcf", "MeFragment---personInfoBeanLD=" + GsonUtils.toJson(personInfoBean));
            if (personInfoBean != null) {
                // Falls back to "TopScan" when the user name is null or empty.
                String userName = "TopScan";
                if (!TextUtils.isEmpty(personInfoBean.getUserName())) {
                    userName = personInfoBean.getUserName();
                }
                tv_name.setText(userName);
                Utils.GlideSquareImage(mContext, personInfoBean.getUrl(), iv_head, R.drawable.shape_gray_radius_5_bg,
                        R.mipmap.me_head_default, 100);
                // The point balance string is converted with Integer.valueOf and formatted with
                // the same TdWalletUtils.getMoneyShowStr used for the wallet balance below.
                String pointStr = TdWalletUtils.getMoneyShowStr(Integer.valueOf(personInfoBean.getPointBalance()));
                tvPoint.setText(pointStr);
                // 屏幕朗读：个人信息已更新
                announceUserInfoUpdate(userName);
                refreshAvatarAccessibility();
            } else {
                loginOut();
            }
        });
        meViewModel.activityInfoBeanLD.observe(this, fbPDataBean -> {
            LLogNoWrite.w("bcf", "MeFragment---activityInfoBeanLD=" + GsonUtils.toJson(fbPDataBean));
            // Only null versus non-null matters here: any feedback bean shows the rank label, and
            // null hides it.
            tv_rank.setVisibility(fbPDataBean == null ? View.GONE : View.VISIBLE);
            refreshRankAccessibility();
        });
        meViewModel.balanceLD.observe(this, balance -> {
            String balanceStr = TdWalletUtils.getMoneyShowStr(balance);
            tvBalance.setText(balanceStr);
        });
    }

    /**
     * Uses setValue, which LiveData requires on the main thread; calls made before initView
     * creates the view model are ignored.
     */
    public void setPersonInfoData(PersonInfoBean personInfoBean) {
        LLogNoWrite.w("bcf", "MeFragment---setPersonInfoData1111=");
        if (meViewModel != null) {
            LLogNoWrite.w("bcf", "MeFragment---setPersonInfoData=" + GsonUtils.toJson(personInfoBean));
            meViewModel.personInfoBeanLD.setValue(personInfoBean);
        }
    }

    public void setFBData(FeedbackProgressBean.DataBean fbPDataBean) {
        LLogNoWrite.w("bcf", "MeFragment---setFBData1111=");
        if (meViewModel != null) {
            LLogNoWrite.w("bcf", "MeFragment---setFBData=" + GsonUtils.toJson(fbPDataBean));
            // Uses postValue, so the host may call this from any thread; the value reaches the
            // observer later on the main thread.
            meViewModel.activityInfoBeanLD.postValue(fbPDataBean);
        }
    }

    /**
     * ButterKnife routes clicks on all listed ids to this single handler.
     */
    @OnClick({
            R.id.cons_head, R.id.item_gift_card, R.id.iv_head, R.id.tv_rank, R.id.tv_name, R.id.item_product_faq, R.id.item_firmware_upgrade, R.id.item_setting,
            R.id.linear_data_stream, R.id.linear_diagnostic_record, R.id.linear_model_query,
            R.id.linear_vci_management,
            R.id.item_model_management, R.id.item_pre_sales, R.id.item_user_manual, R.id.pointLayout, R.id.tvWalletRecharge, R.id.walletLayout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWalletRecharge:
                meViewModel.startRechargeActivity(mContext);
                break;
            case R.id.item_mall:
                DCApp.collectEvent(mContext, "Event_Clickontheorder", "Email", UMConstants.getEmail());
                meViewModel.startMallOrderActivity(mContext);
                break;
            case R.id.item_gift_card://礼品卡
                // The gift card, like the points entry below, needs a logged-in user; otherwise
                // the login screen opens and nothing else happens.
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                Intent intent = new Intent(getActivity(), GiftCardActivity.class);
                startActivity(intent);
                break;
            case R.id.item_firmware_upgrade:
                meViewModel.startFirmwareUpgradeActivity(mContext);
                break;
            case R.id.item_product_faq:
                DCApp.collectEvent(mContext, "Event_Cus_ClickHelpandFeedback");
                meViewModel.startFaqActivity(mContext);
                break;
            case R.id.item_setting:
                meViewModel.startSettingActivity(mContext);
                break;
            case R.id.item_model_management:
                meViewModel.startVehicleManagementActivity(mContext);
                break;
            case R.id.item_user_manual:
                meViewModel.startUserManualActivity(mContext);
                break;
            case R.id.item_pre_sales:
                meViewModel.startPDFViewActivity(mContext);
                break;
            // Avatar and name behave the same: when logged in, they flag updateUserInfo and open
            // the LMS user-info screen, and returning triggers the onResume refetch.
            case R.id.iv_head:
                if (LMS.getInstance().isLogin()) {
                    updateUserInfo = true;
                    LMS.getInstance().activityUserInfo();
                } else {
                    LoginUtils.activityLogin();
                }
                break;
            case R.id.tv_name:
                if (LMS.getInstance().isLogin()) {
                    updateUserInfo = true;
                    LMS.getInstance().activityUserInfo();
                } else {
                    LoginUtils.activityLogin();
                }
                break;
            case R.id.tv_rank:
                meViewModel.startRankActivity(mContext);
                break;
            case R.id.linear_data_stream:
                DCApp.collectEvent(mContext, "Event_ClickDataStream", "Email", UMConstants.getEmail());
                meViewModel.startDataStreamActivity(mContext);
                break;
            case R.id.linear_diagnostic_record:
                DCApp.collectEvent(mContext, "Event_ClickDiagnosticReport", "Email", UMConstants.getEmail());
                meViewModel.startDiagnosticRecordActivity(mContext);
                break;
            case R.id.linear_model_query:
                DCApp.collectEvent(mContext, "Event_ClickVehicleCoverage", "Email", UMConstants.getEmail());
                meViewModel.startModelQueryActivity(mContext);
                break;
            case R.id.linear_vci_management:
                meViewModel.startVciManagerActivity(mContext);
                break;
            case R.id.pointLayout:
                //跳转积分界面
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                Intent intent2 = new Intent(getActivity(), PointActivity.class);
                startActivity(intent2);
                break;
            case R.id.walletLayout:
                meViewModel.startWalletActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so loading requests from the view model show no indicator on this screen.
     */
    @Override
    public void showLoading(boolean isShow) {

    }

    /**
     * Delivered on the main thread. Until initView has created the view model, every event is
     * dropped, including the ones that only toggle badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants eBConstants) {
        if (meViewModel == null) {
            return;
        }
        switch (eBConstants.getWhat()) {
            // Login and explicit user-info requests both repopulate the header from cached data
            // when logged in, or reset it otherwise.
            case EBConstants.LOGIN_IN:
            case EBConstants.GET_USERINFO:
                LLogNoWrite.w("bcf", "MeFragment--getUserInfo--3--" + eBConstants.getWhat() + "--");
                if (LMS.getInstance().isLogin()) {
                    loginShowUI();
                    showUserInfo();
                } else {
                    loginOut();
                }
                break;
            // After a VCI is bound or changed, the rank is hidden by clearing the feedback bean,
            // then user info is fetched again.
            case EBConstants.BIND_VCI:
            case EBConstants.CHANGE_VCI:
                LLog.w("bcf", "MeFragment--getUserInfo--4=" + eBConstants.getWhat());
                meViewModel.activityInfoBeanLD.setValue(null);
                meViewModel.getUserInfo();
                break;
            case EBConstants.LOGIN_OUT:
                LLog.w("bcf--", "MeFragment--login_out=" + eBConstants.getWhat());
                // Setting null on personInfoBeanLD sends the observer into loginOut, and the null
                // feedback bean hides the rank, so the header resets through the observers.
                meViewModel.personInfoBeanLD.setValue(null);
                meViewModel.activityInfoBeanLD.setValue(null);
                item_firmware_upgrade.setRedMind(View.GONE);
                break;
            case EBConstants.FIRMVARE_UPDATE_SUCCESS:
                item_firmware_upgrade.setRedMind(View.GONE);
                break;
            case EBConstants.HAS_UNREAD_REPLY:
                item_product_faq.setRedMind(View.VISIBLE);
                break;
            case EBConstants.NOT_HAS_UNREAD_REPLY:
                item_product_faq.setRedMind(View.GONE);
                break;
            case EBConstants.NOT_HAS_NEW_FIRMWARE_VERSION:
                LLogNoWrite.w("bcf", "MeFragment--隐藏固件升级提醒111");
                item_firmware_upgrade.setRedMind(View.GONE);
                break;
            case EBConstants.HAS_NEW_FIRMWARE_VERSION:
                LLogNoWrite.w("bcf", "MeFragment--显示固件升级提醒222");
                item_firmware_upgrade.setRedMind(View.VISIBLE);
                break;
            // The firmware badge is shared by the VCI firmware and Bluetooth module reminders, so
            // it is cleared here only when hasFirmwareVersion is false.
            case EBConstants.NOT_HAS_NEW_BLUETOOTH_FIRMWARE_VERSION:
                LLogNoWrite.w("bcf", "MeFragment--隐藏蓝牙模块升级提醒111");
                if (!hasFirmwareVersion) {
                    //当蓝牙升级和固件升级都无提醒时，才需要隐藏
                    item_firmware_upgrade.setRedMind(View.GONE);
                }
                break;
            case EBConstants.HAS_NEW_BLUETOOTH_FIRMWARE_VERSION:
                LLogNoWrite.w("bcf", "MeFragment--显示蓝牙模块升级提醒222");
                // A Bluetooth module update is flagged on the settings item, not on the firmware
                // item.
                item_setting.setRedMind(View.VISIBLE);
                break;
            case EBConstants.HAS_NEW_VERSION:
                LLog.w("bcf", "MeFragment--app有新版本");
                item_setting.setRedMind(View.VISIBLE);
                break;
            // Connection only logs; disconnection below clears the firmware badge.
            case EBConstants.VCI_BLUE_ON://VCI连接
                LLog.w("bcf", "MeFragment--VCI连接--FirmwareUpgradeUtils");
                break;
            case EBConstants.VCI_BLUE_OFF://VCI断开连接
                LLog.w("bcf", "MeFragment--VCI断开连接--FirmwareUpgradeUtils");
                item_firmware_upgrade.setRedMind(View.GONE);
                break;
            case EBConstants.BLE_FIRMWARE_UPGEADE_COMPLETES://蓝牙升级成功
                LLogNoWrite.w("bcf", "MeFragment--蓝牙模块升级成功");
                //当固件升级无提醒时，才需要隐藏
                if (!hasFirmwareVersion) {
                    //隐藏设置界面升级小红点提醒
                    item_setting.setRedMind(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    //是否有VCI版本升级提醒
    public void setViewVciRemind(boolean hasAcceptVci) {
        // Skipped while the fragment is detached; the reminder view is also null-checked because
        // it may not be bound yet.
        if (getActivity() != null && isAdded()) {
            LLogNoWrite.w("bcf", "MeFragment--setViewVciRemind---isRemind=" + hasAcceptVci);
            //true：显示，false：不显示
            if (view_vci_remind != null) {
                view_vci_remind.setVisibility(hasAcceptVci ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Copies MainActivity's feedback bean into activityInfoBeanLD only when it is non-null, so a
     * null bean here leaves the rank as it was instead of hiding it.
     */
    private void loginShowUI() {
        if (getActivity() != null && isAdded()) {
            FeedbackProgressBean.DataBean fbPDataBean = ((MainActivity) getActivity()).dataBean;
            LLogNoWrite.w("bcf", "MeFragment--getUserInfo---加载数据--fbPDataBean=" + GsonUtils.toJson(fbPDataBean));
            if (fbPDataBean != null) {
                meViewModel.activityInfoBeanLD.setValue(((MainActivity) getActivity()).dataBean);
            }
        }
    }

    /**
     * 加载本地用户信息
     */
    private void showUserInfo() {
        // Reads the locally stored user info through the view model, only while the fragment is
        // attached and the view model exists.
        if (getActivity() != null && isAdded()) {
            if (meViewModel != null) {
                meViewModel.getLocalUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (meViewModel != null) {
            // Outstanding view-model HTTP requests are cancelled along with the EventBus
            // unregistration.
            meViewModel.cancelHttp();
        }
    }

    @Override
    public void showPopDialog(int type) {
        // Type 1 offers a Bluetooth upgrade and type 2 asks the user to accept how the VCI serial
        // number is saved; any other type shows nothing. A dialog result of 0 is the confirm
        // button, and cancel just closes the dialog.
        if (type == 1) {//弹窗提醒蓝牙升级
            CommonDialog commonDialog = new CommonDialog(mContext, resultDialog -> {
                if (resultDialog == 0) {//确认
                    Utils.skipBluetooth2Activity(mContext, 0);
                }
            }, mContext.getString(R.string.app_tip), getString(R.string.Bluteooth_upgrade), getString(R.string.app_cancel), getString(R.string.to_connect));
            // Both dialogs are shown through XPopup as a custom popup with a black navigation bar.
            new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        } else if (type == 2) { // 弹出未同意VCI SN保存方式对话框
            CommonDialog commonDialog = new CommonDialog(mContext, resultDialog -> {
                if (resultDialog == 0) {//确认
                    startActivity(new Intent(mContext, DeviceManagementActivity.class));
                }
            }, mContext.getString(R.string.app_tip), getString(R.string.vci_sn_no_agree), getString(R.string.app_cancel), getString(R.string.app_confirm));
            new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        }
    }

    /**
     * Each menu item is described as its title followed by the shared "view more" suffix; the
     * model-management item uses the software_clear string as its title.
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_gift_card,
                getString(R.string.point_card_gift_card) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_firmware_upgrade,
                getString(R.string.setting_firmware_update) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_product_faq,
                getString(R.string.help_feedback) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_setting,
                getString(R.string.app_setting) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_pre_sales,
                getString(R.string.pre_sales_des) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_model_management,
                getString(R.string.software_clear) + getString(R.string.accessibility_view_more));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(item_user_manual,
                getString(R.string.tab_me_user_manual) + getString(R.string.accessibility_view_more));
    }

    private void announceUserInfoUpdate(String userName) {
        // The announcement string is built only when accessibility is enabled. The message is
        // announced from tv_name with the user name filled into the template.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        String announcement = getString(R.string.accessibility_user_info_updated, userName);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_name, announcement);
    }

    private void announceBalanceUpdate(String balance) {
        // Same pattern for the wallet balance, announced from tvBalance.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        String announcement = getString(R.string.accessibility_balance_updated, balance);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tvBalance, announcement);
    }

    private void announcePointUpdate(String points) {
        // Same pattern for points, announced from tvPoint.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        String announcement = getString(R.string.accessibility_points_updated, points);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tvPoint, announcement);
    }
}

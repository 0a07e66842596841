/*
 * Hosts two device list pages, VCI at index 0 and TDarts at index 1, in a ViewPager with a tab row
 * and a title-bar add button. The current field links them: initData seeds it from the
 * CURRENT_TYPE extra, page changes update it, and setTabColor restyles the tabs and refreshes
 * accessibility text from it. A pending-transfer count fetched from the server shows or hides a
 * reminder row and is rebroadcast on EventBus. The fragments call back through
 * ITransAndMoveListener to refetch that count or open the transfer screen. Leaving by back or
 * title bar first compares the stored VCI serial with the connected one.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.listener.ITransAndMoveListener;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.fragment.DeviceManagerPagerAdapter;
import com.dorritro.diag.topscan.tab.fragment.TdartsManagerFragment;
import com.dorritro.diag.topscan.tab.fragment.VciManagerFragment;
import com.dorritro.diag.topscan.tab.me.trans.TransferAcceptDeviceActivity;
import com.dorritro.diag.topscan.tab.me.trans.TransferDeviceActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.VciLockUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理
 * <p>
 * 分为 VCI 与 TDarts 两个分页，并提供添加设备的入口。
 */
public class DeviceManagementActivity extends BaseActivity implements ITransAndMoveListener {
    /**
     * Selected page index. The add button treats 0 as VCI and any other value as TDarts.
     */
    int current = 0;
    /**
     * Intent extra key for the starting page, read in initData with a default of 0.
     */
    public static String CURRENT_TYPE = "current_type";
    @BindView(R.id.tab_vci)
    ConstraintLayout tab_vci;
    @BindView(R.id.tab_tdarts)
    ConstraintLayout tab_tdarts;
    @BindView(R.id.cons_accept_device_remind)
    ConstraintLayout cons_accept_device_remind;
    @BindView(R.id.tv_accept)
    TextView tv_accept;
    @BindView(R.id.iv_clock)
    ImageView iv_clock;
    @BindView(R.id.tv_des)
    TextView tv_receive_tip;
    @BindView(R.id.linear_tab)
    LinearLayout linear_tab;
    @BindView(R.id.tv_vci)
    TextView tv_vci;
    @BindView(R.id.tv_tdarts)
    TextView tv_tdarts;
    @BindView(R.id.view_vci)
    View view_vci;
    @BindView(R.id.view_tdarts)
    View view_tdarts;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Intent extra key whose value both fragments receive through setTrans, along with this
     * activity as their listener.
     */
    public static String IS_TRANS = "IS_TRANS";
    @BindView(R.id.view_remind)
    View view_remind;
    private boolean isTrans = false;

    @Override
    protected void init() {
        setContentView(R.layout.activity_device_management);
        isLogOffReceiver = true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before the fragments are set up below, since each one is given this flag.
        isTrans = getIntent().getBooleanExtra(IS_TRANS, false);
        LLog.w("bcf", TAG + "--isTrans=" + isTrans);
        // The tab row is made visible here, so refreshDeviceManagementAccessibility takes its
        // two-tab branch.
        linear_tab.setVisibility(View.VISIBLE);
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
            // finish() is called first, so detectionSwitch runs on an activity that is already
            // finishing.
            detectionSwitch();
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(iv_clock);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(tv_accept);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(tv_receive_tip);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(view_remind);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(view_vci);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(view_tdarts);
        // Runs now for a reminder row that the layout shows; appTransferCount calls it again after
        // changing the row's visibility.
        refreshReceiveRemindAccessibility();

        // Tab clicks only move the pager; colours and the current index update through
        // onPageSelected.
        tab_vci.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        tab_tdarts.setOnClickListener(v -> mViewPager.setCurrentItem(1));

        // current is read at click time, so the target screen follows the page that was last
        // selected.
        titleBar.getRightLinear().setOnClickListener(v -> {
            if (current == 0) {
                DCApp.collectEvent(mContext, "Event_ClickAddVCIActivate", "Email", UMConstants.getEmail());
                startActivity(new Intent(mContext, ConnectorActivity.class));
            } else {
                startActivity(new Intent(mContext, TDartsConnectorActivity.class));
            }
        });

        List<Fragment> list = new ArrayList<>();
        // After recreation the pager keeps the fragments the manager restored, so those are reused.
        Fragment restoredVci = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        VciManagerFragment vciFragment = restoredVci instanceof VciManagerFragment ? (VciManagerFragment) restoredVci : new VciManagerFragment();
        vciFragment.setTrans(isTrans, this);
        list.add(vciFragment);
        Fragment restoredTdarts = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        TdartsManagerFragment tdartsFragment = restoredTdarts instanceof TdartsManagerFragment ? (TdartsManagerFragment) restoredTdarts : new TdartsManagerFragment();
        tdartsFragment.setTrans(isTrans, this);
        list.add(tdartsFragment);
        DeviceManagerPagerAdapter adapter = new DeviceManagerPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LLog.w("bcf", TAG + "--切换数据--" + position);
                // current is set before setTabColor, so the add button and the accessibility text
                // match the new page.
                current = position;
                setTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra means the VCI page. For page 0, setCurrentItem on the page already shown
        // fires no selection callback, so the tabs are styled directly here.
        current = getIntent().getIntExtra(CURRENT_TYPE, 0);
        mViewPager.setCurrentItem(current);
        setTabColor(current);
        appTransferCount();
    }

    /***
     * 获取转移来到本地设备表，服务器还未确认接收的设备数量
     */
    private void appTransferCount() {
        CommonHttpUtils.appTransferCount(cancelableList, false, (code, obj) -> {
            // obj is read as an integer through its string form: "3" shows the reminder row and
            // "0" hides it.
            LLog.w("bcf", TAG + "--initData--code=" + code + "--obj=" + obj);
            //0表示没有需要确认的设备，大于0表示有需要确认接收的设备
            cons_accept_device_remind.setVisibility(Integer.parseInt(String.valueOf(obj)) > 0 ? View.VISIBLE : View.GONE);
            // Refreshed after the visibility change; it only rewrites the description while the
            // row is visible.
            refreshReceiveRemindAccessibility();
            // The same count is rebroadcast so other EventBus subscribers can update without
            // making their own request.
            EventBus.getDefault().post(new EBConstants(EBConstants.EB_APPTRANSFERCOUNT, obj));
        });
    }

    @OnClick({R.id.cons_accept_device_remind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cons_accept_device_remind:
                // Tapping the reminder row opens the screen for accepting transferred devices.
                startActivity(new Intent(mContext, TransferAcceptDeviceActivity.class));
                break;
        }
    }

    /**
     * Resets both tabs to the unselected colour with a hidden underline, then highlights only the
     * given index. An index other than 0 or 1 leaves both tabs unselected but still refreshes the
     * accessibility text.
     */
    private void setTabColor(int current) {
        tv_vci.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
        view_vci.setVisibility(View.INVISIBLE);
        tv_tdarts.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
        view_tdarts.setVisibility(View.INVISIBLE);
        switch (current) {
            case 0:
                tv_vci.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                view_vci.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_tdarts.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                view_tdarts.setVisibility(View.VISIBLE);
                break;
        }
        refreshDeviceManagementAccessibility(current);
    }

    private void refreshReceiveRemindAccessibility() {
        if (cons_accept_device_remind.getVisibility() != View.VISIBLE) {
            // When the row is hidden, the previous description is kept.
            return;
        }
        String contentDescription = getString(R.string.have_new_device_receive) + ". " +
                getString(R.string.new_device_receive_tip);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(cons_accept_device_remind, contentDescription);
    }

    /**
     * Builds spoken labels in the form "<tab title>, <selected state>", using the vci or tdarts
     * string when a tab's text is null. It also names the add button and the pager section after
     * the current page.
     */
    private void refreshDeviceManagementAccessibility(int currentTabIndex) {
        if (linear_tab.getVisibility() == View.VISIBLE) {
            CharSequence vciTitle = tv_vci.getText();
            CharSequence tdartsTitle = tv_tdarts.getText();
            String vciSelectedState = getString(currentTabIndex == 0
                    ? R.string.accessibility_selected
                    : R.string.accessibility_not_selected);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    tab_vci,
                    (vciTitle != null ? vciTitle.toString() : getString(R.string.vci)) + ", " + vciSelectedState
            );
            String tdartsSelectedState = getString(currentTabIndex == 1
                    ? R.string.accessibility_selected
                    : R.string.accessibility_not_selected);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    tab_tdarts,
                    (tdartsTitle != null ? tdartsTitle.toString() : getString(R.string.tdarts)) + ", " + tdartsSelectedState
            );
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    titleBar.getRightLinear(),
                    currentTabIndex == 0 ? R.string.add_vci : R.string.add_tdarts
            );
            String pageTitle = currentTabIndex == 0
                    ? (vciTitle != null ? vciTitle.toString() : getString(R.string.vci))
                    : (tdartsTitle != null ? tdartsTitle.toString() : getString(R.string.tdarts));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mViewPager,
                    getString(R.string.accessibility_device_management_pager_section, pageTitle)
            );
        } else {
            // Without a tab row, the add button and the pager are described as a single VCI view.
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    titleBar.getRightLinear(),
                    R.string.add_vci
            );
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mViewPager,
                    getString(R.string.accessibility_device_management_pager_single)
            );
        }
    }

    @Override
    protected void onBackPressedAction() {
        super.onBackPressedAction();
        detectionSwitch();
    }

    private void detectionSwitch() {
        // A dialog is shown only when a stored VCI serial and a connected serial both exist, a VCI
        // is connected and the two differ. Its argument says whether SNDBUtils.getSNBeanList(0,
        // connected serial) returns any entries. In every other case the VCI lock step runs
        // instead.
        String localVciSpcSn = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(localVciSpcSn)
                && !TextUtils.isEmpty(Constants.vciSn)
                && Constants.isVCIConnectDevice
                && !localVciSpcSn.equals(Constants.vciSn)) {
            showDiffSNDialog(!SNDBUtils.getSNBeanList(0, Constants.vciSn).isEmpty());
        } else {
            VciLockUtils.getInstance().getVciLock(this);
        }
    }

    /**
     * 转移状态变化后重新获取待接收设备数量
     */
    @Override
    public void appTransferCountListener() {
        LLog.w("bcf", TAG + "--appTransferCountListener");
        // Called by a fragment after a transfer state change, so the reminder row reflects the new
        // count.
        appTransferCount();
    }

    /**
     * 【发送转移】跳转至转移页面
     */
    @Override
    public void moveListener(VciBean.DataBean.RecordsBean recordsBean) {
        boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false);
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", TAG + "--moveListener--设置无邮箱isSwitch=" + isSwitch);
        // The transfer screen opens only when checkEmailNotBind returns false; otherwise the
        // bind-email dialog is shown.
        if (!LMS.getInstance().checkEmailNotBind()) {
            startActivity(new Intent(mContext, TransferDeviceActivity.class));
        } else {
            //未绑定邮箱时提示绑定
            LMS.showBindEmailDialog();
        }
    }

    /**
     * MAIN thread mode lets the handler change the reminder row. The count is refetched only while
     * the user is logged in and the network is up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            case EBConstants.EB_ACCEPTORREFUSE_DEVICE_DEAL:
                LLog.w("bcf", TAG + "--接收设备处理过");
                if (LMS.getInstance().isLogin() && NetworkUtil.isConnected(ArtiApp.getContext())) {
                    //已登录且网络可用时刷新
                    appTransferCount();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        // When the base class reports an expired token, this screen just finishes.
        finish();
    }
}

package com.dorritro.diag.topscan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.bean.CheckUserDeviceBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.HomeFragment;
import com.dorritro.diag.topscan.tab.MeFragment;
import com.dorritro.diag.topscan.tab.MsgFragment;
import com.dorritro.diag.topscan.tab.NeuterHomeFragment;
import com.dorritro.diag.topscan.tab.StoreFragment;
import com.dorritro.diag.topscan.tab.bean.DiscountListBean;
import com.dorritro.diag.topscan.tab.bean.FeedbackProgressBean;
import com.dorritro.diag.topscan.tab.bean.UnReadBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiscountUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.service.AutoDownloadService;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.dialog.DialogFirwareBean;
import com.dorritro.diag.topscan.utils.dialog.DialogManager;
import com.dorritro.diag.topscan.widget.DiscountDialog;
import com.dorritro.diag.topscan.widget.DragCustomerView;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diagnose.tool.DiagnoseTool;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.xutils.common.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**
 * 主界面：首页、商城、消息、我的 四个页签
 */
public class MainActivity extends BaseActivity {

    /**
     * 页签序号：0-首页，1-商城，2-消息，3-我的
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_STORE = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_ME = 3;

    @BindView(R.id.view_page)
    NoscrollViewPager mViewPage;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_store)
    RadioButton rb_store;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.cons_msg)
    ConstraintLayout cons_msg;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.cons_me)
    ConstraintLayout cons_me;
    @BindView(R.id.tv_me)
    TextView tv_me;
    @BindView(R.id.iv_me)
    ImageView iv_me;
    @BindView(R.id.view_me_count)
    View view_me_count;
    @BindView(R.id.constraint_test_program)
    ConstraintLayout constraint_test_program;
    @BindView(R.id.drag_testlight_program)
    DragCustomerView drag_testlight_program;

    /**
     * 摩托车免费品牌（T1 升级 T1+）信息，请求成功后赋值
     */
    public static CheckUserDeviceBean checkUserDeviceBean;
    /**
     * 是否正在进行固件升级
     */
    public static boolean isStartFirmware = false;

    /**
     * checkUserDevice 是否已请求成功
     */
    public boolean isRequestData = false;
    public int currentIndex = TAB_HOME;
    public DialogManager dialogManager;
    /**
     * 是否有待确认接收的设备
     */
    public boolean hasAcceptVci = false;
    /**
     * 是否有固件升级提醒
     */
    public boolean hasFirmwareVersion = false;
    /**
     * 反馈活动进度
     */
    public FeedbackProgressBean.DataBean dataBean;

    private boolean hasNewAppVersion = false;
    private boolean hasUnreadReply = false;

    private final List<Fragment> mFragments = new ArrayList<>();

    //折扣弹框：按页签分类的折扣数据，已弹过的折扣（key：折扣ID_SN）
    private final List<DiscountListBean.DataBean.DiscountBean> mHomeDiscountBeanList = new ArrayList<>();
    private final List<DiscountListBean.DataBean.DiscountBean> mMallDiscountBeanList = new ArrayList<>();
    private final List<DiscountListBean.DataBean.DiscountBean> mMineDiscountBeanList = new ArrayList<>();
    private final HashMap<String, DiscountListBean.DataBean.DiscountBean> dialogIdHash = new HashMap<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        super.initView();
        dialogManager = new DialogManager();
        if (DiagnoseTool.isULDepScan()) {
            mFragments.add(NeuterHomeFragment.newInstance());
        } else {
            mFragments.add(HomeFragment.newInstance());
        }
        mFragments.add(new StoreFragment());
        mFragments.add(MsgFragment.newInstance());
        mFragments.add(MeFragment.newInstance());
        mViewPage.setOffscreenPageLimit(mFragments.size());
        mViewPage.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mFragments));
        rb_home.setOnClickListener(this::onClick);
        rb_store.setOnClickListener(this::onClick);
        cons_msg.setOnClickListener(this::onClick);
        cons_me.setOnClickListener(this::onClick);
        constraint_test_program.setVisibility(View.GONE);
        drag_testlight_program.setOnClickListener(v -> {
            if (dataBean != null) {
                Utils.skipWebViewJSActivity(mContext, dataBean.getActivityH5Url(), dataBean.getActivityIntroUrl());
            }
        });
        int tab = getIntent().getBooleanExtra("Languageswitching", false) ? TAB_ME : TAB_HOME;
        switchTab(tab);
    }

    @Override
    protected void initData() {
        super.initData();
        startDownService();
        // 扫描本地车型软件存入数据库（车型列表读取数据库）
        startService(new Intent(mContext, ScanVehicleService.class).setAction(ScanVehicleService.LOAD_LOCAL_VEHICLES));
        // 解压项目自带固件包
        startService(new Intent(mContext, ScanVehicleService.class).setAction(ScanVehicleService.UNZIP_FIRMWARE));
        // 解压项目自带的 VIN 识别与演示车型
        startService(new Intent(mContext, ScanVehicleService.class).setAction(ScanVehicleService.UNZIP_AUTO_VIN));
        startService(new Intent(mContext, ScanVehicleService.class).setAction(ScanVehicleService.UNZIP_DEMO));
        // 启动诊断服务（车型诊断、VCI 连接）
        startOpenService();
        startAutoDownload();
        requestCheckUserDevice();
        getUnRead();
        reFreshFeedBackProgress();
        appTransferCount();
        DiscountUtils.getDiscountDialog(cancelableList, dialogManager, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("Languageswitching", false)) {
            switchTab(TAB_ME);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_home) {
            switchTab(TAB_HOME);
        } else if (id == R.id.rb_store) {
            switchTab(TAB_STORE);
        } else if (id == R.id.cons_msg) {
            switchTab(TAB_MSG);
        } else if (id == R.id.cons_me) {
            switchTab(TAB_ME);
        }
    }

    /**
     * 切换页签并刷新底部栏选中状态，再弹出该页签的折扣弹框
     */
    private void switchTab(int index) {
        if (index < TAB_HOME || index > TAB_ME) {
            return;
        }
        boolean changed = currentIndex != index;
        currentIndex = index;
        mViewPage.setCurrentItem(index, false);
        rb_home.setChecked(index == TAB_HOME);
        rb_store.setChecked(index == TAB_STORE);
        cons_msg.setSelected(index == TAB_MSG);
        iv_msg.setSelected(index == TAB_MSG);
        tv_msg.setSelected(index == TAB_MSG);
        cons_me.setSelected(index == TAB_ME);
        iv_me.setSelected(index == TAB_ME);
        tv_me.setSelected(index == TAB_ME);
        if (changed) {
            showTabDiscount();
        }
    }

    private void showTabDiscount() {
        List<DiscountListBean.DataBean.DiscountBean> list;
        if (currentIndex == TAB_HOME) {
            list = mHomeDiscountBeanList;
        } else if (currentIndex == TAB_STORE) {
            list = mMallDiscountBeanList;
        } else if (currentIndex == TAB_ME) {
            list = mMineDiscountBeanList;
        } else {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        DiscountUtils.loadCurrentDiscountData(dialogManager, list, dialogIdHash, this::onDiscountList);
    }

    private void onDiscountList(int code, Object object) {
        if (code != 0 || !(object instanceof List) || isFinishing()) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<DiscountListBean.DataBean.DiscountBean> list = (List<DiscountListBean.DataBean.DiscountBean>) object;
        new DiscountDialog(this, dialogManager, 0, list, new DiscountDialog.onButtonItemListener() {
            @Override
            public void onBtnItemListener(int id, DiscountListBean.DataBean.DiscountBean.PopButtonList.ExtParam extParam) {
                if (extParam == null) {
                    return;
                }
                ShopUtils.getInstance().skipSoftDetailActivity(mContext, extParam.productId, extParam.discProductId,
                        extParam.softType, extParam.sn, true, false, null, extParam.jumpType, extParam.msgLogNum,
                        extParam.h5Url, extParam.dataId, "", null);
            }

            @Override
            public void onPopupItemListener(DiscountListBean.DataBean.DiscountBean discountBean) {
                dialogIdHash.put(discountBean.id + "_" + DBUtils.getVciSn(), discountBean);
                DiscountUtils.saveDiscountData(discountBean);
            }

            @Override
            public void onCheckItemListener(DiscountListBean.DataBean.DiscountBean discountBean, boolean isChecked) {
                DiscountUtils.saveCheckRemind(discountBean, isChecked);
            }

            @Override
            public void OnDismissListener(DiscountListBean.DataBean.DiscountBean discountBean, boolean isChecked) {
                DiscountUtils.saveCheckRemind(discountBean, isChecked);
            }
        }).showNextDialog();
    }

    /**
     * 启动下载服务：先创建下载管理器，再启动软件下载服务
     */
    private void startDownService() {
        try {
            startService(new Intent(mContext, DownLoadService.class));
            startService(new Intent(mContext, SoftDownloadService.class));
        } catch (Exception e) {
            LLog.w("bcf", "MainActivity--startDownService--error=" + e.getMessage());
        }
    }

    /**
     * 公共库（缺失、不全或较旧时）与公共软件新版本的静默下载；账号没有 VCI 时服务直接返回
     */
    private void startAutoDownload() {
        for (String action : new String[]{AutoDownloadService.PUBLICSW, AutoDownloadService.AUTOVIN,
                AutoDownloadService.ACCSPEED, AutoDownloadService.IM_PRECHECK, AutoDownloadService.EOBD}) {
            startService(new Intent(mContext, AutoDownloadService.class).setAction(action));
        }
    }

    /**
     * 取当前设备的记录（已购软件、功能掩码，存入 DBUtils 并刷新首页 Pro），再查询它的摩托车免费品牌信息
     */
    private void requestCheckUserDevice() {
        String sn = DBUtils.getVciSn();
        if (!LMS.getInstance().isLogin() || TextUtils.isEmpty(sn) || !NetworkUtil.isConnected(mContext)) {
            return;
        }
        CommonHttpUtils.getUserDevice(sn);
        HttpUtils.checkUserDevice(sn, "1", new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    CheckUserDeviceBean bean = JSONObject.parseObject(result, CheckUserDeviceBean.class);
                    if (bean != null && bean.getCode() == 2000) {
                        checkUserDeviceBean = bean;
                        isRequestData = true;
                        EventBus.getDefault().post(new EBConstants(EBConstants.MOTO_SELECT_FREE_BRAND_DIALOG));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                LLog.w("bcf", "MainActivity--checkUserDevice--onFail=" + e.getMessage());
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 未读消息数
     */
    private void getUnRead() {
        if (!LMS.getInstance().isLogin() || !NetworkUtil.isConnected(mContext)) {
            showMsgCount(0);
            return;
        }
        HttpUtils.getUnRead(new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    UnReadBean bean = JSONObject.parseObject(data, UnReadBean.class);
                    if (bean != null && bean.getCode() == 2000 && bean.getData() != null) {
                        showMsgCount(bean.getData().getAllUnreadRow());
                        EventBus.getDefault().post(new EBConstants(EBConstants.UN_READ_CHANGE, bean.getData()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                LLog.w("bcf", "MainActivity--getUnRead--onFail=" + e.getMessage());
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                cancelableList.add(cancelable);
            }
        });
    }

    private void showMsgCount(int count) {
        if (count > 0) {
            tv_msg_count.setVisibility(View.VISIBLE);
            tv_msg_count.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新反馈活动进度；有活动时显示悬浮入口
     */
    public void reFreshFeedBackProgress() {
        if (!LMS.getInstance().isLogin()) {
            dataBean = null;
            constraint_test_program.setVisibility(View.GONE);
            return;
        }
        CommonHttpUtils.getFeedbackProgress((code, object) -> {
            if (isFinishing()) {
                return;
            }
            if (code == 0 && object instanceof FeedbackProgressBean.DataBean) {
                dataBean = (FeedbackProgressBean.DataBean) object;
                constraint_test_program.setVisibility(View.VISIBLE);
            } else {
                dataBean = null;
                constraint_test_program.setVisibility(View.GONE);
            }
            Fragment me = mFragments.size() > TAB_ME ? mFragments.get(TAB_ME) : null;
            if (me instanceof MeFragment) {
                ((MeFragment) me).setFBData(dataBean);
            }
            EventBus.getDefault().post(new EBConstants(EBConstants.GET_USERINFO));
        });
    }

    /**
     * 待确认接收的转移设备数量
     */
    private void appTransferCount() {
        if (!LMS.getInstance().isLogin()) {
            hasAcceptVci = false;
            refreshMeRemind();
            return;
        }
        CommonHttpUtils.appTransferCount(cancelableList, false, (code, obj) -> setAcceptVci(obj));
    }

    private void setAcceptVci(Object obj) {
        int count = 0;
        try {
            count = Integer.parseInt(String.valueOf(obj));
        } catch (NumberFormatException e) {
            LLog.w("bcf", "MainActivity--appTransferCount--obj=" + obj);
        }
        hasAcceptVci = count > 0;
        refreshMeRemind();
        Fragment me = mFragments.size() > TAB_ME ? mFragments.get(TAB_ME) : null;
        if (me instanceof MeFragment) {
            ((MeFragment) me).setViewVciRemind(hasAcceptVci);
        }
    }

    /**
     * "我的" 页签红点：固件升级、设备转移、新版本、未读回复
     */
    private void refreshMeRemind() {
        boolean show = LMS.getInstance().isLogin() && (hasFirmwareVersion || hasAcceptVci || hasUnreadReply) || hasNewAppVersion;
        view_me_count.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 诊断服务拷贝车型库的结果（TYPE 16 失败，20 成功）。主页面在栈中时，车型列表、历史记录页交由这里
     * 设置 StartDiagnosePrepareUtil 的等待结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bundle) {
        if (bundle.getInt("TYPE") == 16) {
            StartDiagnosePrepareUtil.isCopyAndArtiDiag = 2;
        } else if (bundle.getInt("TYPE") == 20) {
            StartDiagnosePrepareUtil.isCopyAndArtiDiag = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            case EBConstants.SKIP_PAGE:
                // 跳转类型：1-首页，2-商城，3-消息，4-我的
                if (event.getObject() instanceof Integer) {
                    switchTab((Integer) event.getObject() - 1);
                }
                break;
            case EBConstants.DISCOUNTBEAN_SHOW_DIALOG:
                if (event.getObject() instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<DiscountListBean.DataBean.DiscountBean> list = (List<DiscountListBean.DataBean.DiscountBean>) event.getObject();
                    DiscountUtils.loadDiscountData(new ArrayList<>(list), dialogManager, mHomeDiscountBeanList,
                            mMineDiscountBeanList, mMallDiscountBeanList, currentIndex, dialogIdHash, this::onDiscountList);
                }
                break;
            case EBConstants.SEND_DOWN_SERVICE:
                startDownService();
                break;
            case EBConstants.GO_STORE:
                switchTab(TAB_STORE);
                int vehicleType = event.getObject() instanceof Integer ? (Integer) event.getObject() : 0;
                EventBus.getDefault().post(new EBConstants(EBConstants.SELECT_STORE_FRAGMENT, vehicleType));
                break;
            case EBConstants.PAY_IS_SUCCESS:
                Object result = event.getObject();
                boolean success = Boolean.TRUE.equals(result) || (result instanceof Integer && (Integer) result == 1);
                if (success) {
                    // the bought functions' bits and expiry are in the server's device record: take it again
                    requestCheckUserDevice();
                    EventBus.getDefault().post(new EBConstants(EBConstants.STORE_REFRESH));
                }
                break;
            case EBConstants.UN_READ:
                getUnRead();
                break;
            case EBConstants.LOGIN_IN:
            case EBConstants.BIND_VCI:
            case EBConstants.CHANGE_VCI:
                startAutoDownload();
                requestCheckUserDevice();
                getUnRead();
                reFreshFeedBackProgress();
                appTransferCount();
                break;
            case EBConstants.LOGIN_OUT:
                checkUserDeviceBean = null;
                isRequestData = false;
                dataBean = null;
                hasAcceptVci = false;
                hasFirmwareVersion = false;
                hasUnreadReply = false;
                constraint_test_program.setVisibility(View.GONE);
                showMsgCount(0);
                refreshMeRemind();
                break;
            case EBConstants.MOTO_SELECT_FREE_BRAND_REFRESH_DATA:
                requestCheckUserDevice();
                break;
            case EBConstants.EB_APPTRANSFERCOUNT:
                setAcceptVci(event.getObject());
                break;
            case EBConstants.HAS_NEW_FIRMWARE_VERSION:
                hasFirmwareVersion = true;
                refreshMeRemind();
                break;
            case EBConstants.NOT_HAS_NEW_FIRMWARE_VERSION:
            case EBConstants.FIRMVARE_UPDATE_SUCCESS:
            case EBConstants.VCI_BLUE_OFF:
                hasFirmwareVersion = false;
                refreshMeRemind();
                break;
            case EBConstants.FIRMWARE_BUILT_IN_VERSION_UPGRADE:
                // 内置固件高于VCI固件：固件升级弹框
                DialogFirwareBean firwareBean = new DialogFirwareBean();
                firwareBean.setOwnVersion(String.valueOf(event.getObject()));
                dialogManager.getListFirware().clear();
                dialogManager.getListFirware().add(firwareBean);
                dialogManager.showDialog();
                break;
            case EBConstants.FIRMWARE_VERSION_LOW:
                // 弹框点击升级：强制升级页面（2）
                startFirmwareUpgradeActivity(2);
                break;
            case EBConstants.HAS_UNREAD_REPLY:
                hasUnreadReply = true;
                refreshMeRemind();
                break;
            case EBConstants.NOT_HAS_UNREAD_REPLY:
                hasUnreadReply = false;
                refreshMeRemind();
                break;
            case EBConstants.HAS_NEW_VERSION:
                hasNewAppVersion = true;
                refreshMeRemind();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Callback.Cancelable cancelable : cancelableList) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        cancelableList.clear();
    }

    static class MainPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

/*
 * Shows the About screen: the app name, the version, links to policy pages, privacy revocation,
 * and a manual app update check. An AppVersionUtil instance reports through its listener whether
 * an update exists and whether a request is still running. The flags isCheckAPPDialog and
 * isShowToast decide whether that report opens a dialog or shows a toast. Firmware results arrive
 * as EventBus events, and MeViewModel drives the firmware and Bluetooth upgrade steps, calling
 * back into this activity through showPopDialog and showLoading. The counter count makes sure the
 * upgrade prompt appears only once per check.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.tab.vm.MeViewModel;
import com.dorritro.diag.topscan.utils.AppVersionUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LaunchAppUtil;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CanUpgradeDialog;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.activity.LmsRevokePrivacyActivity;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MeViewModel.IMeViewModel so the view model can show popups and the loading dialog on
 * this screen.
 */
public class AboutActivity extends BaseActivity implements MeViewModel.IMeViewModel {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView mTvName; //app名称
    @BindView(R.id.line_contact_us)
    View line_contact_us;
    @BindView(R.id.tv_version)
    TextView mTvVersion; //app版本

    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;

    @BindView(R.id.tv_copyright)
    TextView tv_copyright;

    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    /**
     * Created lazily by whichever of onResume or getAppCheckVersion runs first. The update
     * listener is attached only when getAppCheckVersion is the one that creates it.
     */
    AppVersionUtil appVersionUtil = null;
    @BindView(R.id.view_dot)
    View view_dot;

    //是否再次弹出
    private boolean isCheckAPPDialog;
    /**
     * Kept equal to the latest value of meViewModel.hasCheckFirmware. The firmware events below
     * are acted on only while this is true.
     */
    private boolean hasCheckFirmware = false;//是否已经检测过固件
    /**
     * Stays at 0 until the first firmware event is handled and is reset to 0 only when the user
     * confirms the type 3 popup. Between those points, repeated events are ignored.
     */
    private int count;//固件升级和蓝牙升级的次数

    /**
     * Becomes true only on a manual version check. The automatic check that runs when the screen
     * opens therefore never shows the "latest version" toast.
     */
    private boolean isShowToast = false;
    /**
     * Written by the AppVersionUtil listener. While it is true, a manual check does not start a
     * second request.
     */
    private boolean isRequest = false;

    //后门密码
    private  int mBackDoorCount = 0;
    private String strBackDoorPassword;
    public MeViewModel meViewModel;

    @Override
    protected void init() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's left button closes the screen.
        titleBar.setLeftOnViewClickListener(this::finish);
        // The update dot stays hidden until the version listener reports that an update exists.
        view_dot.setVisibility(View.GONE);
        // On this first check both isCheckAPPDialog and isShowToast are false, so a result can
        // only make the dot visible; it never opens a dialog or shows a toast.
        getAppCheckVersion();
        mTvName.setText("TopScan");
        mTvVersion.setText(getString(R.string.set_version) + " V" + AppUtil.getVersionName(mContext));
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        // The activity itself is passed as the IMeViewModel callback, which the view model uses
        // for its popups and loading state during an upgrade.
        meViewModel.setLoadDialog(this);//升级用
        meViewModel.hasCheckFirmware.observe(this, aBoolean -> {
            hasCheckFirmware = aBoolean;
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
        tv_copyright.setText("Copyright 2024 Example Technology Co., Ltd.\nAll Rights Reserved.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appVersionUtil == null) {
            appVersionUtil = new AppVersionUtil(mContext);
        }
        // checkInstall runs on every resume, including when the user comes back from another
        // screen.
        appVersionUtil.checkInstall();
    }

    @OnClick({R.id.tv_check_version,R.id.tv_contact_us,
              R.id.tv_copyright_statement,R.id.tv_privacy_statement,
              R.id.tv_third_party_components,R.id.tv_revoke,
              R.id.title_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            // Without a network connection the check stops before any flag is set or the loading
            // dialog is shown.
            case R.id.tv_check_version://检查版本
                boolean isConnected = NetworkUtil.isConnected(mContext);
                if (!isConnected) {
                    TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
                    return;
                }
                // Both flags are set before the request-in-flight test. If a request is already
                // running, its later result reads these fields and still shows the dialog or toast
                // for this tap, so returning here loses nothing.
                isCheckAPPDialog = true;
                mLoadDialog.show();
                isShowToast = true;
                LLog.w("bcf",TAG+"----isRequest="+isRequest+"---是否弹框isCheckAPPDialog="+isCheckAPPDialog);
                if (isRequest) {
                  return;
                }
                getAppCheckVersion();
                break;
            case R.id.tv_contact_us://联系我们
                Intent intent = new Intent(mContext, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_copyright_statement://token版权声明
                startWebViewActivity("21", getString(R.string.user_services_agreement));
                break;
            case R.id.tv_privacy_statement://隐私政策
                startWebViewActivity("22", getString(R.string.privacy_policy));
                break;
            case R.id.tv_third_party_components://第三方组件
                startWebViewActivity("23", getString(R.string.third_party_components));
                break;
            case R.id.tv_revoke://撤销隐私
                boolean login = LMS.getInstance().isLogin();
                if (!login) {
                    LoginUtils.activityLogin();
                } else {
                    startActivity(new Intent(this,LmsRevokePrivacyActivity.class));
                }
                break;
        }
    }

    /**
     * Opens WebViewTitleActivity with skip_type 1, a page title, and the statement type code that
     * the web screen uses to pick which statement to show.
     */
    private void startWebViewActivity(String s, String string) {
        Intent intent = new Intent(mContext, WebViewTitleActivity.class);
        intent.putExtra("skip_type", 1);
        intent.putExtra("title_name", string);
        intent.putExtra("statement_type", s);
        mContext.startActivity(intent);
    }

    /**
     * Fetches a statement through LMS and opens its HTML in WebViewTitleActivity. A response code
     * of 2000 counts as success, and the data field is then parsed as JSON to read htmlContent.
     * Any other code is turned into a toast message through StringUtils.getResString.
     */
    private void getStatement(String statementType, String title_name) {
        mLoadDialog.show();
        LMS.getInstance().getStatement(statementType, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                dialogDismiss();
                CommonBean commonBean = JSONObject.parseObject(data, CommonBean.class);
                if (commonBean.code == 2000) {
                    JSONObject jsonObject = JSONObject.parseObject(commonBean.data);
                    String htmlContent = jsonObject.getString("htmlContent");
                    if (!TextUtils.isEmpty(htmlContent)) {
                        Intent intent = new Intent(mContext, WebViewTitleActivity.class);
                        intent.putExtra("skip_type", 1);
                        intent.putExtra("title_name", title_name);
                        // The HTML content is passed under the serialNumber extra key.
                        intent.putExtra("serialNumber",htmlContent);
                        mContext.startActivity(intent);
                    } else {
                        TToast.shortToast(mContext, R.string.http_code_z996);
                    }
                } else {
                    int code = commonBean.code;
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                // A failure with no network shows the network message; any other failure shows the
                // generic error message.
                if (!com.dorritro.lms.sdk.utils.NetworkUtil.isConnected(mContext)) {
                    TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
                } else {
                    TToast.shortToast(mContext, R.string.http_code_z996);
                }
            }

            @Override
            public void onFail(String desc, String b) {
                IResponseCallback.super.onFail(desc, b);
                try {
                    LLog.w("bcf","errorCode="+b+"--"+desc);
                    // An empty code becomes -500. A non-numeric code makes parseInt throw, which
                    // the catch below absorbs, so no toast is shown in that case.
                    int errorCode = TextUtils.isEmpty(b) ? -500 : Integer.parseInt(b);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), errorCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The listener is attached only when this method creates appVersionUtil; every call then
     * starts a new checkVersion request.
     */
    private void getAppCheckVersion(){

        if (appVersionUtil == null) {
            appVersionUtil = new AppVersionUtil(mContext);
            appVersionUtil.setDotIsShow(new AppVersionUtil.DotIsShowListener() {
                @Override
                public void isShow(boolean show,AppInfoBean appInfoBean) {
                    try {
                        LLog.w("bcf",TAG + "--isShow--show=" + show+"--ThreadName="+Thread.currentThread().getName()+"--是否弹框isCheckAPPDialog="+isCheckAPPDialog);
                        // The loading dialog opened by a manual check is dismissed whichever way
                        // the result turns out.
                        dialogDismiss();
                        if (show){
                            view_dot.setVisibility(View.VISIBLE);
                            // The update dialog opens only after the user has tapped the check at
                            // least once, because isCheckAPPDialog is never set back to false.
                            if (isCheckAPPDialog){
                                appVersionUtil.showUpdateDialog(mContext,appInfoBean);
                            }
                        }else {
                            LLog.w("bcf",TAG + "--提示没有更新--isShowToast="+isShowToast);
                            if (isShowToast) {
                                TToast.shortToast(ArtiApp.getContext(), R.string.app_latest_version);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void isRequest(boolean b) {
                    LLog.w("bcf",TAG + "--isRequest--request=" + b+"--ThreadName="+Thread.currentThread().getName());
                    isRequest = b;
                }
            });
        }
        appVersionUtil.checkVersion();
    }

    /**
     * Builds an upgrade dialog from an AppInfoBean. When forcedUpgradeFlag is "1", the close
     * button is hidden and the dialog stays open after its button is tapped.
     */
    private void showUpdateDialog(AppInfoBean appInfoBean) {
        CanUpgradeDialog canUpgradeDialog = new CanUpgradeDialog(mContext);
        int closeVisibilityy;
        if ("1".equals(appInfoBean.forcedUpgradeFlag)) {
            closeVisibilityy = View.INVISIBLE;
        } else {
            closeVisibilityy = View.VISIBLE;
        }
        canUpgradeDialog.setCloseVisibilityy(closeVisibilityy);
        String contentText = "";
        List<AppInfoBean.UpdateDescription> softConfigOtherTypeVOList = appInfoBean.softConfigOtherTypeVOList;
        if (softConfigOtherTypeVOList != null) {
            for (AppInfoBean.UpdateDescription updateDescription : appInfoBean.softConfigOtherTypeVOList) {
                // If several entries have descType 3, the last one in the list supplies the text.
                if (updateDescription.descType == 3) {
                    contentText = updateDescription.textDescription;
                }
            }
        }
        canUpgradeDialog.setContentText(contentText, v -> {
            if (!"1".equals(appInfoBean.forcedUpgradeFlag)) {
                canUpgradeDialog.dismiss();
            }
            // Example: with a versionCode of 105 and a googleVerCode of 1000, the threshold is
            // 1000/10 = 100. Since 105 > 100, the download page opens in the system browser; at a
            // versionCode of 100 or less, the store page is opened instead.
            if (appInfoBean.getVersionCode() > appInfoBean.googleVerCode/10L) {
                Utils.OpenSystemBrowser(mContext, appInfoBean.downloadPageUrl);
            } else {
                LaunchAppUtil.launchAppDetail("", appInfoBean.storeUrl);
            }
        });
        canUpgradeDialog.show();
    }
    @Override
    public void showPopDialog(int type) {
        if (type == 1) {
            CommonDialog commonDialog = new CommonDialog(mContext, i -> {
                if (i == 0) {
                    Utils.skipBluetooth2Activity(mContext,0);
            }}, getString(R.string.Bluteooth_upgrade), getString(R.string.app_cancel), getString(R.string.to_connect));
            BasePopupView popupView = new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asCustom(commonDialog);
            popupView.show();
        } else if (type == 2) {
            CommonDialog commonDialog = new CommonDialog(mContext, i -> {
                if (i == 0) {
                    Intent intent = new Intent(mContext, DeviceManagementActivity.class);
                    startActivity(intent);
                }
            }, getString(R.string.vci_sn_no_agree), getString(R.string.app_cancel), getString(R.string.app_confirm));
            BasePopupView popupView = new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asCustom(commonDialog);
            popupView.show();
        } else if (type == 3) {
            CommonDialog commonDialog = new CommonDialog(mContext, i -> {
                if (i == 0) {
                    meViewModel.startFirmwareUpgradeActivity(mContext);
                    // Resetting count lets the next firmware event prompt the user again.
                    count = 0;// 重置升级弹框次数
                }
            },mContext.getString(R.string.app_tip), getString(R.string.ble_upgrade_need_update_firmware), getString(R.string.app_cancel), getString(R.string.package_upgrade));
            BasePopupView popupView = new XPopup.Builder(mContext)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(commonDialog);
            popupView.show();
        }
    }

    @Override
    public void showLoading(boolean showLoading) {
        // Shows the loading dialog when true and dismisses it when false.
        if (showLoading) {
            mLoadDialog.show();
        } else {
            dialogDismiss();
        }
    }
    /**
     * 事件接收
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        // Both firmware results first close the loading dialog. The next step runs only when a
        // firmware check has been done and no prompt has been shown yet; the count++ then blocks
        // repeats. A new firmware version leads to the type 3 prompt, and no new version goes
        // straight to the Bluetooth upgrade through the view model.
        switch (event.getWhat()) {
            case EBConstants.HAS_NEW_FIRMWARE_VERSION://固件可以升级
                showLoading(false);
                if (hasCheckFirmware && count == 0){//全量升级只弹一次
                    LLogNoWrite.w("bcf",TAG+"--固件需要升级，先升级固件");
                    count++;
                    showPopDialog(3);
                }
                break;
            case EBConstants.NOT_HAS_NEW_FIRMWARE_VERSION://固件无需升级
                showLoading(false);
                if (hasCheckFirmware && count == 0) {
                    LLogNoWrite.w("bcf",TAG+"--固件不需要升级，去蓝牙升级");
                    count++;
                    meViewModel.goUpgrade(this);
                }

                break;
            default:
                break;
        }
    }

}

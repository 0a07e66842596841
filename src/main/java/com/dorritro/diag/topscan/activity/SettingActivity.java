/*
 * Backs a settings screen showing the VCI serial, language, unit, cache size and an OBFCM row.
 * Sizes are summed on a pool thread and posted back through mHandler. Cache clearing deletes
 * WebView data and per-serial and shared folders on a pool thread, then finishes through
 * myRunnable. Each onResume requests the OBFCM setting and then trial benefits. A tap on the OBFCM
 * row runs both requests in query mode, which leads to an explanation dialog and then to the
 * settings page, a free-rights activation dialog or a purchase prompt. EventBus supplies VCI state
 * and firmware notices, and accessibility text follows each label change.
 */
package com.dorritro.diag.topscan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.FileUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FileSizeUtil;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.DeviceSNBean;
import com.dorritro.diag.topscan.bean.GetTrialBenefitsBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadManager;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.download.DownUnZipUtils;
import com.dorritro.diag.topscan.tab.download.DownUtils;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.diag.topscan.tab.me.ObFCMSettingActivity;
import com.dorritro.diag.topscan.tab.store.WebViewMallActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ConstantUtil;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.ObfcmFreeRightsActivationUtil;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.UnboundUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.ObfcmRightsDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.VerticalSpaceSpan;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObFcmSettingBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Shows the connected VCI serial; only setVciState writes it, and the accessibility helpers
     * read its text back.
     */
    @BindView(R.id.tv_value)
    TextView tv_value;
    /**
     * Row holding tv_value; setVciState shows or hides it according to the Bluetooth connection
     * state.
     */
    @BindView(R.id.constraint_sn)
    ConstraintLayout constraint_sn;
    @BindView(R.id.tv_language)
    TextView tv_language;
    /**
     * Displays the formatted cache total; setTvCacheSize writes it and the accessibility helpers
     * read its text back.
     */
    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.view_language)
    View view_language;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Update marker, shown when ConstantUtil.hasNewVersion is set in initData or a new Bluetooth
     * firmware event arrives. It is hidden after a firmware upgrade completes unless hasNewVersion
     * is still set.
     */
    @BindView(R.id.view_version)
    View view_version;
    /**
     * Visible only after a successful setting response whose data has a settingType and an onOff
     * of 0; every failure path hides it.
     */
    @BindView(R.id.iv_fcm_check)
    ImageView mIvFcmCheck;
    /**
     * OBFCM row; its visibility, and that of the divider mViewObfcm, follows needObfcm from the
     * server and is cached per login for the next start.
     */
    @BindView(R.id.rl_fcm)
    RelativeLayout mRlObfcm;
    @BindView(R.id.view_obfcm)
    View mViewObfcm;

    /**
     * Logcat folder measured in initData; clearCache builds the same path itself instead of
     * reading this field.
     */
    private String logFoldPath;

    private CommonDialog commonDialog;

    /**
     * Serials whose download folders are measured or cleared; both the size task and the clear
     * task reassign it on pool threads.
     */
    private List<DeviceSNBean> deviceSNBeanList;

    /**
     * Non-null only while the purchase prompt is showing, which keeps goBuy from stacking a second
     * copy.
     */
    private CommonDialog mGoBuyDialog;

    /**
     * Explanation dialog built by rlOBCMcheck; its proceeding branch leads to
     * checkObfcmPermission.
     */
    private CommonDialog mFcmDialog;

    /**
     * Cached answer from the last successful setting request for this login, read once in
     * initView; false when nothing was stored.
     */
    private boolean mLocalObfcmVisible;
    private ObfcmRightsDialog mObfcmRightsDialog;
    /**
     * Last trial-benefits data from getOBFCMRights. It stays null until a 2000 response with data
     * arrives, and checkObfcmPermission treats null as a request error.
     */
    private GetTrialBenefitsBean.DataBean mGetTrialBenefitsBean;

    /**
     * Last setting data from a 2000 response; null means no successful answer yet, and
     * checkObfcmPermission then shows the message for obfcm_request_code.
     */
    private ObFcmSettingBean.DataBean mFCMInfoData;

    /**
     * Last result code from the setting request and from the trial-benefits request. Both start at
     * -500, the same fallback used when a failure carries no code, and StringUtils.getResString
     * turns them into toast text.
     */
    private int obfcm_request_code = -500;
    private int obfcm_trial_benefits_request_code = -500;

    /**
     * Intent extra whose presence alone, whatever its value, makes initData post GET_USERINFO.
     */
    public static final String CHANGE_LANGUAGE = "change_language";

    @Override
    protected void init() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        super.initView();

        titleBar.setLeftOnViewClickListener(this::finish);

        // Both labels are set before setupAccessibility runs at the end of this method, so its
        // descriptions pick up the stored language and unit.
        setUnit();
        setLanguage();

        // 本地缓存OBFCM显示隐藏的标志位
        String loginName = LMS.getInstance().getLoginName();
        // The key combines the login name with a fixed suffix, so each account keeps its own flag;
        // getObFCM rewrites it on each successful non-query response.
        mLocalObfcmVisible = PreUtil.getInstance(mContext).get(loginName + "_SETTING_OBFCM_VISIBLE", false);
        // This only hides the row: when the flag is true, the row keeps its layout visibility
        // until the server answer requested in onResume decides.
        if (!mLocalObfcmVisible) {
            mRlObfcm.setVisibility(View.GONE);
            mViewObfcm.setVisibility(View.GONE);
        }

        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        logFoldPath = FolderUtil.getLogPath() + "logcat";
        // 计算出所有的缓存大小
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            long cacheSize = CacheDiskStaticUtils.getCacheSize();
            long cacheSize1 = CacheDiskUtils.getInstance().getCacheSize();
            long cacheDiskSize = CacheDoubleStaticUtils.getCacheDiskSize();
            long fileSize = FileSizeUtil.getFilesSize(logFoldPath);

            // xml文件大小
            long xmlFileSize = 0;
            // 下载文件夹大小
            long downSize = 0;

            // 实时数据编辑缓存大小
            long liveDataEditCacheSize = DbHelper.getInstance().getLiveDataEditCacheSize();
            // 获取能够下载的Sn号
            deviceSNBeanList = SNDBUtils.getAllSNBeanList();
            // A null list leaves both the download total and the fault-code total at zero.
            if (deviceSNBeanList != null) {
                LLog.w("bcf", TAG + "--initData--deviceSNBeanList=" + deviceSNBeanList.size());
                for (DeviceSNBean snBean : deviceSNBeanList) {
                    // For each serial, the whole download folder and its faultcode subfolder are
                    // measured separately and added to different totals.
                    long fileSize1 = FileSizeUtil.getFilesSize(FolderUtil.getDownloadPath(snBean.getSn()));
                    downSize += fileSize1;
                    long fileXmlSize = FileSizeUtil.getFilesSize(FolderUtil.getDownloadPath(snBean.getSn()) + "faultcode/");
                    xmlFileSize += fileXmlSize;
                }
            }

            // Seven figures are summed; for example, 2,000,000 bytes of disk cache plus 500,000 of
            // logs and zero elsewhere gives 2,500,000 before formatting.
            long totalSize = cacheSize + cacheSize1 + cacheDiskSize + fileSize + downSize + xmlFileSize + liveDataEditCacheSize;

            // Value and unit both use FileSizeUtil's third setting; setTvCacheSize later folds the
            // zero forms of this string into one.
            String cacheSizeAll = FileSizeUtil.FormetFileSize(totalSize, 3) + FileSizeUtil.getUnit(3);

            LLog.w("bcf", TAG + "--cacheSize=" + cacheSize + "--cacheSize1=" + cacheSize1 + "--cacheDiskSize=" + cacheDiskSize + "--fileSize=" + fileSize
                    + "--xmlFileSize=" + xmlFileSize
                    + "--downSize=" + downSize + "--liveDataEditCacheSize=" + liveDataEditCacheSize + "--totalSize=" + cacheSizeAll);

            mHandler.post(() -> setTvCacheSize(cacheSizeAll));
        });

        Intent intent = getIntent();
        if (intent.hasExtra(CHANGE_LANGUAGE)) {
            EventBus.getDefault().post(new EBConstants(EBConstants.GET_USERINFO));
        }

        // Read once here; later changes to the marker arrive through OnMessageEvent.
        if (ConstantUtil.hasNewVersion) {
            view_version.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With both flags false, this refreshes the OBFCM row, check icon and cached flag, then
        // fetches trial benefits without opening any dialog.
        getObFCM(false, false);
    }

    /**
     * Normalizes the three zero spellings, so "0.00MB" becomes "0MB", shows the text, and rebuilds
     * the cache description from what the view then holds. myRunnable calls it with "0MB" after a
     * clear.
     */
    private void setTvCacheSize(String cacheSize) {
        String cacheSizeAll = cacheSize;
        if (cacheSizeAll.equals("0MB") || cacheSizeAll.equals("0.0MB") || cacheSizeAll.equals("0.00MB")) {
            cacheSizeAll = "0MB";
            tv_clear_cache.setText(cacheSizeAll);
        } else {
            tv_clear_cache.setText(cacheSizeAll);
        }
        String currentCacheSize = tv_clear_cache.getText().toString();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_clear_cache,
            getString(R.string.accessibility_clear_cache) + ": " + currentCacheSize);
    }

    @OnClick({R.id.rl_language, R.id.rl_clear_cache, R.id.rl_about, R.id.rl_unit, R.id.rl_fcm})
    public void onClick(View view) {
        // Language opens LanguageActivity without waiting for a result; setLanguage runs only in
        // initView, so the label is not refreshed from here.
        switch (view.getId()) {
            case R.id.rl_language:
                Intent intent = new Intent(mContext, LanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_fcm:
                // An empty VCI serial sends no server request; the user gets the activation prompt
                // instead.
                String vciSn = DBUtils.getVciSn();
                if (!TextUtils.isEmpty(vciSn)) {
                    // Query mode skips the row updates and ends in getOBFCMRights(true), which
                    // opens the explanation dialog once benefits arrive.
                    getObFCM(false, true);
                } else {
                    UnboundUtil.setUnboundVCITips(mContext, R.string.please_activate_VCI);
                }
                break;
            case R.id.rl_clear_cache:
                //軟件解包情況 升級工具升級軟件的話 無法執行清除緩存功能
                if (DownUnZipUtils.isUnZip()) {
                    TToast.shortToast(mContext, R.string.clear_cache_software_unpacking_tip);
                    return;
                }

                // 软件下载   提示是否继续清除缓存  下载的好像也可以要清除  提示用户一下
                if (DownUnZipUtils.isDown()) {
                    // A value of 0 from the dialog is the branch that proceeds; any other value
                    // leaves downloads and files untouched.
                    commonDialog = new CommonDialog(mContext, i -> {
                        LLog.w("bcf", TAG + "--sureListener1--code=" + i);
                        if (i == 0) {
                            //开始请求清除缓存文件
                            GeekThreadPools.executeWithGeekThreadPool(() -> {
                                // Downloads are told to stop first. clearCache is then posted 500
                                // ms later, which gives the stop event that interval to act before
                                // files are deleted.
                                EventBus.getDefault().post(new EBConstants(EBConstants.EB_STOP_ALL_DOWN_TASK));
                                try {
                                    mLoadDialog.show();
                                    mLoadDialog.setCancelTouchOutside(false);
                                    mHandler.postDelayed(this::clearCache, 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }, getString(R.string.set_clear_cache), getString(R.string.clear_cache_software_downloading_tip_new), getString(R.string.app_cancel), getString(R.string.continue_clear_cache));
                    // Built on the top activity and not closable by touching outside, so the user
                    // must pick a button.
                    new XPopup.Builder(ActivityUtils.getTopActivity()).dismissOnTouchOutside(false).asCustom(commonDialog).show();
                    return;
                }

                // With nothing unpacking or downloading, a plain confirmation runs clearCache
                // directly from the listener.
                commonDialog = new CommonDialog(mContext, i -> {
                    if (i == 0) {
                        clearCache();
                    }
                }, getString(R.string.if_clear_cache), getString(R.string.app_cancel), getString(R.string.app_confirm));
                new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
                break;
            case R.id.rl_unit:
                Intent intent1 = new Intent(mContext, UnitActivity.class);
                // Launched through mLauncher so the unit label is re-read when UnitActivity
                // returns RESULT_OK.
                mLauncher.launch(intent1);
                break;
            case R.id.rl_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on Bluetooth events (getBluetooth() == 1). Connected events with connectType 1 are
     * ignored. Other connected events show Constants.vciSn when it is non-empty, and a disconnect
     * hides the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        if (vciStateBean.getBluetooth() == 1) {
            if (vciStateBean.isConnect()) {
                if (vciStateBean.getConnectType() == 1) {
                    return;
                }
                if (!TextUtils.isEmpty(Constants.vciSn)) {
                    constraint_sn.setVisibility(View.VISIBLE);
                    tv_value.setText(Constants.vciSn);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_sn,
                            getString(R.string.accessibility_device_sn) + ": " + Constants.vciSn);
                }
            } else {
                constraint_sn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The stored code is matched against language_abbreviations, and the label comes from the same
     * index of languages, so both arrays must stay in the same order. The loop runs from the end,
     * so with duplicate codes the highest index wins. With no match, the label is left as is and
     * no description or announcement follows.
     */
    private void setLanguage() {
        String language = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        String languageName = "";
        String[] languages = getResources().getStringArray(R.array.languages);
        String[] abrs = getResources().getStringArray(R.array.language_abbreviations);
        // The text "null" counts as unset: "en" is saved and the first languages entry is shown,
        // without checking that entry against the abbreviations.
        if (!language.equals("null")) {
            for (int i = abrs.length - 1; i >= 0; i--) {
                if (abrs[i].equals(language)) {
                    tv_language.setText(languages[i]);
                    languageName = languages[i];
                    break;
                }
            }
        } else {
            SPUtils.getInstance(mContext).put(Config.KEY_LANGUAGE, "en");
            tv_language.setText(languages[0]);
            languageName = languages[0];
        }
        if (!TextUtils.isEmpty(languageName)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_language,
                    getString(R.string.accessibility_language_setting) + ", " +
                    getString(R.string.accessibility_current_language) + ": " + languageName);
            announceCurrentSetting("language", languageName);
        }
    }

    /**
     * "0", which is also the default when nothing is stored, means metric; any other stored value
     * shows imperial. unitName is never empty here, so the description and announcement always
     * run.
     */
    private void setUnit() {
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        String unitName = "";
        if ("0".equals(unit)) {
            tv_unit.setText(R.string.metric);
            unitName = getString(R.string.metric);
        } else {
            tv_unit.setText(R.string.imperial);
            unitName = getString(R.string.imperial);
        }
        if (!TextUtils.isEmpty(unitName)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_unit,
                    getString(R.string.accessibility_unit_setting) + ", " +
                    getString(R.string.accessibility_current_unit) + ": " + unitName);
            announceCurrentSetting("unit", unitName);
        }
    }

    /**
     * Registered as a field initializer because ActivityResult launchers must be registered before
     * the activity reaches STARTED; any result other than RESULT_OK leaves the unit label alone.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            setUnit();
        }
    });

    /**
     * Kept in a field so onDestroy can remove it. clearCache posts it one second after the
     * deletions finish, and it closes the loading dialog, zeroes the label, shows a toast and
     * makes an announcement.
     */
    Runnable myRunnable = () -> {
        dialogDismiss();
        setTvCacheSize("0MB");
        TToast.shortToast(mContext, getString(R.string.clear_cache_success));
        announceCacheCleared();
    };

    /**
     * Called from the click listener or through mHandler, so clearWebView, which creates a
     * WebView, runs on the calling thread before file work moves to the pool. An exception
     * anywhere in the worker stops the remaining deletions and skips posting myRunnable.
     */
    private void clearCache() {
        // Skipped when the download branch has already shown the dialog.
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
            mLoadDialog.setCancelTouchOutside(false);
        }
        clearWebView();
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                // 删除诊断软件文件夹下的内容
                String purpose = "--clearCache--";
                // Read here too: the size task in initData may not have filled it yet when the
                // clear starts.
                deviceSNBeanList = SNDBUtils.getAllSNBeanList();
                if (deviceSNBeanList != null) {
                    String sn;
                    for (DeviceSNBean dsBean : deviceSNBeanList) {
                        sn = dsBean.getSn();
                        LLog.w("bcf", TAG + purpose + "删除反馈文件下的文件--sn=" + sn);
                        // Empty serials are skipped, since every path below is built from the
                        // serial.
                        if (!TextUtils.isEmpty(sn)) {
                            //删除反馈材料的log文件
                            FileUtils.deleteAllInDir(FolderUtil.getFeedbackLogPath(sn));
                            // deleteAllInDir empties each folder but keeps the folder itself, so
                            // the same paths remain for later downloads.
                            FileUtils.deleteAllInDir(FolderUtil.getDownloadPath(sn));

                            // 删除下载表的记录
                            DownLoadDBUtils.deleteDownLoadInfo(sn);

                            //再删除下用户反馈文件夹下的log文件
                            com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(FolderUtil.getUserFeedbackLogTemp(sn));

                            // 删除Tem文件下的内容
                            String temPath = DownUtils.getSnPath(sn) + "Tem/";
                            LLog.w("bcf", TAG + purpose + "删除Tem文件夹--temPath=" + temPath);
                            FileUtils.deleteAllInDir(temPath);

                            // 清XML数据
                            Utils.cleanXml(sn);
                        }
                    }
                }
                //删除BTLog文件夹
                String btlogPath = FolderUtil.getDataBasePath() + "Log/BTLog/";
                LLog.w("bcf", TAG + purpose + "btlogPath=" + btlogPath);
                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(btlogPath);
                //删除以null命名的文件夹
                String nullPath = FolderUtil.getDataBasePath() + "null/";
                LLog.w("bcf", TAG + purpose + "删除文件名为null数据--nullPath=" + nullPath);
                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(nullPath);
                //删除logcat下的所有文件
                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(FolderUtil.getLogPath() + "logcat/");
                LLogNoWrite.w("bcf", TAG + purpose + "删除复制的autovin文件");
                //删除复制的autovin文件
                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(FolderUtil.getFeedbackTemp());
                // 删除日志临时文件
                com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(FolderUtil.getUpdataLogsTemp());
                // 删除写软件下载的软件文件
                FileUtils.deleteAllInDir(FolderUtil.getSoftDownPath());
                // 删除写软件下载的升级固件文件
                FileUtils.deleteAllInDir(FolderUtil.getFirmwarePath());

                //重置下载信息
                resetDownLoadData();
                // 删除实时数据编辑的缓存
                DbHelper.getInstance().getDaoSession().getLiveDataEditDbBeanDao().deleteAll();

                // The one-second delay is fixed; it does not wait for anything started above.
                mHandler.postDelayed(myRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * With a running manager, its stopAllTask is relied on; without one, the static pre-queue map,
     * queue and size are cleared directly. Both global flags end false. Any exception is logged,
     * and the rest of the reset is skipped.
     */
    private void resetDownLoadData() {
        try {
            DownLoadManager manager = DownLoadService.getDownLoadManager();
            if (manager != null) {
                LLog.w("bcf", TAG + "--resetDownLoadData");
                //结束所有下载
                manager.stopAllTask();
            } else {
                LLog.w("bcf", TAG + "--resetDownLoadData--manager--is--null");
                DownLoadManager.preHashMap.clear();
                DownLoadManager.preQueue.clear();
                DownLoadManager.preSize = 0;
            }
            SoftDownloadService.clearData();

            DownLoadService.ALL_DOWN = false;
            DownLoadService.ALL_STOP = false;
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--resetDownLoadData--错误信息=" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes a pending myRunnable so it cannot touch views or show a toast after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(myRunnable);
        }
    }

    private void clearWebView() {
        //删除Web Storage的所有数据
        WebStorage.getInstance().deleteAllData();
        clearWebviewCookieCache(mContext);
    }

    private void clearWebviewCookieCache(Context context) {
        try {
            // A null callback means no completion notice is wanted; removal may finish after this
            // call returns.
            CookieManager.getInstance().removeAllCookies(null);

            // A throwaway WebView gives access to clearCache(true), which also drops the disk
            // files of the shared WebView cache.
            WebView webView = new WebView(context);
            //清除缓存
            webView.clearCache(true);
            // app_webview sits beside the cache folder in the app's data directory. The cutoff is
            // the current time, so every entry last modified before now is removed.
            String path = context.getCacheDir().getParent() + "/app_webview";
            clearCacheFolder(new File(path), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of files and directories deleted, including those found by recursion;
     * numDays is compared with lastModified as a millisecond timestamp. Example: a dir holds file
     * a and subdir s with file b, all older than the cutoff. b goes in the recursive call (1),
     * then the now-empty s (2), then a (3), giving 3.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // listFiles returns null on an I/O error; requireNonNull turns that into an
                // exception caught below, which ends the scan of this directory and returns the
                // count so far.
                for (File child : Objects.requireNonNull(dir.listFiles())) {
                    //first delete subdirectories recursively
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    //then delete the files and subdirectories in this dir
                    //only empty directories can be deleted, so subdirs have been done first
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * Called from the explanation dialog's proceeding branch. Missing setting data shows the
     * setting request's code. Without equity (hasObfcmEquity 0), the trial data decides: a matched
     * product with remainTimes above 0 offers free activation, anything else gets the purchase
     * prompt, and missing trial data shows the trial request's code. Only with equity does it open
     * ObFCMSettingActivity, passing the setting data.
     */
    private void checkObfcmPermission() {
        if (mFCMInfoData == null) {
            // 接口异常
            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), obfcm_request_code));
            return;
        }

        if (mFCMInfoData.getHasObfcmEquity() == 0) {
            if (mGetTrialBenefitsBean != null) {
                if (mGetTrialBenefitsBean.hitProduct) {
                    if (mGetTrialBenefitsBean.remainTimes > 0) {
                        showOBFCMRightsDialog(DBUtils.getVciSn(), mGetTrialBenefitsBean.productId, mGetTrialBenefitsBean.skuId);
                    } else {
                        // 未命中本次权益，提示购买权益
                        goBuy();
                    }
                } else {
                    // 未命中本次权益，提示购买权益
                    goBuy();
                }
            } else {
                // 接口异常
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), obfcm_trial_benefits_request_code));
                return;
            }

            return;
        }
        // 创建Intent对象
        Intent intent = new Intent(mContext, ObFCMSettingActivity.class);
        intent.putExtra("user_info", mFCMInfoData == null ? new ObFcmSettingBean.DataBean() : mFCMInfoData);

        // 启动新的Activity
        startActivity(intent);
    }

    /**
     * 未购买OBFCM权益对话框
     */
    private void goBuy() {
        // Returns at once while a purchase prompt is already up; the dismiss callback clears
        // mGoBuyDialog so the next call can build a new one.
        if (mGoBuyDialog == null) {
        } else {
            return;
        }

        // For German products the dialog gets only a confirm label and a null listener, so this
        // class attaches no action to it. Other products get a proceeding branch that opens
        // WebViewMallActivity with key_menu_id 10.
        if (DiagUtils.isGermanProduct()) {
            mGoBuyDialog = new CommonDialog(mContext, null, getString(R.string.app_tip), getString(R.string.obfcm_customized_without_permittion), "", getString(R.string.app_confirm));
        } else {
            mGoBuyDialog = new CommonDialog(mContext, i -> {
                if (i == 0) {
                    Intent intent = new Intent(mContext, WebViewMallActivity.class);
                    intent.putExtra("key_menu_id", 10);
                    mContext.startActivity(intent);
                }
            }, getString(R.string.app_tip), getString(R.string.no_obfcm_permission_need_buy), getString(R.string.app_cancel), getString(R.string.go_buy));
        }

        new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                mGoBuyDialog = null;
            }
        }).asCustom(mGoBuyDialog).show();
    }

    /**
     * isRightsQuery skips all row updates and is passed on to getOBFCMRights. isRightsGoToDetail,
     * used after a successful activation, opens ObFCMSettingActivity and returns before trial
     * benefits are fetched. Without a network it shows a toast and returns before showing the
     * loading dialog, which is otherwise dismissed by getOBFCMRights or by onFail.
     */
    private void getObFCM(boolean isRightsGoToDetail, boolean isRightsQuery) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (null != mLoadDialog) {
            if (!mLoadDialog.isShowing()) {
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
            }

        }

        HttpUtils.getObFcmSetting(new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                LLog.d(TAG, "getObFcmSetting :" + data);
                ObFcmSettingBean bean = JSON.parseObject(data, ObFcmSettingBean.class);
                obfcm_request_code = bean.getCode();
                // 2000 is the success code checked by both OBFCM requests and by activation.
                if (bean.getCode() == 2000) {
                    mFCMInfoData = bean.getData();
                    if (!isRightsQuery) {
                        if (mFCMInfoData != null && mFCMInfoData.getNeedObfcm() != null) {
                            // needObfcm 1 shows the row and divider; any other value hides them,
                            // and the same boolean is cached for the next initView.
                            mRlObfcm.setVisibility(mFCMInfoData.getNeedObfcm() == 1 ? View.VISIBLE : View.GONE);
                            mViewObfcm.setVisibility(mFCMInfoData.getNeedObfcm() == 1 ? View.VISIBLE : View.GONE);
                            // 缓存OBFCM 显示隐藏的标志位
                            PreUtil.getInstance(mContext).put(LMS.getInstance().getLoginName() + "_SETTING_OBFCM_VISIBLE", mFCMInfoData.getNeedObfcm() == 1);
                            
                            // TalkBack辅助功能支持
                            if (mFCMInfoData.getNeedObfcm() == 1) {
                                AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlObfcm,
                                    getString(R.string.accessibility_obfcm_setting));
                            }
                        }

                        if (bean.getData() != null && bean.getData().getSettingType() != null) {
                            // The check icon shows only when settingType is present and onOff is
                            // 0.
                            if (bean.getData().getOnOff() == 0) {
                                mIvFcmCheck.setVisibility(View.VISIBLE);
                            } else {
                                mIvFcmCheck.setVisibility(View.GONE);
                            }
                        } else {
                            mIvFcmCheck.setVisibility(View.GONE);
                        }

                        if (isRightsGoToDetail) {
                            // 创建Intent对象
                            Intent intent = new Intent(mContext, ObFCMSettingActivity.class);
                            intent.putExtra("user_info", mFCMInfoData == null ? new ObFcmSettingBean.DataBean() : mFCMInfoData);

                            // 启动新的Activity
                            startActivityForResult(intent, 99998);
                            return;
                        }
                    }

                    // Trial benefits are fetched after every response, success or not, unless the
                    // detail page was just opened.
                    getOBFCMRights(isRightsQuery);

                    return;
                } else {
                    mIvFcmCheck.setVisibility(View.GONE);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    getOBFCMRights(isRightsQuery);
                }

            }

            @Override
            public void onFail(String url, String responseCode) {
                IResponseCallback.super.onFail(url, responseCode);
                mLoadDialog.dismiss();
                mIvFcmCheck.setVisibility(View.GONE);
                // An empty code becomes -500; any other code is parsed as an int, so "401" gives
                // 401. It is stored for checkObfcmPermission.
                obfcm_request_code = TextUtils.isEmpty(responseCode) ? -500 : Integer.parseInt(responseCode);
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), !TextUtils.isEmpty(responseCode) ? Integer.parseInt(responseCode) : -500));
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
    }

    /**
     * 查询OBFCM使用权益
     */
    private void getOBFCMRights(boolean isRightsQuery) {
        // Fetches trial benefits for the bound VCI serial and dismisses the loading dialog on a
        // response or a coded failure. Only a 2000 response with data replaces
        // mGetTrialBenefitsBean, so an earlier value survives a failed request; in query mode that
        // success opens the explanation dialog.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        //权益动作列表此处仅查OBFCM权益
        List<Integer> actionList = new ArrayList<>();
        actionList.add(7);
        String productSN = DBUtils.getVciSn();
        HttpUtils.getTrialBenefits(productSN, 10, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                LLog.d(TAG, "getOBFCMRights :" + data);
                mLoadDialog.dismiss();
                GetTrialBenefitsBean bean = JSONObject.parseObject(data, GetTrialBenefitsBean.class);
                // The code is stored before it is checked, so checkObfcmPermission can report it
                // if the data stays null.
                obfcm_trial_benefits_request_code = bean.getCode();
                if (bean.getCode() == 2000) {
                    if (bean.getData() != null) {
                        mGetTrialBenefitsBean = bean.getData();
                        if (isRightsQuery) {
                            rlOBCMcheck();
                        }
                    }
                }
            }

            @Override
            public void onFail(String url, String responseCode) {
                IResponseCallback.super.onFail(url, responseCode);
                obfcm_trial_benefits_request_code = TextUtils.isEmpty(responseCode) ? -500 : Integer.parseInt(responseCode);
                mLoadDialog.dismiss();
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
    }

    /**
     * Builds the explanation text as paragraph, bold title, paragraph, bold title, paragraph. It
     * shows the text left-aligned in a dialog about 75.5% of the screen wide that ignores outside
     * touches. A 0 from the dialog goes on to checkObfcmPermission.
     */
    private void rlOBCMcheck() {
        String smallTitle = getString(R.string.obfcm_describe3) + ":";
        String smallTitle2 = getString(R.string.obfcm_describe5) + ":";
        String smallText = getString(R.string.obfcm_describe2) + "";
        String smallText1 = getString(R.string.obfcm_describe2) + "\n";
        String smallText2 = getString(R.string.obfcm_describe4) + "\n";
        String smallText3 = getString(R.string.obfcm_describe6) + "";

        SpannableStringBuilder textSpannable = new SpannableStringBuilder();

        textSpannable.append(smallText1);
        // Each VerticalSpaceSpan covers only the newline that ends a block: after appending
        // "ABC\n" the length is 4, so the span runs from 3 to 4.
        textSpannable.setSpan(new VerticalSpaceSpan(30), textSpannable.length() - 1, textSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.append(smallTitle).append("\n");
        textSpannable.setSpan(new VerticalSpaceSpan(30), textSpannable.length() - 1, textSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.append(smallText2);
        textSpannable.setSpan(new VerticalSpaceSpan(30), textSpannable.length() - 1, textSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.append(smallTitle2).append("\n");
        textSpannable.setSpan(new VerticalSpaceSpan(30), textSpannable.length() - 1, textSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.append(smallText3);

        SpannableString spannableString = new SpannableString(textSpannable);
        //设置指定位置文字加粗效果
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), textSpannable.toString().indexOf(smallTitle), textSpannable.toString().indexOf(smallTitle) + smallTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), textSpannable.toString().indexOf(smallTitle2), textSpannable.toString().indexOf(smallTitle2) + smallTitle2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        CommonDialog.OnClickListener onClickListener = new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int which) {
                if (which == 0) {
                    checkObfcmPermission();
                }
            }
        };

        mFcmDialog = new CommonDialog(mContext, onClickListener, getString(R.string.app_tip), spannableString, 465, getString(R.string.app_cancel), getString(R.string.app_confirm), Gravity.LEFT);
        new XPopup.Builder(ActivityUtils.getTopActivity()).popupWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.755)).dismissOnTouchOutside(false).asCustom(mFcmDialog).show();
    }

    /**
     * Guards against a second dialog the same way goBuy does; this dialog cannot be closed by an
     * outside touch or the back key. Confirming starts activation with the serial, product and SKU
     * from the trial data. A 2000 result closes the dialog and calls getObFCM(true, false) to
     * refresh and open the settings page. A -1 result shows the network message, and other codes
     * show their matching text.
     */
    private void showOBFCMRightsDialog(String sn, int produceId, int skuId) {
        if (mObfcmRightsDialog == null) {
        } else {
            return;
        }

        mObfcmRightsDialog = new ObfcmRightsDialog(mContext, new ObfcmRightsDialog.OnClickListener() {
            @Override
            public void sureListener() {
                if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                    mLoadDialog.show();
                }

                ObfcmFreeRightsActivationUtil.goActivation(sn, produceId, skuId, "10", (code, result) -> {
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }

                    if (code == 2000) {
                        // 激活成功，关闭权益弹框
                        if (mObfcmRightsDialog != null && mObfcmRightsDialog.isShow()) {
                            mObfcmRightsDialog.dismiss();
                        }

                        // 获取最新数据
                        getObFCM(true, false);
                    } else {
                        if (code == -1) {
                            // 网络异常
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                        } else {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                        }
                    }
                });
            }
        });

        new XPopup.Builder(mContext).popupWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.75)).dismissOnTouchOutside(false).dismissOnBackPressed(false).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                mObfcmRightsDialog = null;
            }
        }).asCustom(mObfcmRightsDialog).show();
    }

    /**
     * A firmware-upgrade completion hides the marker only when no app update is pending, since
     * view_version serves both notices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants eb) {
        switch (eb.getWhat()) {
            case EBConstants.HAS_NEW_BLUETOOTH_FIRMWARE_VERSION:
                LLogNoWrite.w("bcf", TAG + "--显示蓝牙模块升级提醒222");
                view_version.setVisibility(View.VISIBLE);
                break;
            case EBConstants.BLE_FIRMWARE_UPGEADE_COMPLETES:
                LLogNoWrite.w("bcf", TAG + "--蓝牙模块升级成功");
                if (!ConstantUtil.hasNewVersion) {
                    view_version.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 支持TalkBack辅助功能的设置方法
     */
    private void setupAccessibility() {
        // 设置标题栏无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, 
            getString(R.string.accessibility_settings));
        
        // 设置各个设置项的无障碍描述
        String deviceSN = tv_value.getText().toString();
        // tv_value is written only by setVciState; an empty value gives the bare label without a
        // serial.
        if (!TextUtils.isEmpty(deviceSN)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_sn,
                getString(R.string.accessibility_device_sn) + ": " + deviceSN);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_sn, 
                getString(R.string.accessibility_device_sn));
        }
        
        String currentLanguage = tv_language.getText().toString();
        if (!TextUtils.isEmpty(currentLanguage)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_language, 
                getString(R.string.accessibility_language_setting) + ", " + 
                getString(R.string.accessibility_current_language) + ": " + currentLanguage);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_language, 
                getString(R.string.accessibility_language_setting));
        }
        
        String currentUnit = tv_unit.getText().toString();
        if (!TextUtils.isEmpty(currentUnit)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_unit, 
                getString(R.string.accessibility_unit_setting) + ", " + 
                getString(R.string.accessibility_current_unit) + ": " + currentUnit);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_unit, 
                getString(R.string.accessibility_unit_setting));
        }
        
        String currentCache = tv_clear_cache.getText().toString();
        if (!TextUtils.isEmpty(currentCache)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_clear_cache, 
                getString(R.string.accessibility_clear_cache) + ": " + currentCache);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_clear_cache, 
                getString(R.string.accessibility_clear_cache));
        }
        
        // OBFCM设置无障碍描述
        if (mRlObfcm.getVisibility() == View.VISIBLE) {
            // The OBFCM row is described only while visible, which at this point reflects the
            // cached per-login flag.
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlObfcm, 
                getString(R.string.accessibility_obfcm_setting));
        }
    }
    
    /**
     * 更新辅助功能描述信息
     */
    private void updateAccessibilityWithData() {
        // 更新SN信息
        String deviceSN = tv_value.getText().toString();
        // Unlike setupAccessibility, this overwrites descriptions only for non-empty values and
        // describes the serial only while its row is visible, so empty fields keep their previous
        // text.
        if (!TextUtils.isEmpty(deviceSN) && constraint_sn.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_sn,
                getString(R.string.accessibility_device_sn) + ": " + deviceSN);
        }
        
        // 更新语言信息
        String currentLanguage = tv_language.getText().toString();
        if (!TextUtils.isEmpty(currentLanguage)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_language, 
                getString(R.string.accessibility_language_setting) + ", " + 
                getString(R.string.accessibility_current_language) + ": " + currentLanguage);
        }
        
        // 更新单位信息
        String currentUnit = tv_unit.getText().toString();
        if (!TextUtils.isEmpty(currentUnit)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(rl_unit, 
                getString(R.string.accessibility_unit_setting) + ", " + 
                getString(R.string.accessibility_current_unit) + ": " + currentUnit);
        }
        
        // 更新缓存信息
        String currentCache = tv_clear_cache.getText().toString();
        if (!TextUtils.isEmpty(currentCache)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_clear_cache, 
                getString(R.string.accessibility_clear_cache) + ": " + currentCache);
        }
    }
    
    /**
     * 宣布缓存清理完成
     */
    private void announceCacheCleared() {
        // Nothing is announced unless AccessibilityUtils reports accessibility as enabled.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_clear_cache, 
            getString(R.string.accessibility_cache_cleared));
    }
    
    /**
     * 宣布当前设置值
     */
    private void announceCurrentSetting(String settingType, String value) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        // Only "language" and "unit" produce text; any other type leaves the announcement empty
        // and nothing is spoken. Announcements go through titleBar rather than the row that
        // changed.
        String announcement = "";
        if ("language".equals(settingType)) {
            announcement = getString(R.string.accessibility_current_language) + ": " + value;
        } else if ("unit".equals(settingType)) {
            announcement = getString(R.string.accessibility_current_unit) + ": " + value;
        }
        
        if (!TextUtils.isEmpty(announcement)) {
            AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, announcement);
        }
    }
}

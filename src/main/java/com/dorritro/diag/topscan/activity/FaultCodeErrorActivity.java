/*
 * Resolves a diagnostic fault code into a locally stored XML document and opens it, or shows an
 * error view with a retry action when a step fails. The chain runs: a list query by fault code and
 * vehicle; if exactly one record comes back, a details query by its repair data id; a download of
 * that record's file URL; a lookup of download links for the file names the XML lists; and finally
 * FaultCodeViewActivity. When a query returns several records or none, control passes to a list or
 * details screen instead. The download and parse steps share folderPath, xmlName, localXMLPath and
 * localHtmlUrl through fields, and isFirst allows at most one follow-up download after the details
 * query.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEnumTime;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.FaultCodeBatchBean;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.xml.HtmlHelp;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FaultCodeErrorActivity extends BaseActivity {
    /**
     * 故障码
     */
    private String mFaultCode = "";
    /**
     * 数据库唯一标识
     */
    private String mDateId = "";
    /**
     * 汽车品牌
     */
    private String mCarBrandDetailName = "";
    /**
     * 汽车年份
     */
    private String mCarYear = "";
    /**
     * 汽车型号
     */
    private String mCarModelDetailName = "";
    /**
     * vin
     */
    private String mVin = "";
    /**
     * 系统名称
     */
    private String mSystemName = "";
    /**
     * 数据库唯一标识
     */
    private String repairDataId = "";
    /**
     * Passed in under the fileName extra and, when step is 2, used by the retry action as the
     * download URL.
     */
    private String fileName = "";
    /**
     * Set when the details query itself starts the download; it lets getDownUrlByFileNames start
     * one more download when the link map yields a single entry, and it is cleared there and in
     * loadView.
     */
    private boolean isFirst = false;
    /**
     * HTML path beside the downloaded XML, built in parseXml as folderPath + xmlName + ".html" and
     * passed to the viewer.
     */
    private String localHtmlUrl = "";
    /**
     * Set by download as download path + "faultcode/" + xmlName + "/"; parseXml reads it, so
     * download must run first.
     */
    private String folderPath;
    private String xmlName;
    /**
     * Where the XML lives; set by download, replaced with the path the downloader reports on
     * success, and passed to the viewer.
     */
    private String localXMLPath;

    public static final String STEP = "STEP";
    /**
     * Chooses the retry action: 0 reruns the list query, 2 redownloads fileName, and any other
     * value reruns the details query; it stays 0 when the extra is absent.
     */
    private int step;
    /**
     * Intent extra keys read in initData; startFaultCodeDataActivity writes the same strings as
     * literals, while the details screen gets the record id under "dateId".
     */
    public static final String FAULT_CODE = "faultCode";
    public static final String CAR_BRAND_DETAIL_NAME = "carBrandDetailName";
    public static final String CAR_YEAR = "carYear";
    public static final String CAR_MODEL_DETAIL_NAME = "carModelDetailName";
    public static final String VIN = "vin";
    public static final String SYSTEM_NAME = "systemName";
    public static final String DATA_ID = "repairDataId";
    public static final String FileName = "fileName";

    /**
     * Wall-clock start of the current download, used only to log its duration.
     */
    private long startTime;
    private Call call;
    /**
     * Error code taken from the ERROR_CODE extra; 0, which is also the default when the extra is
     * absent, means no error is announced.
     */
    private int errorCode;

    public static final String ERROR_CODE = "error_code";

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected void init() {

        setContentView(R.layout.activity_fault_code_error);

    }

    @Override
    protected void initTitle() {
        super.initTitle();

        // The status bar is fitted to the tb_top_view view from the layout set in init.
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {

        // The title bar's back action simply closes this screen.
        titleBar.setLeftOnViewClickListener(() -> finish());

        /**
         * 显示错误码
         */
        if (getIntent().hasExtra(ERROR_CODE)) {

            // Also kept in a field so that setupAccessibility, called next, can announce it.
            int errorCode = getIntent().getIntExtra(ERROR_CODE, 0);
            this.errorCode = errorCode;
            showErrorView(errorCode);
        }

        // 设置a11y音频反馈
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();

        // Each extra overrides its empty-string default only when present.
        if (getIntent().hasExtra(STEP)) {
            step = getIntent().getIntExtra(STEP, 0);
        }
        if (getIntent().hasExtra(FAULT_CODE)) {
            mFaultCode = getIntent().getStringExtra(FAULT_CODE);
        }
        if (getIntent().hasExtra(CAR_BRAND_DETAIL_NAME)) {
            mCarBrandDetailName = getIntent().getStringExtra(CAR_BRAND_DETAIL_NAME);
        }
        if (getIntent().hasExtra(CAR_YEAR)) {
            mCarYear = getIntent().getStringExtra(CAR_YEAR);
        }
        if (getIntent().hasExtra(CAR_MODEL_DETAIL_NAME)) {
            mCarModelDetailName = getIntent().getStringExtra(CAR_MODEL_DETAIL_NAME);
        }
        if (getIntent().hasExtra(VIN)) {
            mVin = getIntent().getStringExtra(VIN);
        }
        if (getIntent().hasExtra(SYSTEM_NAME)) {
            mSystemName = getIntent().getStringExtra(SYSTEM_NAME);
        }
        if (getIntent().hasExtra(DATA_ID)) {
            repairDataId = getIntent().getStringExtra(DATA_ID);
        }
        if (getIntent().hasExtra(FileName)) {
            fileName = getIntent().getStringExtra(FileName);
        }

        // The retry action reruns the step this screen was opened for, using the values stored in
        // fields rather than fresh intent data.
        setRetryListener(() -> {
            // 播放重试音频反馈
            announceRetryLoading();

            if (this.step == 0) {
                getFaultCodeInformation(mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
            } else if (this.step == 2) {
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                    return;
                }
                // download neither opens the dialog nor checks for it, so the step-2 retry shows
                // it here, after its own connectivity check.
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
                download(fileName);
            } else {
                getFaultCodeDetails(mFaultCode, repairDataId, mCarYear, mCarBrandDetailName, mCarModelDetailName, mVin, mSystemName);
            }
        });

        // The title stays unchanged when no fault code was passed.
        if (StringUtils.isEmpty(mFaultCode)) {
            return;
        }
        titleBar.setTitle(mFaultCode);
    }

    /**
     * 获取故障信息列表
     *
     * @param mFaultCode
     * @param mCarBrandDetailName
     * @param mCarYear
     * @param mCarModelDetailName
     * @param mVin
     * @param mSystemName
     */
    private void getFaultCodeInformation(String mFaultCode, String mCarBrandDetailName, String mCarYear, String mCarModelDetailName, String mVin, String mSystemName) {

        // The content view is restored before any check, so a retry replaces a previous error
        // view.
        showContentView();
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            // -1 stands for lost connectivity in the error view.
            showErrorView(-1);
            return;
        }

        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();

        HttpUtils.getFaultCodeInformation(mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    FaultCodeBean bean = JSON.parseObject(response, FaultCodeBean.class);
                    // 2000 is the success code; any other code goes to the error view and to a
                    // toast whose text is looked up from that code.
                    if (bean.getCode() == 2000) {
                        if (bean.getData() != null) {
                            // With exactly one record, its id is turned into a string by
                            // concatenation (42 becomes "42") and stored, and the details query
                            // runs next while the loading dialog stays open.
                            if (bean.getData().size() == 1) {
                                repairDataId = bean.getData().get(0).getRepairDataId() + "";
                                getFaultCodeDetails(mFaultCode, repairDataId,mCarYear, mCarBrandDetailName, mCarModelDetailName, mVin, mSystemName);
                            } else {
                                // Several records, or a null list below, close the dialog and hand
                                // the same query values to FaultCodeDataActivity, which replaces
                                // this screen.
                                dialogDismiss();
                                startFaultCodeDataActivity(mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
                            }
                        } else {
                            dialogDismiss();
                            startFaultCodeDataActivity(mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
                        }
                    } else if (bean.getCode() != 2000) {
                        dialogDismiss();
                        showErrorView(bean.getCode());
                        TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dialogDismiss();
                    // -500 marks a response that could not be parsed or handled.
                    showErrorView(-500);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure only closes the dialog; the current view is kept.
                dialogDismiss();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    // The string code is converted with FaultCodeDataActivity.parseErrorCode; any
                    // exception from the conversion or the lookup is only printed.
                    int code = FaultCodeDataActivity.parseErrorCode(errorCode);
                    showErrorView(code);
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request handle is added to the inherited cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }


    /**
     * 获取详情
     *
     * @param mFaultCode
     * @param mDateId
     * @param mCarBrandDetailName
     * @param mCarYear
     * @param mCarModelDetailName
     * @param mVin
     * @param mSystemName
     */
    private void getFaultCodeDetails(String mFaultCode, String mDateId, String mCarYear, String mCarBrandDetailName, String mCarModelDetailName, String mVin, String mSystemName) {

        showContentView();
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorView(-1);
            return;
        }
        // The list query may already have the dialog showing when it chains here, so the dialog is
        // opened only when it is hidden.
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.show();
        }

        // HttpUtils takes brand before year, unlike the parameter order of this method.
        HttpUtils.getFaultCodeDetails(mFaultCode, mDateId, mCarBrandDetailName, mCarYear, mCarModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    FaultCodeBean body = JSON.parseObject(response, FaultCodeBean.class);
                    if (body.getCode() == 2000) {
                        if (body.getData() != null) {
                            if (body.getData().size() == 1) {
                                // A single record with a file URL starts the download with isFirst
                                // set; a single record without one only closes the dialog and
                                // leaves this screen as it is.
                                if (!TextUtils.isEmpty(body.getData().get(0).getFileUrl())) {
                                    isFirst = true;
                                    download(body.getData().get(0).getFileUrl());
                                } else {
                                    dialogDismiss();
                                }
                            } else {
                                // Several records or none open FaultCodeDetailsActivity, which
                                // dismisses the dialog and finishes this screen.
                                startFaultCodeDetailsActivity(mFaultCode, mDateId, mCarYear, mCarBrandDetailName, mCarModelDetailName, mVin, mSystemName);
                            }
                        } else {
                            startFaultCodeDetailsActivity(mFaultCode, mDateId, mCarYear, mCarBrandDetailName, mCarModelDetailName, mVin, mSystemName);
                        }
                    } else if (body.getCode() != 2000) {
                        dialogDismiss();
                        showErrorView(body.getCode());
                        TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), body.getCode()));
                    }
                } catch (Exception e) {
                    // As with the list query, parse failures close the dialog and show the error
                    // view.
                    e.printStackTrace();
                    dialogDismiss();
                    showErrorView(-500);
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    int code = FaultCodeDataActivity.parseErrorCode(errorCode);
                    showErrorView(code);
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Subfolder under the download path that holds one folder per XML file.
     */
    private static final String FAULTCODE = "faultcode/";

    /**
     * 下载xml文件
     *
     * @param url
     */
    private void download(String url) {
        // Offline, an empty URL and a malformed URL each close the loading dialog and return;
        // exceptions are only printed.
        try {
            // The connectivity check precedes the cache lookup, so even an XML that is already
            // stored is opened only while online.
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                dialogDismiss();
                return;
            }

            if (TextUtils.isEmpty(url)) {
                LLog.w("bcf", "url为空");
                dialogDismiss();
                return;
            }

            // 播放下载开始音频反馈
            announceDownloading();

            // The name is the text between the last slash and the first ".xml": for "a/b/X1.xml"
            // index is 3 and index2 is 6, so xmlName is "X1"; a URL whose first ".xml" comes
            // before its last slash, such as "d.xml/f.xml", is rejected.
            int index = url.lastIndexOf("/");
            int index2 = url.indexOf(".xml");
            if (index == -1 || index2 == -1 || index >= index2) {
                LLog.w("bcf", "url格式错误");
                dialogDismiss();
                return;
            }
            xmlName = url.substring(index + 1, index2);
            LLog.w("bcf", "xmlName--" + xmlName);

            // 创建目录
            folderPath = FolderUtil.getDownloadPath() + FAULTCODE + xmlName + "/";
            LLog.w("bcf--", "path--" + folderPath);
            // Each XML gets its own folder named after it, so the HTML path built in parseXml sits
            // beside it.
            File folder = new File(folderPath);
            if (!folder.exists()) {
                LLog.w("bcf", "目录不存在");
                folder.mkdirs();
            }
            localXMLPath = folderPath + xmlName + ".xml";
            LLog.w("bcf--", "localXMLPath--" + localXMLPath);

            File localXMLFile = new File(localXMLPath);
            // A file already at that path is parsed directly, skipping the download and its
            // success and parsing announcements.
            if (localXMLFile.exists()) {
                LLog.w("bcf--", xmlName + ".xml" + "文件已存在");
                parseXml(localXMLPath, xmlName);
            } else {
                startTime = System.currentTimeMillis();
                // The returned Call is kept in a field; results arrive through the listener and
                // are moved onto the UI thread with runOnUiThread before they touch views.
                call = DownloadUtil.download(url, localXMLPath, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        LLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                        // The path reported by the downloader replaces the computed one for the
                        // viewer.
                        localXMLPath = path;
                        LLog.d("bcf", "onDownloadSuccess: " + path);
                        runOnUiThread(() -> {
                            // 播放下载成功音频反馈
                            announceDownloadResult(true);

                            // 播放解析文档音频反馈
                            announceParsingDocument();

                            parseXml(path, xmlName);
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        LLog.d("bcf", "onDownloading: " + progress);
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        // On failure the dialog closes and the failure is announced; no error view
                        // is shown.
                        runOnUiThread(() -> {
                            if (mLoadDialog != null) {
                                dialogDismiss();
                            }
                            // 播放下载失败音频反馈
                            announceDownloadResult(false);
                        });
                        LLog.d("bcf", "onDownloadFailed: " + error);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseXml(String path, String xmlName) {
        try {
            // The HTML path is derived from folderPath, so this relies on download having set it
            // for the same xmlName.
            localHtmlUrl = folderPath + xmlName + ".html";
            LLog.w("bcf", "file:///" + localHtmlUrl);
            updateDownUrl(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析xml文件的资源集合，有需要查询的文件时先获取下载链接，否则直接跳转展示页面
     *
     * @param localXMLPath 本地的xml路径
     */
    private void updateDownUrl(String localXMLPath) {
        // Reads the XML's resource map with HtmlHelp; when Utils.getFaultCodeFileList finds no
        // names to look up, the viewer opens at once, otherwise those names are sent off for
        // download links.
        HashMap<String, String> linkMap = HtmlHelp.Companion.getInstance().getResourceCollection(new File(localXMLPath));
        if (Utils.getFaultCodeFileList(linkMap).length == 0) {
            loadView(linkMap);
        } else {
            getDownUrlByFileNames(linkMap, Utils.getFaultCodeFileList(linkMap));
        }
    }

    /**
     * 通过文件名获取下载链接
     *
     * @param linkMap  xml文件里配置表的数据集合
     * @param fileName 要查询的文件名
     */
    private void getDownUrlByFileNames(HashMap<String, String> linkMap, String[] fileName) {
        // Offline, this returns after the toast without navigating anywhere.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.getDownUrlByNames(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                FaultCodeBatchBean bean = JSON.parseObject(response, FaultCodeBatchBean.class);
                if (bean.getCode() == 2000) {
                    if (bean.getData() != null) {
                        // For each requested name, the first returned downUrl containing it
                        // becomes linkPath; e.g. name "A1" and downUrls ["x/B2.pdf", "x/A1.pdf"]
                        // give "x/A1.pdf".
                        for (String tmpName : fileName) {
                            String linkPath = "";
                            for (FaultCodeBatchBean.DataBean fileBean : bean.getData()) {
                                if (fileBean.getDownUrl() != null && fileBean.getDownUrl().contains(tmpName)) {
                                    linkPath = fileBean.getDownUrl();
                                    break;
                                }
                            }
                            LLogNoWrite.w("bcf", TAG + "---linkPath=" + linkPath);
                            if (!TextUtils.isEmpty(linkPath)) {
                                // 只替换第一个匹配的链接
                                for (Map.Entry<String, String> entry : linkMap.entrySet()) {
                                    LLogNoWrite.w("bcf", TAG + "---value=" + entry.getValue() + "--tmpName=" + tmpName);
                                    // Only the first map value containing the name, in HashMap
                                    // iteration order, is replaced, and names containing "LINK"
                                    // never replace anything.
                                    if (entry.getValue() != null && entry.getValue().contains(tmpName) && !tmpName.contains("LINK")) {
                                        entry.setValue(linkPath);
                                        break;
                                    }
                                }
                            }
                        }
                        // After the round that came from the details query, a map that
                        // Utils.isSingleList reduces to exactly one entry triggers one more
                        // download of that entry; isFirst is cleared first so the following round
                        // does not download again.
                        if (isFirst) {
                            isFirst = false;
                            if (Utils.isSingleList(linkMap).size() == 1) {
                                download(Utils.isSingleList(linkMap).get(0));
                            } else {
                                loadView(linkMap);
                            }
                        } else {
                            loadView(linkMap);
                        }
                    } else {
                        // A success response without data opens FaultCodeNoDataActivity with
                        // is_success true; a non-2000 code or a transport failure opens it with
                        // false.
                        startFaultCodeViewActivity(true);
                    }
                } else if (bean.getCode() != 2000) {
                    startFaultCodeViewActivity(false);
                }
            }

            @Override
            public void onFail(Exception e) {
                startFaultCodeViewActivity(false);
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                    // An empty code is shown as -500; a non-numeric code throws in parseInt and
                    // the exception is only printed.
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Final step: closes the dialog, opens FaultCodeViewActivity with the HTML and XML paths from
     * the fields, and finishes this screen; the link map itself is only logged here.
     */
    private void loadView(HashMap<String, String> linkMap) {
        LLogNoWrite.w("bcf", TAG + "--loadView--linkMap=" + GsonUtils.toJson(linkMap));
        dialogDismiss();

        // 播放导航到view页面音频反馈
        announceNavigateToView();

        Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
        intent.putExtra("is_single", true);
        intent.putExtra("local_html_url", localHtmlUrl);
        intent.putExtra("localXMLPath", localXMLPath);
        mContext.startActivity(intent);
        finish();
        isFirst = false;
    }

    private void startFaultCodeViewActivity(boolean isSuccess) {
        LLogNoWrite.w("bcf", TAG + "--startFaultCodeViewActivity");
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeNoDataActivity.class);
        intent.putExtra("is_success", isSuccess);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Passes the query values under the same keys this screen reads, then finishes; unlike the
     * other hand-offs it does not dismiss the dialog, which its callers do beforehand.
     */
    private void startFaultCodeDataActivity(String mFaultCode, String mCarBrandDetailName, String mCarYear, String mCarModelDetailName, String mVin, String mSystemName) {
        LLogNoWrite.w("bcf", TAG + "--startFaultCodeDataActivity");
        Intent intent = new Intent(mContext, FaultCodeDataActivity.class);
        intent.putExtra("faultCode", mFaultCode);
        intent.putExtra("carBrandDetailName", mCarBrandDetailName);
        intent.putExtra("carYear", mCarYear);
        intent.putExtra("carModelDetailName", mCarModelDetailName);
        intent.putExtra("vin", mVin);
        intent.putExtra("systemName", mSystemName);
        startActivity(intent);
        finish();
    }

    private void startFaultCodeDetailsActivity(String mFaultCode, String repairDataId, String mCarYear, String mCarBrandDetailName, String mCarModelDetailName, String mVin, String mSystemName) {
        LLogNoWrite.w("bcf", TAG + "--startFaultCodeDetailsActivity");
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeDetailsActivity.class);
        intent.putExtra("faultCode", mFaultCode);
        // The record id travels under "dateId", not under DATA_ID.
        intent.putExtra("dateId", repairDataId);
        intent.putExtra("carYear", mCarYear);
        intent.putExtra("carBrandDetailName", mCarBrandDetailName);
        intent.putExtra("carModelDetailName", mCarModelDetailName);
        intent.putExtra("vin", mVin);
        intent.putExtra("systemName", mSystemName);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FaultCodeViewActivity.BasicOrSpecial is a static shared with that screen; when it is
        // non-empty, a FINISH time event is recorded under it as this screen is destroyed.
        if (!StringUtils.isEmpty(FaultCodeViewActivity.BasicOrSpecial)) {
            DCApp.collectMapTimeEvent(mContext, FaultCodeViewActivity.BasicOrSpecial, DCEnumTime.FINISH);
        }
    }

    // ==================== a11y 音频反馈支持 ====================

    /**
     * 设置a11y支持
     */
    private void setupAccessibility() {
        // 设置标题栏无障碍描述
        String pageDescription = getString(R.string.accessibility_fault_code_error);
        // The fault code is appended only if it has already been filled when this runs.
        if (!StringUtils.isEmpty(mFaultCode)) {
            pageDescription += ", " + mFaultCode;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, pageDescription);

        // 播放错误页面进入音频反馈
        if (errorCode != 0) {
            announceErrorCode(errorCode);
        }
    }

    /**
     * 播放错误码音频反馈
     */
    private void announceErrorCode(int errorCode) {
        // Each announce method returns early when accessibility is off, so none of them has any
        // effect then.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        // Joins the error-page text and the code string resource formatted with errorCode,
        // separated by a comma.
        String errorMessage = getString(R.string.accessibility_error_page) + ", " + 
                              getString(R.string.accessibility_error_code, errorCode);
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, errorMessage);
    }

    /**
     * 播放重试加载音频反馈
     */
    private void announceRetryLoading() {
        // Runs from the retry action before the chosen step restarts.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, getString(R.string.accessibility_retry_loading));
    }

    /**
     * 播放下载结果音频反馈
     */
    private void announceDownloadResult(boolean success) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        // One method covers both outcomes: download calls it with true on success and with false
        // on failure.
        String message = success ? getString(R.string.accessibility_download_success) : getString(R.string.accessibility_download_failed);
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, message);
    }

    /**
     * 播放下载中音频反馈
     */
    private void announceDownloading() {
        // download calls this after its connectivity and empty-URL checks but before the URL
        // format and cache checks, so it is also heard for a cached or malformed URL.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, getString(R.string.accessibility_downloading_xml));
    }

    /**
     * 播放解析文档音频反馈
     */
    private void announceParsingDocument() {
        // Played on the UI thread right after the download success announcement, before parseXml.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, getString(R.string.accessibility_parsing_document));
    }

    /**
     * 播放导航到view页面音频反馈
     */
    private void announceNavigateToView() {
        // Called from loadView just before FaultCodeViewActivity starts.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, getString(R.string.accessibility_navigate_to_view));
    }

}

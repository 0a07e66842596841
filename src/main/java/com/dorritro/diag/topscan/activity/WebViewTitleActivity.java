/*
 * Shows a web page or an HTML statement in a WebView under a title bar, picking the source from
 * the integer SKIP_TYPE extra. Type 0 builds a report address from the base URL, type 1 fetches
 * HTML through the LMS statement call, types 2 and 3 load an address passed in the SERIALNUMBER
 * extra, and type 4 loads the fixed help address. initView configures the WebView and its clients
 * through setWebView, and initData chooses the source and calls loadUrl or getStatement.
 * Pull-to-refresh and the retry action run initData again. The loadSuccess flag is shared by every
 * path and stops the error view once any page has fully loaded. loadUrl uses errorWebViewClient,
 * so setWebView must have run before any non-HTML load.
 */
package com.dorritro.diag.topscan.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;
import com.dorritro.diag.topscan.widget.SupportMoreDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import kotlin.Unit;

/**
 * <br>Description: H5
 */
public class WebViewTitleActivity extends BaseActivity {
    public static final String TITLE_NAME = "title_name";
    public static final String STATEMENT_TYPE = "statement_type";
    public static final String SKIP_TYPE = "skip_type";
    /**
     * This key carries a serial number for type 0, but the full address to open for types 2 and 3.
     */
    public static final String SERIALNUMBER = "serialNumber";
    private ErrorWebViewClient errorWebViewClient;
    private String url;
    /**
     * Defaults to -1 when the extra is missing, which matches no branch in initData, so nothing is
     * loaded.
     */
    private int skipType;
    private boolean mIsShowMoreBtn;
    private static final String HELP_URL="https://community.example/";

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    //只要有一次加载成功则不显示重新加载界面
    private boolean loadSuccess;
    public static final String SHOW_MORE_BTN_FLAG = "show_more_btn_flag";


    @Override
    protected void init() {
        setContentView(R.layout.activity_webview_title);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog stays up until onPageFinished or a failure path dismisses it, and a touch
        // outside it does not close it.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        titleBar.setLeftOnViewClickListener(() -> goback());

        smartRefreshLayout.setEnableLoadMore(false);
        mIsShowMoreBtn = getIntent().getBooleanExtra(SHOW_MORE_BTN_FLAG, false);
        if (mIsShowMoreBtn) {
            titleBar.getRightImage().setImageResource(R.mipmap.ic_titlebar_more_img);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightImage(), R.string.accessibility_view_more);
            titleBar.getRightLinear().setVisibility(View.VISIBLE);
            titleBar.setRightOnViewClickListener(() -> {
                // Menu index 0 copies, 1 shares and 2 opens in the system browser, each using the
                // url field as initData last set it.
                new SupportMoreDialog(this).setCallBack(index -> {
                    if (index == 0) {
                        Utils.copyText(this, url);
                    } else if (index == 1) {
                        Utils.openSystemShareUrl(this, url);
                    } else if (index == 2) {
                        Utils.OpenSystemBrowser(this, url);
                    }
                }).show();
            });
        }

        setWebView();
    }

    private void setWebView(){
        final WebSettings webViewSetting = webview.getSettings();
        //固定WebView字体缩放为100%
        webViewSetting.setTextZoom(100);
        //不保存密码
        webViewSetting.setSavePassword(false);
        //启用JS脚本
        webViewSetting.setJavaScriptEnabled(true);
        //file协议页面不可跨源访问
        webViewSetting.setAllowFileAccessFromFileURLs(false);
        webViewSetting.setAllowUniversalAccessFromFileURLs(false);
        //缩放
        webViewSetting.setBuiltInZoomControls(true);
        //自己适配
        webViewSetting.setUseWideViewPort(true);
        webViewSetting.setLoadWithOverviewMode(true);
        //支持缩放
        webViewSetting.setSupportZoom(true);
        //内置缩放按钮
        webViewSetting.setBuiltInZoomControls(true);
        //有图片
        webViewSetting.setBlockNetworkImage(false);
        //允许访问文件
        webViewSetting.setAllowFileAccess(true);
        // Form data is not saved, matching the password setting above; DOM storage is enabled for
        // pages that use web storage.
        webViewSetting.setSaveFormData(false);
        webViewSetting.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only type 2 takes its title from the page, because the other types set it from
                // the intent; an empty page title falls back to a fixed string.
                if(skipType==2){
                    LLog.w("bcf", TAG+"--title="+title);
                    titleBar.getTitle().setText(TextUtils.isEmpty(title)?"TopScan":title);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, TextUtils.isEmpty(title)?"TopScan":title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LLog.d("bcf", TAG+"--onProgressChanged--newProgress="+newProgress);
                // Reaching 100 once sets loadSuccess for the life of the activity, so later
                // failures keep the shown content instead of switching to the error view; any
                // lower value shows and advances the bar.
                if (newProgress == 100) {
                    loadSuccess = true;
                    pb_horizontal.setVisibility(View.GONE);
                } else {
                    pb_horizontal.setVisibility(View.VISIBLE);
                    pb_horizontal.setProgress(newProgress);
                }
            }
        });

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error is handed to dealWebViewSSL together with the handler,
                // which decides whether the load goes on.
                dealWebViewSSL(handler);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LLog.w("bcf", TAG+"--onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LLog.w("bcf", TAG+"--onPageFinished");
                // Ends the loading dialog opened in initView or by a reload.
                dialogDismiss();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                LLog.w("bcf", TAG+"--shouldInterceptRequest--url="+request.getUrl().toString());
                // Only logs the request; returning the default response leaves resource loading
                // unchanged.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LLog.w("bcf", TAG+"--shouldOverrideUrlLoading--url="+request.getUrl().toString());
                // Logs and defers to the default, so navigation stays inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        };

        //bind重新加载的网页
        errorWebViewClient = ErrorWebViewClient.bind(webview, webViewClient, view -> {
            // Runs when a reload is asked for through ErrorWebViewClient; true means a reload
            // started and the dialog is shown again, false clears the dialog, the bar and the
            // refresh header. Unit is returned because the callback is a Kotlin function type.
            if(errorWebViewClient.reload()){
                mLoadDialog.show();
            }else{
                dialogDismiss();
                pb_horizontal.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
            }
            return Unit.INSTANCE;
        });

        // The base class retry action triggers autoRefresh, which ends in onRefresh below, so
        // retry and pull-down share one path.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.d("smartRefreshLayout", "下拉刷新");
                // Hides any error view and runs initData again, which rebuilds the address with
                // the current token and language.
                showContentView();
                initData();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Read here rather than in initView, so a refresh takes the type again from the same
        // intent.
        skipType =getIntent().getIntExtra(SKIP_TYPE, -1);
        if(skipType==0){
            String serialNumber =getIntent().getStringExtra(SERIALNUMBER);
            String title =getIntent().getStringExtra(TITLE_NAME);
            String base_url= UrlConstant.BASE_URL;
            url=base_url+"h5/share/#/absAlarm?serialNumber=%s&auth=%s&language=%s";
            // With serial "A1", the template becomes base +
            // "h5/share/#/absAlarm?serialNumber=A1&auth=" + token + "&language=" + language id,
            // and "&productCode=" + model id is appended after formatting.
            url=new StringBuilder().append(String.format(url, serialNumber, LMS.getInstance().getToken(), LanguageUtil.getLanguageId())).append("&productCode=").append(Utils.getProduceModelId()).toString();
            LLog.e("bcf", TAG+"--title="+title+"--base_url="+base_url);
            titleBar.getTitle().setText(title);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
            loadUrl(url);
        }
        else if(skipType==1){
            String title =getIntent().getStringExtra(TITLE_NAME);
            String type =getIntent().getStringExtra(STATEMENT_TYPE);
            // The url field logged here is not assigned on this path; the HTML arrives later
            // through getStatement.
            LLog.w("bcf", TAG+"--title="+title+"--htmlContent="+url+"--type="+type);
            titleBar.getTitle().setText(title);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
            getStatement(type);
        }
        else if(skipType==2){
            // Cleared so no stale title shows before onReceivedTitle fills it from the page.
            titleBar.getTitle().setText("");
            url=getIntent().getStringExtra(SERIALNUMBER);
            LLog.w("bcf", TAG+"--payUrl="+url);
            loadUrl(url);
        }
        else if(skipType==3){
            String title =getIntent().getStringExtra(TITLE_NAME);
            url=getIntent().getStringExtra(SERIALNUMBER);
            titleBar.getTitle().setText(title);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
            loadUrl(url);
        }else if (skipType==4){
            // This type sets no title and leaves the url field unchanged.
            loadUrl(HELP_URL);
        }
    }

    private void loadUrl(String url) {
        // The refresh header is closed before the load starts; progress is then shown by the bar
        // and the dialog.
        showContentView();
        smartRefreshLayout.finishRefresh();
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
        //加载HTML内容
        if(skipType== 1){
            webview.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }else {
            //设置加载H5链接
            if(!errorWebViewClient.loadUrl(url)){
                dialogDismiss();
                pb_horizontal.setVisibility(View.GONE);
            }
        }
    }

    /****** 获取说明 ******/
    private void getStatement(String type){
        showContentView();
        // Offline check before the request: the user gets a toast, the refresh header closes, and
        // the error view appears only if nothing has loaded yet.
        if(!NetworkUtil.isConnected(ArtiApp.getContext())){
            TToast.shortToast( ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            smartRefreshLayout.finishRefresh();
            AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
            if(!loadSuccess){
                showErrorView(-1);
            }
            dialogDismiss();
            return;
        }

        // Shown again because a refresh can reach here after the first dialog was dismissed.
        mLoadDialog.show();
        LMS.getInstance().getStatement(type, new IResponseCallback(){
            @Override
            public void onResponse(String response){
                dialogDismiss();
                smartRefreshLayout.finishRefresh();
                AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
                CommonBean commonBean = JSONObject.parseObject(response, CommonBean.class);
                // Code 2000 means success; data is itself a JSON string whose htmlContent field
                // holds the page, and an empty field only shows a toast.
                if(commonBean.code==2000){
                    JSONObject jsonObject= JSONObject.parseObject(commonBean.data);
                    String htmlContent=jsonObject.getString("htmlContent");
                    if(!TextUtils.isEmpty(htmlContent)){
                        // Goes through loadUrl, which renders it as HTML because skipType is 1 on
                        // this path.
                        loadUrl(htmlContent);
                    }else{
                        TToast.shortToast(mContext, R.string.http_code_z996);
                    }
                }else{
                    // On a server error code an already loaded page stays visible; either way the
                    // toast text is looked up from that code.
                    if(!loadSuccess){
                        showErrorView(commonBean.code);
                    }
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
                }
            }

            @Override
            public void onFail(Exception e){
                dialogDismiss();
                smartRefreshLayout.finishRefresh();
                AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
                if(!loadSuccess){
                    showErrorView(-1);
                }
            }

            @Override
            public void onFail(String msg, String errorCode){
                // Runs the interface's default handling first, then maps the code for the error
                // view and the toast.
                IResponseCallback.super.onFail(msg,errorCode);
                try{
                    // An empty errorCode maps to -500; a non-numeric one makes parseInt throw,
                    // which the catch below absorbs, so no error view or toast appears.
                    int code = TextUtils.isEmpty(errorCode)?-500:Integer.parseInt(errorCode);
                    if(!loadSuccess){
                        showErrorView(code);
                    }
                    LLog.w("bcf",  "errorCode="+errorCode+"--"+msg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onBackPressedAction() {
        // Back presses follow the same path as the title bar's left button.
        goback();
    }

    private void goback(){
        //回退指定为goBack返回上级,否则finish返回到上一个页面
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        if (webview != null)
            webview.destroy();
        super.onDestroy();
    }
}

/*
 * Shows either the purchase terms or the subscription terms in a WebView, depending on the
 * TERMS_FLAG extra. initView reads the flag and sets the title. initData then requests terms type
 * 32 or 25, and the response's htmlContent is opened as a URL through ErrorWebViewClient or
 * rendered as inline HTML. A progress bar follows the page's loading progress, and the WebView is
 * made visible 300 ms after a page title arrives. Going offline, a response code other than 2000,
 * or a failure callback switches to the base activity's error view, whose retry listener calls
 * initData again.
 */
package com.dorritro.diag.topscan.tab.store;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import kotlin.Unit;

/**
 * webview条款页面
 */
public class SubscribeTermsActivity extends BaseActivity {
    @BindView(R.id.wv_webView)
    WebView mWebView;
    @BindView(R.id.pb_load)//加载成功后隐藏
    ProgressBar mProgressBar;
    /**
     * Assigned in initWebView and read by both the reload lambda and the response handler, so the
     * request must not complete before initWebView has run.
     */
    private ErrorWebViewClient errorWebViewClient;
    /**
     * 传入0显示购买条款，其它值显示订阅条款
     */
    public static final String TERMS_FLAG = "TERMS_FLAG";
    /**
     * Set in initView; initData relies on it having been read first, or the purchase type would
     * always be requested.
     */
    int termsFlag;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    protected void init() {
        setContentView(R.layout.activity_subscribe_terms);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        // With no extra the flag is 0, so the purchase terms are shown.
        termsFlag = getIntent().getIntExtra(TERMS_FLAG, 0);

        if (termsFlag == 0) {
            titleBar.setTitle(getString(R.string.mall_purchase_terms));
        } else {
            titleBar.setTitle(getString(R.string.mall_subscribe_terms));
        }

        titleBar.setLeftOnViewClickListener(() -> SubscribeTermsActivity.this.finish());

        initWebView();

        // Retry restores the content view and repeats the same request, because termsFlag is
        // unchanged.
        setRetryListener(() -> {
            showContentView();
            initData();
        });

        // 设置无障碍支持
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        // Flag 0 requests type 32; any other flag, such as 1 or -1, requests type 25.
        getSubscribeTerms(termsFlag == 0 ? 32 : 25);
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * activity.
     */
    private Handler mHandler = new Handler();

    private void initWebView() {
        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        };
        errorWebViewClient = ErrorWebViewClient.bind(
                mWebView,
                webViewClient,
                view -> {
                    // The boolean returned by reload() decides whether the progress bar is shown
                    // again or hidden.
                    if (errorWebViewClient.reload()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // The callback is a Kotlin function type, so it must return Unit.
                    return Unit.INSTANCE;
                });
        mWebView.setWebChromeClient(new MyWebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);           /* 支持缩放 */
        settings.setUseWideViewPort(true);  /* 调整到适合 webview 的大小 */
        settings.setDisplayZoomControls(true);    /* 显示缩放按钮 */
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress below 100 re-shows a hidden bar, so a second load after one has finished
            // shows the bar again.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完成
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each received title posts another reveal; extra posts only set VISIBLE again.
            mHandler.postDelayed(callback, 300);//延时300毫秒显示WebView
        }
    }

    private Runnable callback = new Runnable() {//显示WebView
        public void run() {
            mWebView.setVisibility(View.VISIBLE);
        }
    };

    private void getSubscribeTerms(int customTerms) {
        // When there is no connection, nothing is requested; the user gets a toast and the error
        // view is shown with code -1.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorView(-1);
            return;
        }
        HttpUtils.getSubscribeTerms(customTerms, new IResponseCallback() {
            @Override
            public void onResponse(String content) {
                LLogNoWrite.w("bcf", TAG + "--请求订阅调控协议=" + content);
                CommonBean commonBean = JSONObject.parseObject(content, CommonBean.class);
                // 2000 means success; data is itself a JSON string and is parsed a second time to
                // read htmlContent.
                if (commonBean.code == 2000) {
                    String htmlContent = JSONObject.parseObject(commonBean.data).getString("htmlContent");
                    if (!TextUtils.isEmpty(htmlContent)) {
                        // The "http" prefix also covers https; a "www" address is passed to
                        // loadUrl unchanged. If loadUrl returns false, the progress bar is hidden.
                        if (htmlContent.startsWith("http") || htmlContent.startsWith("www")) {
                            if (!errorWebViewClient.loadUrl(htmlContent)) {
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // Inline HTML is loaded with a null base URL, so the page has no
                            // origin to resolve relative links against.
                            mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                        }
                    } else {
                        // An empty htmlContent shows the no-data view instead of a blank page.
                        otherView.setVisibility(View.VISIBLE);
                        otherView.showNoDataView(R.mipmap.no_data, getString(R.string.home_no_data_tips));
                    }
                } else {
                    // Any other code shows the error view with that code and a toast text looked
                    // up from the same code.
                    showErrorView(commonBean.code);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    // An empty or non-numeric errorCode makes this parseInt throw; the exception
                    // is caught and printed, so neither the log nor the toast runs.
                    showErrorView(Integer.parseInt(errorCode));
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 设置页面的无障碍支持
     */
    private void setupAccessibility() {
        // Runs only when accessibility is on; the 0–100 range matches the values that
        // onProgressChanged reports.
        if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            // 设置WebView无障碍支持
            AccessibilityUtils.INSTANCE.setWebViewAccessibility(mWebView, 
                    getString(R.string.mall_subscribe_terms));
            
            // 设置进度条无障碍支持
            AccessibilityUtils.INSTANCE.setProgressAccessibility(mProgressBar, 0, 100, "");
        }
    }
}

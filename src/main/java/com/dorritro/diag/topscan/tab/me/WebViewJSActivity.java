/*
 * Web page host with a JavaScript bridge. initData first configures the BridgeWebView's settings
 * and client, then picks the URL. Skip type 3 builds an activity-description address from the API
 * base URL and the current language id; any other type reads the URL from the intent. The page can
 * call the registered goBack handler to close the screen. The client shows the loading dialog
 * while a page loads and, in skip type 3, sends web links containing facebook to the system
 * browser.
 */
package com.dorritro.diag.topscan.tab.me;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.UrlConstant;

import java.util.Locale;

public class WebViewJSActivity extends BaseActivity{
    private static final String TAG = "WebViewJSActivity";

    @BindView(R.id.webview)
    BridgeWebView mWebView;

    public static final String WEB_URL="web_url";
    public static final String SKIP_TYPE="skip_type";
    /**
     * Read from SKIP_TYPE in initData and checked again in shouldOverrideUrlLoading, so link
     * routing follows the mode the screen was opened in; it defaults to 0.
     */
    private int skipType=0;


    @Override
    protected void init() {
        setContentView(R.layout.activity_webview_js);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Settings and the client are applied before loadUrl, so the first page already loads with
        // JavaScript on and its start and finish reach the loading dialog.
        settingWebView();
        String url;
        skipType = getIntent().getIntExtra(SKIP_TYPE, 0);
        if (skipType==3){
            // The page host follows the API base: a base with this prefix gets the first page
            // address, and any other base gets the alternate address. Both append the current
            // language id.
            if (UrlConstant.BASE_URL.startsWith("https://api.vendor.example/")) {
                url="https://app.vendor.example/h5/share/#/activityDescription?language="+ LanguageUtil.getLanguageId();
            } else {
                url="http://172.16.50.92:8802/#/activityDescription?language="+ LanguageUtil.getLanguageId();
            }
        }else {
            // For any skip type other than 3, the URL comes straight from the WEB_URL extra, and
            // url is null if that extra is absent.
            url = getIntent().getStringExtra(WEB_URL);
        }

        LLog.w("bcf", "WebViewJSActivity--url---" + url);
        mWebView.loadUrl(url);

        // The page calls goBack through the bridge; the handler replies with the string android
        // and then finishes the activity.
        mWebView.registerHandler("goBack", (data, function) -> {
            Log.e("bcf","WebViewJSActivity--js返回："+data);
            function.onCallBack("android");
            finish();
        });
    }

    /**
     * 设置WebView
     */
    private void settingWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // File access, including from file URLs, is turned off, and mixed content is refused, so
        // an https page cannot load http resources.
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        // 设置缓存 H5中有内容 加个缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 调整缩放
        webSettings.setSupportZoom(false);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 不允许http和https混合加载，需要SDK21以上的支持。
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // BridgeWebViewClient is subclassed and each override calls super, so the bridge's own
        // page and URL handling still runs.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                dealWebViewSSL(handler);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                com.dorritro.bluetooth.commons.util.LLog.w("bcf--onPageStarted", "WebViewJSActivity--onPageStarted");
                // The dialog is shown only if mLoadDialog exists, and touches outside it do not
                // cancel it.
                if (mLoadDialog != null) {
                    mLoadDialog.setMessage(R.string.tip_loading);
                    mLoadDialog.setCancelTouchOutside(false);
                    mLoadDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                com.dorritro.bluetooth.commons.util.LLog.w("bcf--onPageFinished", "WebViewJSActivity--onPageFinished");
                // Each finished page dismisses the dialog shown in onPageStarted.
                dialogDismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LLog.w("bcf---地址", "WebViewJSActivity--url=" + url);
                if (skipType == 3) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        if (url.toLowerCase(Locale.ENGLISH).contains("facebook")) {//facebook
                            LLog.w("bcf---地址", "WebViewJSActivity--跳转系统浏览器打开facebook--url=" + url);
                            Utils.goSystemBrowser(mContext, url);
                            // Returning true stops the web view from loading the link itself.
                            return true;
                        }
                    }
                }
                // Other links, and every link when skip type is not 3, get the bridge client's
                // default handling.
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a web page in a WebView whose address and header title come from the WEB_URL and
 * TITLE_NAME intent extras. initView finds the views and configures the WebView, and initData then
 * loads the page. A horizontal progress bar tracks loading, and the WebView is destroyed along
 * with the activity.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;

public class WebViewActivity extends LmsBaseActivity {
    @Override
    public int setLayoutResID() {
        return R.layout.activity_webview_ad800;
    }

    private static final String TAG = "WebViewActivity";

    /**
     * 网页链接
     */
    public static final String WEB_URL = "URL";

    /**
     * 跳转后的页面标题
     */
    public static final String TITLE_NAME = "TITLE";

    WebView webview;
    ProgressBar pb_horizontal;
    TextView tvTitle;

    private String mUrl;
    private String mTitle;

    @Override
    public void initView() {
        super.initView();
        webview = (WebView) findViewById(R.id.webview);
        pb_horizontal = (ProgressBar) findViewById(R.id.pb_horizontal);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Both the back arrow and the title close the page directly, with no history navigation
        // inside the WebView.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_title).setOnClickListener(v -> finish());
        setWebView();
    }

    private void setWebView() {
        WebSettings webSettings = webview.getSettings();
        // Pins page text scaling at 100 percent.
        webSettings.setTextZoom(100);
        webSettings.setSavePassword(false);

        // JavaScript runs, but pages loaded from file URLs are denied access to other files and to
        // other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //缩放
        webSettings.setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is visible only between loads. Any value below 100 shows it with that
                // percentage, and 100 hides it.
                if (newProgress == 100) {
                    //加载完毕时隐藏ProgressBar
                    pb_horizontal.setVisibility(View.GONE);
                } else {
                    //加载中
                    pb_horizontal.setVisibility(View.VISIBLE);
                    pb_horizontal.setProgress(newProgress);
                }
            }

        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are cancelled here rather than proceeded
                handler.cancel();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The extras are read here, after initView has created tvTitle and webview.
        mUrl = getIntent().getStringExtra(WEB_URL);
        mTitle = getIntent().getStringExtra(TITLE_NAME);
        tvTitle.setText(mTitle);
        webview.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // Releases the WebView's resources. The null check covers a destroy that happens
            // before initView has assigned it.
            webview.destroy();
        }
    }

}

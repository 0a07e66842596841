/*
 * Shows one page in a WebView, where the "URL" intent extra is loaded either as a web address or
 * as raw HTML and "TITLE" becomes the activity title. initView reads the extras and finds the
 * views, then initWebView sets up the clients and settings and starts the load. The chrome client
 * drives the progress bar, and once a page title arrives it posts a delayed task that makes the
 * WebView visible. Back presses walk the WebView history before the screen closes, and onDestroy
 * tears down the WebView and drops any pending handler tasks.
 */
package com.dorritro.lms.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

public class LmsStatementActivity extends LmsBaseActivity {

    private TextView mTvTitle;
    private ImageView ivBack;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mTitle;
    private String mUrl;
    private ConstraintLayout llWebview;
    private View viewLine;
    private Handler mHandler = new Handler();
    /**
     * Posted from onReceivedTitle, so the WebView is made visible only after a title has arrived;
     * onDestroy clears it from mHandler so it cannot run against a destroyed view.
     */
    private Runnable callback = new Runnable() {
        @Override
        public void run() {
            mWebView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public int setLayoutResID() {
        // requestWindowFeature only works before content is added to the window, so the no-title,
        // full-screen setup has to happen in this layout hook rather than later in initView.
        if(LMS.getInstance().isAd800AndAd500()){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.lms_activity_webview;
    }

    @Override
    public void initView() {
        // Holds either an address or an HTML string; initWebView picks how to load it.
        mUrl = getIntent().getStringExtra("URL");

        mTitle = getIntent().getStringExtra("TITLE");
        setTitle(mTitle);

        llWebview = findViewById(R.id.ll_webview);

        mWebView = findViewById(R.id.wv_webview);
        mProgressBar = findViewById(R.id.pb_load);
        viewLine = findViewById(R.id.view_line);
        // Must stay after the lookups above, because initWebView uses both mWebView and mUrl.
        initWebView();
        viewLine.setVisibility(LMS.getInstance().isAd800AndAd500() ? View.GONE : View.VISIBLE);
        viewLine.setBackgroundResource(ColorUtil.paraTextColor);
        ConfigurationUtilsKt.updateAppBg(llWebview, 1);
    }

    private void initWebView() {

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every clicked link inside this WebView instead of handing
                // it to another app.
                return false;
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());

        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);// 使用settings设置Javascript可用
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存
        setting.setSupportZoom(true);// 支持缩放
        setting.setUseWideViewPort(true);// 满足正常网页显示比例大小不变
        // 排版适应屏幕
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置缩放
        setting.setDisplayZoomControls(true);

        // 非网址时按HTML内容加载
        if (mUrl.startsWith("http") || mUrl.startsWith("www")) {
            mWebView.loadUrl(mUrl);
        } else {
            // Any other value, for example "<p>Terms</p>", is rendered as UTF-8 HTML with no base
            // URL.
            mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8",null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()== R.id.iv_back){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After the user follows a link inside the page, back returns to the earlier page instead
        // of closing the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // Uses the decoded back icon as the video placeholder, and falls back to the
                // default poster if decoding throws.
                return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.icon_back);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again, so a later navigation brings
            // the bar back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                mProgressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        //收到网页标题后延迟显示WebView
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each title callback posts another 300 ms reveal. Extra copies only set VISIBLE
            // again.
            mHandler.postDelayed(callback,300);
        }

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Child views are removed before destroy releases the WebView.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // A null token removes every pending callback and message, including the reveal runnable.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}

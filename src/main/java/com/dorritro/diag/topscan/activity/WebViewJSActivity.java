/*
 * Loads the page given by the WEB_URL extra in a BridgeWebView that page scripts can call into,
 * showing a progress bar and a loading dialog. initData runs settingWebView first, since that
 * creates errorWebViewClient, which then performs the first load. When the ACTIVITY_INTROURL extra
 * is non-empty, a right-hand title button opens that URL. The indicators are hidden when the page
 * finishes, when progress reaches 100, or when a load or retry returns false. A "goBack" handler
 * lets the page close the activity.
 */
package com.dorritro.diag.topscan.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.Locale;

import kotlin.Unit;

/**
 * 可以与js交互的activity
 */

public class WebViewJSActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.webview)
  BridgeWebView mWebView;
  @BindView(R.id.pb_horizontal)
  ProgressBar pb_horizontal;

  /**
   * Intent extra keys read in initData; callers must use these constants for the values to be
   * found.
   */
  public static final String WEB_URL = "web_url";
  public static final String SKIP_TYPE = "skip_type";
  public static final String ACTIVITY_INTROURL = "activity_IntroUrl";
  private String activityIntroUrl;

  /**
   * Read from the intent with a default of 0 and only logged here.
   */
  private int skipType = 0;

  /**
   * Created in settingWebView and used both for the first load and for retries, so it is null
   * until settingWebView runs.
   */
  private ErrorWebViewClient errorWebViewClient;

  @Override
  protected void init() {
    setContentView(R.layout.activity_webview_js);
  }

  @Override
  protected void initView() {
    super.initView();
    // The dialog cannot be closed by an outside tap; it goes away only through dialogDismiss.
    mLoadDialog.setCancelTouchOutside(false);
    titleBar.setLeftOnViewClickListener(() -> {
      finish();
    });
    // Passes activityIntroUrl to Utils.skipWebViewJSActivity. The button is shown only when that
    // URL is non-empty.
    titleBar.tb_linear_right.setOnClickListener(view -> Utils.skipWebViewJSActivity(mContext, activityIntroUrl, ""));
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    setStatusBar(findViewById(R.id.tb_top_view));
  }

  @Override
  protected void initData() {
    super.initData();
    // Must come before loadUrl below, because it assigns errorWebViewClient.
    settingWebView();
    skipType = getIntent().getIntExtra(SKIP_TYPE, 0);
    String url = getIntent().getStringExtra(WEB_URL);
    activityIntroUrl = getIntent().getStringExtra(ACTIVITY_INTROURL);
    LLog.w("bcf", TAG + "--url=" + url + "--skipType=" + skipType
            + "--activityIntroUrl=" + activityIntroUrl);

    if (!TextUtils.isEmpty(activityIntroUrl)) {
      titleBar.tb_linear_right.setVisibility(View.VISIBLE);
      titleBar.tb_iv_right.setVisibility(View.VISIBLE);
      titleBar.tb_iv_right.setImageResource(R.mipmap.tp_intro);
      AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right,
              R.string.accessibility_me_seed_user);
    }

    mLoadDialog.show();
    // When loadUrl returns false, the indicators are hidden here instead of waiting for the page
    // callbacks.
    if (!errorWebViewClient.loadUrl(url)) {
      dialogDismiss();
      pb_horizontal.setVisibility(View.GONE);
    }

    // Page script calls "goBack"; the native side replies "android" to the script's callback and
    // then closes the activity.
    mWebView.registerHandler("goBack", (data, function) -> {
      Log.e("bcf","js返回："+data);
      function.onCallBack("android");
      finish();
    });

  }

  private void settingWebView() {
    WebSettings settings = mWebView.getSettings();
    settings.setUseWideViewPort(true);
    //允许JavaScript自动打开窗口
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    //设置默认的编码格式
    settings.setDefaultTextEncodingName("UTF-8");
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setAllowFileAccess(true);

    settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
    settings.setDatabaseEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setSupportZoom(false);  //是否支持缩放
    settings.setAllowUniversalAccessFromFileURLs(false);

    // Blocks HTTP subresources on HTTPS pages.
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden and the WebView is made visible 500 ms later through mHandler.
        // Any other value shows the bar with that progress.
        if (newProgress == 100) {
          pb_horizontal.setVisibility(View.GONE);
          mHandler.postDelayed(() -> {
            mWebView.setVisibility(View.VISIBLE);
          }, 500);
        } else {
          pb_horizontal.setVisibility(View.VISIBLE);
          pb_horizontal.setProgress(newProgress);
        }
      }
    });

    BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(mWebView) {
      @Override
      public void onPageStarted(android.webkit.WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        LLog.w("bcf", TAG + "--onPageStarted");
      }

      @Override
      public void onPageFinished(android.webkit.WebView webView, String s) {
        super.onPageFinished(webView, s);
        LLog.w("bcf", TAG + "--onPageFinished");
        // Closes the loading dialog opened in initData or by a retry.
        dialogDismiss();
      }

      /**
       * facebook链接交给系统浏览器打开
       */
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LLog.w("bcf", TAG + "--url=" + url);
        // Only links whose scheme starts with http are checked for the keyword below.
        if (url.startsWith("http") || url.startsWith("https")) {
          // Lowercasing with Locale.ENGLISH makes the match ignore case and the device locale. A
          // match is opened in the system browser, and returning true stops the WebView loading
          // it.
          if (url.toLowerCase(Locale.ENGLISH).contains("facebook")) {
            LLog.w("bcf", TAG + "--跳转系统浏览器打开facebook--url=" + url);
            Utils.goSystemBrowser(mContext, url);
            return true;
          }
        }
        // All other links go to BridgeWebViewClient, which also handles the bridge's own message
        // URLs.
        return super.shouldOverrideUrlLoading(view, request);
      }
    };

    // The callback calls reload. If reload returns true, the dialog and bar are shown again;
    // otherwise they are hidden. It returns Unit.INSTANCE because the callback is a Kotlin
    // function type.
    errorWebViewClient = ErrorWebViewClient.bind(mWebView, bridgeWebViewClient, view -> {
      if (errorWebViewClient.reload()) {
        mLoadDialog.show();
        pb_horizontal.setVisibility(View.VISIBLE);
      } else {
        dialogDismiss();
        pb_horizontal.setVisibility(View.GONE);
      }
      return Unit.INSTANCE;
    });
  }

}

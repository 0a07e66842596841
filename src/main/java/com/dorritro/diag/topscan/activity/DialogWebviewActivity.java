/*
 * Shows a dialog-sized window, 90% of the screen in each direction, holding a WebView that opens
 * the "URL" intent extra or, if that is empty, a Google search for the "KEY" extra. Loading and
 * error retry go through ErrorWebViewClient, while a WebChromeClient drives the progress bar and
 * copies the page title into the title bar. Back first walks the WebView history and only then
 * falls back to the base behaviour; the close button finishes at once.
 */
package com.dorritro.diag.topscan.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;

import kotlin.Unit;

public class DialogWebviewActivity extends BaseActivity {

  @BindView(R.id.wv_view)
  WebView mWebView;
  @BindView(R.id.pb_load)
  ProgressBar mProgressBar;

  private String mUrl;
  private String mKey;
  private ErrorWebViewClient errorWebViewClient;

  @Override
  protected void init() {
    setContentView(R.layout.activity_dialog_webview);
  }

  @Override
  protected void initView() {
    super.initView();

    Display d = getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
    WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
    // Pixel sizes are scaled and truncated; for example a 1080x1920 display gives a 972x1728
    // window.
    p.width = (int) (d.getWidth() * 0.9);
    p.height = (int) (d.getHeight() * 0.9);
    getWindow().setAttributes(p);     //设置生效

    // The extras must be read before initWebView, which chooses what to load from them.
    mUrl = getIntent().getStringExtra("URL");
    mKey = getIntent().getStringExtra("KEY");

    initWebView();
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    mTitleHolder.right(R.drawable.ic_dialog_close, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // Back goes through the back-press dispatcher instead of calling finish, unlike the close
    // button above.
    mTitleHolder.back(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
      }
    });
  }

  private void initWebView() {
    WebViewClient webViewClient = new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        return false;
      }
    };
    // The retry lambda reads the errorWebViewClient field when it runs, so it relies on bind
    // having returned and the field being set; the progress bar shows only when reload reports
    // true.
    errorWebViewClient = ErrorWebViewClient.bind(mWebView, webViewClient, view -> {
      if (errorWebViewClient.reload()) {
        mProgressBar.setVisibility(View.VISIBLE);
      } else {
        mProgressBar.setVisibility(View.GONE);
      }
      return Unit.INSTANCE;
    });
    mWebView.setWebChromeClient(new MyWebChromClient());
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过Javascript打开新的窗口
    // A cached copy is used even if stale; the network is used only when no cache entry exists.
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存:
    settings.setSupportZoom(true);
    settings.setUseWideViewPort(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setDisplayZoomControls(true);
    settings.setDefaultFontSize(12);

    // URL takes priority over KEY; when both are empty nothing loads. For KEY "P0301 code" the
    // space is percent-encoded, giving q=P0301%20code.
    if (!TextUtils.isEmpty(mUrl)) {
      loadUrl(mUrl);
    } else if (!TextUtils.isEmpty(mKey)) {
      loadUrl("https://www.google.com/search?q=" + Uri.encode(mKey));
    }
  }

  private void loadUrl(String url) {
    // A false result from the wrapper hides the progress bar here, since no progress callback will
    // hide it.
    if (!errorWebViewClient.loadUrl(url)) {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onBackPressedAction() {
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressedAction();
    }
  }

  @Override
  protected void onDestroy() {
    if (mWebView != null) {
      // Child views are removed and the WebView destroyed before super.onDestroy.
      mWebView.removeAllViews();
      mWebView.destroy();
    }
    super.onDestroy();
  }

  private class MyWebChromClient extends WebChromeClient {
    @Override
    public Bitmap getDefaultVideoPoster() {
      try {
        // Uses the launcher icon as the video poster; if decoding throws, the platform default is
        // returned.
        return BitmapFactory.decodeResource(
            getApplicationContext().getResources(), R.mipmap.ic_launcher);
      } catch (Exception e) {
        return super.getDefaultVideoPoster();
      }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar hides; any lower value shows it again, so a later page load after
      // completion brings it back.
      if (newProgress == 100) {
        mProgressBar.setVisibility(View.GONE);
      } else {
        if (mProgressBar.getVisibility() == View.GONE)
          mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // Each page title replaces the dialog's title.
      mTitleHolder.setTitle(title);
    }
  }

}

/*
 * Shows either the in-app mall list or a single product's purchase page as an H5 page inside a
 * bridge web view, and passes JS-bridge calls and payment-success redirects back to the app.
 * initView shows a load dialog and switches off the pull layout's gestures. initData reads the
 * menu and goods ids from the intent, configures the web view, builds the page URL and hands it to
 * loadUrl, which shows an error view instead when offline and nothing has loaded yet. The progress
 * callback sets loadSuccess and reveals the web view, and onPageFinished closes the dialog. Both
 * the retry listener and the refresh listener rerun initData, so settings, handlers and listeners
 * are applied again each time.
 */
package com.dorritro.diag.topscan.tab.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.me.MallOrderActivity;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.weiget.TToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 内购或商品购买
 */
public class WebViewMallActivity extends BaseActivity {
    /**
     * These four fields are filled by WebViewMallActivity_ViewBinding from the layout set in init,
     * and they are null again after its unbind.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Passed through to the mall list page as its menuId parameter; it is 0 when the intent
     * carries no menu id.
     */
    private int menuid = 0;
    /**
     * Becomes true once any page reports progress 100 and is never reset, so a later offline
     * reload keeps the loaded page on screen instead of switching to the error view.
     */
    private boolean loadSuccess;
    /**
     * Intent keys read in initData; a goods id of 0, or no goods id at all, selects the mall list
     * rather than a product page.
     */
    public static final String KEY_GOODS_ID = "key_goods_id";
    public static final String KEY_MENU_ID = "key_menu_id";

    @Override
    protected void init() {
        setContentView(R.layout.activity_webview_mall);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();

        // The title-bar back arrow and the system back key both go through goback, so each steps
        // back through web history before closing the screen.
        titleBar.setLeftOnViewClickListener(this::goback);
        titleBar.setTitle("TopScan");
        // Pull-to-refresh and load-more are both off, so a pull gesture cannot reach the onRefresh
        // listener registered in initData while these stay false.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // Touching outside cannot dismiss the load dialog; onPageFinished closes it instead.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    private void goback() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        menuid = getIntent().getIntExtra(KEY_MENU_ID, 0);
        settingWebView();

        LLog.w("bcf", TAG + "--BASE_URL=" + UrlConstant.BASE_URL);
        String url;
        int goodsId = getIntent().getIntExtra(KEY_GOODS_ID, 0);
        LLog.w("bcf", TAG + "--goodsId=" + goodsId + "--menuid=" + menuid);
        Integer upPlatform = 2;
        // Example: goodsId 0 formats BASE_URL +
        // "h5/share/#/mallList?languageId=…&auth=…&upPlatform=2&platformsubType=…&menuId=<menuid>",
        // while goodsId 5 gives "…#/buyDetail?goodsId=5&auth=…" with no menuId.
        if (goodsId == 0) {//跳转h5内购界面
            url = String.format(UrlConstant.BASE_URL + "h5/share/#/mallList?languageId=%s&auth=%s&upPlatform=%s&platformsubType=%s&menuId=%s",
                    LanguageUtil.getLanguageId(), LMS.getInstance().getToken(), upPlatform, Utils.getProduceModelId(), menuid);
        } else {//跳转h5购买商品界面
            url = String.format(UrlConstant.BASE_URL + "h5/share/#/buyDetail?goodsId=%s&auth=%s&upPlatform=%s&languageId=%s&platformsubType=%s",
                    goodsId, LMS.getInstance().getToken(), upPlatform, LanguageUtil.getLanguageId(), Utils.getProduceModelId());
        }
        // 只打印auth之前的部分，避免token进入日志
        LLog.w("bcf", TAG + "--url=" + url.split("auth=")[0]);
        loadUrl(url);

        // The page's goBack call is answered with "android" and closes the activity outright,
        // whatever web history exists.
        mWebView.registerHandler("goBack", (data, function) -> {
            LLog.w("bcf", TAG + "--js返回：" + data);
            function.onCallBack("android");
            finish();
        });
        // checkOrder answers the page, opens MallOrderActivity and closes this screen, so back
        // from the order list does not return here.
        mWebView.registerHandler("checkOrder", (data, function) -> {
            LLog.w("bcf", TAG + "--js返回：" + data);
            function.onCallBack("android");
            startActivity(new Intent(mContext, MallOrderActivity.class));//跳转订单
            finish();
        });

        // Retry and refresh both rerun initData, which reapplies the settings, reloads the URL and
        // registers the handlers and listeners again.
        setRetryListener(() -> {
            showContentView();
            initData();
        });
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.d("bcf", TAG + "--下拉刷新");
                showContentView();
                initData();
            }
        });
    }

    /**
     * This also ends any running refresh. When offline it shows a toast and returns without
     * loading, and it replaces the content with the error view only if no page has yet reached
     * progress 100.
     */
    private void loadUrl(String url) {
        showContentView();
        smartRefreshLayout.finishRefresh();
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (!loadSuccess) {
                showErrorView(-1);//显示无网络
            }
            return;
        }
        mWebView.loadUrl(url);
    }

    private void settingWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);//网页和js
        settings.setDomStorageEnabled(true);//应用H5的存储权限
        settings.setAllowFileAccess(false);//是否允许在WebView中使用File协议
        // Web database files go under the app's cache directory.
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);//是否允许在WebView中使用数据库
        // Every load is fetched from the network and the cache is skipped, unlike the pay screen,
        // which uses LOAD_DEFAULT.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        //不允许file协议页面跨域访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LLog.d("bcf", TAG + "--onProgressChanged--newProgress=" + newProgress);
                // At 100 the bar hides and the web view is made visible 500 ms later through
                // mHandler; below 100 the bar shows the percentage.
                if (newProgress == 100) {
                    loadSuccess = true;
                    pb_horizontal.setVisibility(View.GONE);
                    mHandler.postDelayed(() -> mWebView.setVisibility(View.VISIBLE), 500L);
                } else {
                    pb_horizontal.setVisibility(View.VISIBLE);
                    pb_horizontal.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                dealWebViewSSL(handler);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LLog.w("bcf", TAG + "--onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LLog.w("bcf", TAG + "--onPageFinished");
                // This closes the load dialog that initView opened.
                dialogDismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LLog.w("bcf", TAG + "--shouldOverrideUrlLoading--url=" + url + "--base_url=" + UrlConstant.BASE_URL);
                // A navigation under BASE_URL whose URL contains "/success" posts PAY_IS_SUCCESS
                // on the default EventBus, and productType is only logged. The navigation itself
                // is never blocked, because the superclass result is returned in every case.
                if (url.contains(UrlConstant.BASE_URL) && url.contains("/success")) {
                    String productType = Utils.getUrlParams(url, "productType");
                    LLog.w("bcf", TAG + "--shouldOverrideUrlLoading--支付成功--productType=" + productType);
                    EventBus.getDefault().post(new EBConstants(EBConstants.PAY_IS_SUCCESS, true));
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before the superclass teardown runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

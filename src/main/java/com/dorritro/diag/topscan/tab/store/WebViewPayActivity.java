/*
 * Runs a PayPal payment page in a bridge web view and turns its redirects into a result on the app
 * side. initData configures the web view, reads the order number, pay order number and product
 * type from the intent, takes the token query value from the URL, then loads it.
 * shouldOverrideUrlLoading watches each navigation: a cancel URL closes the screen, while
 * "/success" and "/faild" go to gotoPayResult. For goods that opens PayResultActivity; for point
 * cards it tells TdWalletManager and, on success, calls payOrder. onPageFinished closes the load
 * dialog and records a loading event once.
 */
package com.dorritro.diag.topscan.tab.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.dorritro.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.wallet.TdWalletManager;

/**
 * 商店
 * 购买webview
 */
public class WebViewPayActivity extends BaseActivity {
    @BindView(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Makes sure the Event_Buyloading event is collected on the first finished page only, not
     * again on every redirect.
     */
    private boolean mSentUM;
    /**
     * token is the "token" query value of the start URL; it is sent as transactionId to
     * PayResultActivity and is also passed to getPayOrder2.
     */
    private String orderNo, token;
    private Long payOrderNo;
    private int productType;//商品类型 1点卡  0商品
    private boolean isPay = false;

    @Override
    protected void init() {
        setContentView(R.layout.activity_webview_pay);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.view_top));
    }

    @Override
    protected void initData() {
        super.initData();
        settingWebView();

        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();

        orderNo = getIntent().getStringExtra("orderNo");
        // When the intent has no pay order number this is 0.
        payOrderNo = getIntent().getLongExtra("payOrderNo", 0);
        // When the extra is absent productType stays 0, so the flow is treated as a goods
        // purchase.
        if (getIntent().hasExtra("product_type"))
            productType = getIntent().getIntExtra("product_type", 0);

        LLog.w("bcf", "购买类型--" + (productType == 0 ? "商品购买" : "充值点卡"));

        String url = getIntent().getStringExtra(WEB_URL);
        LLog.w("bcf", "url---" + url);

        token = Utils.getValueByName(url, "token");

        mWebView.loadUrl(url);

        // goBack closes the screen, while checkOrder only answers the page and takes no other
        // action.
        mWebView.registerHandler("goBack", (data, function) -> {
            Log.e("bcf", "js返回：" + data);
            function.onCallBack("android");
            finish();
        });
        mWebView.registerHandler("checkOrder", (data, function) -> {
            Log.e("bcf", "js返回：" + data);
            function.onCallBack("android");
        });
    }

    /**
     * The back icon counts as cancelling: it shows the pay-canceled toast and closes without any
     * result.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                TToast.shortToast(mContext, getString(R.string.pay_canceled));
                finish();
                break;
        }
    }

    private void settingWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        //是否允许在js中使用window.open()
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);//网页和js
        settings.setDomStorageEnabled(true);//应用H5的存储权限
        settings.setAllowFileAccess(false);//是否允许在WebView中使用File协议
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);//是否允许在WebView中使用数据库
        // Unlike the mall screen, normal HTTP caching applies here.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        //不允许file协议页面跨域访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The back icon is hidden while the page loads and shown again at 100, so it
                // cannot be tapped mid-load.
                if (newProgress == 100) {
                    pb_horizontal.setVisibility(View.GONE);
                    iv_back.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(() -> mWebView.setVisibility(View.VISIBLE), 500L);
                } else {
                    iv_back.setVisibility(View.GONE);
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
                com.dorritro.bluetooth.commons.util.LLog.w("bcf--onPageStarted", "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                com.dorritro.bluetooth.commons.util.LLog.w("bcf--onPageFinished", "onPageFinished");
                dialogDismiss();

                if (!mSentUM) {
                    DCApp.collectEvent(WebViewPayActivity.this, "Event_Buyloading", "BuyType", "paypal");
                    mSentUM = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // The cancel URL is checked first and consumed by returning true, so the web view
                // never loads it.
                if (url.contains("paypal/cancel_url")) {
                    finish();
                    return true;
                }
                LLog.w("bcf", TAG + "--url=" + url);

                // Matching is by substring anywhere in the URL; for example
                // ".../paypal/success?x=1" calls gotoPayResult(1). The navigation is still passed
                // on to the superclass after that.
                if (url.contains("/success")) {//支付成功
                    gotoPayResult(1);
                } else if (url.contains("/faild")) {//交易失败
                    gotoPayResult(0);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * 跳转支付结果页
     */
    private void gotoPayResult(int payResult) {
        LLog.w("bcf", "购买类型--" + (productType == 0 ? "商品购买" : "充值点卡"));
        // payResult is 1 for success and 0 for failure. Goods purchases hand it, together with the
        // order data, to PayResultActivity.
        if (productType == 0) {//商品购买
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payResult", payResult);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("payWay", "PAYPAL");
            intent.putExtra("payOrderNo", payOrderNo);
            intent.putExtra("transactionId", token);
            startActivity(intent);
            finish();
        } else {//点卡，跳转回去
            // payOrder runs only on success, and the wallet manager receives true only when
            // payResult is 1; the screen closes in both cases.
            if (payResult == 1) {//成功才调
                payOrder();
            }
            TdWalletManager.INSTANCE.onPayResult(payResult == 1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Intent key for the payment page URL that initData loads.
     */
    public static final String WEB_URL = "web_url";

    private void payOrder() {
        // Reports a successful point-card payment, sending the PayPal pay order number and the
        // token taken from the start URL.
        HttpUtils.getPayOrder2("PAYPAL", payOrderNo, token, "", 0, new IResponseCallback() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onResponse(String result) {

            }
        });
    }

}

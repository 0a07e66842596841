/*
 * Shows one message, fetched by the log number passed in the intent. The WebView is created in
 * code in initView and given its settings and a link-routing client; it must exist before
 * setMsgDetailData writes content into it. initData reads the number and calls getMsgDetail. On
 * code 2000 that posts an unread-count event and fills the title, time, optional header image and
 * HTML body. Tapped links go to the PDF viewer, the product detail screen or the system browser,
 * and the app bar offset fades in the back bar. onDestroy detaches and destroys the WebView.
 */
package com.dorritro.diag.topscan.tab.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PDFViewActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.MessageDetailBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends BaseActivity {
    private static final String TAG = "MessageDetailActivity";
    /**
     * Intent extra key for the message log number; initData reads it and getMsgDetail sends it
     * with the request.
     */
    public static final String MSGLOGNUM = "msgLogNum";
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.linear_back)
    LinearLayout linear_back;

    /**
     * Not bound by BindView: it is created and added to linearLayout in initView, so it is null
     * before that runs.
     */
    WebView webView;
    @BindView(R.id.view_top)
    View view_top;

    /**
     * Kept after setWebSetting so setMsgDetailData can change the text zoom later; that code
     * checks it for null.
     */
    WebSettings settings;

    private String msgLogNum;
    /**
     * Set by setMsgDetailData and read by the app bar listener, so the back bar fades only when a
     * header image is shown.
     */
    private boolean isHaveImage;

    @Override
    protected void init() {
        setContentView(R.layout.activity_message_detail);

    }

    @Override
    protected void initView() {
        super.initView();
        webView = new WebView(mContext);// 创建WEBVIEW 加载网页用
        // WRAP_CONTENT height lets the view's height follow the loaded page's content.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(webView);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true); //设置为可触摸状态
        tv_back.setOnClickListener(v -> finish());
        // Must run after the WebView exists, because setWebSetting reads its settings.
        setWebView();
    }

    private void setWebSetting() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setBlockNetworkImage(false);// 不阻止加载网络图片
        settings.setAllowFileAccess(false); //禁止访问文件
        settings.setSaveFormData(false); //设置是否保存表单数据
        settings.setDomStorageEnabled(true); //设置DomStorage用于支持html5的storage（localStorage and sessionStorage ）
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 文字自适应
    }

    private void setWebView() {
        setWebSetting();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL decision is left to dealWebViewSSL, with the handler passed on.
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
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only logs the URL and returns the default result, so no response is replaced.
                LLog.w("bcf", TAG + "--shouldInterceptRequest--url=" + request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The original URL keeps its case for the extras and query values; the lower-cased
                // copy is used only for matching.
                String originalUrl = request.getUrl().toString();
                LLog.w("bcf", TAG + "--shouldOverrideUrlLoading--url=" + originalUrl);
                String urlLower = originalUrl.toLowerCase(Locale.ENGLISH);
                if (urlLower.contains(".pdf")) {
                    try {
                        Intent intent = new Intent(mContext, PDFViewActivity.class); // 在内置PDF阅读器处理
                        intent.putExtra("pdf_type", 0);
                        intent.putExtra("pdf_path", originalUrl);
                        String titleName = originalUrl.substring(originalUrl.lastIndexOf("/") + 1);
                        LLogNoWrite.w("bcf", MessageDetailActivity.TAG + "--titleName=" + titleName);
                        // Extra keys must match the ones PDFViewActivity reads, spelled exactly as
                        // here.
                        intent.putExtra("paf_title", titleName);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LLog.w("bcf", TAG + "--错误信息=" + e.getMessage());
                        LLog.w("bcf", TAG + "--错误信息=" + e.getMessage());
                    }
                    // Returns true even if the launch threw, so the WebView never tries to load
                    // the PDF itself.
                    return true;
                }

                // Purchase links open the native product detail screen; the second literal is
                // lower-cased so it can match urlLower.
                if (urlLower.contains("www.dorritro.com/pages/purchase-center") ||
                        urlLower.contains("api/v1/pay/redirectErpProduct".toLowerCase(Locale.ENGLISH))) { // 跳转商品详情
                    try {
                        String discProductId = Utils.getValueByName(originalUrl, "discProductId");
                        String productId = Utils.getValueByName(originalUrl, "productId");
                        String softType = Utils.getValueByName(originalUrl, "softType");
                        String sn = Utils.getValueByName(originalUrl, "sn");
                        String jumpType = Utils.getValueByName(originalUrl, "jumpType");
                        String h5Url = Utils.getValueByName(originalUrl, "h5Url");
                        String skuId = Utils.getValueByName(originalUrl, "skuId");

                        LLog.w("bcf", MessageDetailActivity.TAG + "---discProductId=" + discProductId + "--productId=" + productId + "--softType=" + softType + "--sn=" + sn + "--jumpType=" + jumpType + "--skuId=" + skuId);
                        // Zero is passed on for any id left empty or not parsed.
                        int productId_i = 0;
                        int discProductId_i = 0;
                        int softType_i = 0;
                        // One try covers all three parses. If productId is "abc", parsing stops
                        // there and discProductId_i and softType_i stay 0 even when valid.
                        try {
                            if (!TextUtils.isEmpty(productId)) {
                                productId_i = Integer.parseInt(productId);
                            }
                            if (!TextUtils.isEmpty(discProductId)) {
                                discProductId_i = Integer.parseInt(discProductId);
                            }
                            if (!TextUtils.isEmpty(softType)) {
                                softType_i = Integer.parseInt(softType);
                            }
                        } catch (Exception e) {
                            LLog.w("bcf", MessageDetailActivity.TAG + "--错误信息1=" + e.getMessage());
                            e.printStackTrace();
                        }
                        // Only the query values vary; the other arguments are fixed for links from
                        // messages.
                        ShopUtils.getInstance().skipSoftDetailActivity(mContext, productId_i, discProductId_i, softType_i, sn
                                , false, false, null, jumpType, "", h5Url, 0, skuId, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LLog.w("bcf", TAG + "--错误信息2=" + e.getMessage());
                    }
                    return true;
                }

                if (urlLower.contains("http://") || urlLower.contains("https://")) {
                    Utils.goSystemBrowser(mContext, originalUrl);
                    return true;
                }
                // Other schemes fall back to the default WebView handling.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        setStatusBar(findViewById(R.id.view_top));
    }

    @Override
    protected void initData() {
        super.initData();
        // If the extra is missing, this is null and is passed to the request as is.
        msgLogNum = getIntent().getStringExtra(MessageDetailActivity.MSGLOGNUM);
        getMsgDetail();
        // Retry shows the content view again and repeats the whole fetch.
        setRetryListener(() -> {
            showContentView();
            getMsgDetail();
        });
    }

    private void getMsgDetail() {
        // When offline, no request is sent and the loading dialog is not shown. Error view -1
        // stands in for the content.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorView(-1);
            return;
        }
        mLoadDialog.show();
        HttpUtils.getMsgDetail(msgLogNum, new IResponseCallback() {
            @Override
            public void onResponse(String msg) {
                try {
                    // The dialog is dismissed first, so it closes even when parsing throws below.
                    dialogDismiss();
                    MessageDetailBean messageDetailBean = JSON.parseObject(msg, MessageDetailBean.class);
                    // 2000 is the success code. The UN_READ event is posted even when data is
                    // null, so subscribers can refresh unread state.
                    if (messageDetailBean.getCode() == 2000) {
                        EventBus.getDefault().post(new EBConstants(EBConstants.UN_READ));
                        if (messageDetailBean.getData() != null) {
                            setMsgDetailData(messageDetailBean.getData());
                        }
                    } else {
                        // Any other code is turned into a message by StringUtils.getResString, and
                        // the same code is passed to the error view.
                        TToast.shortToast(ArtiApp.getContext(), (StringUtils.getResString(ArtiApp.getContext(), messageDetailBean.getCode()))); //失败
                        showErrorView(messageDetailBean.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or display failure shows error view -500.
                    showErrorView(-500);
                }
            }

            @Override
            public void onFail(Exception ex) {
                // This failure path only closes the dialog and shows no error view.
                dialogDismiss();
            }

            @Override
            public void onFail(String msg, String errorNo) {
                IResponseCallback.super.onFail(msg, errorNo);
                try {
                    // An empty errorNo maps to -500. A non-numeric one throws in parseInt, so the
                    // catch skips the error view, log and toast.
                    showErrorView(TextUtils.isEmpty(errorNo) ? -500 : Integer.parseInt(errorNo));
                    LLog.w("bcf", "errorCode=" + errorNo + "--" + msg);
                    TToast.shortToast(ArtiApp.getContext(), (StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorNo) ? -500 : Integer.parseInt(errorNo))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is added to cancelableList so that code holding the list can
                // reach it.
                cancelableList.add(cancelable);
            }
        });
    }

    private void setMsgDetailData(MessageDetailBean.Data bean) {
        tv_title.setText(bean.getTitle());
        Utils.setMsgTime(tv_time, bean.getSendTime());
        // The header image shows only when a guide-map URL is present.
        iv_img.setVisibility(TextUtils.isEmpty(bean.getGuideMapUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getGuideMapUrl())) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    BarUtils.getStatusBarHeight());
            // With an image, view_top is sized to the status bar height.
            view_top.setLayoutParams(lp);
            Utils.GlideImage(mContext, bean.getGuideMapUrl(), iv_img, R.mipmap.msg_default, R.mipmap.img_error, 5);
            isHaveImage = true;
        } else {
            isHaveImage = false;
        }

        if (!TextUtils.isEmpty(bean.getHtmlContent())) {
            LLogNoWrite.w("bcf", TAG + "--加载htmlContent");
            // htmlContent wins over content. The null base URL means relative links in the HTML
            // have no host to resolve against.
            webView.loadDataWithBaseURL(null, bean.getHtmlContent(), "text/html", "utf-8", null);
        } else {
            LLogNoWrite.w("bcf", TAG + "--加载Content");
            if (settings != null) {
                // Only the plain-content path zooms text to 300%. The setting stays on the
                // WebView's settings after this.
                settings.setTextZoom(300);  // 字体设置成300%
            }

            webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        }

        // A new listener is added on each successful load, so a retry that succeeds adds another.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (isHaveImage) {
                LLogNoWrite.w("bcf", MessageDetailActivity.TAG + "--显示verticalOffset=" + verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();//获取合闭折叠后的需要滚动的总高度
                int verticalOffset_ab = Math.abs(verticalOffset);
                // Alpha is |offset| / range * 255. With a range of 400 and an offset of -200, it
                // is 127, so the white bar and black text are half opaque. With a range of 0 and
                // an offset of 0, 0f/0 is NaN, which casts to 0.
                if (verticalOffset_ab <= totalScrollRange) {
                    linear_back.setBackgroundColor(Color.argb((int) (((float) verticalOffset_ab / totalScrollRange * 255)), 255, 255, 255));
                    tv_back.setTextColor(Color.argb((int) (((float) verticalOffset_ab / totalScrollRange * 255)), 0, 0, 0));
                }
            }
        });

    }
    
    /**
     * 无障碍功能初始化
     */
    private void setupAccessibility() {
        if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this) && webView != null) {
            // 设置WebView的无障碍属性
            AccessibilityUtils.INSTANCE.setWebViewAccessibility(webView, 
                getString(R.string.message_content));
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy, so the layout no longer holds a
        // destroyed WebView.
        linearLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

}

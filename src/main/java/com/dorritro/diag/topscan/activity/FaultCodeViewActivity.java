/*
 * Shows a fault-code repair document in a WebView, either by letting a remote page convert a local
 * XML file through a JSON message bridge or by building a local HTML file from that XML. With
 * IS_SINGLE set in the intent, initData takes the XML path and name from the intent and the remote
 * page asks for them once its bridge is ready. Otherwise initData downloads the XML from DOWN_URL
 * and the download path resolves resource URLs and loads the generated HTML. In the bridge path,
 * native code and the page trade commands in a fixed order: bridgeReady, getNeedUpdateResource,
 * updateLinkSorceAndPicSorce, then coverToHtml. Links to another XML file open a fresh single-mode
 * instance of this activity, and the static BasicOrSpecial and mFaultCode fields are shared by
 * every instance.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEnumTime;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.FaultCodeBatchBean;
import com.dorritro.diag.topscan.bean.FaultCodeDownUrlBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.NativeBridge;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.XMLUpdateModel;
import com.dorritro.diag.topscan.utils.xml.HtmlHelp;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

/**
 * Most state below is written by the download callbacks and by the bridge callback, and read again
 * when the user refreshes or retries, so these fields are overwritten on each reload rather than
 * set once.
 */
public class FaultCodeViewActivity extends BaseActivity {
    /**
     * 故障码及技术修复方案-Basic及Special数量统计
     */
    public static String BasicOrSpecial = "";
    /**
     * 是否是图片预览状态
     */
    private boolean isImagePreviewState = false;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    BridgeWebView webview;
    @BindView(R.id.pb_horizontal)
    ProgressBar pb_horizontal;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Wraps the bridge client and owns page loading; loadRemoteHTML and loadView both go through
     * it, and its loadUrl result decides whether the loading indicators stay up.
     */
    private ErrorWebViewClient errorWebViewClient;

    /**
     * 故障码
     */
    public static String mFaultCode = "";
    /**
     * Set just before a download starts so that onDownloadSuccess can log how many milliseconds it
     * took.
     */
    private long startTime;
    public String url = "";
    /**
     * Output path for the HTML that HtmlHelp generates, built by parseXml as folderPath + xmlName
     * + ".html", for example faultcode/P0101/P0101.html under the download folder.
     */
    private String localHtmlUrl = "";
    //故障码文件夹路径
    private String FAULTCODE = "faultcode/";
    /**
     * Per-document folder under the download path, for example xmlName "P0101" gives the download
     * path + "faultcode/P0101/"; parseXml reads it, so a download method must set it first.
     */
    private String folderPath;

    /**
     * Maps resource references found in the XML to file names or, after getDownUrlByFileNames, to
     * download URLs; it is filled either from the LINK_MAP extra as a raw Gson HashMap or from
     * HtmlHelp.getResourceCollection.
     */
    HashMap<String, String> tmpLinkMap;

    /**
     * Anchor read from the FIX_POSITION extra; when not empty, loadView appends it as a URL
     * fragment so the page opens at that position.
     */
    String mStrJumpPosition = "";

    /**
     * The OkHttp call of the running XML download, kept so onDestroy can cancel it.
     */
    private Call call;

    /**
     * Intent extra names shared with the screens this activity starts, including new instances of
     * itself.
     */
    public static final String DOWN_URL = "down_url";
    public static String FIX_POSITION = "fix_position";
    /**
     * LinkMap
     */
    public static final String LINK_MAP = "link_map";
    /**
     * 是否是单个下载
     */
    public static final String IS_SINGLE = "is_single";
    /**
     * 本地HTML链接
     */
    public static final String LOCAL_HTML_URL = "local_html_url";

    HashMap<String, String> linkMap = new HashMap<>();

    /**
     * Extra holding the absolute path of an XML file that is already on disk; the bridgeReady
     * handlers read that file.
     */
    public static final String LINK_XML_PATH = "localXMLPath";
    /**
     * Filled from LOCAL_HTML_URL in single mode and only logged in the shown code.
     */
    String strLocalHtmlUrl = "";
    public static final String XML_NAME = "xml_name";

    /**
     * Document name without the ".xml" suffix; it names both the folder and the files inside it
     * and is sent to the page as fileName.
     */
    private String xmlName;
    /**
     * Absolute path of the XML on disk; in single mode it comes from the intent, otherwise
     * download or downloadUrl sets it before the file is read.
     */
    private String localXMLPath;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fault_code_view);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());//返回
        // While the page shows an image preview, the title-bar back button closes the preview
        // through the bridge instead of finishing, and re-enables pull-to-refresh that
        // handleImagePreviewState turned off.
        titleBar.setLeftOnViewClickListener(new TitleBar.OnViewClickListener() {
            @Override
            public void onClick() {
                if (!isImagePreviewState) {
                    FaultCodeViewActivity.this.finish();
                } else {
                    //允许刷新
                    smartRefreshLayout.setEnableRefresh(true);
                    callHandler("closeImagePreview", null, null);
                }
            }

        });
        // Makes the translate area visible but hides its icon; the icon appears only after the
        // page has finished converting the XML, in the coverToHtml or empty-update branches of the
        // bridge callback.
        titleBar.rl_ai.setVisibility(View.VISIBLE);
        titleBar.tb_linear_right.setVisibility(View.VISIBLE);//显示翻译控件
        titleBar.pb_ai_translate.setVisibility(View.INVISIBLE);
        titleBar.setRightVisibility(View.VISIBLE);
        titleBar.tb_iv_right_ai.setVisibility(View.GONE);
        //点击翻译
        titleBar.setRightOnViewClickListener(new TitleBar.OnViewClickListener() {
            @Override
            public void onClick() {
                // A visible progress spinner means a translate request is still waiting for the
                // page's reply, so a second tap is ignored.
                if (titleBar.pb_ai_translate.getVisibility() == View.VISIBLE) {
                    LLog.e("bcf", "正在翻译中，请稍后再试");
                } else {
                    // After a successful translate reply the flag stays true until
                    // translationReinitialization clears it on refresh or retry, so the document
                    // is translated at most once per load.
                    if (!isTranslationCompleted) {
                        LLog.e("bcf", "点击翻译按钮");
                        titleBar.pb_ai_translate.setVisibility(View.VISIBLE);
                        // Sends the current app language id to the page as "lang"; the page
                        // replies with a "translate" command whose code sets the result icon.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("lang", LanguageUtil.getLanguageId());
                        callHandler("translate", jsonObject, null);
                    } else {
                        LLog.e("bcf", "已经翻译过了，不再重复翻译");
                    }
                }
            }
        });
        // Configures the WebView and starts loading the remote page; initData, called after
        // initView by the base class flow, then supplies the XML source.
        setWebView();
        smartRefreshLayout.setEnableLoadMore(false);
        // Only pull-down refresh is used; load-more is turned off above.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh re-reads the intent, resets the translate state and then rebuilds the
                // WebView and bridge, so the page goes through the whole bridgeReady sequence
                // again.
                showContentView();
                initData();
                translationReinitialization();
                setWebView();
            }
        });
        //重试监听
        setRetryListener(() -> {
            // Retry runs the same four steps as pull-to-refresh, in the same order.
            showContentView();
            initData();
            translationReinitialization();
            setWebView();
        });
        // mFaultCode is static, so the title shows whatever code was last stored by any caller
        // before this screen opened.
        if (!StringUtils.isEmpty(mFaultCode)) {
            titleBar.setTitle(mFaultCode);//设置标题
        }
        iv_mark.setVisibility(View.VISIBLE);//设置水印
    }

    /**
     * 翻译相关的重新初始化，初始化状态栏为还未翻译
     */
    private void translationReinitialization() {
        // Puts the translate icon back to its untranslated image and spoken description, clears
        // the completed flag and hides the icon until the page reports the document ready again.
        titleBar.tb_iv_right_ai.setImageResource(R.mipmap.ic_diag_translate);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right_ai, getString(R.string.accessibility_translate));
        isTranslationCompleted = false;//未启动翻译
        titleBar.tb_iv_right_ai.setVisibility(View.GONE);
    }

    //是否已经翻译完成
    private boolean isTranslationCompleted = false;

    /**
     * Called from initView and again on every refresh or retry; each call sets up a new
     * NativeBridge with its handlers, new clients and reloads the remote page.
     */
    private void setWebView() {
        mLoadDialog.show();
        WebSettings webSettings = webview.getSettings();
        // JavaScript is needed for the bridge; file URLs may be loaded, but scripts in them cannot
        // reach other file or cross-origin content.
        webSettings.setJavaScriptEnabled(true); //允许使用js
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true); //SUPPORT ZOOM CONTROL 支持缩放
        webSettings.setDisplayZoomControls(false);//不显示缩放控件
        // With no cache mode and the cache cleared below, the remote page is fetched from the
        // server on every call.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);  // 开启 Cookie
        cookieManager.setAcceptThirdPartyCookies(webview, true); // 开启第三方 Cookie
        webview.clearCache(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);

        // The cookie lookup is only written to the debug log and does not affect loading.
        CookieManager cookieManager1 = CookieManager.getInstance();
        String cookies = cookieManager1.getCookie("https://translate.googleapis.com");
        Log.d("Cookie", "cookies: " + cookies);

        // The function receives each JSON message that the page sends to native code and
        // dispatches on its cmd; the switch drives the conversion sequence and the translate and
        // preview states.
        NativeBridge nativeBridge = new NativeBridge(webview, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                LLog.w("bcf", "js返回：" + s);
                // Each message is expected to carry an integer code, a cmd string and a data
                // object; callbackId is read but not used by any branch.
                JSONObject jsonObject = JSONObject.parseObject(s);
                int code = jsonObject.getInteger("code");
                String cmd = jsonObject.getString("cmd");
                String callbackId = jsonObject.getString("callbackId");
                //data数据
                JSONObject data = jsonObject.getJSONObject("data");

                // Commands not listed fall through the switch and are ignored.
                switch (cmd) {
                    case "bridgeReady":
                        LLog.w("bcf", "js返回：初始化成功");
                        // The page has set up its side of the bridge, so the XML can now be read
                        // and sent for the first step.
                        parseXmlFiles();
                        break;
                    case "getNeedUpdateResource": //获取需要更新的资源列表
                        // The page replies with the resources in the XML that need real URLs; each
                        // XMLUpdateModel value holds a file name that the server must resolve.
                        JSONArray jsonArray = data.getJSONArray("content");
                        List<XMLUpdateModel> xmlUpdateModelList = XMLUpdateModel.Companion.from(jsonArray.toJSONString());
                        LLog.e("bcf", "getNeedUpdateResource: " + xmlUpdateModelList.size() + " --- " + GsonUtils.toJson(xmlUpdateModelList));
                        if (xmlUpdateModelList != null && xmlUpdateModelList.size() > 0) {
                            // Collects every model value into a name array in list order, for
                            // example values "a.png" and "b.pdf" give {"a.png", "b.pdf"}, which is
                            // the batch query sent to the server.
                            String[] fileName = new String[xmlUpdateModelList.size()];
                            for (XMLUpdateModel xmlUpdateModel : xmlUpdateModelList) {
                                String key = xmlUpdateModel.getValue();
                                fileName[xmlUpdateModelList.indexOf(xmlUpdateModel)] = key;
                            }
                            // Resolves the names on the server and then sends
                            // updateLinkSorceAndPicSorce back to the page with the resolved
                            // models.
                            getDownUrlByFileNames1(xmlUpdateModelList, fileName);
                            LLog.w("bcf", "tmpLinkMap=" + GsonUtils.toJson(tmpLinkMap));
                        } else {
                            // Nothing needs resolving, so the translate icon is shown and the XML
                            // goes to the page with an empty update list to move the sequence on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    titleBar.tb_iv_right_ai.setVisibility(View.VISIBLE);
                                    titleBar.tb_iv_right_ai.setImageResource(R.mipmap.ic_diag_translate);
                                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right_ai, getString(R.string.accessibility_translate));
                                    dialogDismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("xmlContent", xmlContent);
                                    jsonObject.put("updateResource", "[]");
                                    callHandler("updateLinkSorceAndPicSorce", jsonObject, null);
                                }
                            });

                        }
                        break;
                    case "updateLinkSorceAndPicSorce": //更新链接资源和图片资源结果
                        // The page returns the XML with its links and image sources replaced; it
                        // is stored and sent back for HTML conversion with no jump anchor.
                        xmlContent = data.getString("xmlContent");
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("xmlContent", xmlContent);
                        jsonObject2.put("jumpAnchor", "");
                        callHandler("coverToHtml", jsonObject2, null);
                        break;
                    case "coverToHtml":
                        // An empty htmlContent leaves the loading dialog up and the translate icon
                        // hidden; only a non-empty result ends the sequence.
                        String htmlContent = data.getString("htmlContent");
                        if (!TextUtils.isEmpty(htmlContent)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    titleBar.tb_iv_right_ai.setVisibility(View.VISIBLE);
                                    titleBar.tb_iv_right_ai.setImageResource(R.mipmap.ic_diag_translate);
                                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right_ai, getString(R.string.accessibility_translate));
                                    dialogDismiss();
                                }
                            });
                        }

                        break;
                    case "translate": //ai翻译
                        // Replies after a translation has completed are ignored; otherwise the
                        // spinner is hidden, code 0 marks success, and the icon and its spoken
                        // description change to the success or failure state.
                        if (!isTranslationCompleted) {
                            titleBar.pb_ai_translate.setVisibility(View.INVISIBLE);
                            isTranslationCompleted = code == 0;    //翻译成功
                            titleBar.tb_iv_right_ai.setImageResource(code == 0 ? R.mipmap.img_ai_translation_successful : R.mipmap.img_ai_translation_failure_error);
                            String newDescription = getString(code == 0 ? R.string.accessibility_translated : R.string.accessibility_translate);
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right_ai, newDescription);
                            //发送无障碍播报
                            AccessibilityUtils.INSTANCE.sendAccessibilityEvent(titleBar.tb_iv_right_ai, AccessibilityEvent.TYPE_ANNOUNCEMENT, newDescription);
                        }
                        break;
                    case "handleLinkClick":
                        String href = data.getString("href");
                        if (!StringUtils.isEmpty(href)) {
                            // Only hrefs with exactly one "source/" part are handled; the text
                            // after it must contain exactly one '#', since "(#)" is a regex group
                            // matching that character.
                            String[] strings1 = href.split("source/");
                            if (strings1.length == 2) {
                                // For example "source/A(-)(#B" splits into "A(-)(" and "B", giving
                                // sourceValue "A" after the replace below and sourceType "b".
                                String[] sourceInfo = strings1[1].split("(#)");
                                if (sourceInfo.length == 2) {
                                    //解析出来去掉（-）()
                                    String sourceValue = sourceInfo[0].replace("(-)(", "");
                                    String sourceType = sourceInfo[1].toLowerCase(Locale.ENGLISH);

                                    Log.e("bcf", "sourceValue=" + sourceValue + "----sourceType=" + sourceType);
                                    // An XML target is downloaded and opened in a new single-mode
                                    // instance of this screen; any other value is first resolved
                                    // to a download URL, which getLoadFileURL then passes to
                                    // downloadUrl too.
                                    if (sourceValue.contains(".xml")) {
                                        //重新加载界面
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                downloadUrl(sourceValue);
                                            }
                                        });
                                    } else {
                                        //则通过sourceValue查询下载链接
                                        getLoadFileURL(sourceValue);
                                    }
                                }
                            }
                        }
                        break;
                    case "handleImagePreviewState": //处理图片预览状态
                        // Pull-to-refresh is turned off while an image preview is open so a swipe
                        // inside the preview does not reload the page.
                        isImagePreviewState = data.getBoolean("isPreviewing");//图片预览状态
                        smartRefreshLayout.setEnableRefresh(!isImagePreviewState);//取消或开启刷新状态
                        break;
                }
                // Returns null as the Kotlin Unit result because the page expects no direct reply
                // from this callback.
                return null;
            }
        });
        // Keeps the bridge client's behaviour and only adds logging, certificate-error handling
        // and the default URL handling.
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(webview) {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webView, handler, error);
                // The certificate-error decision is left to the base activity's dealWebViewSSL
                // with the handler the WebView supplied.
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
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };
        // If reload() returns true the loading dialog and bar are shown again; otherwise they are
        // cleared and any running pull-to-refresh is finished so the spinner does not hang.
        errorWebViewClient = ErrorWebViewClient.bind(webview, bridgeWebViewClient, view -> {
            if (errorWebViewClient.reload()) {//重新加载了
                mLoadDialog.show();
                pb_horizontal.setVisibility(View.VISIBLE);
            } else {//无法重新加载
                dialogDismiss();
                pb_horizontal.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
            }
            return Unit.INSTANCE;
        });
        // Mirrors load progress in the horizontal bar; at 100 the bar hides and the WebView is
        // made visible 500 ms later through mHandler.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LLogNoWrite.w("bcf", TAG + "--newProgress=" + newProgress);
                if (newProgress == 100) {
                    pb_horizontal.setVisibility(View.GONE);
                    mHandler.postDelayed(() -> webview.setVisibility(View.VISIBLE), 500);
                } else {
                    pb_horizontal.setVisibility(View.VISIBLE);
                    pb_horizontal.setProgress(newProgress);
                }
            }
        });
        // This registration only logs; link clicks are acted on through the handleLinkClick case
        // of the message callback above.
        nativeBridge.registerHandler("handleLinkClick", (data, callback) -> {
            LLog.w("bcf", "js返回handleLinkClick：初始化成功");
            return null;
        });
        // Reads the XML at localXMLPath as UTF-8 and asks the page which resources need updating,
        // the same request parseXmlFiles sends, but without stripping the XML declaration.
        nativeBridge.registerHandler("bridgeReady", (data, callback) -> {
            LLog.w("bcf", "js返回12：初始化成功");

            //读取xml文件内容
            String xmlContent = FileIOUtils.readFile2String(new File(localXMLPath), "UTF-8");
            JSONObject json = new JSONObject();
            json.put("xmlContent", xmlContent);
            json.put("fileName", xmlName);

            callHandler("getNeedUpdateResource", json, null);
            return null;
        });


        //加载远程html
        loadRemoteHTML();
    }

    /**
     * Latest XML text sent to or returned from the page; each later bridge step sends this field
     * back, so it must hold the page's updated version before coverToHtml.
     */
    String xmlContent = "";

    /**
     * First step of the bridge sequence; needs localXMLPath and xmlName set, either from the
     * intent in single mode or by a download.
     */
    private void parseXmlFiles() {
        //读取xml文件内容
        xmlContent = FileIOUtils.readFile2String(new File(localXMLPath), "UTF-8");
        // The declaration line is removed in both letter cases before the XML is embedded in JSON
        // for the page.
        xmlContent = xmlContent.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");

        JSONObject json = new JSONObject();
        json.put("xmlContent", xmlContent);
        json.put("fileName", xmlName);


        // The page answers with a getNeedUpdateResource message handled in the bridge callback.
        callHandler("getNeedUpdateResource", json, null);
        LLog.e("bcf", "xmlContent=" + xmlContent + "--fileName=" + xmlName + "--localXMLPath=" + localXMLPath);

    }

    /**
     * 调用js方法，通过webview.post在主线程执行
     */
    public void callHandler(String cmd, Object data, Callback callback) {
        // The id is the current time in milliseconds, so two calls made within the same
        // millisecond get the same id.
        long callbackId = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);
            json.put("data", data);
            json.put("callbackId", callbackId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting to the WebView runs the script on the UI thread, so the bridge callback and
        // network callbacks can call this from any thread; cmd is inserted between single quotes
        // and data as a JSON literal.
        webview.post(() ->
                webview.evaluateJavascript("javascript:window.NativeBridge._handleNativeCall('" + cmd + "', " + json.toString() + ", '" + callbackId + "')", null));
    }

    /**
     * 跳转到无数据页面
     */
    private void startFaultCodeViewActivity(boolean success) {
        // Opens FaultCodeNoDataActivity; callers pass true when no data or no network was found
        // and false when the server or local parsing reported an error.
        Intent intent = new Intent(mContext, FaultCodeNoDataActivity.class);
        intent.putExtra("is_success", success);
        mContext.startActivity(intent);
    }

    /**
     * 查询当前fileName的下载路径
     */
    private void getDownUrlByFileName(String fileName, int type) {
        // With no network it toasts and opens the no-data screen with true; otherwise it looks up
        // one file's URL, and type 1 opens a new instance of this screen for it while any other
        // type previews it as SVG or image.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            startFaultCodeViewActivity(true);
            return;
        }
        // The dialog cannot be dismissed by an outside touch so the lookup finishes before the
        // user can act again.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.getDownUrlByFileName(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                FaultCodeDownUrlBean faultCodeDownUrlBean = JSON.parseObject(result, FaultCodeDownUrlBean.class);
                // 2000 is the success code here; a null data object opens the no-data screen with
                // true and any other code opens it with false.
                if (faultCodeDownUrlBean.getCode() == 2000) {
                    if (faultCodeDownUrlBean.getData() != null) {
                        //获取下载链接成功
                        if (!TextUtils.isEmpty(faultCodeDownUrlBean.getData().getDownUrl())) {
                            if (type == 1) {
                                Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
                                intent.putExtra(DOWN_URL, faultCodeDownUrlBean.getData().getDownUrl());
                                intent.putExtra(FIX_POSITION, mStrJumpPosition);
                                mContext.startActivity(intent);
                            } else {
                                judgeIsSvg(faultCodeDownUrlBean.getData().getDownUrl());
                            }

                        }
                    } else {
                        //数据为空
                        startFaultCodeViewActivity(true);
                    }
                } else {
                    if (faultCodeDownUrlBean.getCode() != 2000) {
                        startFaultCodeViewActivity(false);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                startFaultCodeViewActivity(false);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    // An empty error code maps to -500 before the message lookup; a non-numeric
                    // code makes parseInt throw, and the catch then only prints the trace.
                    ToastUtils.showShort(com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Registering the request lets the base activity cancel it, since the list belongs
                // to BaseActivity.
                FaultCodeViewActivity.this.cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 加载远程页面
     */
    private void loadRemoteHTML() {
        // A false result means the page could not be loaded, so the loading indicators are cleared
        // here.
        // The page the AI answers use too (same bridge), on the app's server.
        String url = UrlConstant.BASE_URL + "app/xml/index.html";
        if (!errorWebViewClient.loadUrl(url)) {
            dialogDismiss();
            pb_horizontal.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Ends any pull-to-refresh at once and announces it for accessibility; the actual reload
        // continues asynchronously.
        smartRefreshLayout.finishRefresh();
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
        // A LINK_MAP extra, when present, preloads tmpLinkMap; Gson parses it into an untyped
        // HashMap.
        if (getIntent().hasExtra(LINK_MAP)) {
            String linkMapStr = getIntent().getStringExtra(LINK_MAP);
            // The single-mode branch only stores paths; the remote page's bridgeReady step reads
            // the XML later, so nothing is downloaded here.
            tmpLinkMap = new Gson().fromJson(linkMapStr, HashMap.class);
        }

        if (getIntent().getBooleanExtra(IS_SINGLE, false)) {
            strLocalHtmlUrl = getIntent().getStringExtra(LOCAL_HTML_URL);
            xmlName = getIntent().getStringExtra(XML_NAME);
            localXMLPath = getIntent().getStringExtra(LINK_XML_PATH);

            LLog.e("bcf", "路径" + strLocalHtmlUrl + "--" + xmlName + "--" + localXMLPath);
        } else {
            // Without IS_SINGLE the XML is downloaded from DOWN_URL and FIX_POSITION sets the
            // anchor; an empty DOWN_URL loads nothing.
            String downUrl = getIntent().getStringExtra(DOWN_URL);
            mStrJumpPosition = getIntent().getStringExtra(FIX_POSITION);
            if (!TextUtils.isEmpty(downUrl)) {
                LLog.w("bcf", "xml路径" + downUrl);
                //开始下载
                download(downUrl);
            }
        }
    }


    /**
     * Downloads an XML linked from the page, or reuses one already on disk, and always opens it in
     * a new single-mode instance of this screen instead of showing it here.
     */
    private void downloadUrl(String downUrl) {
        try {

            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                showErrorView(-1);
                return;
            }
            // The name is the text between the last '/' and the first '?' after it, without
            // ".xml"; for example ".../P0101.xml?t=1" gives "P0101", and ".../P0101.xml" with no
            // query gives the same.
            int lastIndexOfSlash = downUrl.lastIndexOf("/");
            int questionIndex = downUrl.indexOf("?", lastIndexOfSlash);
            if (questionIndex != -1) {
                // 截取从最后一个斜杠之后到问号之间的文件名
                xmlName = downUrl.substring(lastIndexOfSlash + 1, questionIndex).replace(".xml", "");
            } else {
                // 如果找不到问号，则截取从最后一个斜杠之后的文件名
                xmlName = downUrl.substring(lastIndexOfSlash + 1).replace(".xml", "");
            }


            LLog.w("bcf", "xmlName--" + xmlName);

            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.show();//显示加载对话框
            // Each document gets its own folder so that its XML and generated HTML sit together.
            folderPath = FolderUtil.getDownloadPath() + FAULTCODE + xmlName + "/";

            LLog.w("bcf--", "path--" + folderPath);

            File filePath = new File(folderPath);
            if (!filePath.exists()) {
                LLog.w("bcf", "目录不存在");
                //创建目录
                filePath.mkdirs();
            }

            localXMLPath = folderPath + xmlName + ".xml";
            LLog.w("bcf--", "localXMLPath--" + localXMLPath);

            File file = new File(localXMLPath);
            // An existing file is reused without checking whether the server copy is newer.
            if (file.exists()) {
                //xml文件已存在，直接打开
                LLog.w("bcf--", xmlName + ".xml" + "文件已存在");
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }

                // The new instance gets IS_SINGLE, the XML path and the name, which initData reads
                // in its single-mode branch.
                Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
                intent.putExtra(IS_SINGLE, true);
                intent.putExtra(LINK_XML_PATH, localXMLPath);
                intent.putExtra(XML_NAME, xmlName);
                mContext.startActivity(intent);
                return;
            }
            startTime = System.currentTimeMillis();
            //文件不存在，下载文件
            call = DownloadUtil.download(downUrl, localXMLPath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    LLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                    localXMLPath = filePath;
                    LLog.d("bcf", "onDownloadSuccess: " + filePath);
                    // Runs on whichever activity is on top, because the download callback may
                    // arrive after other screens have opened.
                    ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                                dialogDismiss();
                            }
                            try {
                                // Waits 300 ms on the UI thread before starting the new instance;
                                // an interrupt is rethrown as a RuntimeException.
                                Thread.sleep(300);
                                Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
                                intent.putExtra(IS_SINGLE, true);
                                intent.putExtra(LINK_XML_PATH, localXMLPath);
                                intent.putExtra(XML_NAME, xmlName);
                                mContext.startActivity(intent);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    LLog.d("bcf", "onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String errMsg) {
                    // A failed download dismisses the dialog and shows the error view with 500 on
                    // the UI thread.
                    runOnUiThread(() -> {
                        if (mLoadDialog != null) {
                            dialogDismiss();
                            showErrorView(500);
                        }
                    });
                    LLog.d("bcf", "onDownloadFailed: " + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the XML named in the intent, or reuses the copy on disk, and builds the local HTML
     * in this activity through parseXml.
     */
    private void download(String downUrl) {
        try {

            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                showErrorView(-1);
                return;
            }
            // The URL must contain ".xml" after its last '/'; for ".../P0101.xml" the name is
            // "P0101", and if ".xml" is absent substring throws and the catch only prints the
            // trace.
            xmlName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.indexOf(".xml"));
            LLog.w("bcf", "xmlName--" + xmlName);
            mLoadDialog.show();//显示加载对话框
            folderPath = FolderUtil.getDownloadPath() + FAULTCODE + xmlName + "/";

            LLog.w("bcf--", "path--" + folderPath);

            File filePath = new File(folderPath);
            if (!filePath.exists()) {
                LLog.w("bcf", "目录不存在");
                //创建目录
                filePath.mkdirs();
            }

            // Path is folder + name + ".xml", for example download path +
            // "faultcode/P0101/P0101.xml".
            localXMLPath = folderPath + xmlName + ".xml";
            LLog.w("bcf--", "localXMLPath--" + localXMLPath);

            File file = new File(localXMLPath);
            if (file.exists()) {
                //xml文件已存在，直接生成html文件
                LLog.w("bcf--", xmlName + ".xml" + "文件已存在");
                // An existing file goes straight to HTML generation, skipping the network
                // download.
                parseXml(localXMLPath, xmlName);
                return;
            }
            startTime = System.currentTimeMillis();
            //文件不存在，下载文件
            call = DownloadUtil.download(downUrl, localXMLPath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    LLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                    localXMLPath = filePath;
                    LLog.d("bcf", "onDownloadSuccess: " + filePath);
                    // Generation is started on the UI thread using the path the downloader
                    // reports.
                    runOnUiThread(() -> parseXml(filePath, xmlName));
                }

                @Override
                public void onDownloading(int progress) {
                    LLog.d("bcf", "onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String errMsg) {
                    runOnUiThread(() -> {
                        if (mLoadDialog != null) {
                            dialogDismiss();
                            showErrorView(500);
                        }
                    });
                    LLog.d("bcf", "onDownloadFailed: " + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameters shadow the fields of the same names; folderPath still comes from the field,
     * so download must have set it.
     */
    private void parseXml(String localXMLPath, String xmlName) {
        try {
            //解析xml文件生成html
            localHtmlUrl = folderPath + xmlName + ".html";
            LLog.w("bcf---", "file:///" + localHtmlUrl);
            // Any exception from resolving or generating is caught and only printed, leaving the
            // dialog as it is.
            updateDownUrl(localXMLPath);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 查询文件对应的下载路径
     */
    private void updateDownUrl(String localXMLPath) {
        // tmpLinkMap is replaced with the resources collected from this XML, which discards any
        // map given by LINK_MAP.
        updateLinkMap(localXMLPath);
        // When the file list from the map is empty, the HTML is built at once without a server
        // request.
        if (Utils.getFaultCodeFileList(this.tmpLinkMap).length == 0) {
            loadView(this.tmpLinkMap);
            return;
        }
        getDownUrlByFileNames(this.tmpLinkMap, Utils.getFaultCodeFileList(this.tmpLinkMap));
    }

    private void updateLinkMap(String localXMLPath) {
        HtmlHelp instance = HtmlHelp.Companion.getInstance();
        // HtmlHelp parses the XML file and returns its link and image references as a map.
        tmpLinkMap = instance.getResourceCollection(new File(localXMLPath));
    }

    /**
     * 批量查询路径
     */
    private void getDownUrlByFileNames(HashMap<String, String> linkMap, String[] fileName) {
        // Resolves file names to download URLs in one batch request, writes them into the map
        // values and then builds the HTML.
        LLogNoWrite.w("bcf", TAG + "--linkMap=" + GsonUtils.toJson(linkMap));
        LLogNoWrite.w("bcf", TAG + "--fileName[]=" + GsonUtils.toJson(fileName));
        // When offline this shows a toast and the error view, and no HTML is built.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            dialogDismiss();
            showErrorView(-1);
            return;
        }
        // The reply arrives in the callback below; the loading dialog is dismissed at its start
        // whether or not the code is 2000.
        HttpUtils.getDownUrlByNames(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                FaultCodeBatchBean faultCodeBatchBean = JSON.parseObject(result, FaultCodeBatchBean.class);
                if (faultCodeBatchBean.getCode() == 2000) {
                    if (faultCodeBatchBean.getData() != null) {
                        // For each name the first returned URL containing it is used; for example
                        // key "img1.png" and URL ".../img1.png?sig=x" give that URL.
                        for (String key : fileName) {
                            String value = "";
                            for (FaultCodeBatchBean.DataBean dataBean : faultCodeBatchBean.getData()) {
                                if (dataBean.getDownUrl().contains(key)) {
                                    value = dataBean.getDownUrl();
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(value)) {
                                // The URL replaces the value of the first map entry whose value
                                // contains the name; names containing "LINK" are never replaced,
                                // so those entries keep their original values.
                                for (Map.Entry<String, String> stringStringEntry : linkMap.entrySet()) {
                                    if (stringStringEntry.getValue().contains(key)) {
                                        if (!key.contains("LINK")) {
                                            stringStringEntry.setValue(value);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Entries with no match keep their original values and the HTML is built
                        // from the partly resolved map.
                        loadView(linkMap);
                    } else {
                        //数据为空
                        startFaultCodeViewActivity(true);
                    }
                } else {
                    if (faultCodeBatchBean.getCode() != 2000) {
                        startFaultCodeViewActivity(false);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                startFaultCodeViewActivity(false);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    ToastUtils.showShort(com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                FaultCodeViewActivity.this.cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 加载页面
     */
    private void loadView(HashMap<String, String> linkMap) {
        // HTML generation runs on a new background thread and only the page load returns to the UI
        // thread.
        new Thread(() -> {
            LLog.w("bcf--start-time1", "" + System.currentTimeMillis());
            // Writes the HTML to localHtmlUrl from the XML, using the map to fill in resource
            // URLs, and reports whether the file was created.
            boolean isCreateHtml = HtmlHelp.Companion.getInstance().getHtmlByXML(localHtmlUrl, linkMap);
            if (isCreateHtml) {
                runOnUiThread(() -> {
                    if (TextUtils.isEmpty(mStrJumpPosition)) {
                        LLog.w("bcf--start-time2", "" + System.currentTimeMillis());
                        errorWebViewClient.loadUrl("file:///" + localHtmlUrl);
                        LLog.w("bcf--start-time3", "" + System.currentTimeMillis());
                    } else {
                        //文件名#pos_1
                        LLog.w("bcf--start-time4", "" + System.currentTimeMillis());
                        // The anchor lets the page scroll to the position that FIX_POSITION named.
                        errorWebViewClient.loadUrl("file:///" + localHtmlUrl + "?#" + mStrJumpPosition);
                    }
                });
            } else {
                //本地解析失败
                startFaultCodeViewActivity(false);
            }
            LLog.w("bcf", "localHtmlUrl===" + localHtmlUrl + "===linkMap===" + GsonUtils.toJson(linkMap) + "===HtmlByXML===" + isCreateHtml);
        }).start();
    }

    /**
     * A ".svg" anywhere in the lowercased URL opens FaultCodeSVGActivity; any other URL opens a
     * full-screen image viewer.
     */
    private void judgeIsSvg(String downloadPath) {
        //根据地址是否为svg判断跳转到svg查看界面或图片预览
        if (downloadPath.toLowerCase(Locale.ENGLISH).contains(".svg")) {
            Intent intent = new Intent(mContext, FaultCodeSVGActivity.class);
            intent.putExtra(DOWN_URL, downloadPath);
            mContext.startActivity(intent);
        } else {
            // A new unattached ImageView serves as the viewer's source view, and the save button
            // is hidden.
            new XPopup.Builder(mContext)//可以直接传Context
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asImageViewer(new ImageView(mContext), downloadPath, new SmartGlideImageLoader(R.drawable.shape_gray_radius_5_bg))
                    .isShowSaveButton(false)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {

        // All cleanup runs inside one try, so an exception in an early step skips the later ones
        // but still reaches super.onDestroy.
        try {
            mStrJumpPosition = "";
            // Removing the WebView's children before destroy releases the page before the activity
            // goes away.
            webview.removeAllViews();
            webview.destroy();
            // Cancelling stops an XML download whose callback would otherwise run after this
            // screen is gone.
            if (call != null) {
                call.cancel();
            }
            // Single-mode instances end the technical-service timing event; BasicOrSpecial, when
            // set, names a second timing event to end.
            if (getIntent().getBooleanExtra(IS_SINGLE, false)) {
                DCApp.collectMapTimeEvent(mContext, "Event_TroublecodetechnicalserviceTime", DCEnumTime.FINISH);
            }
            if (!StringUtils.isEmpty(BasicOrSpecial)) {
                DCApp.collectMapTimeEvent(mContext, BasicOrSpecial, DCEnumTime.FINISH);
            }
            // BasicOrSpecial is static, so destroying any instance of this screen, including one
            // opened by a link, clears it for all of them.
            BasicOrSpecial = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 批量查询资源的下载路径，并通知js更新链接和图片资源
     */
    private void getDownUrlByFileNames1(List<XMLUpdateModel> xmlUpdateModelList, String[] fileName) {
        // Offline, the page still gets updateLinkSorceAndPicSorce with an empty list so the
        // sequence can continue with unresolved resources.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            runOnUiThread(() -> dialogDismiss());
            JSONObject json = new JSONObject();
            json.put("xmlContent", xmlContent);
            json.put("updateResource", "[]");
            callHandler("updateLinkSorceAndPicSorce", json, null);
            return;
        }
        // The names come from the getNeedUpdateResource reply, in the same order as the model
        // list.
        HttpUtils.getDownUrlByNames(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                FaultCodeBatchBean faultCodeBatchBean = JSON.parseObject(result, FaultCodeBatchBean.class);
                if (faultCodeBatchBean.getCode() == 2000) {
                    if (faultCodeBatchBean.getData() != null) {
                        // Each model is compared with every returned entry; a model whose value
                        // contains the entry's file name takes that URL, and if several match, the
                        // last one wins.
                        for (int i = 0; i < xmlUpdateModelList.size(); i++) {
                            XMLUpdateModel xmlUpdateModel = xmlUpdateModelList.get(i);
                            for (FaultCodeBatchBean.DataBean dataBean : faultCodeBatchBean.getData()) {
                                // For example value "img/a.png" and returned file name "a.png"
                                // with a non-empty URL set the model's value to that URL.
                                if (xmlUpdateModel.getValue().contains(dataBean.getFileName())) {
                                    String value = dataBean.getDownUrl();
                                    if (!TextUtils.isEmpty(value)) {
                                        xmlUpdateModel.setValue(value);
                                    }
                                }
                            }
                        }
                        JSONObject json = new JSONObject();
                        json.put("xmlContent", xmlContent);
                        // The models are serialised through XMLUpdateModel.Companion.to, and the
                        // page replies with the updated XML, which leads to coverToHtml.
                        json.put("updateResource", XMLUpdateModel.Companion.to(xmlUpdateModelList));
                        callHandler("updateLinkSorceAndPicSorce", json, null);
                        LLog.w("bcf", "xmlUpdateModelList=" + GsonUtils.toJson(xmlUpdateModelList));

                    } else {
                        //数据为空
                        startFaultCodeViewActivity(true);
                    }
                } else {
                    if (faultCodeBatchBean.getCode() != 2000) {
                        startFaultCodeViewActivity(false);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed request opens the no-data screen with false without dismissing the
                // loading dialog here.
                startFaultCodeViewActivity(false);
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                FaultCodeViewActivity.this.cancelableList.add(cancelable);
            }
        });
    }


    /**
     * 获取下载的链接
     */
    private void getLoadFileURL(String fileName) {
        // Resolves a non-XML link target to a URL and passes it to downloadUrl; offline it only
        // toasts and returns.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.getDownUrlByFileName(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Unlike getDownUrlByFileName, failures here are only logged and the user stays on
                // the current page.
                FaultCodeDownUrlBean faultCodeDownUrlBean = JSON.parseObject(result, FaultCodeDownUrlBean.class);
                if (faultCodeDownUrlBean.getCode() == 2000) {
                    if (faultCodeDownUrlBean.getData() != null) {
                        //获取下载链接成功
                        if (!TextUtils.isEmpty(faultCodeDownUrlBean.getData().getDownUrl())) {
                            // downloadUrl opens whatever file the URL names in a new single-mode
                            // instance.
                            downloadUrl(faultCodeDownUrlBean.getData().getDownUrl());
                        }
                    } else {
                        //数据为空
                        LLog.w("bcf", "getLoadFileURL error no url");
                    }
                } else {
                    if (faultCodeDownUrlBean.getCode() != 2000) {
                        LLog.w("bcf", "getLoadFileURL error" + faultCodeDownUrlBean.getCode());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed request is logged only, with no toast or screen change.
                LLog.w("bcf", "getLoadFileURL onFail" + e.getMessage());
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    ToastUtils.showShort(com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                FaultCodeViewActivity.this.cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 处理返回键
     */
    @Override
    protected void onBackPressedAction() {
        // The hardware back key follows the same rule as the title-bar back button.
        goback();
    }

    /**
     * 处理返回逻辑
     */
    private void goback() {
        // With a preview open, back closes it through the page and turns refresh back on;
        // otherwise it finishes the activity.
        if (!isImagePreviewState) {
            finish();
        } else {
            //允许刷新
            smartRefreshLayout.setEnableRefresh(true);
            callHandler("closeImagePreview", null, null);
        }
    }
}

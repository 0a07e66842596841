/*
 * Hosts a JS-bridge WebView page where the user supplies identity photos, opening it with query
 * parameters built from the launching Intent. The page drives the flow through registered bridge
 * handlers: some close the screen, one marks success with RESULT_OK, and two start the camera or
 * image-picking paths. Each picking path ends with a local file path handed to
 * compressAndSplitImage. That method compresses and base64-splits the image on a pool thread, then
 * sends every chunk back to the page on the UI thread. settingWebView must run before the page
 * load because it creates errorWebViewClient.
 */
package com.dorritro.diag.topscan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.UriUtils;
import com.geek.thread.GeekThreadPools;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.ImageCompressorWithSplit;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.webview.ErrorWebViewClient;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.LanguageUtil;
import com.dorritro.lms.sdk.utils.PermissionsUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.io.File;

import kotlin.Unit;

public class WebViewSFDActivity extends BaseActivity {
    private static final String TAG = "WebViewSFDActivity";
    /**
     * Intent extra keys the caller uses to pass the e-mail and token that are put into the page
     * URL.
     */
    public static final String USER_EAMIL="user_email";
    public static final String TOKEN="token";

    @BindView(R.id.webview)
    BridgeWebView mWebView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.pb_horizontal)
    ProgressBar pb_horizontal;

    /**
     * Chosen in initData by SDK level; stays null until then.
     */
    private String[] readPermissions = null;
    private String[] cameraPermissions={Manifest.permission.CAMERA};
    /**
     * The three launchers are registered in initData and only read when a bridge handler or
     * permission callback fires.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher=null;
    private ActivityResultLauncher<Intent> takePhotoActivityResultLauncher=null;
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia =null;
    private int takePhotoType=1;
    /**
     * Created by settingWebView; used both to load the first URL and to reload on retry.
     */
    private ErrorWebViewClient errorWebViewClient;

    @Override
    protected void init() {
        setContentView(R.layout.activity_webview_js);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the load dialog up against stray taps until onProgressChanged reaches 100 or the
        // load fails.
        mLoadDialog.setCancelTouchOutside(false);
        titleBar.setTitle(R.string.user_info_supplement);
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Below API 33 album access needs the storage permissions; from 33 on only the album
        // handler's photo-picker branch runs, so READ_MEDIA_IMAGES is stored but not requested
        // there.
        if (Build.VERSION.SDK_INT < 33) {
            readPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            readPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        // Shown here and dismissed either at progress 100 or right below when loadUrl reports
        // false.
        mLoadDialog.show();
        settingWebView();
        String email=getIntent().getStringExtra(USER_EAMIL);
        String token=getIntent().getStringExtra(TOKEN);
        // The five placeholders p, auth, e, l and s take the model id, token, email, language id
        // and the literal 2. Token and email are passed through Uri.encode so characters such as
        // '@' (sent as %40) or '&' cannot split the query.
        String url=  String.format(UrlConstant.BASE_URL+"h5/share/#/identityUpload/mobile?p=%s&auth=%s&e=%s&l=%s&s=%s", Utils.getProduceModelId(),Uri.encode(token),Uri.encode(email), LanguageUtil.getLanguageId(this),2);
        // 不记录带token的完整地址
        LLog.w("bcf","WebViewSFDActivity--url="+UrlConstant.BASE_URL+"h5/share/#/identityUpload/mobile");
        // A false return is handled with the same cleanup onProgressChanged does at 100, so the
        // dialog and bar do not stay visible.
        if (!errorWebViewClient.loadUrl(url)){
            dialogDismiss();
            pb_horizontal.setVisibility(View.GONE);
        }
        // Replies "android" to the JS callback before finishing; like loginFailed, it leaves the
        // result at the activity default, which is RESULT_CANCELED unless set.
        mWebView.registerHandler("goBack", (data, function) -> {
            //data就是js返回来的数据.js传一个function过来直接调用它就可以了
            LLog.e("bcf", "WebViewSFDActivity--js返回：" + data);
            function.onCallBack("android");
            finish();
        });
        mWebView.registerHandler("takePhoto", (data, function) -> {
            LLog.e("bcf", "WebViewSFDActivity--js-takePhoto返回：" + data);
            // On grant, cameraResult starts CameraActivity; a denial does nothing, so the page
            // gets no image.
            PermissionsUtils.getInstance().chekPermissions(this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
        });
        mWebView.registerHandler("takePhotoAlbum", (data, function) -> {
            LLog.e("bcf", "WebViewSFDActivity--js-takePhotoAlbum返回：" + data);
            // API 33 and up uses the system photo picker, which needs no runtime permission; older
            // versions check storage permissions and then open ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT < 33) {
                PermissionsUtils.getInstance().chekPermissions(this, readPermissions, storageResult, getString(R.string.lms_storage_permission_tips));
            } else {
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }
        });
        mWebView.registerHandler("loginFailed", (data, function) -> {
            LLog.e("bcf", "WebViewSFDActivity--js-loginFailed返回：" + data);
            function.onCallBack("android");
            finish();
        });
        // The only handler that calls setResult(RESULT_OK), so the caller can tell a completed
        // flow from goBack or loginFailed.
        mWebView.registerHandler("sfdCompleted", (data, function) -> {
            LLog.e("bcf", "WebViewSFDActivity--js-sfdCompleted返回：" + data);
            function.onCallBack("android");
            setResult(RESULT_OK);
            finish();
        });
        // Expects CameraActivity to return the saved file path in the "PATH" extra; a missing
        // Intent, non-OK result or empty path sends nothing to the page.
        takePhotoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                String picPath = result.getData().getStringExtra("PATH");
                TLog.w("bcf", "takePhotoActivityResultLauncher==" + picPath);
                if (!StringUtils.isEmpty(picPath)) {
                    //base64按一定大小 分片，然后调js svae
                    compressAndSplitImage(picPath);
                }
            }
        });

        // ACTION_GET_CONTENT returns a Uri; uri2File turns it into a File, and when it yields null
        // no image is sent.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                Uri imageUri = result.getData().getData();
                File UriFile=UriUtils.uri2File(imageUri);
                if (UriFile!=null){
                    //base64按一定大小 分片，然后调js svae
                    compressAndSplitImage(UriFile.getPath());
                }
            }
        });
        // The picker delivers a null Uri when the user closes it without choosing, which only
        // logs.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                File UriFile = UriUtils.uri2File(uri);
                if (UriFile != null) {
                    compressAndSplitImage(UriFile.getPath());
                }
            } else {
                TLog.d("bcf", "No media selected");
            }
        });
    }

    /**
     * Sets up JavaScript, DOM storage, caching and file access, attaches progress and page
     * clients, and wraps them in ErrorWebViewClient.
     */
    private void settingWebView(){
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认编码
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setDomStorageEnabled(true); // 打开本地DOM
        webSettings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        webSettings.setSupportZoom(false);//设置不支持缩放
        // Blocks HTTP resources inside HTTPS pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // 设置文件访问权限
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 设置跨源资源共享模式
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // 设置UserAgent
        String userAgent = webSettings.getUserAgentString();
        // Appends a fixed token to the default user agent.
        webSettings.setUserAgentString(userAgent + " MyApp/1.0");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                com.dorritro.commons.util.LLog.w("bcf", "WebViewSFDActivity--newProgress=" + newProgress);
                // At 100 the bar and dialog go away at once, while the WebView is made visible 500
                // ms later through mHandler.
                if (newProgress == 100) {
                    pb_horizontal.setVisibility(View.GONE);
                    mHandler.postDelayed(() -> {
                        mWebView.setVisibility(View.VISIBLE);
                    },500);
                    dialogDismiss();
                }else{
                    pb_horizontal.setVisibility(View.VISIBLE);
                    pb_horizontal.setProgress(newProgress);
                }
            }
        });
        // These overrides only log or call super, so the bridge library keeps its own URL handling
        // that delivers callHandler and registerHandler traffic.
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(mWebView) {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LLog.w("bcf", "WebViewSFDActivity--onPageStarted");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LLog.w("bcf", "WebViewSFDActivity--onPageFinished");
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    //在此处可以处理任何URL
                    return super.shouldOverrideUrlLoading(view, request);
                }
            };
        // The lambda calls reload(); true puts the dialog and progress bar back up, false hides
        // them. It returns Unit.INSTANCE because bind takes a Kotlin function type.
        // errorWebViewClient is read inside it only when invoked, after the assignment has
        // finished.
        errorWebViewClient = ErrorWebViewClient.bind(mWebView, bridgeWebViewClient, (it)-> {
            if (errorWebViewClient.reload()){
                mLoadDialog.show();
                pb_horizontal.setVisibility(View.VISIBLE);
            }else {
                dialogDismiss();
                pb_horizontal.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy so its page and bridge stop with the
        // activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * requestCode权限请求的标识，permissions 请求权限结果集，grantResults 授权或者拒绝的标识结果集
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome to PermissionsUtils so the pending chekPermissions call can reach
        // its IPermissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private final PermissionsUtils.IPermissionsResult storageResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            Intent i = new Intent(
                    Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            intentActivityResultLauncher.launch(i);
        }
        @Override
        public void forbidPermission() {}
    };

    /**
     * On grant starts CameraActivity through takePhotoActivityResultLauncher; a denial does
     * nothing.
     */
    PermissionsUtils.IPermissionsResult cameraResult=new PermissionsUtils.IPermissionsResult(){
        @Override
        public void passPermissions() {
            Intent intent=new Intent(WebViewSFDActivity.this,CameraActivity.class);
            takePhotoActivityResultLauncher.launch(intent);
        }
        @Override
        public void forbidPermission() {}
    };

    /**
     * 将大图片压缩分片 然后 调js
     */
    private void compressAndSplitImage(String picPath) {
        // 在后台线程中处理压缩和分片
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // Compression runs off the UI thread; any exception is printed and swallowed, so the
            // page then receives no chunks.
            try {
                // 配置压缩参数
                ImageCompressorWithSplit.CompressConfig compressConfig = new ImageCompressorWithSplit.CompressConfig();
                // Width and height caps, JPEG quality and size limit handed to the compressor;
                // maxSizeKB of 0 leaves size unbounded.
                compressConfig.maxWidth = 1024;
                compressConfig.maxHeight = 1024;
                compressConfig.quality = 80;  // 80% 质量
                compressConfig.maxSizeKB = 0; // 不限制原始大小
                // 配置分片参数
                ImageCompressorWithSplit.SplitConfig splitConfig = new ImageCompressorWithSplit.SplitConfig();
                // 256 × 1024 = 262,144 per chunk, with an empty prefix on each.
                splitConfig.maxChunkSize = 256 * 1024; // 256KB/片
                splitConfig.includeHeader = true;
                splitConfig.chunkPrefix = "";
                // 执行压缩和分片
                ImageCompressorWithSplit.SplitResult result = ImageCompressorWithSplit.compressAndSplitToBase64(
                        picPath,
                        compressConfig,
                        splitConfig
                );

                // 回到主线程更新UI
                WebViewSFDActivity.this.runOnUiThread(() -> {
                    // A null result or empty chunk list sends nothing.
                    if (result != null && !result.chunks.isEmpty()) {
                        // 使用压缩和分片后的数据
                        LLog.i("bcf","totalChunks--"+result.totalChunks);
                        // currentChunk is 1-based: with three chunks and totalChunks of 3 the page
                        // receives 1/3, 2/3 and 3/3 in list order.
                        int i=1;
                        for (String chunk:result.chunks) {
                            JSONObject object = new JSONObject();
                            object.put("totalChunk", result.totalChunks);  // 总的chunk数量
                            object.put("currentChunk", i);  // 当前chunk索引
                            object.put("chunkData", chunk) ;  // 当前chunk数据
                            // The key is spelled "mineType" and the value is always "jpeg"; the
                            // page must read that exact key.
                            object.put("mineType", "jpeg");  // 图片类型
                            identityUploadChunk(object.toJSONString());
                            i++;
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 分片上传
     * @param json
     */
    private void identityUploadChunk(String json){
        // Sends one chunk to the page's "identityUploadChunk" handler; the empty callback means
        // any reply is ignored.
        mWebView.callHandler("identityUploadChunk", json, data -> {

        });
    }
}

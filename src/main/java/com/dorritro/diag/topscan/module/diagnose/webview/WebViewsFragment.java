/*
 * Hosts a WebView inside the diagnose screen and turns WebBean data into page settings and
 * bottom-bar buttons. init inflates the layout, binds views and runs initView, which clears the
 * bottom bar and configures the WebView once per inflated view. The fragment serves as its own
 * WebViewView, since createView returns this, and the bean reaches the presenter through
 * setDiagnoseData. User actions leave the fragment as commands through sendCmdJson: back requests
 * from the title or bottom bar, and button taps as index-based numbers.
 */
package com.dorritro.diag.topscan.module.diagnose.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.presenter.module.presenter.webview.WebViewPresenter;
import com.dorritro.presenter.module.view.webview.WebViewView;

import java.util.ArrayList;
import java.util.List;

public class WebViewsFragment extends MVPBaseDiagnoseFragment<WebViewView, WebViewPresenter> implements WebViewView {

    @BindView(R.id.pb_load)
    ProgressBar mProgressBar;
    @BindView(R.id.wv_view)
    WebView mWebView;
    private WebBean mWebBean;
    /**
     * Reset to false each time a new view is inflated so the freshly bound WebView gets
     * configured. It is set to true at the end of initWebview.
     */
    private boolean isInitComplate = false;
    private List<MarqueeView> mCustomerButton = new ArrayList<>();


    /**
     * The listener is written to a field from a static method, so it is shared by every instance
     * and replaced by the next call.
     */
    public static WebViewsFragment newInstance(IDiagnoseAidlInterface listener) {
        mIDiagnoseAidlInterface = listener;
        return new WebViewsFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);
        isInitComplate = false;
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTitleHolder.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCmdJson(Constant.back());
            }
        });
        mTitleHolder.setTranslateVisiable(View.GONE);
        getTitleHolder().getRightMore().setVisibility(View.GONE);
        getTitleHolder().getRight2().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        if (mBottomBar != null) {
            mBottomBar.clearButtons();
            mBottomBar.hideAllBtn();
        }
        initWebview();
    }

    private void initWebview() {
        // Settings and clients are applied once per inflated view even if initView runs again.
        if (isInitComplate) return;
        //设置WebView
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself instead of passing it
                // elsewhere.
                return false;
            }
        });
        //设置WebChromClient
        mWebView.setWebChromeClient(new MyWebChromClient());
        //设置WebSettings
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE sends every load to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        //设置超出布局内容自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setAllowContentAccess(true);//允许访问 content URL
        isInitComplate = true;
    }

    /**
     * Copies the bean's id, clazz and action into the base-class fields and gives the bean to the
     * presenter. setButton later reads mWebBean.btnList, so this must run before it.
     */
    public void setDiagnoseData(WebBean bean) {
        this.mId = bean.id;
        this.mClazz = bean.clazz;
        this.mAction = bean.action;
        mWebBean = bean;
        mPresenter.setBean(mWebBean);
    }


    @Override
    public WebViewPresenter createPresenter() {
        return new WebViewPresenter();
    }

    /**
     * Installs the back handler only when isShow is false. A true value leaves whatever handler
     * the bottom bar already has.
     */
    @Override
    public void setBackHidden(boolean isShow) {
        if (!isShow){
            mBottomBar.backPress(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back walks the page history first and sends the back command only when there
                    // is no earlier page left.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    }else {
                        sendCmdJson(Constant.back());
                    }
                }
            });
        }
    }

    @Override
    public void setButton() {
        // Both the bar and the list are cleared first, so repeated calls rebuild the buttons
        // instead of appending to them.
        mBottomBar.clearButtons();
        mCustomerButton.clear();
        // Creates one button per btnList entry, in list order. The list index later decides which
        // command each button sends.
        for (WebBean.WebButton item : mWebBean.btnList) {
            MarqueeView marqueeView = new MarqueeView(mContext);
            marqueeView.setText(item.text);
            marqueeView.setTextSize(12);
            marqueeView.setBackgroundResource(R.drawable.bg_button);
            mCustomerButton.add(marqueeView);
        }
        setBtnListener(mCustomerButton);
        mBottomBar.createButtons(mCustomerButton);
    }

    private void setBtnListener(List<MarqueeView> button) {
        for(int i = 0 ; i < button.size() ; i++){
            // A copy of i is needed because the lambda may capture only effectively final locals.
            // Index 0 sends 256 and index 2 sends 258, and a tap is sent only when
            // Utils.isFastClick() returns true.
            int finalI = i;
            button.get(i).setOnClickListener(v ->{
                if (Utils.isFastClick()){
                    sendCmdJson(finalI + 256);
                }
            });
        }
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public WebViewView createView() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    private class MyWebChromClient extends WebChromeClient {
        /**
         * Uses the app launcher icon as the poster shown before a video plays, and falls back to
         * the default poster if decoding throws.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap bitmap = null;
            try {
                bitmap =   BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            }catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
            return bitmap;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again, so a new load after a finished
            // one, say at 10, brings the bar back showing 10.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }
}

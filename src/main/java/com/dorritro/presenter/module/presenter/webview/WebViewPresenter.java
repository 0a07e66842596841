/*
 * Configures the attached web view from a web bean: title, buttons and back-button visibility. It
 * then loads either a local HTML file or inline HTML depending on the bean's action; any other
 * action loads nothing.
 */
package com.dorritro.presenter.module.presenter.webview;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.webview.WebViewView;

public class WebViewPresenter extends BasePresenter<WebViewView> {

    public void setBean(WebBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(WebBean bean) {
        if (getView() != null) {
            LLog.w("bcf", "WebViewPresenter 接收UI:" + bean.toString());
            getView().setTitle(bean.title);
            getView().setButton();
            getView().setBackHidden(bean.backBtnHide);
            if (bean.action.equals("LoadHtmlFile")) {
                String path = "file://" + bean.path.replaceAll("//", "/");
                getView().getWebView().loadUrl(path);
            } else if (bean.action.equals("LoadHtmlContent")) {
                // Null base and history URLs load the string as UTF-8 HTML.
                getView().getWebView().loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null);
            }
        }
    }
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}

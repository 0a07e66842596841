/*
 * Contract for a view on top of MVPView that hosts a WebView, exposes it directly, and sets its
 * title, button and back visibility.
 */
package com.dorritro.presenter.module.view.webview;

import android.webkit.WebView;

import com.dorritro.presenter.module.view.MVPView;

public interface WebViewView extends MVPView{
    void setTitle(String title);

    void setButton();

    void setBackHidden(boolean hidden);

    WebView getWebView();
}

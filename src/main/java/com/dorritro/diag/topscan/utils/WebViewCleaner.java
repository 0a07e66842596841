/*
 * Wipes WebView browsing data (cookies, web storage, and optionally one view's cache, history and
 * form data). It can do this every time, or only once per install. clearOnFirstRun keeps that
 * once-only state as a boolean in a private SharedPreferences file.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class WebViewCleaner {
    private static final String PREF_NAME = "webview_cleaner_prefs";
    /**
     * A missing key reads as true, so a fresh install or wiped app data counts as a first run.
     */
    private static final String KEY_FIRST_RUN = "is_first_run";

    /**
     * 完全清除WebView状态
     * @param context 应用上下文
     * @param webView 需要清理的WebView（可以为null）
     */
    public static void clearWebViewState(Context context, WebView webView) {
        // 1. 清除所有Cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // With a null callback, removal finishes asynchronously and nothing reports completion.
        cookieManager.removeAllCookies(null);
        cookieManager.flush(); // 立即写入存储

        // 2. 清除WebStorage数据
        WebStorage.getInstance().deleteAllData();

        // 3. 如果有传入WebView实例，清除其任务特定数据
        if (webView != null) {
            webView.clearCache(true);    // true表示清除DiskCache
            webView.clearHistory();
            webView.clearFormData();
        }
    }

    /**
     * 安全清理方法，确保只在第一次运行时清除
     * @param context 应用上下文
     * @param webView 需要清理的WebView（可以为null）
     */
    public static void clearOnFirstRun(Context context, WebView webView) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean isFirstRun = prefs.getBoolean(KEY_FIRST_RUN, true);

        if (isFirstRun) {
            // 执行清理操作
            clearWebViewState(context, webView);

            // 记录已完成首次运行
            prefs.edit().putBoolean(KEY_FIRST_RUN, false).apply();
        }
    }

    /**
     * 强制重置（用于特殊场景）
     * @param context 应用上下文
     * @param webView 需要清理的WebView（可以为null）
     */
    public static void forceReset(Context context, WebView webView) {
        clearWebViewState(context, webView);
    }

    /**
     * 获取指定URL的Cookie（用于调试）
     * @param url 需要查询的URL
     */
    public static void logCookieFor(String url) {
        // Returns null when no cookie matches, which logs as "null".
        String cookie = CookieManager.getInstance().getCookie(url);
        Log.d("WebViewCleaner", "Cookies for " + url + ": " + cookie);
    }
}

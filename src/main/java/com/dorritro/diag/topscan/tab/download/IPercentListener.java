/*
 * Callback that takes one int percent and no download identity.
 */
package com.dorritro.diag.topscan.tab.download;

/**
 * Des:下载进度百分比回调
 */

public interface IPercentListener {
    void callBack(int percent);
}

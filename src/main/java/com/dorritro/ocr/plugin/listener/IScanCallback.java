package com.dorritro.ocr.plugin.listener;

import com.dorritro.ocr.plugin.bean.ScanResultBean;

/** Receives a scan's result. */
public interface IScanCallback {
    void callback(ScanResultBean scanResultBean);
}

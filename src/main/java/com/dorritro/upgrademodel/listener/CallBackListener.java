/*
 * Single-method callback that reports an integer result code together with one firmware record.
 */
package com.dorritro.upgrademodel.listener;

import com.dorritro.upgrademodel.bean.FirmwareBean;

public interface CallBackListener {
    void callBack(int code,FirmwareBean.DataBean.RecordsBean bean);
}

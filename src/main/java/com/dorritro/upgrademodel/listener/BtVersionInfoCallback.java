/*
 * Callback contract that hands back a result code, the local version string, the highest-version
 * record and its soft configuration together.
 */
package com.dorritro.upgrademodel.listener;

import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.upgrademodel.bean.FirmwareDetailBean;

public interface BtVersionInfoCallback {
    /**
     * @param localVer  本地的版本号
     * @param maxVerInfo 最大版本LMS的信息
     */
    void callback(int code,String localVer, FirmwareBean.DataBean.RecordsBean maxVerInfo, FirmwareDetailBean.DataBean.SoftConfigBean java);
}

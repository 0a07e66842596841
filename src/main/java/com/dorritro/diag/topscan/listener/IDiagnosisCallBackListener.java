/*
 * Callback giving an int backtype and a VehicleInfoBean to the implementer.
 */
package com.dorritro.diag.topscan.listener;

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;

/**
 * 描述:诊断界面的返回事件
 */
public interface IDiagnosisCallBackListener {
    void callBack(int backtype,VehicleInfoBean bean);
}

/*
 * Callback delivering an int code and a VehicleSoftBean.Records value together.
 */
package com.dorritro.diag.topscan.listener;

import com.dorritro.diag.topscan.bean.VehicleSoftBean;

public interface IAutoVinListener {
    void callBack(int code, VehicleSoftBean.Records Vehicle);
}

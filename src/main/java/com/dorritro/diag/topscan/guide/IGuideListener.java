/*
 * Callback that receives the vehicle type and the final guide step when a guide closes.
 */
package com.dorritro.diag.topscan.guide;

public interface IGuideListener {
    void callBack(int vehicleType, int flag);
}

package com.dorritro.diag.topscan.utils;

import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.DCConfig;
import com.dorritro.dc.lib.type.DCKey;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;

/**
 * Data-collection helpers for a diagnosis session: at its start the collector is told the VCI SN and
 * the vehicle (VIN, make) to put on each event; at its end it forgets them.
 */
public class DCAppUtils {

    /**
     * Called when a diagnosis session has its vehicle: events from then on carry the VCI SN and the
     * vehicle's VIN and make, until cleanDc.
     */
    public static void setVehicleData(VehicleInfoBean vehicleInfoBean, String sn) {
        DCApp.setConnectSn(sn);
        if (vehicleInfoBean != null) {
            DCApp.Companion.setPublicKey(DCKey.VIN, vehicleInfoBean.getVin());
            DCApp.Companion.setPublicKey(DCKey.MAKE, vehicleInfoBean.getName());
        }
    }

    /**
     * Called when a diagnosis screen ends: the collector forgets the VCI SN it was connected to and
     * the extra public keys it added to each event during the session.
     */
    public static void cleanDc() {
        DCApp.setConnectSn("");
        DCConfig.INSTANCE.getPublicKey().clear();
    }
}

package com.dorritro.diag.topscan.utils;

import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.DCConfig;

/**
 * Data-collection helpers for the end of a diagnosis session.
 */
public class DCAppUtils {

    /**
     * Called when a diagnosis screen ends: the collector forgets the VCI SN it was connected to and
     * the extra public keys it added to each event during the session.
     */
    public static void cleanDc() {
        DCApp.setConnectSn("");
        DCConfig.INSTANCE.getPublicKey().clear();
    }
}

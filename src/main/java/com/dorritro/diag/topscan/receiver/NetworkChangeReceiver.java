/*
 * Tracks connectivity across successive broadcasts and tells the registered INetworkListener only
 * when the state flips between connected and disconnected.
 */
package com.dorritro.diag.topscan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.listener.INetworkListener;
import com.dorritro.framework.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";

    boolean isNet = false;
    /**
     * The first broadcast only records the current state, so the listener gets no call for the
     * state the app starts in.
     */
    boolean isFrist = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        LLogNoWrite.w("bcf","NetworkChangeReceiver--NetworkChangeReceiver--网络监听" + NetworkUtil.getNetWorkType(context));
        // A network type of -1 is treated as no connection; any other value counts as connected.
        if (NetworkUtil.getNetWorkType(context) == -1) {
            LLogNoWrite.w("bcf","NetworkChangeReceiver--NetworkChangeReceiver--网络监听--无网络");
            if (isNet&&!isFrist){
                if (iNetworkListener!=null){
                    iNetworkListener.onNetConnected(false);
                }
            }
            isNet = false;
        } else {
            if (!isNet&&!isFrist){
                if (iNetworkListener!=null){
                    iNetworkListener.onNetConnected(true);
                }
            }
            isNet = true;
            LLogNoWrite.w("bcf","NetworkChangeReceiver--NetworkChangeReceiver--网络监听--有网络");
        }
        isFrist = false;
    }

    /**
     * May stay null, and then state changes are still tracked but nobody is told.
     */
    INetworkListener iNetworkListener;

    public void setiNetworkListener(INetworkListener iNetworkListener) {
        this.iNetworkListener = iNetworkListener;
    }
}

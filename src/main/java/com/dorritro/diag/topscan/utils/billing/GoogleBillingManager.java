/*
 * Holds one process-wide BillingClient and the listener that currently receives purchase updates.
 * createClient builds the client with pending purchases enabled for one-time products and starts
 * the connection. isReady then reports whether that connection is up. GoogleBillHelper reads the
 * client and swaps the listener, and endConn closes the connection.
 */
package com.dorritro.diag.topscan.utils.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;

public class GoogleBillingManager {

    /**
     * Created lazily by getInstance with double-checked locking on the class.
     */
    private static GoogleBillingManager instance;

    private BillingClient billingClient;

    /**
     * There is a single slot, so setting a new listener replaces the old one, and updates go only
     * to the most recent caller.
     */
    private GoogleBillingListener billingListener;


    private GoogleBillingManager() {

    }

    public static GoogleBillingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void createClient(Context context) {
        // A null context leaves billingClient unset, so isReady stays false and the helper calls
        // become no-ops.
        if (context == null) return;
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();

        // The application context is used so that the client outlives any single activity.
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases(
                        pendingPurchasesParams
                )
                .setListener((billingResult, list) -> {
                    // Purchase updates that arrive while no listener is set are dropped.
                    if (billingListener != null) {
                        Log.e("TAG","onPurchasesUpdated~~~");
                        billingListener.onPurchasesUpdated(billingResult, list);
                    }
                })
                .build();

        startConn();
    }

    /**
     * 是否准备就绪
     *
     * @return
     */
    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * 开始连接
     */
    private void startConn() {
        // Skips reconnecting when the existing client is already connected.
        if (isReady()) return;

        // The setup result and a disconnect are only logged. Nothing here retries, so isReady
        // stays false until createClient runs again.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.e("TAG","连接成功，可以开始操作了~~~");

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("TAG","连接失败");
            }
        });

    }


    /**
     * 结束连接
     */
    public void endConn() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


    /**
     * 获取Client类
     *
     * @return
     */
    public BillingClient getBillingClient() {
        return billingClient;
    }


    /**
     * 设置监听
     *
     * @param listener
     */
    public void setBillingListener(GoogleBillingListener listener) {
        billingListener = listener;
    }


}

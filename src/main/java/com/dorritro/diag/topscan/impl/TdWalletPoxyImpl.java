/*
 * Implements the wallet module's callbacks into the app. It opens app screens (payment terms,
 * order detail, device connection), shows the support chat, and supplies serial numbers and the
 * application context. Each screen is launched through start. start uses the top activity when one
 * exists and otherwise the application context with a new-task flag.
 */
package com.dorritro.diag.topscan.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.DeviceSNBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.ConnectorActivity;
import com.dorritro.diag.topscan.tab.store.OrderDetailActivity;
import com.dorritro.diag.topscan.tab.store.SubscribeTermsActivity;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.ZoHoManager;
import com.dorritro.wallet.TdWalletPoxy;
import com.dorritro.wallet.net.bean.SubmitOrderResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包模块代理：客服、支付条款、设备序列号、充值下单、激活设备
 */
public class TdWalletPoxyImpl implements TdWalletPoxy {

    @Override
    public void startCustomerService() {
        ZoHoManager.INSTANCE.showChat();
    }

    @Override
    public void startPaymentAgreement(String title) {
        // The title argument is not used; the terms screen gets flag 0.
        Intent intent = new Intent(getContext(), SubscribeTermsActivity.class);
        intent.putExtra(SubscribeTermsActivity.TERMS_FLAG, 0);
        start(intent);
    }

    /**
     * 当前账号下已绑定的 VCI 序列号
     */
    @Override
    public ArrayList<String> getSn() {
        ArrayList<String> snList = new ArrayList<>();
        // Keeps the first-seen order, skips empty serials and drops repeats. Example: [A, "", A,
        // B] becomes [A, B].
        List<DeviceSNBean> beans = SNDBUtils.getSNBeanList(0);
        for (DeviceSNBean bean : beans) {
            if (!TextUtils.isEmpty(bean.getSn()) && !snList.contains(bean.getSn())) {
                snList.add(bean.getSn());
            }
        }
        return snList;
    }

    @Override
    public String getCheckSn() {
        return DBUtils.getVciSn();
    }

    @Override
    public Context getContext() {
        return ArtiApp.getContext();
    }

    /**
     * 点卡充值：打开订单详情页选择支付方式，支付结果由支付页回调 TdWalletManager.onPayResult
     */
    @Override
    public void recharge(SubmitOrderResp.OrderDetails orderDetails, int point) {
        // Nothing opens without an order number; point is not used, and only the order number
        // reaches the detail screen.
        if (orderDetails == null || TextUtils.isEmpty(orderDetails.getOrderNo())) {
            return;
        }
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.ORDERNO, orderDetails.getOrderNo());
        start(intent);
    }

    @Override
    public void activationDevice() {
        start(new Intent(getContext(), ConnectorActivity.class));
    }

    /**
     * Launching from the top activity keeps the new screen in the app's current task.
     */
    private void start(Intent intent) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            // The application context is not an Activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}

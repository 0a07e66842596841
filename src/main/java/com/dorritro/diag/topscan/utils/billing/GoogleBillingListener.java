/*
 * Declares callbacks for Google Play Billing results: product details loaded, a failure with a
 * response code and message, purchase updates, a purchase list, and a consumed purchase token.
 * Every method has an empty default body, so an implementer overrides only the events it needs.
 */
package com.dorritro.diag.topscan.utils.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GoogleBillingListener {

    /**
     * 获取订阅套餐成功
     */
    public default void onProductDetailsSus(List<ProductDetails> skuDetailsList){};

    /**
     * 获取支付问题
     */
    public default void onFail(int responseCode,String message){};

    /**
     * 获取消息回调
     * @param billingResult 询问状态码
     * @param purchases 购买列表
     */
    public default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){};

    /**
     * 获取订阅列表
     */
    public default void onPurchaseSus(List<Purchase> purchases){};

    /**
     * 消费成功之后回调
     * @param purchaseToken 购买token
     */
    public default void onConsumeSus(String purchaseToken){};

}

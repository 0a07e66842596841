/*
 * Wraps the shared Play Billing client held by the GoogleBillingManager singleton to query product
 * details, launch a purchase or subscription change, consume a purchase and list current
 * subscriptions. Each result comes back asynchronously through the GoogleBillingListener passed
 * in. GoogleBillingManager.createClient must have run and connected first, because most calls
 * return silently when the client is not ready. The ProductDetails returned by
 * onQuerySkuDetailsAsync are what onOpenGooglePlay expects as input. After a successful launch the
 * listener is registered with the manager, so the later purchase update reaches that caller
 * through the manager's purchases listener.
 */
package com.dorritro.diag.topscan.utils.billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillHelper {

    public static final String TAG = "GoogleBillHelper";


    /**
     * 查询商品详情
     *
     * @param productType BillingClient.ProductType.SUBS or BillingClient.ProductType.INAPP
     * @param productIds  productIds
     */
    public void onQuerySkuDetailsAsync(GoogleBillingListener listenerl, String productType, @NonNull String... productIds) {
        // Missing ids or a client that is not ready end the call without any listener callback, so
        // a caller waiting for a result hears nothing.
        if (productIds == null || productIds.length == 0) return;
        if (!GoogleBillingManager.getInstance().isReady()) return;

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        // Each id becomes one product entry, and all entries share the single productType. Ids are
        // passed through as given, with no check for duplicates.
        for (String productId : productIds) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build();
            productList.add(product);
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();


        BillingClient billingClient = GoogleBillingManager.getInstance().getBillingClient();

        // The lambda runs later on the billing callback. On OK the whole details list goes to
        // onProductDetailsSus, which may hold fewer entries than ids were requested.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsResult) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (listenerl != null)
                    listenerl.onProductDetailsSus(productDetailsResult.getProductDetailsList());
            } else {
                // FEATURE_NOT_SUPPORTED maps to the low-version message and every other error maps
                // to the payment-exception message. Both texts are loaded through the current top
                // activity, and only the second case is logged.
                if (BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode()) {
                    listenerl.onFail(billingResult.getResponseCode(),ActivityUtils.getTopActivity().getString(R.string.google_services_low_version));
                }else {
                    listenerl.onFail(billingResult.getResponseCode(),ActivityUtils.getTopActivity().getString(R.string.payment_exception));
                    LLog.e("bcf", TAG + "--code : " + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
                }
            }
        });
    }


    @NonNull
    private String getOfferToken(String oldProductId, ProductDetails productDetails, int salesModel, String defaultBasePlanId) {
        // The empty string is returned when there are no details or no subscription offers, as
        // with one-time products, and when no offer matches.
        String offerToken = "";
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null) {
            return offerToken;
        }
        for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : productDetails.getSubscriptionOfferDetails()) {
            // The first match wins. For example, with base plan "m1" holding offers whose ids are
            // null and "promo", salesModel 2 with defaultBasePlanId "promo" picks the "promo"
            // token. Any other salesModel picks the base-plan token, the one with a null offer id.
            if (salesModel == 2) {
                if (subscriptionOfferDetails.getBasePlanId().equals(oldProductId) && subscriptionOfferDetails.getOfferId() != null
                        && subscriptionOfferDetails.getOfferId().equals(defaultBasePlanId)) {
                    offerToken = subscriptionOfferDetails.getOfferToken();
                    break;
                }
            } else {
                if (subscriptionOfferDetails.getBasePlanId().equals(oldProductId) && subscriptionOfferDetails.getOfferId() == null) {
                    offerToken = subscriptionOfferDetails.getOfferToken();
                    break;
                }
            }
        }
        return offerToken;

    }

    /**
     * 打开谷歌支付界面
     */
    public void onOpenGooglePlay(
            @NonNull GoogleBillingListener listener,
            @NonNull Activity activity,
            String oldProductId,
            int salesModel,
            @NonNull ProductDetails productDetails,
            int oldLevel,
            int level,
            String oldOrderId,
            String vin,
            int purchaseType
    ) {
        // Delegates with a null defaultBasePlanId. equals(null) is never true, so the salesModel 2
        // branch of getOfferToken finds no match here and yields an empty token.
        onOpenGooglePlay(listener, activity, oldProductId, salesModel, productDetails, oldLevel, level, oldOrderId, vin, purchaseType, null);
    }


    /**
     * 打开谷歌支付界面
     */
    public void onOpenGooglePlay(
            @NonNull GoogleBillingListener listener,
            @NonNull Activity activity,
            String oldProductId,
            int salesModel,
            @NonNull ProductDetails productDetails,
            int oldLevel,
            int level,
            String oldOrderId,
            String vin,
            int purchaseType,
            String defaultBasePlanId) {

        if (productDetails == null) return;

        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        BillingFlowParams billingFlowParams = null;

        // Only salesModel 1 attaches an offer token. The token is looked up with purchaseType
        // passed as getOfferToken's salesModel argument and oldProductId as the base plan id.
        if (salesModel == 1) {
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails)
                            // Get the offerToken of the selected offer
                            .setOfferToken(getOfferToken(oldProductId, productDetails, purchaseType, defaultBasePlanId))
                            .build()
            );

            // When oldLevel is 0 the flow is built as a fresh purchase, with no old purchase to
            // replace.
            if (oldLevel == 0){
                billingFlowParams = BillingFlowParams.newBuilder()
                        .setObfuscatedProfileId(vin)
                        .setObfuscatedAccountId(LMS.getInstance().getUserID())
                        .setProductDetailsParamsList(productDetailsParamsList).build();
            }else {
                // Only when oldLevel is greater than level does the flow replace the old purchase,
                // using oldOrderId as the old purchase token and CHARGE_FULL_PRICE mode. Otherwise
                // a plain purchase without replacement is built, even though oldLevel is nonzero.
                if (oldLevel > level) {
                    BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(oldOrderId)
                            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                            .build();
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setObfuscatedProfileId(vin)
                            .setObfuscatedAccountId(LMS.getInstance().getUserID())
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setSubscriptionUpdateParams(subscriptionUpdateParams).build();
                } else {
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setObfuscatedProfileId(vin)
                            .setObfuscatedAccountId(LMS.getInstance().getUserID())
                            .setProductDetailsParamsList(productDetailsParamsList).build();
                }
            }

        } else {
            // Any salesModel other than 1 sends the product alone, without an offer token.
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails)
                            .build()
            );

            billingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedProfileId(vin.toString())
                    .setObfuscatedAccountId(LMS.getInstance().getUserID())
                    .setProductDetailsParamsList(productDetailsParamsList).build();


        }

        // launchBillingFlow only reports whether the purchase screen could be started. The
        // purchase outcome arrives later in the manager's purchases listener.
        int responseCode = GoogleBillingManager.getInstance()
                .getBillingClient()
                .launchBillingFlow(activity, billingFlowParams).getResponseCode();
        LLog.e("bcf", TAG + "--BillingResponseCode : " + responseCode);
        // The listener replaces the manager's previous one only on a successful launch. If the
        // launch fails, any earlier listener keeps receiving updates.
        if (BillingClient.BillingResponseCode.OK == responseCode) {
            GoogleBillingManager.getInstance().setBillingListener(listener);
        }

        // The logs record the profile id, the account id and the built params after the launch
        // attempt, whatever its result.
        LLog.e("bcf", TAG + "--setObfuscatedProfileId : " + vin);
        LLog.e("bcf", TAG + "--setObfuscatedAccountId : " + LMS.getInstance().getUserID());
        LLog.e("bcf", TAG + "--billingFlowParams : " + GsonUtils.toJson(billingFlowParams));
        LLog.e("bcf", TAG + "--SubscriptionOfferDetails : " + GsonUtils.toJson(productDetails.getSubscriptionOfferDetails())
                + " ----basePlanId : " + oldProductId + "  -----salesModel : " + salesModel);
    }

    /**
     * 消费
     *
     * @param purchase purchase
     */
    public void onConsumeAsync(GoogleBillingListener listener, Purchase purchase) {
        // A client that is not ready ends the call without notifying the listener.
        if (!GoogleBillingManager.getInstance().isReady()) {
            return;
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // onConsumeSus receives the purchase token for every response code. Receiving the token
        // alone does not show that consumption succeeded; only the logged code does.
        ConsumeResponseListener consumeResponseListener = (billingResult, s) -> {

            LLog.e("bcf", TAG + "--消费状态 code : " + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
            if (listener != null) listener.onConsumeSus(s);
        };
        GoogleBillingManager.getInstance().getBillingClient().consumeAsync(consumeParams, consumeResponseListener);
    }


    /**
     * 查询订阅状态
     */
    public void querySubscriptionStatus(GoogleBillingListener listener) {
        // Only subscriptions are queried. The client comes straight from the manager, so
        // createClient must already have built it.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        GoogleBillingManager.getInstance().getBillingClient().queryPurchasesAsync(
                queryPurchasesParams,
                (billingResult, list) -> {
                    // On OK the full purchase list is passed on, and it may be empty. Errors map
                    // to the same two messages as in the product-details query.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (listener != null) listener.onPurchaseSus(list);
                        LLog.e("bcf", TAG + "--purchases : " + list);
                    } else {
                        if (BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode()) {
                            listener.onFail(billingResult.getResponseCode(),ActivityUtils.getTopActivity().getString(R.string.google_services_low_version));
                        } else {
                            listener.onFail(billingResult.getResponseCode(),ActivityUtils.getTopActivity().getString(R.string.payment_exception));
                            LLog.e("bcf", TAG + "--code : " + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
                        }
                    }
                }
        );
    }


}

/*
 * Products, purchases and consumed tokens sit in static maps that every instance in the process
 * shares, unlike Play, where they belong to the Console and the signed-in account. reset() clears
 * the maps and the buyerPays flag between tests. Each call answers from these maps at once and
 * posts the result to the main thread. No Play Store screen or server is reached.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Google Play Store's billing service behind BillingClient (the library,
 * com.android.billingclient:billing 8.0.0, is real; the Play Store app it binds to is not on a test
 * device). It is the client BillingClient.Builder.build() hands out where a test puts it there.
 * <ul>
 * <li>The Play Console's products are the ones a test lists ({@link #addSubscription},
 * {@link #addInApp}); other ids are not found.</li>
 * <li>The buyer's Play account owns nothing, and a purchase screen is left without paying
 * (USER_CANCELED) unless a test's own call ({@link #buyerPays}) says the buyer completes the next
 * one: then the purchase is delivered to the purchases listener, and the account owns it.</li>
 * <li>{@link #purchase} is what Play's server answers about a purchase token (the developer API a
 * shop's server asks before it delivers).</li>
 * </ul>
 * Listeners are called on the main thread, as the library does.
 */
public final class PlayBillingStandIn extends BillingClient {

    private static final Map<String, String> PRODUCTS = new ConcurrentHashMap<>();   // productId -> ProductDetails JSON
    private static final Map<String, JSONObject> PURCHASES = new ConcurrentHashMap<>(); // token -> purchase JSON
    private static final List<String> CONSUMED = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean buyerPays;
    private static int nextOrder = 1;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int state = ConnectionState.DISCONNECTED;

    public PlayBillingStandIn(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A subscription with one base plan (auto-renewing, no offer) at a yearly price. */
    public static void addSubscription(String productId, String basePlanId, String name, long priceMicros) {
        try {
            // Each subscription gets a single base plan priced in USD with a one-year period and
            // no offers, unlike a Play Console product, which can carry several plans, offers,
            // currencies and periods.
            JSONObject phase = new JSONObject().put("priceAmountMicros", priceMicros).put("priceCurrencyCode", "USD")
                    .put("formattedPrice", String.format(java.util.Locale.US, "$%.2f", priceMicros / 1e6))
                    .put("billingPeriod", "P1Y").put("recurrenceMode", 1);
            JSONObject plan = new JSONObject().put("basePlanId", basePlanId).put("offerIdToken", "offer-" + productId + "-" + basePlanId)
                    .put("offerTags", new JSONArray()).put("pricingPhases", new JSONArray().put(phase));
            PRODUCTS.put(productId, new JSONObject().put("productId", productId).put("type", ProductType.SUBS)
                    .put("title", name).put("name", name).put("description", name).put("skuDetailsToken", "details-" + productId)
                    .put("subscriptionOfferDetails", new JSONArray().put(plan)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-time product. */
    public static void addInApp(String productId, String name, long priceMicros) {
        try {
            PRODUCTS.put(productId, new JSONObject().put("productId", productId).put("type", ProductType.INAPP)
                    .put("title", name).put("name", name).put("description", name).put("skuDetailsToken", "details-" + productId)
                    .put("oneTimePurchaseOfferDetails", new JSONObject().put("priceAmountMicros", priceMicros)
                            .put("priceCurrencyCode", "USD").put("formattedPrice", String.format(java.util.Locale.US, "$%.2f", priceMicros / 1e6)))
                    .toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The buyer completes the next purchase screen (true) or leaves it (false, the default). */
    public static void buyerPays(boolean pays) {
        buyerPays = pays;
    }

    /** What Play's server knows of a purchase token (productId, obfuscated ids, state), or null. */
    public static JSONObject purchase(String token) {
        return token == null ? null : PURCHASES.get(token);
    }

    /** Tokens the app consumed, in order. */
    public static List<String> consumed() {
        return new ArrayList<>(CONSUMED);
    }

    public static void reset() {
        PRODUCTS.clear();
        PURCHASES.clear();
        CONSUMED.clear();
        buyerPays = false;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (state == ConnectionState.CLOSED) {
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR, "client closed")));
            return;
        }
        state = ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Answers OK for any feature once connected, unlike the library, which reports per feature
        // whether the installed Play Store supports it.
        return result(isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "");
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"),
                    QueryProductDetailsResult.create(new ArrayList<>(), new ArrayList<>())));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        List<UnfetchedProduct> missing = new ArrayList<>();
        try {
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product p = (QueryProductDetailsParams.Product) o;
                String json = PRODUCTS.get(p.zza());
                if (json != null && new JSONObject(json).getString("type").equals(p.zzb())) {
                    found.add(new ProductDetails(json));
                } else {
                    missing.add(UnfetchedProduct.fromJson(new JSONObject().put("productId", p.zza()).put("type", p.zzb())
                            .put("statusCode", 1).toString()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                QueryProductDetailsResult.create(found, missing)));
    }

    /** The purchase screen: the buyer pays only where a test said so, otherwise leaves it. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        // Only the first product in the params is bought, always with quantity 1. The activity is
        // never used and no purchase screen appears.
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzk().get(0)).zza();
        if (!PRODUCTS.containsKey(product.getProductId())) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "product not found");
        }
        if (!buyerPays) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "user left the purchase screen"), null));
            return result(BillingResponseCode.OK, "");
        }
        buyerPays = false;
        try {
            String token = "play-token-" + product.getProductId() + "-" + nextOrder;
            JSONObject json = new JSONObject().put("orderId", String.format("GPA.0000-0000-0000-%05d", nextOrder++))
                    .put("packageName", context.getPackageName()).put("productId", product.getProductId())
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
                    .put("obfuscatedAccountId", params.zze()).put("obfuscatedProfileId", params.zzf()).put("quantity", 1)
                    .put("autoRenewing", ProductType.SUBS.equals(product.getProductType())).put("acknowledged", false);
            PURCHASES.put(token, json);
            // The signature is a plain string, not one signed with the app's Play key, so it
            // cannot be verified the way a real Play purchase can.
            Purchase purchase = new Purchase(json.toString(), "signature-" + token);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        int code = !isReady() ? BillingResponseCode.SERVICE_DISCONNECTED
                : PURCHASES.containsKey(token) && !CONSUMED.contains(token) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        if (code == BillingResponseCode.OK) {
            CONSUMED.add(token);
        }
        main.post(() -> responseListener.onConsumeResponse(result(code, ""), token));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        JSONObject p = PURCHASES.get(params.getPurchaseToken());
        int code = !isReady() ? BillingResponseCode.SERVICE_DISCONNECTED : p == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK;
        if (p != null && code == BillingResponseCode.OK) {
            try {
                p.put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code, "")));
    }

    /** The account's purchases of that type that are still owned (not consumed). */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!isReady()) {
            main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        try {
            for (Map.Entry<String, JSONObject> e : PURCHASES.entrySet()) {
                String json = PRODUCTS.get(e.getValue().getString("productId"));
                if (!CONSUMED.contains(e.getKey()) && json != null && new JSONObject(json).getString("type").equals(params.zza())) {
                    owned.add(new Purchase(e.getValue().toString(), "signature-" + e.getKey()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    // Alternative billing, external offers, in-app messages and billing config: not offered to this app.

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        main.post(() -> l.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        main.post(() -> l.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        main.post(() -> l.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        main.post(() -> l.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        main.post(() -> l.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }
}

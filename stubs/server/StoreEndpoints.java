package server;

import static server.ShellEndpoints.DEVICES;
import static server.ShellEndpoints.TRANSFERS;
import static server.ShellEndpoints.nz;
import static server.ShellEndpoints.obj;
import static server.ShellEndpoints.page;
import static server.ShellEndpoints.toInt;
import static server.ShellEndpoints.withUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the store, order, payment, wallet, device and message-detail calls of
 * com.dorritro.diag.topscan.http.HttpUtils and com.dorritro.wallet.net.Url (paths relative to
 * BASE_URL), with the state in memory:
 * <ul>
 * <li>goods (the catalogue, empty until {@link #addGoods} stocks it), orders per account. An order
 * is created unpaid (status 0); no payment service is reached, so a pay report without proof leaves
 * it unpaid. Only {@link #markPaid} (a test's own call) or a point-card payment the wallet covers
 * pays it, and only then are the device record's softTypeTotal bits and expiry set.</li>
 * <li>devices made in the factory (serial and activation code, {@link #addFactoryDevice}); binding
 * checks the code. Dealer codes ({@link #addDealer}), transfers between accounts.</li>
 * <li>the wallet balance per account, gift cards ({@link #addGiftCard}) redeemed once with their
 * password, transaction records; the points record (an exchange, a rebate for an invited
 * friend's order, see InviteEndpoints); message details (reading marks read) and push settings.</li>
 * </ul>
 */
public final class StoreEndpoints {

    private StoreEndpoints() {
    }

    static final Map<Integer, JSONObject> GOODS = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();      // orderNo -> order
    static final Map<Long, String> PAY_ORDERS = new ConcurrentHashMap<>();        // payOrderNo -> orderNo
    static final Map<String, JSONObject> FACTORY = new ConcurrentHashMap<>();     // sn -> {sn, code, owner}
    static final Map<String, String> DEALERS = new ConcurrentHashMap<>();         // dealer code -> name
    static final Map<String, Double> BALANCE = new ConcurrentHashMap<>();
    static final Map<String, Integer> POINTS = new ConcurrentHashMap<>();
    static final Map<String, List<JSONObject>> TRANSACTIONS = new ConcurrentHashMap<>();
    /** The points record per account, newest first (friend order rebates, exchanges). */
    static final Map<String, List<JSONObject>> POINT_RECORDS = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> GIFT_CARDS = new ConcurrentHashMap<>();  // cardNo -> card
    static final Map<String, JSONArray> ACTIVATIONS = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> TRANSFER_CODES = new ConcurrentHashMap<>(); // code -> {from, to, sn}
    static final Map<String, Map<Integer, Integer>> PUSH = new ConcurrentHashMap<>();
    static final List<JSONObject> RELEASES = java.util.Collections.synchronizedList(new ArrayList<>());
    static final Map<Integer, JSONObject> RECHARGE_GOODS = new ConcurrentHashMap<>(); // point cards the wallet tops up with
    static final Map<Integer, JSONObject> H5_GOODS = new ConcurrentHashMap<>();    // goods sold on the H5 mall page
    static int nextOrder = 1;
    static long nextPayOrder = 900001;

    /** Stocks a product: one SKU per entry of prices (bought outright), for cars (1) or motorcycles (2). */
    public static void addGoods(int productId, String name, String softCode, int vehicleType, int softType, double... prices) {
        JSONArray skus = new JSONArray();
        for (int i = 0; i < prices.length; i++) {
            skus.add(obj("skuId", String.valueOf(productId * 10 + i), "skuDesc", (i + 1) + " year", "price", prices[i],
                    "msrpPrice", prices[i], "salesCycle", i + 1, "salesCycleUnit", 3, "salesModel", 2, "specification", 1,
                    "isSupportTPay", true, "exchangePointOfSaleNum", (int) Math.ceil(prices[i])));
        }
        GOODS.put(productId, obj("productId", productId, "productName", name, "softCode", softCode,
                "vehicleType", vehicleType, "softType", softType, "price", prices[0], "msrpPrice", prices[0],
                "productStatus", 1, "skuList", skus));
    }

    /**
     * Goods sold on the H5 mall page (gateway access: product type 3 with a brand category 1 FCA, 2 Renault,
     * 3 Nissan, 4 VW SFD; AI 4, NASTF 5, OBFCM 6).
     */
    public static void addH5Goods(int goodsId, String name, int productType, int brandCategory) {
        H5_GOODS.put(goodsId, obj("goodsId", goodsId, "goodsName", name, "productType", productType,
                "brandCategory", new JSONArray(java.util.Collections.singletonList(brandCategory))));
    }

    /**
     * Stocks a product sold as a yearly subscription (sales model 1, paid through Google Play): its SKU id is
     * productId * 10, and the Play product's base plan is "skuId-productId".
     */
    public static void addSubscriptionGoods(int productId, String name, String softCode, int vehicleType, int softType, double price) {
        JSONObject sku = obj("skuId", String.valueOf(productId * 10), "skuDesc", "1 year", "price", price, "msrpPrice", price,
                "salesCycle", 1, "salesCycleUnit", 3, "salesModel", 1, "specification", 1, "isDisplay", 1, "isSupportTPay", false);
        GOODS.put(productId, obj("productId", productId, "productName", name, "softCode", softCode, "vehicleType", vehicleType,
                "softType", softType, "price", price, "msrpPrice", price, "productStatus", 1, "skuList", new JSONArray(),
                "subscribeSkuList", new JSONArray(java.util.Collections.singletonList(sku))));
    }

    /** The SKUs of a product: bought outright, then subscriptions. */
    static JSONArray skus(JSONObject g) {
        JSONArray all = new JSONArray();
        all.addAll(g.getJSONArray("skuList"));
        if (g.containsKey("subscribeSkuList")) {
            all.addAll(g.getJSONArray("subscribeSkuList"));
        }
        return all;
    }

    /** Lists a stocked product in the points mall (listing platform 100): each SKU costs that many points. */
    public static void listInPointsMall(int productId, int points) {
        JSONObject g = GOODS.get(productId);
        g.put("listingPlatforms", new JSONArray(java.util.Collections.singletonList(100)));
        for (Object sku : g.getJSONArray("skuList")) {
            ((JSONObject) sku).put("integralExchangeNum", points);
        }
    }

    /** A point card the wallet can be topped up with: points for a price, so many in stock. */
    public static void addRechargeCard(int productId, int points, double price, int inventory) {
        RECHARGE_GOODS.put(productId, obj("productId", String.valueOf(productId), "productName", points + " points",
                "skuList", new JSONArray(java.util.Collections.singletonList(obj("skuId", String.valueOf(productId * 10),
                        "points", points, "inventory", inventory, "salesPrice", String.valueOf(price),
                        "msrpPrice", String.valueOf(price), "currencyName", "USD")))));
    }

    public static int points(String email) {
        return POINTS.getOrDefault(AccountEndpoints.key(email), 0);
    }

    /** A VCI as the factory made it: serial and activation code, bound to nobody yet. */
    public static void addFactoryDevice(String sn, String activationCode) {
        FACTORY.put(sn, obj("sn", sn, "code", activationCode));
    }

    /** A factory-made VCI already bound to the account (what activating it in the app does). */
    public static void giveDevice(String email, String sn, String activationCode) {
        addFactoryDevice(sn, activationCode);
        bind(AccountEndpoints.key(email), sn, activationCode);
    }

    /** The account's record of a bound device, or null. */
    public static JSONObject deviceRecord(String email, String sn) {
        return ShellEndpoints.device(AccountEndpoints.key(email), sn);
    }

    /** The last transfer code the server sent (to the sender's e-mail), or null. */
    public static String lastTransferCode() {
        String last = null;
        for (String code : TRANSFER_CODES.keySet()) {
            last = code;
        }
        return last;
    }

    /** The push setting of a message type for the account: 1 received, 2 turned off. */
    public static int pushSetting(String email, int type) {
        return PUSH.getOrDefault(AccountEndpoints.key(email), new java.util.TreeMap<>()).getOrDefault(type, 1);
    }

    /** Points the account has earned (what invitations and purchases give). */
    public static void givePoints(String email, int points) {
        POINTS.merge(AccountEndpoints.key(email), points, Integer::sum);
    }

    public static double balance(String email) {
        return BALANCE.getOrDefault(AccountEndpoints.key(email), 0d);
    }

    public static void addDealer(String code, String name) {
        DEALERS.put(code, name);
    }

    /** A gift card holding points (card type 1: added to the wallet balance). */
    public static void addGiftCard(String cardNo, String password, int points) {
        GIFT_CARDS.put(cardNo, obj("cardNo", cardNo, "password", password, "cardType", 1, "points", points, "used", false));
    }

    /** A gift card for software (card type 4): redeemed to one of the account's VCIs, it sets softType bits there. */
    public static void addSoftwareCard(String cardNo, String password, int softType) {
        GIFT_CARDS.put(cardNo, obj("cardNo", cardNo, "password", password, "cardType", 4, "softType", softType, "used", false));
    }

    /** Publishes an app release (versionNo like "V9.9.0") for a software code. */
    public static void publishApp(String softCode, String versionNo) {
        RELEASES.add(0, obj("softCode", softCode, "versionNo", versionNo, "forcedUpgradeFlag", "0", "softType", "1002",
                "downloadPageUrl", "", "softConfigOtherTypeVOList", new JSONArray()));
    }

    /** An order the account placed earlier for a product's first SKU (unpaid); its number. */
    public static String placeOrder(String email, String sn, int productId) {
        JSONObject sku = skus(GOODS.get(productId)).getJSONObject(0);
        JSONObject req = obj("sn", sn, "mallSubmitOrderListReqVOS", new JSONArray(java.util.Collections.singletonList(
                obj("productId", productId, "skuId", sku.get("skuId"), "quantity", 1))));
        return JSON.parseObject(submitOrder(AccountEndpoints.key(email), req)).getJSONObject("data").getString("orderNo");
    }

    /** What the payment service's notice would do: the order is paid and its goods delivered. */
    public static void markPaid(String orderNo) {
        JSONObject order = ORDERS.get(orderNo);
        if (order != null && order.getIntValue("status") == 0) {
            deliver(order);
        }
    }

    public static JSONObject order(String orderNo) {
        return ORDERS.get(orderNo);
    }

    /** The orders of an account, newest first. */
    public static List<JSONObject> orders(String account) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : ORDERS.values()) {
            if (AccountEndpoints.key(account).equals(o.getString("owner"))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.getString("orderNo").compareTo(a.getString("orderNo")));
        return list;
    }

    public static synchronized void reset() {
        GOODS.clear();
        ORDERS.clear();
        PAY_ORDERS.clear();
        FACTORY.clear();
        DEALERS.clear();
        BALANCE.clear();
        POINTS.clear();
        TRANSACTIONS.clear();
        POINT_RECORDS.clear();
        InviteEndpoints.reset();
        GIFT_CARDS.clear();
        ACTIVATIONS.clear();
        TRANSFER_CODES.clear();
        PUSH.clear();
        RELEASES.clear();
        H5_GOODS.clear();
        RECHARGE_GOODS.clear();
        DEVICES.clear();
        TRANSFERS.clear();
        ShellEndpoints.MESSAGES.clear();
    }

    public static void register(StubServer s) {
        String u = "/api/v1/user/", pay = "/api/v1/pay/", msg = "/api/v1/msg/";
        // store: the catalogue by vehicle type, product detail
        s.post(pay + "outMallOrder/mallPage", m -> {
            int type = toInt(m.get("vehicleType"), 0);
            // the points mall asks for listing platform 100: only goods listed there
            boolean pointsMall = nz(m.get("listingPlatforms")).contains("100");
            JSONArray list = new JSONArray();
            for (JSONObject g : GOODS.values()) {
                if ((type == 0 || g.getIntValue("vehicleType") == type) && (!pointsMall || g.containsKey("listingPlatforms"))) {
                    list.add(obj("productId", g.get("productId"), "productName", g.get("productName"),
                            "softCode", g.get("softCode"), "price", g.get("price"), "msrpPrice", g.get("msrpPrice"),
                            "productStatus", 1, "sn", nz(m.get("sn")), "skuId", skus(g).getJSONObject(0).get("skuId"),
                            "minIntegralExchangeNum", skus(g).getJSONObject(0).getIntValue("integralExchangeNum")));
                }
            }
            return ok(page(list, m));
        });
        // the H5 mall's goods by product type and brand category (the store tab shows a row per kind on sale)
        s.post(pay + "h5mall/pageGatewayGoods", m -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : H5_GOODS.values()) {
                if (g.getIntValue("productType") == toInt(m.get("productType"), -1) && (m.get("brandCategory") == null
                        || g.getJSONArray("brandCategory").contains(toInt(m.get("brandCategory"), -1)))) {
                    list.add(g);
                }
            }
            return ok(page(list, m));
        });
        s.post(pay + "outMallOrder/mallDetaiols", m -> detail(m));
        s.post(pay + "outMallOrder/getDiscProductDetail", m -> detail(m));
        // orders
        s.on(pay + "outMallOrder/mallSubmitOrder", r -> withUser(r.fields(), a -> submitOrder(a, r.json())));
        s.get(pay + "outMallOrder/orderDateils", m -> withUser(m, a -> {
            JSONObject o = ORDERS.get(nz(m.get("orderNo")));
            return o == null || !a.equals(o.getString("owner")) ? err(13101, "order not found") : ok(view(o));
        }));
        s.on(pay + "outMallOrder/orderList", r -> withUser(r.fields(), a -> {
            JSONArray statuses = r.json().getJSONArray("orderStatus");
            JSONArray list = new JSONArray();
            for (JSONObject o : orders(a)) {
                if (statuses == null || statuses.contains(o.getIntValue("status"))) {
                    list.add(view(o));
                }
            }
            return ok(page(list, r.fields()));
        }));
        s.on(pay + "outMallOrder/deleteOrderByIds", r -> withUser(r.fields(), a -> {
            JSONArray nos = r.json().getJSONArray("orderNos");
            for (Object no : nos == null ? new JSONArray() : nos) {
                JSONObject o = ORDERS.get(String.valueOf(no));
                if (o != null && a.equals(o.getString("owner"))) {
                    ORDERS.remove(String.valueOf(no));
                }
            }
            return ok(null);
        }));
        // payment: a pay order for the chosen way; the payment itself is reported to pay/order
        s.get(pay + "outMallOrder/mallSubmitPayOrder", m -> withUser(m, a -> {
            JSONObject o = ORDERS.get(nz(m.get("orderNo")));
            if (o == null || !a.equals(o.getString("owner"))) {
                return err(13101, "order not found");
            }
            if (o.getIntValue("status") != 0) {
                return err(13103, "order is not awaiting payment");
            }
            long payOrderNo = nextPayOrder++;
            PAY_ORDERS.put(payOrderNo, o.getString("orderNo"));
            String way = nz(m.get("payWay"));
            String pre = "PAYPAL".equals(way) ? s.baseUrl() + "paypal/checkout?payOrderNo=" + payOrderNo
                    : "ALI_PAY".equals(way) ? "out_trade_no=" + payOrderNo + "&total_amount=" + o.get("totalAmount") : "";
            return ok(obj("orderNo", o.getString("orderNo"), "payOrderNo", payOrderNo, "thirdPreOrderRes", pre));
        }));
        s.post(pay + "pay/order", m -> withUser(m, a -> {
            String orderNo = PAY_ORDERS.get((long) toInt(m.get("payOrderNo"), -1));
            JSONObject o = orderNo == null ? null : ORDERS.get(orderNo);
            if (o == null || !a.equals(o.getString("owner"))) {
                return err(13101, "pay order not found");
            }
            if ("GOOGLE_PAY".equals(m.get("payWay")) && o.getIntValue("status") == 0) {
                // asked of Google Play: a purchase of that token, paid, made for this pay order
                org.json.JSONObject bought = com.android.billingclient.api.PlayBillingStandIn.purchase(m.get("purchaseToken"));
                if (bought == null || bought.optInt("purchaseState", 1) != 0
                        || !String.valueOf(toInt(m.get("payOrderNo"), -1)).equals(bought.optString("obfuscatedProfileId"))) {
                    return err(13102, "payment not confirmed");
                }
                o.put("payWay", "GOOGLE_PAY");
                o.put("purchaseToken", m.get("purchaseToken"));
                deliver(o);
                return ok(null);
            }
            if (!"T_PAY".equals(m.get("payWay")) && o.getIntValue("status") != 0) {
                // the payment service's notice came first: the report finds the order paid
                return ok(null);
            }
            if (!"T_PAY".equals(m.get("payWay"))) {
                // no payment service confirms this payment: the order stays unpaid
                return err(13102, "payment not confirmed");
            }
            double due = o.getDoubleValue("totalAmount");
            double have = BALANCE.getOrDefault(a, 0d);
            if (have < due) {
                return err(13114, "insufficient balance");
            }
            BALANCE.put(a, have - due);
            transaction(a, 3, -due, o.getJSONArray("mallOrderDetailsResVOS").getJSONObject(0).getString("productName"));
            deliver(o);
            return ok(null);
        }));
        s.post(pay + "h5mall/confirm", m -> withUser(m, a -> {
            JSONObject o = ORDERS.get(nz(m.get("orderNo")));
            if (o == null || !a.equals(o.getString("owner")) || o.getIntValue("status") != 5) {
                return err(13103, "order not shipped");
            }
            o.put("status", 7);
            return ok(null);
        }));
        // wallet: balance, records, gift (point) cards
        // the balance in whole points, as the app's getMoneyShowStr groups a whole number
        s.post(u + "userPointCard/queryBalance", m -> withUser(m, a ->
                ok(obj("balance", String.valueOf(Math.round(BALANCE.getOrDefault(a, 0d)))))));
        s.post(u + "pointCardTransactionRecord/selectPointPage", m -> withUser(m, a -> {
            // the records of the types asked for (1 in, 3 out), all when none is named
            List<String> types = java.util.Arrays.asList(nz(m.get("transactionTypeList")).replaceAll("[\\[\\]\"\\s]", "").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject t : new ArrayList<>(TRANSACTIONS.getOrDefault(a, new ArrayList<>()))) {
                if (types.contains("") || types.contains(t.getString("transactionType"))) {
                    list.add(t);
                }
            }
            return ok(page(list, m));
        }));
        s.post(u + "pointCard/queryCardType", m -> withUser(m, a -> {
            JSONObject card = GIFT_CARDS.get(nz(m.get("cardNo")));
            return card == null ? err(60517, "card not found") : ok(obj("cardType", card.get("cardType")));
        }));
        s.post(u + "pointCard/exchange", m -> withUser(m, a -> {
            JSONObject card = GIFT_CARDS.get(nz(m.get("cardNo")));
            if (card == null || !card.getString("password").equals(m.get("password"))) {
                return err(60517, "card number or password wrong");
            }
            if (card.getBooleanValue("used")) {
                return err(60518, "card already used");
            }
            String sn = nz(m.get("sn"));
            JSONObject device = ShellEndpoints.device(a, sn);
            if (card.getIntValue("cardType") != 1 && device == null) {
                return err(60521, "device not bound to this account");
            }
            card.put("used", true);
            if (card.getIntValue("cardType") == 1) {
                int points = card.getIntValue("points");
                BALANCE.merge(a, (double) points, Double::sum);
                transaction(a, 1, points, "card " + card.getString("cardNo"));
            } else {
                device.put("softTypeTotal", device.getLongValue("softTypeTotal") | card.getLongValue("softType"));
            }
            ACTIVATIONS.computeIfAbsent(a, k -> new JSONArray()).add(obj("cardNo", card.getString("cardNo"),
                    "cardType", card.get("cardType"), "sn", sn, "activationTime", System.currentTimeMillis()));
            return ok(null);
        }));
        // top-up: the point cards on sale, an order for one (paid like any order; delivered, its points go to the balance)
        s.post(pay + "pointCardGoods/selectRechargeCardGoodsPage", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            list.addAll(RECHARGE_GOODS.values());
            return ok(page(list, m));
        }));
        s.post(pay + "outMallOrder/mallSubmitRechargeCardOrder", m -> withUser(m, a -> {
            JSONObject card = RECHARGE_GOODS.get(toInt(m.get("productId"), -1));
            if (card == null) {
                return err(13130, "product not found");
            }
            JSONObject sku = card.getJSONArray("skuList").getJSONObject(0);
            if (sku.getIntValue("inventory") < 1) {
                return err(13108, "out of stock");
            }
            String no = String.format("T%08d", nextOrder++);
            JSONObject line = obj("orderNo", no, "productId", card.get("productId"), "skuId", sku.get("skuId"), "quantity", "1",
                    "productName", card.get("productName"), "productPrice", sku.get("salesPrice"), "msrpPrice", sku.get("msrpPrice"),
                    "currencyCode", sku.get("currencyName"), "productType", 2, "points", sku.get("points"), "softType", 0);
            double price = Double.parseDouble(sku.getString("salesPrice"));
            ORDERS.put(no, obj("orderNo", no, "owner", a, "sn", "", "status", 0, "chargeType", 0, "productType", 2,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                    "totalAmount", price, "msrpPrice", price, "mallOrderDetailsResVOS", new JSONArray(java.util.Collections.singletonList(line))));
            return ok(obj("orderNo", no, "detailsResVOList", new JSONArray(java.util.Collections.singletonList(line))));
        }));
        // points mall: buying with points deducts them and stores a paid order for the chosen VCI
        s.post(pay + "pay/integralPayment", m -> withUser(m, a -> {
            JSONObject g = GOODS.get(toInt(m.get("productId"), -1));
            JSONObject sku = null;
            for (Object o : g == null || !g.containsKey("listingPlatforms") ? new JSONArray() : g.getJSONArray("skuList")) {
                if (((JSONObject) o).getString("skuId").equals(m.get("skuId"))) {
                    sku = (JSONObject) o;
                }
            }
            if (sku == null) {
                return err(13130, "product not found");
            }
            if (ShellEndpoints.device(a, m.get("sn")) == null) {
                return err(5004, "device not bound");
            }
            int cost = sku.getIntValue("integralExchangeNum");
            int have = POINTS.getOrDefault(a, 0);
            if (have < cost) {
                return err(13131, "not enough points");
            }
            POINTS.put(a, have - cost);
            JSONObject req = obj("sn", m.get("sn"), "mallSubmitOrderListReqVOS", new JSONArray(java.util.Collections.singletonList(
                    obj("productId", g.get("productId"), "skuId", sku.get("skuId"), "quantity", 1))));
            JSONObject order = ORDERS.get(JSON.parseObject(submitOrder(a, req)).getJSONObject("data").getString("orderNo"));
            order.put("payWay", "INTEGRAL");
            order.put("integral", cost);
            deliver(order);
            pointRecord(a, 3, -cost, g.getString("productName"), "");
            return ok(null);
        }));
        s.post(u + "platUserIntegralRecord/queryIntegralPayRecordByPage", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : orders(a)) {
                if ("INTEGRAL".equals(o.getString("payWay"))) {
                    JSONObject line = o.getJSONArray("mallOrderDetailsResVOS").getJSONObject(0);
                    list.add(obj("userId", AccountEndpoints.ACCOUNTS.get(a).userId, "name", line.get("productName"),
                            "integral", o.get("integral"), "createTime", System.currentTimeMillis(),
                            "saleUnit", line.get("salesCycleUnit"), "orderStatus", o.get("status")));
                }
            }
            return ok(list);
        }));
        s.post(u + "platUserIntegralRecord/getInternational", m -> withUser(m, a ->
                ok(obj("userId", AccountEndpoints.ACCOUNTS.get(a).userId, "integral", POINTS.getOrDefault(a, 0), "soonExpireIntegral", 0))));
        // the points record (PointRecordBean): a plain list, pageNumber from 1
        s.post(u + "platUserIntegralRecord/getUserIntegralRecordByPage", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            list.addAll(POINT_RECORDS.getOrDefault(a, new ArrayList<>()));
            return ok(InviteEndpoints.pageOf(list, m));
        }));
        // devices: bind with the activation code, dealers, transfers
        s.post(u + "userDeviceApi/bind", m -> withUser(m, a -> bind(a, nz(m.get("sn")), nz(m.get("randomNum")))));
        s.post(u + "dealer/checkDealerCode", m -> withUser(m, a -> {
            String name = DEALERS.get(nz(m.get("dealerCode")));
            JSONObject d = ShellEndpoints.device(a, m.get("sn"));
            return ok(obj("isTrue", name == null ? 0 : 1, "dealerName", name,
                    "isBindDealer", d == null ? 0 : d.getIntValue("isBindDealer")));
        }));
        s.post(u + "dealer/snBindDealer", m -> withUser(m, a -> {
            JSONObject d = ShellEndpoints.device(a, m.get("sn"));
            if (d == null) {
                return err(5004, "device not bound");
            }
            if (!DEALERS.containsKey(nz(m.get("dealerCode")))) {
                return err(13150, "dealer code not found");
            }
            d.put("isBindDealer", 1);
            d.put("dealerCode", m.get("dealerCode"));
            return ok(null);
        }));
        // transfer: a code for the listed serials (comma-joined) to another account, then the transfer
        s.post(u + "userDeviceApi/transferCode", m -> withUser(m, a -> {
            String to = accountOfUserId(nz(m.get("acceptDorritroId")));
            String[] sns = nz(m.get("sn")).split(",");
            for (String sn : sns) {
                if (ShellEndpoints.device(a, sn) == null) {
                    return err(13160, "device not bound to this account");
                }
            }
            if (to == null || to.equals(a)) {
                return err(13162, "receiver not found");
            }
            String code = String.format("%04d", AccountEndpoints.RANDOM.nextInt(10000)); // the app takes a code of 4 characters
            TRANSFER_CODES.put(code, obj("from", a, "to", to, "sns", String.join(",", sns)));
            return ok(null);
        }));
        s.on(u + "userDeviceApi/appTransfer", r -> withUser(r.fields(), a -> {
            JSONObject req = r.json();
            JSONObject t = TRANSFER_CODES.get(nz(req.getString("validateCode")));
            if (t == null || !a.equals(t.getString("from")) || !t.getString("to").equals(accountOfUserId(nz(req.getString("acceptDorritroId"))))) {
                return err(13161, "transfer code wrong");
            }
            TRANSFER_CODES.remove(req.getString("validateCode"));
            // one result a serial: done (2000), or refused when it left this account since the code was sent
            JSONArray results = new JSONArray();
            for (String sn : t.getString("sns").split(",")) {
                JSONObject d = ShellEndpoints.device(a, sn);
                if (d == null) {
                    results.add(obj("code", 13160, "msg", "device not bound to this account", "sn", sn));
                    continue;
                }
                d.put("transferType", "1");
                TRANSFERS.computeIfAbsent(t.getString("to"), k -> new JSONArray()).add(obj("sn", sn, "from", a,
                        "fromEmail", AccountEndpoints.ACCOUNTS.get(a).email, "productModel", d.get("productModel"),
                        "transferStatus", 0));
                results.add(obj("code", 2000, "msg", "success", "productModel", d.get("productModel"), "sn", sn));
            }
            return ok(results);
        }));
        s.post(u + "userDeviceApi/appTransferPage", m -> withUser(m, a -> ok(page(TRANSFERS.getOrDefault(a, new JSONArray()), m))));
        s.on(u + "userDeviceApi/receiveTransfer", r -> withUser(r.fields(), a -> answerTransfer(a, r.json(), true)));
        s.on(u + "userDeviceApi/rejectTransfer", r -> withUser(r.fields(), a -> answerTransfer(a, r.json(), false)));
        // app releases: the newest one published for each asked software code
        s.on("/api/v1/outProduce/softPackage/getAppUpatePack", r -> {
            JSONArray codes = r.json().getJSONArray("softCodeList");
            JSONArray list = new JSONArray();
            synchronized (RELEASES) {
                for (JSONObject rel : RELEASES) {
                    if (codes != null && codes.contains(rel.getString("softCode")) && list.isEmpty()) {
                        list.add(rel);
                    }
                }
            }
            return ok(list);
        });
        // messages: detail (read), push settings
        s.post(msg + "msgSendLog/getMsgDetail", m -> withUser(m, a -> {
            for (JSONObject x : ShellEndpoints.messages(a)) {
                if (x.getString("msgLogNum").equals(m.get("msgLogNum"))) {
                    x.put("isRead", 0);
                    return ok(obj("title", x.get("title"), "content", x.get("summary"), "htmlContent",
                            "<p>" + x.getString("summary") + "</p>", "guideMapUrl", x.get("guideMapUrl"), "sendTime", x.get("sendGmtTime")));
                }
            }
            return err(13170, "message not found");
        }));
        s.post(msg + "msgReceiveInfo/getMsgReceiveInfos", m -> withUser(m, a -> {
            // every type is received (1) until the user turns it off (2)
            JSONArray list = new JSONArray();
            Map<Integer, Integer> set = PUSH.getOrDefault(a, new java.util.TreeMap<>());
            for (int type : new int[]{1001, 1002, 1003, 1004}) {
                list.add(obj("msgTypeId", type, "isReceive", set.getOrDefault(type, 1)));
            }
            return ok(list);
        }));
        s.on(msg + "msgReceiveInfo/addMsgReceiveInfo", r -> withUser(r.fields(), a -> {
            JSONObject req = r.json();
            JSONArray types = req.getJSONArray("msgTypeIds");
            for (Object t : types == null ? new JSONArray() : types) {
                PUSH.computeIfAbsent(a, k -> new java.util.TreeMap<>()).put(Integer.valueOf(String.valueOf(t)), req.getIntValue("isReceive"));
            }
            return ok(null);
        }));
    }

    private static String detail(Map<String, String> m) {
        JSONObject g = GOODS.get(toInt(m.get("productId"), -1));
        if (g == null) {
            return err(13130, "product not found");
        }
        JSONObject d = obj("productId", g.get("productId"), "productName", g.get("productName"), "softCode", g.get("softCode"),
                "price", g.get("price"), "msrpPrice", g.get("msrpPrice"), "sn", nz(m.get("sn")), "productStatus", 1,
                "isSupportTPay", true, "skuList", g.getJSONArray("skuList"),
                "subscribeSkuList", g.containsKey("subscribeSkuList") ? g.getJSONArray("subscribeSkuList") : new JSONArray());
        return ok(d);
    }

    private static String submitOrder(String account, JSONObject req) {
        String sn = nz(req.getString("sn"));
        if (!sn.isEmpty() && ShellEndpoints.device(account, sn) == null) {
            return err(5004, "device not bound");
        }
        JSONArray items = req.getJSONArray("mallSubmitOrderListReqVOS");
        if (items == null || items.isEmpty()) {
            return err(13104, "no goods");
        }
        JSONArray lines = new JSONArray();
        double total = 0;
        for (Object it : items) {
            JSONObject item = it instanceof JSONObject ? (JSONObject) it : JSON.parseObject(String.valueOf(it));
            JSONObject g = GOODS.get(item.getIntValue("productId"));
            JSONObject sku = null;
            for (Object o : g == null ? new JSONArray() : skus(g)) {
                if (((JSONObject) o).getString("skuId").equals(item.getString("skuId"))) {
                    sku = (JSONObject) o;
                }
            }
            if (sku == null) {
                return err(13130, "product not found");
            }
            total += sku.getDoubleValue("price");
            lines.add(obj("productId", g.get("productId"), "skuId", sku.get("skuId"), "productName", g.get("productName"),
                    "productPrice", String.valueOf(sku.get("price")), "msrpPrice", sku.get("msrpPrice"), "softCode", g.get("softCode"),
                    "specification", sku.get("specification"), "salesModel", sku.get("salesModel"), "salesCycle", sku.get("salesCycle"),
                    "salesCycleUnit", sku.get("salesCycleUnit"), "supportTPay", true, "exchangePointOfSaleNum", sku.get("exchangePointOfSaleNum"),
                    "productType", 0, "softType", g.get("softType")));
        }
        String no = String.format("T%08d", nextOrder++);
        JSONObject order = obj("orderNo", no, "owner", account, "sn", sn, "status", 0, "chargeType", 0, "productType", 0,
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "totalAmount", total, "msrpPrice", total, "mallOrderDetailsResVOS", lines);
        ORDERS.put(no, order);
        return ok(view(order));
    }

    /** The order as the app reads it (without the owner). */
    private static JSONObject view(JSONObject order) {
        JSONObject v = new JSONObject(true);
        v.putAll(order);
        v.remove("owner");
        return v;
    }

    /**
     * A row of the account's points record: type 1 a friend's order rebate (the friend's e-mail),
     * 2 a friend's refund, 3 an exchange (the goods' name), 4 points expired.
     */
    static void pointRecord(String account, int type, int points, String goodsName, String userEmail) {
        POINT_RECORDS.computeIfAbsent(account, k -> java.util.Collections.synchronizedList(new ArrayList<>()))
                .add(0, obj("userId", AccountEndpoints.ACCOUNTS.get(account).userId, "integral", points, "type", type,
                        "goodsName", goodsName, "userEmail", userEmail, "month", 0, "finishTime", System.currentTimeMillis(), "saleUnit", 0));
    }

    /** Paid: the bought functions' bits and a year's expiry go into the device record. */
    private static void deliver(JSONObject order) {
        order.put("status", 2);
        InviteEndpoints.orderPaid(order);
        for (Object o : order.getJSONArray("mallOrderDetailsResVOS")) {
            int points = ((JSONObject) o).getIntValue("points");
            if (points > 0) {
                BALANCE.merge(order.getString("owner"), (double) points, Double::sum);
                transaction(order.getString("owner"), 1, points, "top-up " + order.getString("orderNo"));
            }
        }
        JSONObject d = ShellEndpoints.device(order.getString("owner"), order.getString("sn"));
        if (d == null) {
            return;
        }
        for (Object o : order.getJSONArray("mallOrderDetailsResVOS")) {
            JSONObject line = (JSONObject) o;
            d.put("softTypeTotal", d.getLongValue("softTypeTotal") | line.getLongValue("softType"));
            long until = System.currentTimeMillis() + 365L * 24 * 3600 * 1000 * Math.max(1, line.getIntValue("salesCycle"));
            d.put("effectiveTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until)));
        }
    }

    private static String bind(String account, String sn, String code) {
        JSONObject f = FACTORY.get(sn);
        if (f == null) {
            return err(5001, "serial number not found");
        }
        if (!f.getString("code").equalsIgnoreCase(code)) {
            return err(5002, "activation code wrong");
        }
        String owner = f.getString("owner");
        if (owner != null && !owner.equals(account)) {
            return err(5003, "device bound to another account");
        }
        if (owner == null) {
            f.put("owner", account);
            DEVICES.computeIfAbsent(account, k -> new JSONArray()).add(device(sn));
        }
        return ok(ShellEndpoints.device(account, sn));
    }

    static JSONObject device(String sn) {
        return obj("sn", sn, "productModel", "VCI", "productModelType", 1, "latestProductModelId", 1255, "softTypeTotal", 0L, "isBindDealer", 0,
                "bindingTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "transferType", "0");
    }

    private static String answerTransfer(String account, JSONObject req, boolean accept) {
        JSONArray offered = TRANSFERS.getOrDefault(account, new JSONArray());
        JSONArray devices = req.getJSONArray("devices");
        for (Object o : devices == null ? new JSONArray() : devices) {
            String sn = ((JSONObject) o).getString("sn");
            for (int i = offered.size() - 1; i >= 0; i--) {
                JSONObject t = offered.getJSONObject(i);
                if (t.getString("sn").equals(sn)) {
                    offered.remove(i);
                    JSONObject d = ShellEndpoints.device(t.getString("from"), sn);
                    if (d == null) {
                        continue;
                    }
                    d.put("transferType", "0");
                    if (accept) {
                        DEVICES.get(t.getString("from")).remove(d);
                        DEVICES.computeIfAbsent(account, k -> new JSONArray()).add(d);
                        FACTORY.computeIfPresent(sn, (k, f) -> { f.put("owner", account); return f; });
                    }
                }
            }
        }
        return ok(null);
    }

    private static String accountOfUserId(String userId) {
        for (Map.Entry<String, AccountEndpoints.Account> e : AccountEndpoints.ACCOUNTS.entrySet()) {
            if (userId.equals(String.valueOf(e.getValue().userId)) || userId.equalsIgnoreCase(e.getValue().dorritroId)
                    || userId.equalsIgnoreCase(e.getValue().email)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** A wallet record: type 1 a top-up or card (added), other types a purchase (deducted). */
    private static void transaction(String account, int type, double amount, String what) {
        List<JSONObject> list = TRANSACTIONS.computeIfAbsent(account, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        list.add(0, obj("id", list.size() + 1, "transactionType", type, "pointChangeType", amount < 0 ? 1 : 2,
                "pointChangeValue", (int) Math.round(Math.abs(amount)), "transactionTime", System.currentTimeMillis(),
                "goodsName", what));
    }

    static String ok(Object data) {
        return ShellEndpoints.ok(data);
    }

    static String err(int code, String msg) {
        return ShellEndpoints.err(code, msg);
    }
}

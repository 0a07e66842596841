/*
 * Runs a one-item purchase: getSoftDetails records the product, device serial and SKU in fields of
 * a shared instance, prepares Google billing, and routes the SKU by sales model. Subscription SKUs
 * (sales model 1) first ask the billing helper for subscription status. Its listener stores the
 * first purchase token and then submits the order, while other SKUs are submitted at once. Order
 * submission posts to the mall, then opens the order detail screen on success or shows a dialog,
 * toast or subscription selection page by result code. Catalog responses are split into activity,
 * subscription and single-buy lists to locate the SKU or fall back to a notice. One loading dialog
 * and one notice dialog are kept in fields and shared by every step.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean;
import com.dorritro.diag.topscan.tab.bean.SingleMallBean;
import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;
import com.dorritro.diag.topscan.tab.bean.SubscribeMallBean;
import com.dorritro.diag.topscan.tab.store.OrderDetailActivity;
import com.dorritro.diag.topscan.utils.billing.GoogleBillHelper;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingListener;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingManager;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.framework.ListUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreOrderUtils {
    /**
     * Lazily created single instance. Every caller shares the fields below, so a new
     * getSoftDetails call replaces the product, SKU and launcher of any flow still in progress.
     */
    private static PreOrderUtils instance;
    /**
     * Created anew by initGoogleBill. querySkuDetails needs it for subscription SKUs, and
     * getSoftDetails sets it before routing.
     */
    private GoogleBillHelper billProxy;
    private static final String TAG = "PreOrderUtils";
    /**
     * Receives the subscription status result. Its success callback continues the order with the
     * stored SKU and catalog data.
     */
    private GoogleBillingListenerImpl billingListenerImpl;
    /**
     * Context from the last getSoftDetails call, used only to open the subscription selection
     * page.
     */
    Context mContext;
    /**
     * Request parameters from the last getSoftDetails call. They feed the catalog requests and are
     * passed unchanged to the subscription selection page.
     */
    int productId;
    int softType;
    String sn;
    boolean isDiscountPop;
    boolean isPush;
    /**
     * SKU the caller asked for. When non-empty, setSoftDetailData searches the catalog for it
     * case-insensitively. When empty, it goes straight to the selection page or the notice.
     */
    String skuId;
    int discProductId;
    /**
     * Handed to the subscription selection page so its result comes back to the caller.
     */
    ActivityResultLauncher<Intent> launcher;
    private String mThirdAccountType = "";//订阅凭据信息,商城接口传递参数,单商品购买可不传递
    /**
     * Catalog data and SKU last accepted by querySkuDetails. The billing listener reads them
     * because the status answer arrives later, without these values.
     */
    SoftDetailBean.DataBean dataBean;
    SoftDetailBean.DataBean.SkuListBean mSkuListBean;
    /**
     * Created once from the top activity on first show, then reused.
     */
    private LmsLoadDialog mLoadDialog;
    /**
     * Shared by showActivityEndDialog and activationFailedDialog, so while one notice is showing
     * neither method opens another.
     */
    private CommonDialog commonDialog;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PreOrderUtils getInstance() {
        if (instance == null) {
            instance = new PreOrderUtils();
        }
        return instance;
    }


    /**
     * Starts a purchase for one SKU without fetching the catalog. It builds a SKU bean with only
     * skuId set and a catalog bean with only productId set, so every other field, such as sales
     * model or soft code, keeps the bean's default when querySkuDetails routes it.
     */
    public void getSoftDetails(Context mContext, int productId, int discProductId, int softType, String sn
            , boolean isDiscountPop, boolean isPush, String skuId, ActivityResultLauncher<Intent> launcher) {
        this.mContext = mContext;
        this.productId = productId;
        this.discProductId = discProductId;
        this.softType = softType;
        this.sn = sn;
        this.isDiscountPop = isDiscountPop;
        this.isPush = isPush;
        this.skuId = skuId;
        this.launcher = launcher;
        // Must run before querySkuDetails, which uses billProxy and billingListenerImpl on the
        // subscription path.
        initGoogleBill();
        SoftDetailBean.DataBean.SkuListBean skuListBean = new SoftDetailBean.DataBean.SkuListBean();
        skuListBean.setSkuId(skuId);
        SoftDetailBean.DataBean mDataBean = new SoftDetailBean.DataBean();
        mDataBean.setProductId(productId);
        querySkuDetails(skuListBean, mDataBean);
    }


    /**
     * Fetches the discounted product catalog for sn, discProductId, productId and softType and
     * hands it to setSoftDetailData. On a successful response the loading dialog is left for
     * setSoftDetailData or the order steps to close. Error codes, parse failures and coded request
     * failures close it here.
     */
    private void getDisProductDetail() {
        // Without a network, show a toast and stop before the loading dialog appears.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            //网络
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        showLoadDialog();
        HttpUtils.getDisProductDetail(sn, discProductId, productId, softType, new IResponseCallback() {
            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    LLogNoWrite.w("bcf", "PreOrderUtils--getDisProductDetail--s=" + s);
                    BaseResponseBean baseResponseBean = JSON.parseObject(s, BaseResponseBean.class);
                    // 2000 is the success code. Any other code is turned into a message by
                    // StringUtils.getResString and shown as a toast.
                    if (baseResponseBean.getCode() == 2000) {
                        SoftDetailBean mSoftDetailBean = JSON.parseObject(s, SoftDetailBean.class);
                        if (mSoftDetailBean.getData() != null) {
                            setSoftDetailData(mSoftDetailBean.getData());
                        } else {
                            // A missing data object is replaced by an empty bean, so
                            // setSoftDetailData still decides which notice or page to show.
                            setSoftDetailData(new SoftDetailBean.DataBean());
                            dismissLoadDialog();
                        }
                    } else {
                        dismissLoadDialog();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                } catch (Exception e) {
                    dismissLoadDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                dismissLoadDialog();
                try {
                    LLog.w("bcf", "PreOrderUtils--getDisProductDetail--errorCode=" + errorCode + "--" + msg);
                    // An empty error code falls back to -500. A non-numeric one makes parseInt
                    // throw, which the catch only prints, so no toast appears.
                    int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }
        });
    }

    /**
     * Same flow as getDisProductDetail, but requests the regular mall catalog by productId and sn
     * only.
     */
    private void getMallDetails() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            //网络
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        showLoadDialog();
        HttpUtils.getMallDetaiols(productId, sn, new IResponseCallback() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onResponse(String s) {
                try {
                    LLogNoWrite.w("bcf", "PreOrderUtils--getMallDetails--s=" + s);
                    BaseResponseBean baseResponseBean = JSON.parseObject(s, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 2000) {
                        SoftDetailBean mSoftDetailBean = JSON.parseObject(s, SoftDetailBean.class);
                        if (mSoftDetailBean.getData() != null) {
                            setSoftDetailData(mSoftDetailBean.getData());
                        } else {
                            setSoftDetailData(new SoftDetailBean.DataBean());
                            dismissLoadDialog();
                        }
                    } else {
                        dismissLoadDialog();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                } catch (Exception e) {
                    dismissLoadDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                dismissLoadDialog();
                try {
                    LLog.w("bcf", "PreOrderUtils--getMallDetails--errorCode=" + errorCode + "--" + msg);
                    // Same mapping as above: an empty error code becomes -500 before the message
                    // lookup.
                    int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }
        });
    }

    //处理订阅，加油包，单购数据
    private void setSoftDetailData(SoftDetailBean.DataBean dataBean) {
        // A null catalog ends the flow after closing the loading dialog.
        LLog.w("bcf", "PreOrderUtils--setSoftDetailData--dataBean=" + GsonUtils.toJson(dataBean));
        if (dataBean == null) {
            dismissLoadDialog();
            return;
        }
        // Both SKU lists are iterated below, so a null in either stops here. A missing list only
        // triggers the notice when a specific skuId was requested.
        if (dataBean.getSubscribeSkuList() == null || dataBean.getSkuList() == null) {
            dismissLoadDialog();
            LLogNoWrite.w("bcf", "PreOrderUtils--setSoftDetailData--无数据--skuId=" + skuId);
            if (!TextUtils.isEmpty(skuId)) {
                //无数据时弹出无套餐弹框
                getInstance().showActivityEndDialog(1, ActivityUtils.getTopActivity(), false);
            }
            return;
        }
        List<SoftDetailBean.DataBean.SkuListBean> tempBuyList = new ArrayList<>();
        // The subscription list searched and counted is the one filtered by SubscribeUtils. The
        // raw list is kept for the not-found check further down.
        List<SoftDetailBean.DataBean.SkuListBean> mSubscribeList = new ArrayList<>(SubscribeUtils.getDisplaySkuScribeList(dataBean.getSubscribeSkuList()));
        // SKUs with activity type 2 or 3 are moved out of the SKU list, and what remains is the
        // single-buy list. The removal changes dataBean itself, which querySkuDetails later
        // receives.
        for (SoftDetailBean.DataBean.SkuListBean dataBean1 : dataBean.getSkuList()) {
            if (dataBean1.getActivityType() == 2 || dataBean1.getActivityType() == 3) {
                tempBuyList.add(dataBean1);
            }
        }
        dataBean.getSkuList().removeAll(tempBuyList);
        List<SoftDetailBean.DataBean.SkuListBean> mSingleBuyList = new ArrayList<>(dataBean.getSkuList());
        HashMap<String, Boolean> map = new HashMap<>();
        LLogNoWrite.w("bcf", "PreOrderUtils--setSoftDetailData--activityBuyList=" + tempBuyList.size() + "--mSubscribeList=" + mSubscribeList.size() + "--mSingleBuyList=" + mSingleBuyList.size() + "--skuId=" + skuId);
        boolean isHaveSku;
        map.put("ACTIVITY_TAG", !tempBuyList.isEmpty());
        map.put("SUBSCRIBE_TAG", !mSubscribeList.isEmpty());
        map.put("SINGLEBUY_TAG", !mSingleBuyList.isEmpty());

        // isHaveSku is true when any of the three lists has an entry. For example, 0 activity, 2
        // subscription and 0 single-buy SKUs gives true.
        if (tempBuyList.isEmpty() && mSubscribeList.isEmpty() && mSingleBuyList.isEmpty()) {
            isHaveSku = false;
        } else {
            isHaveSku = true;
        }
        LLogNoWrite.d("bcf", "PreOrderUtils--setSoftDetailData--isHaveSku=" + isHaveSku);
        // With a requested skuId, look it up in the activity, then subscription, then single-buy
        // lists, comparing case-insensitively. A match starts the order for that SKU.
        if (!TextUtils.isEmpty(skuId)) {
            //通过skuId去判断查找plublish的类型进行跳转
            boolean isExist = false;
            for (SoftDetailBean.DataBean.SkuListBean skuListBean : tempBuyList) {
                if (skuId.equalsIgnoreCase(skuListBean.getSkuId())) {
                    isExist = true;
                    querySkuDetails(skuListBean, dataBean);
                    break;
                }
            }
            for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSubscribeList) {
                if (skuId.equalsIgnoreCase(skuListBean.getSkuId())) {
                    isExist = true;
                    querySkuDetails(skuListBean, dataBean);
                    break;
                }
            }

            for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSingleBuyList) {
                if (skuId.equalsIgnoreCase(skuListBean.getSkuId())) {
                    isExist = true;
                    querySkuDetails(skuListBean, dataBean);
                    break;
                }
            }
            LLogNoWrite.w("bcf", "PreOrderUtils--setSoftDetailData--isExist=" + isExist);
            // Not found in any searched list. If the SKU exists in the raw, unfiltered
            // subscription list, a subscription-failed dialog is shown. Otherwise
            // showActivityEndDialog chooses between the selection page and the notice.
            if (!isExist) {
                dismissLoadDialog();
                boolean isSubExist = false;
                if (!TextUtils.isEmpty(skuId)) {
                    //通过skuId去判断查找plublish的类型
                    for (SoftDetailBean.DataBean.SkuListBean skuListBean : dataBean.getSubscribeSkuList()) {
                        if (skuId.equalsIgnoreCase(skuListBean.getSkuId())) {
                            isSubExist = true;
                            break;
                        }

                    }
                }
                LLogNoWrite.w("bcf", "PreOrderUtils--setSoftDetailData--isSubExist=" + isSubExist);
                if (isSubExist) {
                    //订阅失败需要提示
                    String title = ArtiApp.getContext().getString(R.string.faild);
                    String content = ArtiApp.getContext().getString(R.string.subscribe_faild_content);
                    activationFailedDialog(ActivityUtils.getTopActivity(), title, content);
                } else {
                    //无套餐弹框
                    showActivityEndDialog(1, ActivityUtils.getTopActivity(), isHaveSku);
                }

            }
            return;
        }
        // Without a skuId there is nothing to order directly. The user goes to the selection page
        // when any SKU exists, or sees the notice when none does.
        dismissLoadDialog();
        //无套餐弹框
        getInstance().showActivityEndDialog(1, ActivityUtils.getTopActivity(), isHaveSku);

    }

    /**
     * With flag 1 and at least one SKU, opens the subscription selection page with the stored
     * request fields instead of a dialog. Otherwise it shows the unsupported-purchase notice on
     * the given activity, unless a notice is already up or the activity is null. Confirming calls
     * startMainFragment(2) only when flag is 0 and there is no SKU. For example, flag 1 with no
     * SKU shows the notice, and confirming only logs.
     */
    public void showActivityEndDialog(int flag, Activity activity, boolean isHaveSku) {
        if (flag == 1 && isHaveSku) {
            //有套餐时跳转到订阅选择页
            LLogNoWrite.w("bcf", "PreOrderUtils--showActivityEndDialog--flag=" + flag + "--productId=" + productId + "--discProductId=" + discProductId + "--softType=" + softType + "--sn=" + sn
                    + "--isDiscountPop=" + isDiscountPop + "--isPush=" + isPush + "--skuId=" + skuId);
            ShopUtils.skipSubscribeDetailActivity(mContext, productId, discProductId, softType, sn, isDiscountPop, isPush, skuId, true, launcher);
            return;
        }
        if (commonDialog != null && commonDialog.isShow()) {
            //弹框已显示时不重复弹出
            return;
        }
        if (activity == null) {
            LLog.d("bcf", "PreOrderUtils--showActivityEndDialog--activity is null");
            return;
        }
        commonDialog = new CommonDialog(activity, code -> {
            LLog.w("bcf", "PreOrderUtils--showActivityEndDialog--code=" + code + "--isHaveSku=" + isHaveSku + "--flag=" + flag);
            if (!isHaveSku && flag == 0)
                ShopUtils.getInstance().startMainFragment(2);
        }, activity.getString(R.string.app_tip), activity.getString(R.string.activity_product_unsupport_purchase_alert_content), "", activity.getString(R.string.app_confirm));
        XPopup.Builder builder = new XPopup.Builder(activity).navigationBarColor(ContextCompat.getColor(activity, R.color.black));
        builder.asCustom(commonDialog).show();
    }

    /**
     * Routes one SKU by sales model. Model 1 is a subscription, checked with Google Play billing
     * before ordering, and any other value orders at once. The SKU and catalog are stored first
     * because the subscription path finishes in the billing listener, which reads them from these
     * fields.
     */
    private void querySkuDetails(SoftDetailBean.DataBean.SkuListBean skuListBean, SoftDetailBean.DataBean dataBean) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            dismissLoadDialog();
            //网络
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (skuListBean == null) {
            dismissLoadDialog();
            return;
        }
        mSkuListBean = skuListBean;
        this.dataBean = dataBean;
        //1 订阅，其他直接下单
        if (skuListBean.getSalesModel() == 1) {
            // Without a ready billing client the subscription can't be checked, so the flow stops
            // with a toast.
            if (!GoogleBillingManager.getInstance().isReady()) {
                dismissLoadDialog();
                //谷歌服务不支持
                TToast.shortToast(ArtiApp.getContext(), ArtiApp.getContext().getString(R.string.google_services_not_support));
                return;
            }
            // Clears any token left from an earlier order before the status query fills it again.
            mThirdAccountType = "";
            billProxy.querySubscriptionStatus(billingListenerImpl);
        } else {
            getMallSubmitOrder(sn, skuListBean, dataBean, mThirdAccountType);
        }
    }


    /**
     * Creates a new helper and listener on each call and asks the billing manager to create its
     * client with the application context.
     */
    private void initGoogleBill() {
        billProxy = new GoogleBillHelper();
        billingListenerImpl = new GoogleBillingListenerImpl();
        GoogleBillingManager.getInstance().createClient(ArtiApp.getContext());
    }


    /**
     * Continues the subscription path once the billing helper reports back.
     */
    class GoogleBillingListenerImpl implements GoogleBillingListener {
        @Override
        public void onFail(int code, String msg) {
            GoogleBillingListener.super.onFail(code, msg);
            dismissLoadDialog();
            TToast.shortToast(ArtiApp.getContext(), msg);
        }

        @Override
        public void onPurchaseSus(List<Purchase> list) {
            GoogleBillingListener.super.onPurchaseSus(list);
            LLog.d("bcf", "PreOrderUtils--onPurchaseSus--" + list.toString());
            // The first purchase's token becomes the credential sent with the order. An empty list
            // sends an empty string instead.
            if (ListUtils.isEmpty(list)) {
                mThirdAccountType = "";
            } else {
                mThirdAccountType = list.get(0).getPurchaseToken();
            }
            // Submitted on the UI thread because the order step shows dialogs and toasts.
            ThreadUtils.runOnUiThread(() -> getMallSubmitOrder(sn, mSkuListBean, dataBean, mThirdAccountType));
        }
    }

    //sn：设备序列号 SN或者车架号 VIN, list：soft软件/skuId/action服务
    private void getMallSubmitOrder(String sn, SoftDetailBean.DataBean.SkuListBean skuListBean, SoftDetailBean.DataBean dataBean, String mThirdAccountType) {
        // The loading dialog is closed here because earlier steps may have left it showing.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            //网络
            dismissLoadDialog();
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        showLoadDialog();
        // The order body is built before the request is sent. getMallOrderList parses skuId as an
        // integer, so a non-numeric skuId throws here, outside the response handlers.
        HttpUtils.getMallSubmitOrder(sn, getMallOrderList(skuListBean, dataBean), new IResponseCallback() {
            @Override
            public void onFail(Exception e) {
                dismissLoadDialog();
            }

            @Override
            public void onResponse(String s) {
                try {
                    LLogNoWrite.w("bcf", "PreOrderUtils--getMallSubmitOrder--s=" + s);
                    // The loading dialog closes before parsing, so every result code below is
                    // handled with it hidden.
                    dismissLoadDialog();
                    OrderDetailBean mOrderDetailBean = JSON.parseObject(s, OrderDetailBean.class);
                    // 2000 opens the order detail screen over the top activity. 13106, 13233 and
                    // 13235 each show a notice with their own title and text, and 13237 opens the
                    // subscription selection page. Any other code becomes a toast.
                    if (mOrderDetailBean.getCode() == 2000) {
                        if (mOrderDetailBean.getData() != null) {
                            // A success without order data ends here with no navigation.
                            setResponseData(ActivityUtils.getTopActivity(), mOrderDetailBean.getData(), dataBean, mThirdAccountType, skuListBean.getSubscribePromotion(), skuListBean.getExternalOfferId());
                        }
                    } else if (mOrderDetailBean.getCode() == 13106) {
                        //订阅失败需要提示
                        String title = ArtiApp.getContext().getString(R.string.faild);
                        String content = ArtiApp.getContext().getString(R.string.subscribe_faild_content);
                        activationFailedDialog(ActivityUtils.getTopActivity(), title, content);
                    } else if (mOrderDetailBean.getCode() == 13233) {
                        String title = ArtiApp.getContext().getString(R.string.purchase_faild);
                        String content = ArtiApp.getContext().getString(R.string.http_code_z13233);
                        getInstance().activationFailedDialog(ActivityUtils.getTopActivity(), title, content);
                    } else if (mOrderDetailBean.getCode() == 13235) {
                        String title = ArtiApp.getContext().getString(R.string.app_tip);
                        String content = ArtiApp.getContext().getString(R.string.http_code_z13235);
                        getInstance().activationFailedDialog(ActivityUtils.getTopActivity(), title, content);
                    } else if (mOrderDetailBean.getCode() == 13237) {
                        //跳转订阅选择页
                        ShopUtils.skipSubscribeDetailActivity(mContext, productId, discProductId, softType, sn, isDiscountPop, isPush, skuId, true, launcher);
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), mOrderDetailBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                    // Same mapping as the catalog requests: an empty code becomes -500, and a
                    // non-numeric one is caught without a toast.
                    int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }
        });
    }

    /**
     * Shows a one-button notice with the given title and text, and confirming does nothing else.
     * It shares commonDialog with showActivityEndDialog, so it is skipped while either notice is
     * open. The popup is destroyed when dismissed.
     */
    public void activationFailedDialog(Activity activity, String title, String errorMsg) {
        if (commonDialog != null && commonDialog.isShow()) {
            //弹框已显示时不重复弹出
            return;
        }
        if (activity == null) {
            LLog.d("bcf", "PreOrderUtils--activationFailedDialog--activity is null");
            return;
        }
        commonDialog = new CommonDialog(activity, code -> {
                },
                title, errorMsg, "", activity.getString(R.string.app_confirm));
        XPopup.Builder builder = new XPopup.Builder(activity).navigationBarColor(ContextCompat.getColor(activity, R.color.black)).isDestroyOnDismiss(true);
        builder.asCustom(commonDialog).show();

    }

    /**
     * @param orderData         订单数据
     * @param softData          soft商品数据
     * @param thirdAccountType  订阅凭据信息,商城接口传递参数,单商品购买可不传递
     */
    public void setResponseData(Context context, OrderDetailBean.DataBean orderData, SoftDetailBean.DataBean softData, String thirdAccountType, int subscribePromotion, String externalOfferId) {
        // Opens the order detail screen with skip_type 1, the order number, the catalog's active
        // subscription flag, the subscription token, the promotion value and the external offer
        // id. A null context ends it without navigation.
        if (context == null) {
            LLog.d("bcf", "PreOrderUtils--setResponseData--mContext is null");
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("skip_type", 1);
        intent.putExtra("orderNo", orderData.getOrderNo());
        intent.putExtra("activeSubscribe", softData.getActiveSubscribe());
        intent.putExtra("mThirdAccountType", thirdAccountType);
        intent.putExtra("subscribePromotion", subscribePromotion);
        intent.putExtra("externalOfferId", externalOfferId);
        context.startActivity(intent);
    }

    /**
     * softCode 软件码, skuId, productId, quantity 数量, productType
     * 订阅时另加 originalTransactionId 购买凭证 和 thirdAccountType
     */
    //如果是单购商品，则不需要这两个参数
    public List<?> getMallOrderList(SoftDetailBean.DataBean.SkuListBean mBean, SoftDetailBean.DataBean dataBean) {
        // Builds a one-item order list. A subscription SKU (sales model 1) gets a
        // SubscribeMallBean carrying the token and thirdAccountType 1, and any other SKU gets a
        // SingleMallBean. Both use quantity 1 and productType 0.
        List<Object> mList = new ArrayList<>();
        if (mBean.getSalesModel() == 1) {
            //订阅模式
            SubscribeMallBean mallBean = new SubscribeMallBean();
            mallBean.softCode = dataBean.getSoftCode();
            // parseInt throws NumberFormatException for a null or non-numeric skuId. For example,
            // "1024" becomes 1024.
            mallBean.skuId = Integer.parseInt(mBean.getSkuId());
            mallBean.productId = dataBean.getProductId();
            mallBean.quantity = 1;
            mallBean.productType = 0;
            // Reads the field mThirdAccountType, not a parameter. querySkuDetails or the billing
            // listener sets it just before the order is submitted.
            mallBean.originalTransactionId = mThirdAccountType;
            mallBean.thirdAccountType = 1;
            mList.add(mallBean);

        } else {
            //授权码和单购
            SingleMallBean singleMallBean = new SingleMallBean();
            singleMallBean.softCode = dataBean.getSoftCode();
            singleMallBean.skuId = Integer.parseInt(mBean.getSkuId());
            singleMallBean.productId = dataBean.getProductId();
            singleMallBean.quantity = 1;
            singleMallBean.productType = 0;
            mList.add(singleMallBean);
        }

        return mList;
    }

    /**
     * Shows the shared loading dialog. It is created for the first top activity seen and reused
     * afterwards, even after the top activity changes. With no top activity, nothing is shown.
     */
    public void showLoadDialog() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            LLog.d("bcf", "PreOrderUtils--showLoadDialog--activity is null");
            return;
        }
        if (mLoadDialog == null) {
            mLoadDialog = new LmsLoadDialog(activity);
        }
        mLoadDialog.show();
    }

    /**
     * Does nothing if no loading dialog was created yet, so every exit path can call it without a
     * check.
     */
    public void dismissLoadDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }
}

/*
 * Shows one store product's purchase options and starts checkout for the chosen item. After the
 * layout is bound, initData waits 200 ms and then loads product detail from one of two endpoints:
 * the discounted-product endpoint when a nonzero discount product id arrived in the intent,
 * otherwise the regular mall endpoint. setSoftDetailData then sorts the returned SKUs into
 * activity, subscription and single-purchase lists, picks a selection and fills the header. Tab
 * clicks swap which list the one SubscribeAdapter shows, and updatePay keeps mSkuListBean, the pay
 * label, the promotion lines and the terms text in step. For sales model 1, pressing pay first
 * asks Google Play billing for subscription status and sends the first purchase token with the
 * order; every other model submits the order directly.
 */
package com.dorritro.diag.topscan.tab.store;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.SubscribeAdapter;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean;
import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.PreOrderUtils;
import com.dorritro.diag.topscan.utils.SubscribeUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.billing.GoogleBillHelper;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingListener;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingManager;
import com.dorritro.diag.topscan.widget.MineItemView;
import com.dorritro.diag.topscan.widget.SoftwareDescriptionDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.ListUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅及购买详情页面
 */
public class SubscribeDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_soft_name)
    TextView tvSoftName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_subscribe)
    LinearLayout llSubscribe;
    @BindView(R.id.view_subscribe)
    View viewSubscribe;
    @BindView(R.id.ll_single_purchase)
    LinearLayout llSinglePurchase;
    @BindView(R.id.view_single_purchase)
    View viewSinglePurchase;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * A click here opens the software description dialog built from dataBean.getContext().
     */
    @BindView(R.id.item_software)
    MineItemView item_software;
    @BindView(R.id.constraint_content)
    ConstraintLayout constraintContent;
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraintBottom;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_subscribe_tab)
    LinearLayout llSubscribeTab;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_subscribePromotion_one)
    TextView tv_subscribePromotion_one;
    @BindView(R.id.tv_subscribePromotion_two)
    TextView tv_subscribePromotion_two;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_single_purchase)
    TextView tvSinglePurchase;
    @BindView(R.id.linear_status)
    LinearLayout linear_status;
    @BindView(R.id.tv_discounts_remind)
    TextView tv_discounts_remind;
    @BindView(R.id.cLayout_discount)
    ConstraintLayout cLayout_discount;
    @BindView(R.id.llCountDown)
    LinearLayout llCountDown;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(com.dorritro.diag.topscan.R.id.ll_activity_purchase)
    LinearLayout ll_activity_purchase;
    @BindView(com.dorritro.diag.topscan.R.id.tv_activity_purchase)
    TextView tv_activity_purchase;
    @BindView(com.dorritro.diag.topscan.R.id.view_activity_purchase)
    View view_activity_purchase;
    @BindView(com.dorritro.diag.topscan.R.id.tv_subscribe_tips)
    TextView tv_subscribe_tips;
    /**
     * billProxy runs the Google subscription-status query, and results come back through
     * billingListenerImpl.
     */
    private GoogleBillHelper billProxy;
    private SubscribeAdapter subscribeAdapter;
    private SoftwareDescriptionDialog softwareDialog;
    /**
     * When true, setSkuListBeanListData tries to preselect the SKU whose id equals skuId instead
     * of taking the default choice.
     */
    boolean isActivity;
    /**
     * 0 is the subscription tab, 1 is single purchase and 2 is activity purchase. The item click
     * handler and updateTabAccessibility both read this value to know which list and tab are
     * current.
     */
    private int mCurrentSelectTab = 0;
    /**
     * Read from the intent in initView. A nonzero discProductId sends every detail load, including
     * retries, to the discounted-product endpoint; softType defaults to -1.
     */
    private int productId, discProductId = 0,softType;
    /**
     * sn comes from DBUtils.getVciSn and goes with every detail and order request. skuId comes
     * from the intent and is only matched when isActivity is set.
     */
    private String sn,skuId;
    private GoogleBillingListenerImpl billingListenerImpl;
    /**
     * Stays null until a detail response with code 2000 arrives; showNoDateView uses null to
     * decide whether to show the empty-state view.
     */
    private SoftDetailBean.DataBean dataBean;
    /**
     * The SKU that the pay button currently prices. querySkuDetails does nothing while it is null,
     * and getMallSubmitOrder builds the order from it.
     */
    private SoftDetailBean.DataBean.SkuListBean mSkuListBean;

    /**
     * The three lists below are refilled on each load; selectTabSetSubscribeData hands one of them
     * to the adapter depending on the tab.
     */
    private List<SoftDetailBean.DataBean.SkuListBean> mSubscribeList = new ArrayList<>();
    private List<SoftDetailBean.DataBean.SkuListBean> mSingleBuyList = new ArrayList<>();
    private List<SoftDetailBean.DataBean.SkuListBean> activityBuyList = new ArrayList<>();

    /**
     * Empty unless onPurchaseSus received at least one purchase, and reset to empty when the list
     * it gets is empty.
     */
    private String mThirdAccountType = "";//谷歌订阅的 purchaseToken

    public static final String KEY_DISC_PRODUCT_ID = "key_disc_product_id";
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_SOFT_TYPE = "key_soft_type";
    /**
     * When this extra is true, back navigation returns RESULT_OK to the caller instead of the
     * default back action.
     */
    public static final String IS_DISCOUNT_POP = "is_discount_pop";
    public static final String KEY_SKUID = "key_skuid";
    public static final String KEY_ISACTIVITY = "key_isActivity";
    /**
     * Keys into hashMap, one for each purchase tab.
     */
    public static final String ACTIVITY_TAG = "ACTIVITY_TAG",SUBSCRIBE_TAG = "SUBSCRIBE_TAG",SINGLEBUY_TAG = "SINGLEBUY_TAG";
    private boolean isDiscountPop;
    /**
     * Records whether each of the three lists is non-empty. It is filled only in
     * setSkuListBeanListData, and defaultSelectSkuBean and the tab visibility logic read it
     * afterwards.
     */
    private HashMap<String,Boolean> hashMap = new HashMap<>();
    @Override
    protected void init() {
        // init only sets the layout; the views are configured in initView and the data is loaded
        // in initData.
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            titleBar.getLeftLinear(), 
            R.string.back
        );
        // Missing extras fall back to 0 for both product ids, -1 for softType and false for both
        // flags, while skuId may be null.
        sn = DBUtils.getVciSn();
        productId = getIntent().getIntExtra(KEY_PRODUCT_ID, 0);
        discProductId = getIntent().getIntExtra(KEY_DISC_PRODUCT_ID, 0);
        softType = getIntent().getIntExtra(KEY_SOFT_TYPE, -1);
        isDiscountPop = getIntent().getBooleanExtra(IS_DISCOUNT_POP, false);
        skuId = getIntent().getStringExtra(KEY_SKUID);
        isActivity = getIntent().getBooleanExtra(KEY_ISACTIVITY,false);
        LLog.w("bcf",TAG+"--productId="+productId+"--discProductId="+discProductId+"--softType="+softType+"--isDiscountPop="+isDiscountPop+"--skuId="+skuId+"--isActivity="+isActivity);
        // The billing client is created here, long before pay is pressed, so that querySkuDetails
        // can check isReady when it is needed.
        initGoogleBill();

        setErrorViewBg(R.color.color_f8f8f8);
        // Retry repeats the same endpoint choice as the first load, after returning to the content
        // view.
        setRetryListener(() -> {
            showContentView();
            if (discProductId != 0) {
                getDisProductDetail();
            } else {
                getMallDetails();
            }
        });
        
        // 设置无障碍功能
        setupAccessibility();
        
        // 确保支付按钮可触摸
        tvPay.setClickable(true);
        // The pay label is made clickable and focusable explicitly so that touch and accessibility
        // focus both reach it.
        tvPay.setFocusable(true);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        // The adapter starts on mSubscribeList, which matches the initial tab 0.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        subscribeAdapter = new SubscribeAdapter(mSubscribeList);
        mRecyclerView.setAdapter(subscribeAdapter);
        subscribeAdapter.setOnItemClickListener(new SubscribeAdapter.OnItemClickListener() {
            @Override
            public void onItemListener(SoftDetailBean.DataBean.SkuListBean skuListBean, int position) {
                // Selection flags are cleared in all three lists, not only the visible one, so at
                // most one SKU stays marked across the tabs after a click.
                resetSubscribe();
                updatePay(skuListBean);
                
                // 将当前tab中被点击的项目标记为选中
                SoftDetailBean.DataBean.SkuListBean selectedBean;
                // The bean is looked up again by position in the list of the current tab. For
                // example, on tab 1 a click at position 2 marks mSingleBuyList.get(2). This
                // matches the row only because selectTabSetSubscribeData always gives the adapter
                // the list that belongs to mCurrentSelectTab.
                if (mCurrentSelectTab == 2) {
                    // 活动购买tab
                    selectedBean = activityBuyList.get(position);
                } else if (mCurrentSelectTab == 0) {
                    // 订阅tab
                    selectedBean = mSubscribeList.get(position);
                } else {
                    // 单次购买tab
                    selectedBean = mSingleBuyList.get(position);
                }
                selectedBean.isSelect = true;
                
                // A full refresh redraws every row so that the flags cleared and set above all
                // become visible.
                subscribeAdapter.notifyDataSetChanged();

                // 无障碍朗读选中的商品信息
                String productName = SubscribeUtils.getSubscribeName(mContext, skuListBean.getSalesModel(), skuListBean.getSpecification());
                // Screen readers hear the localized "selected" word followed by the name built
                // from the SKU's sales model and specification.
                AccessibilityUtils.INSTANCE.announceForAccessibility(
                    mRecyclerView, 
                    getString(R.string.accessibility_selected) + ", " + productName
                );
            }

            @Override
            public void isShowSubscribeTipsListener(SoftDetailBean.DataBean.SkuListBean skuListBean) {

            }
        });
        
        // The first load runs on a Handler created on the main thread and is delayed 200 ms; it
        // uses the same endpoint choice as the retry listener.
        new Handler().postDelayed(() -> {
            if (discProductId != 0) {
                getDisProductDetail();
            } else {
                getMallDetails();
            }
        }, 200);
    }

    private void initListener() {
        // Every clickable view goes through the single onClick switch, which dispatches on view
        // id.
        ll_activity_purchase.setOnClickListener(this::onClick);
        llSubscribe.setOnClickListener(this::onClick);
        llSinglePurchase.setOnClickListener(this::onClick);
        tvPay.setOnClickListener(this::onClick);
        item_software.setOnClickListener(this::onClick);
    }

    private void initGoogleBill() {
        billProxy = new GoogleBillHelper();
        billingListenerImpl = new GoogleBillingListenerImpl();

        // This client is closed again by endConn in onDestroy.
        GoogleBillingManager.getInstance().createClient(this);
    }
    private void getDisProductDetail(){
        // When offline, the page shows a toast and an error view with code -1 and sends no
        // request.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorView(-1);
            return;
        }
        // The loading dialog is dismissed in onResponse and in the string onFail handler.
        mLoadDialog.show();
        HttpUtils.getDisProductDetail(sn, discProductId, productId, softType, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    LLogNoWrite.w("bcf",TAG+"--getDisProductDetail--s="+result);
                    dialogDismiss();
                    // The response is parsed twice: first as a base bean to read the code, and
                    // only for code 2000 a second time into the full detail bean.
                    BaseResponseBean baseBean = JSON.parseObject(result, BaseResponseBean.class);
                    if (baseBean.getCode() == 2000) {
                        SoftDetailBean detailBean = JSON.parseObject(result, SoftDetailBean.class);
                        // A null data field is replaced by an empty DataBean, so dataBean is no
                        // longer null and the content area still becomes visible.
                        if (detailBean.getData() != null) {
                            setSoftDetailData(detailBean.getData());
                        }else {
                            setSoftDetailData(new SoftDetailBean.DataBean());
                        }
                    } else {
                        showErrorView(baseBean.getCode());
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseBean.getCode()));
                    }
                    // Runs after both branches, so the empty-state view always follows whether
                    // dataBean has been set.
                    showNoDateView();
                } catch (Exception e) {
                    // Any exception thrown while parsing or updating the UI is printed and
                    // dropped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each pending request is added to the shared cancelableList kept by the base
                // activity.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                try {
                    dialogDismiss();
                    showErrorView(Integer.parseInt(errorCode));
                    // Code 401 closes the page after the error view has been shown.
                    if (Integer.parseInt(errorCode) == 401){
                        finish();
                    }
                    LLog.w("bcf",TAG+"--getDisProductDetail--errorCode="+errorCode+"--failMsg="+failMsg);
                    // The toast text comes from getResString for the numeric code, and an empty
                    // code maps to -500.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode)?-500:Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Works like getDisProductDetail, but sends only productId and sn to the mall detail endpoint.
     */
    private void getMallDetails() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorView(-1);
            return;
        }
        mLoadDialog.show();
        HttpUtils.getMallDetaiols(productId, sn, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    LLogNoWrite.w("bcf",TAG+"--getMallDetails--s="+result);
                    dialogDismiss();
                    BaseResponseBean baseBean = JSON.parseObject(result, BaseResponseBean.class);
                    if (baseBean.getCode() == 2000) {
                        SoftDetailBean detailBean = JSON.parseObject(result, SoftDetailBean.class);
                        if (detailBean.getData() != null) {
                            setSoftDetailData(detailBean.getData());
                        }else {
                            setSoftDetailData(new SoftDetailBean.DataBean());
                        }
                    } else {
                        showErrorView(baseBean.getCode());
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseBean.getCode()));
                    }
                    showNoDateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                try {
                    dialogDismiss();
                    showErrorView(Integer.parseInt(errorCode));
                    if (Integer.parseInt(errorCode) == 401){
                        finish();
                    }
                    LLog.w("bcf",TAG+"--getMallDetails--errorCode="+errorCode+"--failMsg="+failMsg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode)?-500:Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void setSoftDetailData(SoftDetailBean.DataBean dataBean) {
        // The field is assigned first because setSkuListBeanListData reads this.dataBean rather
        // than the parameter.
        this.dataBean = dataBean;
        // performClick goes through onClick, which resets to tab 0 and announces the change before
        // the lists are rebuilt. The selection logic that follows may then move to another tab.
        llSubscribe.performClick();
        setSkuListBeanListData();
        Utils.setStoreOrderImage(ivLogo, dataBean.getSoftCode());
        tvSoftName.setText(dataBean.getProductName());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            ivLogo, 
            dataBean.getProductName()
        );
        
        // 更新订阅状态
        updateSubscribeStatus(dataBean);

        // The content and bottom areas become visible only after the data has been applied.
        constraintContent.setVisibility(View.VISIBLE);
        constraintBottom.setVisibility(View.VISIBLE);
    }
    private void showNoDateView() {
        // The view is hidden first and shown again only if no data has arrived. Its text depends
        // on connectivity at the time of the call.
        llNoData.setVisibility(View.GONE);
        if (dataBean == null) {
            llNoData.setVisibility(View.VISIBLE);
        }
        if (!NetworkUtil.isConnected(mContext)) {
            tvNoData.setText(R.string.network_is_abnormal_check_the_network);
        } else {
            tvNoData.setText(R.string.http_code_z5000);
        }
    }

    private void getMallSubmitOrder() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // An outside touch cannot dismiss the loading dialog while the order is being submitted.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        // PreOrderUtils builds the order payload from the selected SKU together with the product
        // detail.
        HttpUtils.getMallSubmitOrder(sn, PreOrderUtils.getInstance().getMallOrderList(mSkuListBean, dataBean),
                new IResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            dialogDismiss();
                            OrderDetailBean orderDetailBean = JSON.parseObject(result, OrderDetailBean.class);
                            if (orderDetailBean.getCode() == 2000) {
                                if (orderDetailBean.getData() != null) {
                                    // A successful order is passed on with the purchase token, the
                                    // SKU's promotion flag and its external offer id.
                                    PreOrderUtils.getInstance().setResponseData(mContext, orderDetailBean.getData(),
                                            dataBean,mThirdAccountType,mSkuListBean.getSubscribePromotion(),mSkuListBean.getExternalOfferId());
                                }
                            } else if (orderDetailBean.getCode() == 13106){
                                //激活失败
                                String msgTitle = getString(R.string.faild);
                                String msg = getString(R.string.subscribe_faild_content);
                                PreOrderUtils.getInstance().activationFailedDialog(SubscribeDetailActivity.this, msgTitle, msg);
                            } else if (orderDetailBean.getCode() == 13233) {
                            //购买失败
                            String msgTitle = getString(R.string.purchase_faild);
                            String msg = getString(R.string.http_code_z13233);
                            PreOrderUtils.getInstance().activationFailedDialog(SubscribeDetailActivity.this, msgTitle, msg);
                        } else if (orderDetailBean.getCode() == 13235){
                            // Code 13235 shows a generic tip dialog with the text for that code.
                            String msgTitle = getString(R.string.app_tip);
                            String msg = getString(R.string.http_code_z13235);
                            PreOrderUtils.getInstance().activationFailedDialog(SubscribeDetailActivity.this, msgTitle, msg);
                        }else if (orderDetailBean.getCode() == 13237){//活动已结束
                                PreOrderUtils.getInstance().showActivityEndDialog(0,SubscribeDetailActivity.this,true);
                            } else {
                                // Any other code shows a toast with its mapped string.
                                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), orderDetailBean.getCode()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelable(Callback.Cancelable cancelable) {
                        IResponseCallback.super.onCancelable(cancelable);
                        cancelableList.add(cancelable);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure delivered as an exception only closes the loading dialog.
                        dialogDismiss();
                    }

                    @Override
                    public void onFail(String failMsg, String errorCode) {
                        IResponseCallback.super.onFail(failMsg, errorCode);
                        try {
                            LLog.w("bcf","errorCode="+errorCode+"--"+failMsg);
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                                            TextUtils.isEmpty(errorCode)?-500:Integer.parseInt(errorCode)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the three lists only when both the subscription and the regular SKU lists are
     * present; otherwise it only shows the activity-ended dialog when isActivity is set.
     */
    private void setSkuListBeanListData() {
        if (dataBean != null){
            if(dataBean.getSubscribeSkuList() != null && dataBean.getSkuList() != null){
                // The lists are cleared first so that a retry or reload does not add duplicates.
                mSubscribeList.clear();
                mSingleBuyList.clear();
                activityBuyList.clear();
                // Subscription SKUs pass through SubscribeUtils.getDisplaySkuScribeList, so some
                // raw entries may be left out.
                mSubscribeList.addAll(SubscribeUtils.getDisplaySkuScribeList(dataBean.getSubscribeSkuList()));
                for (SoftDetailBean.DataBean.SkuListBean skuListBean : dataBean.getSkuList()) {
                    // Activity types 2 and 3 are collected from both sources, regular SKUs first.
                    // For example, with regular [A type 0, B type 2] and subscription [C type 3, D
                    // type 0], activityBuyList is [B, C].
                    if (skuListBean.getActivityType() == 2 || skuListBean.getActivityType() == 3){//活动购买
                        activityBuyList.add(skuListBean);
                    }
                }
                for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSubscribeList) {
                    if (skuListBean.getActivityType() == 2 || skuListBean.getActivityType() == 3){//活动购买
                        activityBuyList.add(skuListBean);
                    }
                }
                // removeAll changes dataBean's own SKU list and matches by SkuListBean.equals. In
                // the example above, single purchase ends up as [A] and subscription as [D].
                dataBean.getSkuList().removeAll(activityBuyList);
                mSubscribeList.removeAll(activityBuyList);
                mSingleBuyList.addAll(dataBean.getSkuList());//所有单次购买的列表
                // Counts the non-empty lists. The tab strip is shown only when at least two tabs
                // have content; in the example above size is 3.
                int size = 0;
                if (!activityBuyList.isEmpty())size+=1;//可以显示
                if (!mSubscribeList.isEmpty())size+=1;//可以显示
                if (!mSingleBuyList.isEmpty())size+=1;//可以显示
                LLogNoWrite.w("bcf",TAG+"--setSkuListBeanListData--activityBuyList="+activityBuyList.size()+"--mSubscribeList="+mSubscribeList.size()+"--mSingleBuyList="+mSingleBuyList.size()+"--skuId="+skuId);
                hashMap.put(ACTIVITY_TAG,!activityBuyList.isEmpty());//是否有数据
                hashMap.put(SUBSCRIBE_TAG,!mSubscribeList.isEmpty());
                hashMap.put(SINGLEBUY_TAG,!mSingleBuyList.isEmpty());
                llSubscribeTab.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

                // Each tab header is hidden when its list is empty.
                ll_activity_purchase.setVisibility(hashMap.get(ACTIVITY_TAG) ? View.VISIBLE : View.GONE);
                llSubscribe.setVisibility(hashMap.get(SUBSCRIBE_TAG) ? View.VISIBLE : View.GONE);
                llSinglePurchase.setVisibility(hashMap.get(SINGLEBUY_TAG) ? View.VISIBLE : View.GONE);
                if (isActivity){//需要选中指定的skuId
                    boolean isExist = false;
                    // The three searches run in turn, and each stops at its first match. If the
                    // same id were in several lists, the last matching search would decide the
                    // tab, in the order single over subscription over activity. The comparison
                    // ignores case.
                    for (SoftDetailBean.DataBean.SkuListBean skuListBean : activityBuyList) {
                        if (skuId.equalsIgnoreCase(skuListBean.getSkuId())){
                            setSelectSkuListBean(skuListBean,2);//活动购买
                            isExist = true;
                            break;
                        }
                    }
                    for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSubscribeList) {
                        if (skuId.equalsIgnoreCase(skuListBean.getSkuId())){
                            setSelectSkuListBean(skuListBean,0);//订阅
                            isExist = true;
                            break;
                        }
                    }
                    for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSingleBuyList) {
                        if (skuId.equalsIgnoreCase(skuListBean.getSkuId())){
                            setSelectSkuListBean(skuListBean,1);//单次购买
                            isExist = true;
                            break;
                        }
                    }
                    LLogNoWrite.w("bcf",TAG+"--setSkuListBeanListData--isExist="+isExist);
                    // The id is in none of the shown lists. It is then looked for in the raw
                    // subscription list, where it could only have been left out by the display
                    // filter.
                    if (!isExist){
                        //列表中没有指定的skuId，检查它是否在原始订阅列表中
                        boolean isSubExist = false;
                        if (!TextUtils.isEmpty(skuId)){
                           for (SoftDetailBean.DataBean.SkuListBean skuListBean:  dataBean.getSubscribeSkuList()) {
                               if (skuId.equalsIgnoreCase(skuListBean.getSkuId())){
                                   isSubExist = true;
                                   break;
                               }
                           }
                        }
                        LLogNoWrite.w("bcf",TAG+"--setSkuListBeanListData--isSubExist="+isSubExist);
                        // On this path a failure dialog is shown and no default selection is made.
                        if (isSubExist){
                            String msgTitle = getString(R.string.faild);
                            String msg = getString(R.string.subscribe_faild_content);
                            PreOrderUtils.getInstance().activationFailedDialog(SubscribeDetailActivity.this, msgTitle, msg);
                        }else {
                            boolean isHaveSku = !activityBuyList.isEmpty() || !mSubscribeList.isEmpty() || !mSingleBuyList.isEmpty();
                            LLogNoWrite.w("bcf",TAG+"--setSkuListBeanListData--isHaveSku="+isHaveSku);
                            // Otherwise the default SKU is chosen and the activity-ended dialog
                            // opens; isHaveSku tells it whether any SKU is left to buy.
                            defaultSelectSkuBean();
                            PreOrderUtils.getInstance().showActivityEndDialog(0,this,isHaveSku);
                        }
                    }
                }else {
                    defaultSelectSkuBean();
                }
            }else {
                LLogNoWrite.w("bcf",TAG+"--setSkuListBeanListData--无数据--skuId="+skuId+"--isActivity="+isActivity);
                if (isActivity){
                    PreOrderUtils.getInstance().showActivityEndDialog(0,this,false);
                }
            }
        }

    }
    /**
     * Priority is activity, then subscription, then single purchase, and the first item of that
     * list is taken. Nothing is selected when all three lists are empty.
     */
    private void defaultSelectSkuBean() {
        if (hashMap.get(ACTIVITY_TAG)){
            setSelectSkuListBean(activityBuyList.get(0),2);
        }else if (hashMap.get(SUBSCRIBE_TAG)){
            setSelectSkuListBean(mSubscribeList.get(0),0);
        }else if (hashMap.get(SINGLEBUY_TAG)){
            setSelectSkuListBean(mSingleBuyList.get(0),1);
        }
    }

    private void setSelectSkuListBean(SoftDetailBean.DataBean.SkuListBean skuListBean, int mCurrentSelectTab) {
        // The price and flag are set before the tab switch, so the adapter already shows the flag
        // when it receives the list that holds this bean.
        updatePay(skuListBean);
        skuListBean.isSelect = true;
        selectTabSetSubscribeData(mCurrentSelectTab);
        LLog.w("bcf",TAG+"--setSelectSkuListBean--salesModel="+skuListBean.getSalesModel()+"--skuId="+skuListBean.getSkuId());
    }

    /**
     * Chooses the status label from productStatus. Values 0, 2 and 3 show linear_status with their
     * own string and style, and 1 shows layoutStatus instead. Any other value hides both, leaving
     * layoutStatus INVISIBLE so it still takes up space.
     */
    private void updateSubscribeStatus(SoftDetailBean.DataBean dataBean) {
        LLog.w("bcf",TAG+"--productStatus="+dataBean.getProductStatus());
        if (dataBean.getProductStatus() == 0){
            layoutStatus.setVisibility(View.GONE);
            linear_status.setVisibility(View.VISIBLE);
            tvStatus.setBackgroundResource(R.mipmap.bg_orange);
            tvStatus.setTextColor(mContext.getColor(R.color.white));
            tvStatus.setText(mContext.getString(R.string.vehicle_softpackage_user));
        }else if (dataBean.getProductStatus() == 1) {
            layoutStatus.setVisibility(View.VISIBLE);
            linear_status.setVisibility(View.GONE);
        } else if (dataBean.getProductStatus() == 2) {
            layoutStatus.setVisibility(View.GONE);
            linear_status.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(mContext.getColor(R.color.color_theme));
            tvStatus.setText(mContext.getString(R.string.part_softpackage_expire));
            tvStatus.setBackgroundResource(R.drawable.bg_txt_f2_r2);
        }else if (dataBean.getProductStatus() == 3) {
            layoutStatus.setVisibility(View.GONE);
            linear_status.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(mContext.getColor(R.color.color_theme));
            tvStatus.setText(mContext.getString(R.string.softpackage_expire));
            tvStatus.setBackgroundResource(R.drawable.bg_txt_f2_r2);
        }else {
            layoutStatus.setVisibility(View.INVISIBLE);
            linear_status.setVisibility(View.GONE);
        }
        
        // 更新状态显示的无障碍属性
        if (linear_status.getVisibility() == View.VISIBLE && tvStatus.getText() != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                tvStatus, 
                getString(R.string.accessibility_software_status) + ": " + tvStatus.getText()
            );
        }
    }

    private void selectTabSetSubscribeData(int mCurrentSelectTab) {
        // Any value other than 0 or 2 is treated as the single-purchase tab.
        this.mCurrentSelectTab = mCurrentSelectTab;
        LLogNoWrite.d("bcf",TAG+"--updateSubscribeData--mCurrentSelectTab="+mCurrentSelectTab);
        // All three headers first return to 14 sp, unselected and without an indicator; only the
        // chosen one is then raised to 16 sp and selected.
        setTextViewStyle(tv_activity_purchase, 14, false);
        setTextViewStyle(tvSubscribe, 14, false);
        setTextViewStyle(tvSinglePurchase, 14, false);
        view_activity_purchase.setVisibility(View.INVISIBLE);
        viewSubscribe.setVisibility(View.INVISIBLE);
        viewSinglePurchase.setVisibility(View.INVISIBLE);
        if (mCurrentSelectTab == 2) {
            view_activity_purchase.setVisibility(View.VISIBLE);
            setTextViewStyle(tv_activity_purchase, 16, true);
            subscribeAdapter.setNewInstance(activityBuyList);
        }else if (mCurrentSelectTab == 0) {
            viewSubscribe.setVisibility(View.VISIBLE);
            setTextViewStyle(tvSubscribe, 16, true);
            subscribeAdapter.setNewInstance(mSubscribeList);
        } else {
            viewSinglePurchase.setVisibility(View.VISIBLE);
            setTextViewStyle(tvSinglePurchase, 16, true);
            subscribeAdapter.setNewInstance(mSingleBuyList);
        }
    }

    private void setTextViewStyle(TextView textView, int size, Boolean isSelect) {
        // An int passed to setTextSize is read in sp units. The selected state lets selector
        // resources style the header.
        textView.setTextSize(size);
        textView.setSelected(isSelect);
    }

    public void updatePay(SoftDetailBean.DataBean.SkuListBean skuListBean) {
        this.mSkuListBean = skuListBean;
        // The label is "continue", a dash, then the currency symbol and the formatted price of
        // this SKU.
        String payText = getString(R.string.diagnosis_scan_continue)+"-" + Utils.getMoneySymbol() + Utils.getProducePrice(skuListBean.getPrice());
        tvPay.setText(payText);
        // 更新支付按钮的无障碍属性
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            tvPay, 
            payText
        );
        
        // 如果用户现在看到支付按钮，确保宣布其状态
        if (tvPay.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.announceForAccessibility(tvPay, payText);
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(tvPay);
        }
        // Promotion value 2 shows two extra lines: a title chosen by specification, with 1 for
        // year, 2 for quarter and 3 for month, and a subtitle built from the MSRP price. Any other
        // specification leaves the title empty.
        if (this.mSkuListBean.getSubscribePromotion() == 2){
            tv_subscribePromotion_one.setVisibility(View.VISIBLE);
            tv_subscribePromotion_two.setVisibility(View.VISIBLE);
            String title = "";
            //1:年 2:季 3:月
            if (this.mSkuListBean.getSpecification() == 1){//1:年
                title = getString(R.string.subscribe_first_desc_title_year);
            }else if (this.mSkuListBean.getSpecification() == 2){//2:季
                title = getString(R.string.subscribe_first_desc_title_quarter);
            }else if (this.mSkuListBean.getSpecification() == 3){//3:月
                title = getString(R.string.subscribe_first_desc_title_month);
            }
            String msrpPrice = getString(R.string.subscribe_first_desc_subtitle, Utils.getMoneySymbol()+Utils.getProducePrice(this.mSkuListBean.getMsrpPrice()));
            tv_subscribePromotion_one.setText(title);
            tv_subscribePromotion_two.setText(msrpPrice);
        }else{
            tv_subscribePromotion_one.setVisibility(View.GONE);
            tv_subscribePromotion_two.setVisibility(View.GONE);
        }
        // The terms text is refreshed last, for the same SKU.
        updateSubscribeTerms(this.mSkuListBean);
    }

    /**
     * Clears the selection flag in every list so the next mark is the only one.
     */
    public void resetSubscribe() {
        for (SoftDetailBean.DataBean.SkuListBean skuListBean: activityBuyList) {
            skuListBean.isSelect = false;
        }

        for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSubscribeList) {
            skuListBean.isSelect = false;
        }

        for (SoftDetailBean.DataBean.SkuListBean skuListBean : mSingleBuyList) {
            skuListBean.isSelect = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tab case switches the list first, then rewrites the tab descriptions so the
            // "selected" suffix matches, and finally announces the change.
            case R.id.ll_subscribe:
                selectTabSetSubscribeData(0);
                
                // 更新无障碍属性并宣布tab切换
                updateTabAccessibility();
                announceTabChange(getString(R.string.product_subscription));
                break;
            case R.id.ll_single_purchase:
                selectTabSetSubscribeData(1);
                
                // 更新无障碍属性并宣布tab切换
                updateTabAccessibility();
                announceTabChange(getString(R.string.single_purchase));
                break;
            case com.dorritro.diag.topscan.R.id.ll_activity_purchase:
                selectTabSetSubscribeData(2);
                
                // 更新无障碍属性并宣布tab切换
                updateTabAccessibility();
                announceTabChange(getString(R.string.product_activity));
                break;
            case R.id.tv_pay:
                querySkuDetails();
                break;
            case R.id.item_software:
                if (dataBean != null) {
                    // The dialog is built once, using the dataBean current at the first click, and
                    // is then reused.
                    if (softwareDialog == null) {
                        softwareDialog = new SoftwareDescriptionDialog(this, dataBean.getContext());
                    }
                    softwareDialog.show();
                }
                break;
        }
    }

    /**
     * Checks network, then that a SKU is selected. Sales model 1 also needs a ready billing client
     * and continues in GoogleBillingListenerImpl; any other model submits the order at once.
     */
    private void querySkuDetails() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (mSkuListBean == null) {
            return;
        }
        if (mSkuListBean.getSalesModel() == 1) {
            if (!GoogleBillingManager.getInstance().isReady()) {
                TToast.shortToast(ArtiApp.getContext(),getString(R.string.google_services_not_support));
                return;
            }
            billProxy.querySubscriptionStatus(billingListenerImpl);//查订阅状态
        } else {
            getMallSubmitOrder();
        }
    }


    /**
     * Receives billing results. A successful status query records the first purchase token, or an
     * empty one, and then submits the order.
     */
    private class GoogleBillingListenerImpl  implements GoogleBillingListener {

        @Override
        public void onPurchaseSus(List<Purchase> purchases) {
            GoogleBillingListener.super.onPurchaseSus(purchases);
            Log.e("TAG", TAG+"--onPurchaseSus~~~~size=" + purchases.size());
            if (ListUtils.isEmpty(purchases)) {
                mThirdAccountType = "";
            } else {
                mThirdAccountType = purchases.get(0).getPurchaseToken();
            }
            // runOnUiThread makes sure the order request and its dialog run on the main thread,
            // whichever thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getMallSubmitOrder();
                }
            });
        }

        @Override
        public void onFail(int errorCode, String msg) {
            GoogleBillingListener.super.onFail(errorCode, msg);
            // A billing failure only shows the message, and no order is sent.
            TToast.shortToast(SubscribeDetailActivity.this, msg);
        }
    }

    @Override
    protected void onBackPressedAction() {
        if (isDiscountPop) {
            // The caller receives RESULT_OK with an empty intent.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressedAction();
        }
    }

    @Override
    protected void onDestroy() {
        // The billing connection opened in initGoogleBill is closed before the base teardown runs.
        GoogleBillingManager.getInstance().endConn();
        super.onDestroy();
    }

    /**
     * 更新订阅条款说明
     *
     * @param mSkuListBean 当前选中的商品
     */
    public void updateSubscribeTerms(SoftDetailBean.DataBean.SkuListBean mSkuListBean) {
        String suffix;
        // Sales model 0 uses the purchase-terms wording; any other model uses the
        // subscription-terms wording. In both cases the terms title is wrapped in 《》 and inserted
        // into a format string.
        if (mSkuListBean.getSalesModel() != 0) {
            /*
             * 订阅方式的拼接字符串
             */
            suffix = "《" + getString(R.string.mall_subscribe_terms) + "》";
            tv_subscribe_tips.setText(getString(R.string.tv_subscribe_tips, suffix));
        } else {
            /*
             * 购买方式的拼接字符串
             */
            suffix = "《" + getString(R.string.mall_purchase_terms) + "》";
            tv_subscribe_tips.setText(getString(R.string.mall_purchase_terms_tip, suffix));
        }
        int salesModel = mSkuListBean.getSalesModel();
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // color removes the press tint.
        tv_subscribe_tips.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = getSpannableStringBuilder(tv_subscribe_tips.getText().toString(), suffix, salesModel);
        tv_subscribe_tips.setText(builder);
        tv_subscribe_tips.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));

    }

    /**
     * @param text 整个文本
     * @param spannableStr 需要处理成span的字符串
     * @param salesModel 订阅还是购买
     */
    private SpannableStringBuilder getSpannableStringBuilder(String text, String spannableStr, int salesModel) {
        // lastIndexOf links only the final occurrence of the bracketed title. For example, in
        // "Read 《Terms》" start is 5 and end is 12.
        int start = text.lastIndexOf(spannableStr);
        int end = start + spannableStr.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpSubscribeTerms(salesModel);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the span keeps only the theme color and does not get
                // ClickableSpan's default underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }

        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void jumpSubscribeTerms(int salesModel) {
        Intent intent = new Intent(this, SubscribeTermsActivity.class);
        // The sales model is passed on, so the terms page can tell subscription terms from
        // purchase terms.
        intent.putExtra("TERMS_FLAG", salesModel);
        startActivity(intent);
    }
    
    /**
     * 设置无障碍属性
     */
    private void setupAccessibility() {
        // 为Tab项添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            llSubscribe, 
            getString(R.string.accessibility_subscribe_tab)
        );
        
        // These static descriptions are partly replaced later. updateTabAccessibility at the end
        // rewrites both tab descriptions, and setSoftDetailData replaces the logo description with
        // the product name.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            llSinglePurchase, 
            getString(R.string.accessibility_single_purchase_tab)
        );
        
        // 为支付按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            tvPay, 
            getString(R.string.accessibility_pay_button)
        );
        
        // 为软件描述添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            item_software, 
            getString(R.string.accessibility_software_description)
        );
        
        // 为Logo添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            ivLogo, 
            getString(R.string.accessibility_product_logo)
        );
        
        // 为RecyclerView添加无障碍描述
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(
            mRecyclerView, 
            getString(R.string.choose_a_subscription)
        );
        
        // 为无数据视图添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            llNoData, 
            getString(R.string.home_no_data_tips)
        );
        
        // 设置初始tab的无障碍属性
        updateTabAccessibility();
    }

    private void updateTabAccessibility() {
        // Only the current tab gets the localized "selected" suffix after a comma. For example,
        // with tab 2 only the activity header carries it.
        String activityDescription = getString(R.string.product_activity) + (mCurrentSelectTab == 2 ? ", " + getString(R.string.accessibility_selected) : "");
        String subscribeDescription = getString(R.string.accessibility_subscribe_tab) + (mCurrentSelectTab == 0 ? ", " + getString(R.string.accessibility_selected) : "");
        String singlePurchaseDescription = getString(R.string.accessibility_single_purchase_tab) + (mCurrentSelectTab == 1 ? ", " + getString(R.string.accessibility_selected) : "");

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(ll_activity_purchase, activityDescription);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(llSubscribe, subscribeDescription);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(llSinglePurchase, singlePurchaseDescription);
    }


    /**
     * 宣布tab切换
     */
    private void announceTabChange(String tabName) {
        // Nothing is announced unless accessibility is enabled; tvSubscribe serves only as the
        // view the announcement is sent through.
        if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            String announcement = getString(R.string.accessibility_tab_changed, tabName);
            AccessibilityUtils.INSTANCE.announceForAccessibility(
                tvSubscribe, // 任意视图作为锚点
                announcement
            );
        }
    }
}

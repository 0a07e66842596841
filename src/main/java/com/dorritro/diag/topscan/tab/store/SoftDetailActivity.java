/*
 * Store product detail screen. On start it reads the device serial from DBUtils and the product id
 * and renewal flag from the intent, fetches the product, and fills the header, price, validity and
 * HTML description. Tapping the bottom bar submits a one-item order and opens OrderDetailActivity
 * with the returned order number. The renewal flag switches the button text and colours between
 * buying and renewing. The screen closes on a PAY_PAGE event and reports on each pause how long it
 * has been open.
 */
package com.dorritro.diag.topscan.tab.store;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean;
import com.dorritro.diag.topscan.tab.bean.SoftDetailBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配件详情页面
 */
public class SoftDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData: the product id as an int and the renewal flag as a
     * boolean.
     */
    public static final String PRODUCTID = "productId";
    public static final String RENEWAL = "renewal";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.constraint_top)
    ConstraintLayout constraint_top;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_validity_value)
    TextView tv_validity_value;
    @BindView(R.id.tv_renew)
    TextView tv_renew;
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraint_bottom;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_introduce_value)
    TextView tv_introduce_value;
    private String sn;
    /**
     * Boxed from getIntExtra with a default of 0, so it is never null once initData has run.
     */
    private Integer productId;
    private boolean isRenewal;
    /**
     * Elapsed-realtime timestamp passed by the caller as readTime; 0 if the extra is absent.
     */
    private long mStartClickBtConnectTime;
    /**
     * Set only by a successful detail load. getMallSubmitOrder reads it, so details must have
     * loaded before an order is submitted.
     */
    private SoftDetailBean.DataBean dataBean;

    /**
     * 设置布局
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_soft_detail);
    }

    /**
     * 初始化各种View和点击事件
     */
    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        super.initData();
        sn = DBUtils.getVciSn();
        productId = getIntent().getIntExtra(PRODUCTID, 0);
        isRenewal = getIntent().getBooleanExtra(RENEWAL, false);
        mStartClickBtConnectTime = getIntent().getLongExtra("readTime", 0);
        // All values the request needs are read above, so the fetch runs last.
        getMallDetaiols();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Duration is now minus readTime; e.g. readTime 10000 and a pause at 25000 report 15000
        // ms. Without the extra, the duration equals the time since boot.
        long startClickBtConnectTime = SystemClock.elapsedRealtime();
        long duration = startClickBtConnectTime - mStartClickBtConnectTime;
        DCApp.collectEvent(mContext, "Event_productHomedetailpage", "ProductID", String.valueOf(productId), duration);
    }

    /**
     * 商城商品详情
     */
    private void getMallDetaiols() {
        // Without a connection the user gets a toast, and neither the dialog nor the request
        // starts.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getMallDetaiols(productId, sn, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so it closes whatever code comes back.
                dialogDismiss();
                SoftDetailBean softDetailBean = JSON.parseObject(response, SoftDetailBean.class);
                // 2000 marks success, and data is applied only when present. Any other code is
                // turned into a message by StringUtils.getResString.
                if (softDetailBean.getCode() == 2000) {
                    if (softDetailBean.getData() != null) {
                        setSoftDetailData(softDetailBean.getData());
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), softDetailBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String content, String errorCode) {
                IResponseCallback.super.onFail(content, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + content);
                    // An empty errorCode falls back to -500. A non-numeric code makes parseInt
                    // throw, and the catch swallows it, so no toast appears.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is kept in the inherited cancelableList with the activity's
                // other requests.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 处理数据
     *
     * @param data
     */
    private void setSoftDetailData(SoftDetailBean.DataBean data) {
        dataBean = data;
        // The logo is chosen from the product name.
        Utils.setStoreOrderImage(iv_logo, data.getProductName());
        tv_name.setText(data.getProductName());
        // Price gets a dollar prefix, e.g. 29.9 shows as $ 29.9. Validity is the period number
        // plus the localised year word, e.g. 1 year.
        tv_price.setText("$ " + data.getPrice());
        String str = getString(R.string.year);
        tv_validity_value.setText(data.getValidityPeriodNumber() + " " + str);
        // In renewal mode the button reads renewal in the theme colour on a white bar and the
        // renew label is shown. Purchase mode swaps the two colours and hides the label.
        tv_pay.setText(isRenewal ? R.string.renewal : R.string.product_buy);
        tv_pay.setTextColor(ContextCompat.getColor(mContext, isRenewal ? R.color.color_theme : R.color.white));
        constraint_bottom.setBackgroundColor(ContextCompat.getColor(mContext, isRenewal ? R.color.white : R.color.color_theme));
        tv_renew.setVisibility(isRenewal ? View.VISIBLE : View.GONE);
        // The description arrives as HTML and is rendered with flag 0, the legacy mode.
        tv_introduce_value.setText(Html.fromHtml(data.getContext(), 0));
        // The content blocks are made visible only once data has arrived.
        linearLayout.setVisibility(View.VISIBLE);
        constraint_top.setVisibility(View.VISIBLE);
        constraint_bottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.constraint_bottom)
    public void onClick(View view) {
        if (view.getId() == R.id.constraint_bottom) {
            //立即下单
            getMallSubmitOrder();
        }
    }

    /**
     * 商城----提交订单
     */
    private void getMallSubmitOrder() {
        // Quantity is fixed at 1 on dataBean itself, before the network check.
        dataBean.setQuantity(1);
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        List<SoftDetailBean.DataBean> dataList = new ArrayList<>();
        // The order call takes a list, so the single product is wrapped in a one-element list.
        dataList.add(dataBean);
        HttpUtils.getMallSubmitOrder(sn, dataList, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
                OrderDetailBean orderBean = JSON.parseObject(response, OrderDetailBean.class);
                if (orderBean.getCode() == 2000) {
                    if (orderBean.getData() != null) {
                        // On success the order number goes to OrderDetailActivity, and this screen
                        // stays open until a PAY_PAGE event closes it.
                        setResponseData(orderBean.getData());
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),
                            orderBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String content, String errorCode) {
                IResponseCallback.super.onFail(content, errorCode);
                try {
                    com.dorritro.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + content);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }


    /**
     * 处理返回的数据
     */
    private void setResponseData(OrderDetailBean.DataBean orderBean) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        // OrderDetailActivity receives skip type 1 and the order number from this screen.
        intent.putExtra("skip_type", 1);
        intent.putExtra("orderNo", orderBean.getOrderNo());
        startActivity(intent);
    }

    /**
     * EventBus接收的数据，关闭当前界面
     *
     * @param eventBusClass
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants eventBusClass) {
        // Only PAY_PAGE events close the screen, and ThreadMode.MAIN delivers them on the UI
        // thread.
        if (eventBusClass.getWhat() == EBConstants.PAY_PAGE) {
            finish();
        }
    }

}

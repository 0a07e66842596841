/*
 * Shows the store list for one vehicle type (1 for cars, 2 for motorcycles, read from the fragment
 * arguments) with a banner carousel above it, and pages products in through a pull-to-refresh
 * layout. initView builds the ViewModel and adapter and starts an automatic refresh. The refresh
 * listener resets the page counter and asks the ViewModel for shops and banners, and load-more
 * asks for the page in current. Results come back through LiveData observed in lazyLoad, where
 * assemblyData merges each page into recordsList, and through the IStoreViewModel callbacks that
 * end the refresh and choose between list, empty and error views. EventBus events trigger reloads
 * when login, VCI, purchase or offer state changes; item taps check login and mall binding before
 * opening a screen.
 */
package com.dorritro.diag.topscan.tab.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.tab.adapter.AdBannerAdapter;
import com.dorritro.diag.topscan.tab.adapter.CarMotorAdatper;
import com.dorritro.diag.topscan.tab.adapter.CarMotorChildAdatper;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.FreeSoftListActivity;
import com.dorritro.diag.topscan.tab.me.ConnectorActivity;
import com.dorritro.diag.topscan.tab.me.ModelQueryActivity;
import com.dorritro.diag.topscan.tab.store.SubscribeDetailActivity;
import com.dorritro.diag.topscan.tab.store.WebViewMallActivity;
import com.dorritro.diag.topscan.tab.vm.CarMotorViewModel;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.CountDownTimerUtil;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MallFreeFunctionHintDialog;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城界面--- 轿车和摩托车// Car Motor
 */
public class CarMotorFragment extends BaseTopScanFragment implements CarMotorViewModel.IStoreViewModel, CarMotorAdatper.ItemClickListener {
    private static final String TAG = "CarMotorFragment";
    @BindView(R.id.lt_add_vci)
    LinearLayout lt_add_vci;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Created in initView, so it is null until then; OnMessageEvent ignores events while it is
     * still null.
     */
    CarMotorViewModel carMotorViewModel;
    CarMotorAdatper adatper;
    @BindView(R.id.lt_mall_list)
    LinearLayout lt_mall_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    RefreshLayout smartRefreshLayout;
    /**
     * Next page number to request. onRefresh resets it to 1, and assemblyData advances it only
     * after a full page, so load-more asks for the page after the last full one.
     */
    int current=1;
    /**
     * Backing data for the list, handed to the adapter when it is built in initView. It is cleared
     * on a first-page result and on logout, and extended on later pages.
     */
    private List<StoreBean.Records> recordsList = new ArrayList<>();
    /**
     * VCI value from DBUtils.getVciSn. It is re-read before banner loads and on VCI or store
     * events, and passed to every getAllShops call.
     */
    private String sn;
    public  static final String VEHICLETYPE="vehicleType";
    private String selectedSN ;
    private String softCode ;
    private String vin ;
    private MallFreeFunctionHintDialog mallFreeFunctionHintDialog;
    /**
     * Stays 1 (cars) when the fragment is built without arguments; setChangeType can switch it
     * later.
     */
    private int vehicleType = 1;
    private int homeType = 0;
    /**
     * setData writes to one of these four depending on homeType.
     */
    private int count = 0,countNissan = 0,countFca = 0,countVWSfd = 0;

    /**
     * Factory that stores the vehicle type in the arguments under VEHICLETYPE so onCreate can read
     * it back.
     */
    public static CarMotorFragment newInstance(int vehicleType) {
        CarMotorFragment fragment = new CarMotorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VEHICLETYPE, vehicleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setData(int homeType, int count,String vin,String selectedSN,String softCode){
        this.homeType = homeType;
        // homeType selects which counter gets the count. For example setData(5, 3, ...) sets
        // countFca to 3 and leaves count unchanged, while any homeType other than 3, 5 or 6 writes
        // count.
        if (homeType==3){
            countNissan = count;
        }else if (homeType==5){
            countFca = count;
        }else if (homeType==6){
            countVWSfd = count;
        }else{
            this.count = count;
        }
        this.vin = vin;
        this.selectedSN = selectedSN;
        this.softCode = softCode;
        LLog.w("bcf","CarMotorFragment--"+"homeType=" + homeType + "--count=" + count + "--vin=" + vin + "--selectedSN=" + selectedSN + "--softCode=" + softCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vehicleType=getArguments().getInt(VEHICLETYPE);
        }
        // Registered here and unregistered in onDestroy, so OnMessageEvent receives events for the
        // whole life of the fragment, even while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_car_motor, container, false);
    }


    @Override
    protected void lazyLoad() {
        // Each new product page posted by the ViewModel goes through assemblyData, which merges it
        // into recordsList according to current.
        carMotorViewModel.sbRecordsLD.observe(this, this::assemblyData);
        // Every banner list emission builds a new adapter and reconfigures the carousel: a 3000 ms
        // auto loop, circle indicators 8dp wide and 8dp apart, and a click handler.
        carMotorViewModel.adviceBannerBeanList.observe(this, adviceBannerBeanList -> {
            AdBannerAdapter adBannerAdapter = new AdBannerAdapter(adviceBannerBeanList);
            banner.setAdapter(adBannerAdapter)
                    .isAutoLoop(true)
                    .setLoopTime(3000)
                    .addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(mContext))
                    .setIndicatorSelectedWidth(SizeUtils.dp2px(8))
                    .setIndicatorSpace(SizeUtils.dp2px(8))
                    .setIndicatorNormalWidth(SizeUtils.dp2px(8))
                    .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                    .setIndicatorSelectedColorRes(R.color.color_theme)
                    .setOnBannerListener((data, position) -> {
                        // A banner with extParam opens the soft detail screen with those
                        // parameters. A banner with no extParam opens model query only when its
                        // viewType is 1 and the user is logged out; any other tap does nothing.
                        AdviceBannerBean.DataBean.BannerBean dataBean = (AdviceBannerBean.DataBean.BannerBean) data;
                        if (dataBean == null) {
                            return;
                        }

                        if (dataBean.extParam != null) {

                            ShopUtils.getInstance().skipSoftDetailActivity(mContext, dataBean.extParam.productId, dataBean.extParam.discProductId,
                                    dataBean.extParam.softType, dataBean.extParam.sn,
                                    false, false, null, dataBean.extParam.jumpType,
                                    dataBean.extParam.msgLogNum, dataBean.extParam.h5Url,
                                    dataBean.extParam.dataId, dataBean.extParam.skuId, null);
                        } else if (dataBean.viewType == 1 && !LMS.getInstance().isLogin()) {
                            startActivity(new Intent(getContext(), ModelQueryActivity.class));
                        }

                    });

        });
    }

    private void assemblyData(List<StoreBean.Records> records) {
        LLog.w("bcf", TAG + "--assemblyData--vehicleType=" + vehicleType + "--recordsList=" + recordsList.size() + "--records=" + records.size() + "--current=" + current);
        //每页Page参数等于10，每次返回大于等于10条才加载更多
        List<StoreBean.Records> removeList = new ArrayList<>();
        // On the first page, special entries are pulled out of the new page. On later pages they
        // are pulled out of the list already shown instead. Either way they are re-added after the
        // new records, so they stay at the end of the list.
        // The page's goods sit in its product list rows, so they are counted there: the other rows
        // are titles and special entries.
        int pageSize = 0;
        for (StoreBean.Records row : records) {
            if (row.getViewType() == CarMotorChildAdatper.VIEW_TYPE_DIE_PRODUCT_LIST && row.getmDatas() != null) {
                pageSize += row.getmDatas().size();
            }
        }
        if (current == 1) {
            recordsList.clear();
            dealGatewayAndAiShops(records, removeList);
        } else {
            dealGatewayAndAiShops(recordsList, removeList);
        }
        LLog.w("bcf", TAG + "--assemblyData--vehicleType=" + vehicleType + "--recordsList=" + recordsList.size() + "--records=" + records.size() + "--removeList=" + removeList.size());
        // A page with fewer than 10 goods is taken as the last one. current only advances on a
        // full page. Example: page 1 returns 10, so current becomes 2 and load-more is enabled.
        // Page 2 returns 7, so load-more is disabled and current stays 2.
        if (pageSize < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            current++;
            smartRefreshLayout.setEnableLoadMore(true);
        }
        // The new page goes after the records already shown, and the special entries taken out by
        // dealGatewayAndAiShops go after it.
        recordsList.addAll(records);
        recordsList.addAll(removeList);
        // recordsList is the list given to the adapter, so the adapter is told to redraw after it
        // changes; showNoDateView then picks the empty or list state from the new item count.
        adatper.notifyDataSetChanged();
        showNoDateView();

    }

    /**
     * The parameter shadows the field: assemblyData passes either the new page or the shown list.
     * Only the car tab moves entries. For any other vehicle type removeList stays empty and the
     * list is left unchanged.
     */
    private void dealGatewayAndAiShops(List<StoreBean.Records> recordsList, List<StoreBean.Records> removeList) {
        //轿车：取出特殊类型条目，随后追加到列表末尾
        if (vehicleType == 1) {

            // Entries are only collected while iterating and removed afterwards with removeAll,
            // because removing inside the for-each loop would throw
            // ConcurrentModificationException.
            for (StoreBean.Records records : recordsList) {
                if (CarMotorChildAdatper.isViewTypeAndTitle(records.getViewType())){
                    removeList.add(records);
                }
            }
            recordsList.removeAll(removeList);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        //宽度为屏幕宽度减去40dp
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The banner keeps the 335x120 image ratio. For example, a 1080 px screen at density 3
        // gives 1080 - 120 = 960 px wide and 960 * 120 / 335 = 343 px high. Multiplying before
        // dividing keeps integer precision.
        int width = ScreenUtils.getScreenWidth();
        width = width - ConvertUtils.dp2px(40);
        LLogNoWrite.w("bcf",TAG + "--initView--width=" + width);
        params.width = width;
        //根据图片的宽高比例设置高度   335x120
        params.height = width * 120 / 335;
        banner.setLayoutParams(params);
        // The ViewModel is scoped to this fragment. setLoadDialog passes this fragment as the
        // IStoreViewModel that receives loadDataFinish and the view-state callbacks.
        carMotorViewModel = new ViewModelProvider(this).get(CarMotorViewModel.class);
        carMotorViewModel.setLoadDialog(this);
        sn = DBUtils.getVciSn();
        LLog.w(TAG, TAG + "--vehicleType=" + vehicleType + "--首次加载=" + "--1" + "----sn=" + sn);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adatper = new CarMotorAdatper(mContext, recordsList, vehicleType,homeType,this);
        recyclerView.setAdapter(adatper);
        // Load-more stays off until assemblyData receives a full page of at least 10 goods.
        smartRefreshLayout.setEnableLoadMore(false);
        // Ends any running refresh or load-more before autoRefresh. The same
        // finish-then-autoRefresh pair is used wherever a reload is forced.
        loadDataFinish();
        // autoRefresh drives the refresh header, which calls onRefresh below; that is where the
        // first page and the banners are actually requested.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showContentView();
                LLog.w(TAG, TAG + "--onRefresh--vehicleType=" + vehicleType + "--homeType=" + homeType);
                // Resetting to 1 makes assemblyData clear the shown list when this page arrives
                // instead of appending to it.
                current = 1;
                //加载数据
                carMotorViewModel.getAllShops(mContext, current, sn, vehicleType);
                showBanner();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LLog.w(TAG, TAG + "--onLoadMore--vehicleType=" + vehicleType);
                // No reset here: current already points at the next page, because assemblyData
                // advanced it after the last full page.
                carMotorViewModel.getAllShops(mContext, current, sn, vehicleType);
            }

            @Override
            public void onHeaderFinish(@NonNull RefreshHeader header, boolean success) {
                LLog.w(TAG, TAG + "--onHeaderFinish--vehicleType=" + vehicleType);
            }

        });


        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, vehicleType == 1 ? getString(R.string.car_products) : getString(R.string.motorcycle_products));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(lt_add_vci, R.string.add_vci);
        setErrorViewBg(R.color.color_fbfbfb);
        // The error view's retry reloads only for a logged-in user; otherwise it starts the login
        // flow instead.
        setRetryListener(() -> {
            if (LMS.getInstance().isLogin()) {
                smartRefreshLayout.autoRefresh();
            } else {
                LoginUtils.activityLogin();
            }
        });

        // Decides when the refresh layout may take over the gesture. Both checks return false
        // while recyclerView is null.
        smartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (recyclerView == null) {
                    return false;
                }
                // Pull-to-refresh is allowed only when the list is scrolled to its very top.
                return recyclerView.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (recyclerView == null) {
                    return false;
                }
                int viewHeight = recyclerView.getHeight();
                int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
                // When the list is shorter than its own height there is nothing to scroll, so
                // load-more is refused.
                if (recyclerView.getHeight() > computeVerticalScrollRange) {
                    return false;
                }
                // Load-more is allowed once the visible window reaches the end of the content. For
                // example, a range of 2000 with an extent of 800 allows it at offset 1200 (1200 +
                // 800 = 2000) but not at offset 1100.
                return computeVerticalScrollRange <= (computeVerticalScrollOffset + computeVerticalScrollExtent);
            }
        });
        LLogNoWrite.w("bcf",TAG + "--initView--mallShowDialog--");
        mallShowDialog();
    }

    /**
     * Re-reads the VCI value and the current model id before requesting banners, so they follow a
     * VCI change.
     */
    private void showBanner(){
        sn = DBUtils.getVciSn();
        String modelId = DiagUtils.getCurrentModelId();
        LLogNoWrite.w("bcf",TAG + "--initData--sn=" + sn + "--modelId=" + modelId + "--vehicleType=" + vehicleType);
        carMotorViewModel.getBanners(sn, modelId, vehicleType);
    }

    /**
     * 弹框
     */
    public void mallShowDialog() {
        // Only the car tab shows this dialog, and only while the fragment is attached, since
        // mContext is used below.
        if (vehicleType!=1||!isAdded()){
            return;
        }
        VciBean.DataBean.RecordsBean recordsBean = DiagUtils.getRecordsBean();
        LLog.w("bcf", "CarMotorFragment--" + "mallShowDialog--recordsBean=" + GsonUtils.toJson(recordsBean));
        if (recordsBean == null) {
            return;
        }

        // DeviceUtils.isMallDialog decides from the latest product model id whether this device
        // qualifies for the hint at all.
        boolean isDialog = DeviceUtils.isMallDialog(recordsBean.getLatestProductModelId());
        LLog.w("bcf", TAG + "--mallShowDialog--isDialog=" + isDialog + "--latestProductModelId=" + recordsBean.getLatestProductModelId());
        if (!isDialog) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // The preference is set only when the dialog reports result 1. Once it is set, the dialog
        // is never offered again, even across launches.
        boolean isShow = PreUtil.getInstance(mContext).get("is_mall_dialog_show", false);
        boolean isOverdue = DiagUtils.isVehicleSoftOverDue(0);
        LLog.w("bcf",TAG + "--mallShowDialog--isShow=" + isShow + "--是否过期isOverdue=" + isOverdue + "--isMallDialog=" + DialogConstans.isMallDialog);
        // All four conditions must hold: a top activity to attach to, the shared
        // DialogConstans.isMallDialog flag still false, the preference not set, and vehicle
        // software overdue.
        if (topActivity != null && !DialogConstans.isMallDialog && !isShow && isOverdue) {    //弹出一次
            // The static flag is set before showing, so any later call in the same process skips
            // the dialog even if the user dismissed it without result 1.
            DialogConstans.isMallDialog = true;
            // If a dialog from this fragment is still on screen, the call drops its reference and
            // returns instead of stacking a second one.
            if (mallFreeFunctionHintDialog != null && mallFreeFunctionHintDialog.isShow()) {
                LLog.w("bcf",TAG + "--mallShowDialog--重复弹框" );
                mallFreeFunctionHintDialog = null;
                return;
            }
            mallFreeFunctionHintDialog = new MallFreeFunctionHintDialog(mContext, result -> {
                if (result == 1) {
                    PreUtil.getInstance(mContext).put("is_mall_dialog_show", true);
                }

            });
            // The popup is built on the top activity rather than mContext, so it appears over
            // whichever screen is in front.
            new XPopup.Builder(topActivity)
                    .navigationBarColor(ContextCompat.getColor(topActivity, R.color.black)).asCustom(mallFreeFunctionHintDialog).show();
        }

    }


    /**
     * Called by the ViewModel after a request and locally before every forced reload. It ends both
     * refresh and load-more, then announces the item count for accessibility.
     */
    @Override
    public void loadDataFinish() {
        LLog.w(TAG, TAG + "--loadDataFinish--取消刷新--vehicleType=" + vehicleType);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The guard covers calls that arrive before initView has created the adapter.
        if (adatper != null) {
            AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout.getLayout(), adatper.getItemCount());
        }
    }

    @Override
    public void showNoDateView() {
        try {
            LLog.w(TAG, TAG + "--=loadDataFinish----" + "showNoDateView--vehicleType=" + vehicleType);
            // The empty state shows either a no-data or a network-error image and text, chosen by
            // whether the network is available now.
            boolean isAvailable = NetworkUtil.isAvailable(mContext);
            Drawable img = ContextCompat.getDrawable(mContext, isAvailable ? R.mipmap.store_no_data : R.mipmap.net_error);
            if (img != null) {
                // 这一步必须要做,否则不会显示.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            }
            tv_no_data.setCompoundDrawables(null, img, null, null);
            tv_no_data.setText(isAvailable ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network);
            // With no items, the no-data text is shown and the banner and list are hidden; with
            // items, the reverse.
            tv_no_data.setVisibility(adatper.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            banner.setVisibility(adatper.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(adatper.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            lt_mall_list.setVisibility(View.VISIBLE);
            showUITip();
            // A logged-out user sees the error view with code -500, but showErrorDataView shows it
            // only when the list is empty.
            if (!LMS.getInstance().isLogin()) {
                showErrorDataView(-500);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failure leaves the views as far as they
            // had been updated.
            e.printStackTrace();
        }
    }

    /**
     * Error views never replace a non-empty list: the code is shown only while the adapter has no
     * items.
     */
    @Override
    public void showErrorDataView(int code) {
        if (adatper.getItemCount() == 0) {
            showErrorView(code);
        }
    }

    /**
     * 轿车隐藏添加车系，摩托车墙状态
     */
    private void showUITip() {
        // Only the motorcycle tab with items on screen changes the tip. MotoUtils reports 0 to
        // show it and any other value to hide it; a detached fragment hides it.
        if (vehicleType == 2) {
            if (adatper.getItemCount() > 0) {
                if (getActivity() != null) {
                    MotoUtils.isMotoJuage(value -> {
                        if (value == 0) {
                            tv_tip.setVisibility(View.VISIBLE);
                        } else {
                            tv_tip.setVisibility(View.GONE);
                        }
                    });
                } else {
                    tv_tip.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants type) {
        // Events that arrive before initView has built the ViewModel are ignored.
        if (carMotorViewModel == null) {
            return;
        }
        switch (type.getWhat()) {
            // Logout clears the list and shows the empty state. Since the user is now logged out,
            // showNoDateView also raises the -500 error view.
            case EBConstants.LOGIN_OUT:
                LLog.w(TAG,TAG + "--OnMessageEvent--vehicleType=" + vehicleType);
                if (recordsList != null && adatper != null) {
                    recordsList.clear();
                    adatper.notifyDataSetChanged();
                }
                loadDataFinish();
                showNoDateView();
                return;
            case EBConstants.BIND_VCI:
            case EBConstants.CHANGE_VCI:
                LLog.w(TAG, TAG + "--OnMessageEvent--what=" + type.getWhat() + "--vehicleType=" + vehicleType);
                sn = DBUtils.getVciSn();
                // With no VCI bound, the list and banner are left as they are.
                if (!TextUtils.isEmpty(sn)) {
                    LLog.w(TAG, TAG + "--OnMessageEvent--what=" + type.getWhat()  + "--vehicleType=" + vehicleType);
                    loadDataFinish();
                    smartRefreshLayout.autoRefresh();
                    showBanner();
                }
                break;
            case EBConstants.STORE_REFRESH:
                sn = DBUtils.getVciSn();
                LLog.w(TAG, TAG + "--获取VCI列表--sn=" + sn + "--vehicleType=" + vehicleType);
                lt_mall_list.setVisibility(View.VISIBLE);
                LLog.w(TAG, TAG + "--获取VCI列表--loadDataFinish--2--state=" + smartRefreshLayout.getState() + "--vehicleType=" + vehicleType);
                // A refresh already in progress is not restarted; a reload starts only from the
                // idle state.
                if (smartRefreshLayout.getState() != RefreshState.None) {
                    LLog.w(TAG, TAG + "--获取VCI列表--loadDataFinish正在刷新--");
                } else {
                    loadDataFinish();
                    smartRefreshLayout.autoRefresh();

                }
                break;
            //购买软件成功 优惠活动已过期
            case EBConstants.SOFT_PURCHASE_SUCCESSFUL:
            case EBConstants.PREFERENTIAL_ACTIVITY_EXPIRED:
                LLog.w(TAG, TAG + "--购买软件成功和优惠活动已过期--vehicleType=" + vehicleType);
                loadDataFinish();
                smartRefreshLayout.autoRefresh();
                break;
            // Hides the free-software tip once a free brand has been chosen.
            case EBConstants.MOTO_SELECT_FREE_BRAND_REFRESH_DATA:
                tv_tip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches the tab's vehicle type, then reloads the banner and the list for it.
     */
    public void setChangeType(int vehicleType) {
        this.vehicleType = vehicleType;
        showBanner();
        LLog.w("bcf","CarMotorFragment--vehicleType=" + vehicleType);
        loadDataFinish();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * The add-VCI row opens the connector screen. The tip opens the free software list with
     * referrer "ShopShow".
     */
    @OnClick({R.id.linear_add_vci, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_add_vci:
                startActivity(new Intent(mContext, ConnectorActivity.class));
                break;
            case R.id.tv_tip:
                //免费软件列表提示 进入列表
                skipFreeSoftListActivity("ShopShow");
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. The ViewModel's HTTP calls and the shared
        // countdown are also cancelled here.
        EventBus.getDefault().unregister(this);
        if (carMotorViewModel != null) {
            carMotorViewModel.cancelHttp();
        }
        CountDownTimerUtil.cancelCountDown();
    }


    /**
     * Logged-out users are sent to login. Otherwise nothing opens unless checkMallAccountBinding
     * returns true.
     */
    @Override
    public void itemListener(StoreBean.Records item) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
        } else if (ShopUtils.getInstance().checkMallAccountBinding(mContext)) {
            if (vehicleType == 1) {
                // On the car tab, special view types open the web mall for that type; every other
                // item opens its product detail.
                if (CarMotorChildAdatper.isViewType(item.getViewType())){
                    ShopUtils.getInstance().skipWebViewMallActivity(mContext, item.getViewType());
                }else {
                    skipSoftDetailActivity(item);
                }
            } else {

                // On the motorcycle tab, hardware items open the web mall with menu id 14. Other
                // items wait for MotoUtils: value 0 shows the free-software prompt first, and any
                // other value opens the detail directly. Nothing happens if the fragment is
                // detached.
                if (item.getViewType()== CarMotorChildAdatper.VIEW_TYPE_HARDWARE){
                    Intent intent = new Intent(mContext, WebViewMallActivity.class);
                    intent.putExtra("key_menu_id", 14);
                    mContext.startActivity(intent);
                    return;
                }
                if (getActivity() != null) {
                    MotoUtils.isMotoJuage(value -> {
                        if (value == 0) {
                            showDialogTip(item);
                        } else {
                            skipSoftDetailActivity(item);
                        }
                    });
                }

            }

        }
    }

    /**
     * 摩托车购买前提示可选择免费软件
     */
    private void showDialogTip(StoreBean.Records item) {
        // The prompt text is filled from the first two entries of getCurrentOrPlan, so that array
        // must hold at least two strings.
        String[] currentOrPlan = MotoUtils.getCurrentOrPlan();
        String content = StringUtils.getString(R.string.dialog_moto_seletect_free_soft_content, currentOrPlan[0],currentOrPlan[1]);

        // Result 0 opens the free software list with referrer "ProductTips"; any other result
        // continues to the product detail.
        CommonDialog buyDialog = new CommonDialog(mContext, result -> {
            if (result == 0) {
                //点击免费软件列表 进入列表
                skipFreeSoftListActivity("ProductTips");
            } else {
                skipSoftDetailActivity(item);
            }
        }, getString(R.string.app_tip), content, getString(R.string.dialog_store_continue_buy), getString(R.string.dialog_moto_free_soft_right));
        // The prompt cannot be dismissed by touching outside it, so the user must pick one of the
        // two buttons.
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).dismissOnTouchOutside(false).isDestroyOnDismiss(true).asCustom(buyDialog).show();


    }



    /**
     * 进入免费软件列表
     */
    private void skipFreeSoftListActivity(String type) {
        // type is passed as the "FreeReferrer" extra: "ShopShow" from the tip and "ProductTips"
        // from the purchase prompt.
        Intent intent = new Intent(mContext, FreeSoftListActivity.class);
        intent.putExtra("FreeReferrer", type);
        startActivity(intent);

    }

    /**
     * Opens the subscription detail for the item, passing only its product id under
     * "key_product_id".
     */
    private void skipSoftDetailActivity(StoreBean.Records item) {
        Intent intent = new Intent(mContext, SubscribeDetailActivity.class);
        intent.putExtra("key_product_id", item.getProductId());
        mContext.startActivity(intent);
    }


}

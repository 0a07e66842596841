/*
 * Hosts the mall as one or two CarMotorFragment pages in a pager. setData must run before
 * initView, because initView passes those values into every page it creates. On TopVciPro or
 * ULDepScan builds there is a single page with a plain title; ULDepScan also shows an auto-looping
 * banner and its own order and back buttons. Other builds get a car page and a motorcycle page
 * linked to a TabLayout. After setup, EventBus messages either move between pages, change the
 * single page's vehicle type, or replace the banner data, and the accessibility helpers describe
 * the views and announce page changes.
 */
package com.dorritro.diag.topscan.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.tab.adapter.AdBannerAdapter;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.mall.CarMotorFragment;
import com.dorritro.diag.topscan.tab.me.MallOrderActivity;
import com.dorritro.diag.topscan.tab.me.ModelQueryActivity;
import com.dorritro.diag.topscan.tab.vm.CarMotorViewModel;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.utils.TabLayoutUtil;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diagnose.tool.DiagnoseTool;
import com.dorritro.lms.sdk.LMS;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseTopScanFragment {


    private static final String TAG = "StoreFragment";
    public final static String HOMETYPE = "homeType";
    @BindView(R.id.view_pager)
    NoscrollViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_mall)
    ImageView mIvMall;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.linear_back)
    LinearLayout linear_back;

    @BindView(R.id.linear_neuter_back)
    LinearLayout linear_neuter_back;

    @BindView(R.id.iv_neuter_bg)
    Banner banner;

    @BindView(R.id.relative_tab)
    RelativeLayout relative_tab;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_neuter_order_list)
    ImageView iv_neuter_order_list;


    MallPagerAdapter pagerAdapter;

    /**
     * Index of the page last selected, updated both by the pager listener and by
     * SELECT_STORE_FRAGMENT events.
     */
    private int current = 0;
    /**
     * Defaults to TYPE_HOME_DEL (0), which hides both back buttons and picks the starting page
     * from the stored vehicle type.
     */
    private int homeType = 0;
    private String vin, selectedSN, softCode;
    private int count = 0;
    private int downType;

    /**
     * Values compared against homeType and downType. In this class, only TYPE_HOME_DEL and
     * TYPE_HOME_AI change behaviour.
     */
    public static final int TYPE_HOME_DEL = 0;
    public static final int TYPE_HOME_NOT_L = 1;
    public static final int TYPE_HOME_RENAULT = 2;
    public static final int TYPE_HOME_NISSAN = 3;
    public static final int TYPE_HOME_AI = 4;
    public static final int TYPE_HOME_FCA = 5;
    public static final int TYPE_HOME_VW_SFD = 6;
    public static final int TYPE_HOME_OBFCM = 7;
    public static final int TYPE_HOME_NASTF = 8;



    /**
     * Only stores and logs the values. initView later forwards homeType, count, vin, selectedSN
     * and softCode to each CarMotorFragment, and uses downType to choose the first page.
     */
    public void setData(int homeType, int count, String vin, String selectedSN, String softCode, int downType) {
        this.homeType = homeType;
        this.count = count;
        this.vin = vin;
        this.selectedSN = selectedSN;
        this.softCode = softCode;
        this.downType = downType;

        LLog.w("bcf", "StoreFragment--homeType=" + homeType + "--count=" + count
                + "--vin=" + vin + "--selectedSN=" + selectedSN
                + "--softCode=" + softCode + "--downType=" + downType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (top_view != null) {
                // The status bar call passes false on ULDepScan builds and true otherwise, the
                // same flag used in initTitle.
                updateStatusBarView(top_view, !DiagnoseTool.isULDepScan(), R.color.transparent);
                // The isAdded guard keeps the dialog call from running on a detached fragment.
                // Page 0 is always a CarMotorFragment in both layouts, which makes the cast hold.
                if(isAdded()){
                    LLogNoWrite.w("bcf","StoreFragment--mallShowDialog--setUserVisibleHint");
                    ((CarMotorFragment) pagerAdapter.getItem(0)).mallShowDialog();
                }

            }

        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        updateStatusBarView(top_view, !DiagnoseTool.isULDepScan());

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        super.initView();
        String sn = DBUtils.getVciSn();
        // Defaults to 1 when no choice has been saved for this serial. It drives both the single
        // page's type and the starting page.
        int vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        LLogNoWrite.w("bcf", "StoreFragment--vehicleType=" + vehicleType + "--sn=" + sn + "--homeType=" + homeType);
        // Any entry point other than TYPE_HOME_DEL shows a back button that finishes the host
        // activity.
        linear_back.setVisibility(homeType == TYPE_HOME_DEL ? View.GONE : View.VISIBLE);
        List<Fragment> list = new ArrayList<>();
        // Single-page mode. The tab strip is hidden and the title shown instead, so only one
        // CarMotorFragment is created.
        if (DiagnoseTool.isTopVciPro() || DiagnoseTool.isULDepScan()) {
            if(DiagnoseTool.isULDepScan()){
                banner.setVisibility(View.VISIBLE);
                linear_neuter_back.setVisibility(homeType == TYPE_HOME_DEL ? View.GONE : View.VISIBLE);
                iv_neuter_order_list.setVisibility(View.VISIBLE);
                relative_tab.setVisibility(View.GONE);
                bannerParams();
                // Seeds the banner with getBannerDataByNoData(1) so it is not empty. An
                // EB_DEEPSCAN_BANNER event can later replace it.
                List<AdviceBannerBean.DataBean.BannerBean> bannerBeans = CarMotorViewModel.getBannerDataByNoData(1);
                showBanner(bannerBeans);
            }
            tabLayout.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            CarMotorFragment carMotorFragment = CarMotorFragment.newInstance(vehicleType);
            carMotorFragment.setData(homeType, count, vin, selectedSN, softCode);
            list.add(carMotorFragment);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            // Two-page mode uses fixed types, 1 for the first page and 2 for the second. That
            // order matches getPageTitle, where position 1 is the motorcycle title.
            CarMotorFragment carFragment = CarMotorFragment.newInstance(1);
            carFragment.setData(homeType, count, vin, selectedSN, softCode);
            list.add(carFragment);

            CarMotorFragment motorFragment = CarMotorFragment.newInstance(2);
            motorFragment.setData(homeType, count, vin, selectedSN, softCode);
            list.add(motorFragment);
        }

        if (getActivity() != null) {
            pagerAdapter = new MallPagerAdapter(list, getChildFragmentManager());
            // The offscreen limit equals the page count, so with two pages both stay alive.
            // getItem(0) then keeps returning the live car page.
            mViewPager.setOffscreenPageLimit(list.size());
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps current in step with swipes and tab taps before announcing the new
                    // page.
                    current = position;

                    // Announce page change for accessibility
                    announcePageChange(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        
        // Setup accessibility for new views
        setupAccessibility();
        //将tab与ViewPage关联一起
        tabLayout.setupWithViewPager(mViewPager);
        // TabLayoutUtil is linked after setupWithViewPager so it works on the tabs created from
        // the pager's titles.
        TabLayoutUtil tabLayoutUtil = TabLayoutUtil.Companion.build(tabLayout);
        tabLayoutUtil.setTextSizes(16, 14);
        tabLayoutUtil.enableChangeStyle(getActivity(), 1);
        tabLayoutUtil.setOnSelectedListener((tabStr) -> {
            LLogNoWrite.w("bcf", "StoreFragment--tabStr=" + tabStr);
            // Reapplies the style on each selection so the newly selected tab takes the selected
            // look.
            tabLayoutUtil.enableChangeStyle(getActivity(), 1);
        }, getActivity(), 1);

        //自动跳转到当前标签页
        if (homeType == TYPE_HOME_DEL) {
            // From TYPE_HOME_DEL, type 1 opens page 0 and any other type opens page 1. From other
            // entry points, a downType of TYPE_HOME_AI (4) opens page 1 and everything else opens
            // page 0. For example, homeType 0 with vehicleType 2 starts on page 1.
            if (vehicleType == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(1);
            }
        } else {
            if (downType == TYPE_HOME_AI) {
                mViewPager.setCurrentItem(1);
            } else {
                mViewPager.setCurrentItem(0);
            }
        }


    }

    private void bannerParams(){
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        int width = ScreenUtils.getScreenWidth();
        LLogNoWrite.w("bcf", "StoreFragment--bannerParams--width=" + width);
        bannerParams.width = width;
        // Height follows the screen width at a 229:375 ratio. Multiplying before dividing keeps
        // integer precision; a width of 1080 gives 247320 / 375 = 659.
        bannerParams.height = width * 229/375;
        banner.setLayoutParams(bannerParams);
    }

    @OnClick({R.id.iv_mall, R.id.linear_back, R.id.iv_neuter_order_list, R.id.linear_neuter_back})
    public void onClick(View v) {
        // Both order icons open the order list. Both back buttons finish the host activity, and
        // the back buttons check getActivity because the fragment may already be detached.
        switch (v.getId()) {
            case R.id.iv_mall:
            case R.id.iv_neuter_order_list:
                Intent intent = new Intent(mContext, MallOrderActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.linear_back:
            case R.id.linear_neuter_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants msgEvent) {
        switch (msgEvent.getWhat()) {
            case EBConstants.SELECT_STORE_FRAGMENT:
                LLogNoWrite.w("bcf", "StoreFragment--"+ GsonUtils.toJson(msgEvent));
                // The payload is unboxed to int. A value of 4 selects page 1, and any other value
                // selects page 0.
                int vehicleType = (int) msgEvent.getObject();
                current = 0;
                if (vehicleType == 4) {
                    current = 1;
                }
                // On TopVciPro there is only one page, so its vehicle type is switched instead: 0
                // gives 1, anything else gives 2. Other builds jump straight to the page without a
                // scroll animation.
                if(DiagnoseTool.isTopVciPro()){
                    CarMotorFragment carMotorFragment = (CarMotorFragment) pagerAdapter.getItem(0);
                    if (vehicleType == 0) {
                        carMotorFragment.setChangeType(1);
                    } else {
                        carMotorFragment.setChangeType(2);
                    }
                }else{
                    mViewPager.setCurrentItem(current, false);
                }
                break;
            case EBConstants.EB_DEEPSCAN_BANNER:
                // Unchecked cast of the event payload. A null list leaves the current banner
                // unchanged.
                List<AdviceBannerBean.DataBean.BannerBean> bannerBeans = (List<AdviceBannerBean.DataBean.BannerBean>) msgEvent.getObject();
                if(bannerBeans != null){
                    showBanner(bannerBeans);
                }
                break;
        }

    }



    /**
     * Builds a new adapter for each call. The banner loops every 3000 ms, and the lifecycle
     * observer ties the banner to this fragment's lifecycle.
     */
    private void showBanner(List<AdviceBannerBean.DataBean.BannerBean> list){
        LLogNoWrite.w("bcf","StoreFragment--showBanner--bannerBeans="+list.size());
        AdBannerAdapter adapter = new AdBannerAdapter(list);
        banner.setAdapter(adapter)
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
                    // The listener receives untyped data, so it is cast back to the bean. A null
                    // bean does nothing.
                    AdviceBannerBean.DataBean.BannerBean bannerBean = (AdviceBannerBean.DataBean.BannerBean) data;
                    if (bannerBean == null) {
                        return;
                    }
                    // A banner with extParam opens the product detail screen using its fields.
                    // Without extParam, only a viewType of 1 with no logged-in user opens
                    // ModelQueryActivity; any other banner does nothing.
                    if (bannerBean.extParam != null) {
                        ShopUtils.getInstance().skipSoftDetailActivity(mContext,
                                bannerBean.extParam.productId, bannerBean.extParam.discProductId, bannerBean.extParam.softType, bannerBean.extParam.sn, false, false, null,
                                bannerBean.extParam.jumpType, bannerBean.extParam.msgLogNum, bannerBean.extParam.h5Url, bannerBean.extParam.dataId, bannerBean.extParam.skuId, null);
                    } else if (bannerBean.viewType == 1 && !LMS.getInstance().isLogin()){
                        Intent intent = new Intent(getContext(), ModelQueryActivity.class);
                        startActivity(intent);
                    }

                });
    }

    /**
     * Serves a fixed list built in initView. Because getItem returns the stored instances, callers
     * can cast page 0 and use the live fragment.
     */
    class MallPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MallPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 1 gets the motorcycle title, so the single page in single-page mode is
            // titled as the car page.
            if (position == 1) {
                return getString(R.string.mall_motor);
            }
            return getString(R.string.mall_car);
        }
    }
    
    /**
     * Setup accessibility support for store views
     */
    private void setupAccessibility() {
        if (mIvMall != null) {
            mIvMall.setContentDescription(getString(R.string.order_manage));
            mIvMall.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        if (iv_neuter_order_list != null) {
            iv_neuter_order_list.setContentDescription(getString(R.string.order_manage));
            iv_neuter_order_list.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        // The visibility checks rely on initView calling this after it has set visibilities, so
        // only the back button actually shown gets a description.
        if (linear_back != null && linear_back.getVisibility() == View.VISIBLE) {
            linear_back.setContentDescription(getString(R.string.back));
            linear_back.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        if (linear_neuter_back != null && linear_neuter_back.getVisibility() == View.VISIBLE) {
            linear_neuter_back.setContentDescription(getString(R.string.back));
            linear_neuter_back.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            tabLayout.setContentDescription(getString(R.string.tab_mall));
            tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        if (mViewPager != null) {
            // The pager always gets the car-page description, whatever page is showing.
            mViewPager.setContentDescription(getString(R.string.mall_car));
            mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
    
    /**
     * Announce page change for accessibility
     */
    private void announcePageChange(int position) {
        // Page changes after the fragment detaches have no activity to get the accessibility
        // service from, so they are ignored.
        if (getActivity() == null) return;
        
        AccessibilityManager accessibilityManager = 
            (AccessibilityManager) getActivity().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            // Mirrors getPageTitle, so position 1 is announced as the motorcycle page and any
            // other position as the car page.
            String tabName = position == 1 ? getString(R.string.mall_motor) : getString(R.string.mall_car);
            String announcement = getString(R.string.page_changed, tabName);
            AccessibilityUtils.INSTANCE.announceForAccessibility(mViewPager, announcement);
        }
    }
}

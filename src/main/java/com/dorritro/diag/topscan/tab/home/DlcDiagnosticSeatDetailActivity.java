/*
 * Fetches seat-location images for one vehicle, chosen by brand, model and year from the launching
 * intent, and shows them in a swipeable banner, or a fallback layout when the server answers with
 * no images. initData reads the extras and makes the first getCarDlc call; pull-to-refresh and the
 * error view's retry call it again. The response callback picks one image list and hands it to
 * showBanner, which rebuilds the banner adapter and sets up accessibility announcements. The
 * shared positionUrls field decides whether a later failure replaces the screen with an error view
 * or only shows a toast.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.ImageAdapter;
import com.dorritro.diag.topscan.tab.bean.BannerBean;
import com.dorritro.diag.topscan.tab.bean.DlcInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.VerticalSwipeRefreshLayout;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DlcDiagnosticSeatDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.linear)
    LinearLayout linear;
    private ImageAdapter adapter;
    /**
     * Page count of the banner now shown; the page listener uses it to bound the announced index,
     * and it is 0 when showBanner gets no list.
     */
    private int dlcBannerImageCount;
    /**
     * Stays true until the first request is sent, so only that request shows the loading dialog;
     * later refreshes rely on the swipe indicator.
     */
    private boolean isFrist = true;
    public static final String CARBRANDDETAILID = "carBrandDetailId";
    public static final String CARMODELDETAILID = "carModelDetailId";
    public static final String CARYEAR = "carYear";
    /**
     * Boxed ids; a missing extra arrives here as -1 and is sent to the request unchanged.
     */
    private Integer carBrandDetailId;
    private Integer carModelDetailId;
    private String carYear;

    /**
     * Set only by the branches that show position images; when non-empty, the error paths keep the
     * loaded banner and only toast instead of calling showErrorView.
     */
    private List<DlcInfoBean.DataBean.ImageUrlsBean> positionUrls;

    @Override
    protected void init() {
        setContentView(R.layout.activity_dlc_diagnostic_seat_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white)); //设置SwipeRefreshLayout 指示器颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.color_theme)); //设置SwipeRefreshLayout指示器的背景颜色
        // Stops the pull indicator at a fixed 300 px from the top, with no scaling.
        swipeRefreshLayout.setProgressViewEndTarget(false, 300);
        // showContentView runs first so an error view left by an earlier failure is cleared before
        // the new request.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            showContentView();
            getCarDlc();
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // getIntExtra returns the -1 default when the extra was not passed.
        carBrandDetailId = getIntent().getIntExtra(CARBRANDDETAILID, -1);
        carModelDetailId = getIntent().getIntExtra(CARMODELDETAILID, -1);
        carYear = getIntent().getStringExtra(CARYEAR);
        getCarDlc();
        // Retry from the error view repeats the same request with the same extras.
        setRetryListener(() -> {
            showContentView();
            getCarDlc();
        });
    }

    private void getCarDlc() {
        // When offline no request is made; the else branch ends refreshing and shows code -1.
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (isFrist) {
                isFrist = false;
                mLoadDialog.show();
            }
            HttpUtils.getCarDlc(carBrandDetailId, carModelDetailId, carYear, new IResponseCallback() {

                @Override
                public void onResponse(String s) {
                    try {
                        // Indicators and the dialog are closed before parsing, so a parse failure
                        // still ends the loading state.
                        swipeRefreshLayout.setRefreshing(false);
                        AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(swipeRefreshLayout);
                        dialogDismiss();
                        DlcInfoBean bean = JSON.parseObject(s, DlcInfoBean.class);
                        // Branch order sets priority: with both PNG lists filled, position PNGs
                        // win; then PNG thumbnails alone, PNG positions alone, and the same three
                        // cases for the non-PNG lists. Example: both PNG lists empty,
                        // thumbnailUrls with 3 items and positionUrls with 2 gives the fourth
                        // branch, showing the 2 position images.
                        if (bean.getCode() == 2000 && bean.getData() != null && bean.getData().getThumbnailPngUrls() != null && bean.getData().getThumbnailPngUrls().size() > 0 && bean.getData().getPositionPngUrls() != null && bean.getData().getPositionPngUrls().size() > 0) {
                            showBanner(bean.getData().getPositionPngUrls());
                            positionUrls = bean.getData().getPositionPngUrls();
                        } else if(bean.getCode() == 2000 && bean.getData() != null && bean.getData().getThumbnailPngUrls() != null && bean.getData().getThumbnailPngUrls().size() > 0){
                            showBanner(bean.getData().getThumbnailPngUrls());
                        } else if(bean.getCode() == 2000 && bean.getData() != null && bean.getData().getPositionPngUrls() != null && bean.getData().getPositionPngUrls().size() > 0){
                            positionUrls = bean.getData().getPositionPngUrls();
                            showBanner(positionUrls);
                        } else if (bean.getCode() == 2000 && bean.getData() != null && bean.getData().getThumbnailUrls() != null && bean.getData().getThumbnailUrls().size() > 0 && bean.getData().getPositionUrls() != null && bean.getData().getPositionUrls().size() > 0) {
                            positionUrls = bean.getData().getPositionUrls();
                            showBanner(positionUrls);
                        }  else if (bean.getCode() == 2000 && bean.getData() != null && bean.getData().getThumbnailUrls() != null && bean.getData().getThumbnailUrls().size() > 0){
                            showBanner(bean.getData().getThumbnailUrls());
                        }else if(bean.getCode() == 2000 && bean.getData() != null && bean.getData().getPositionUrls() != null && bean.getData().getPositionUrls().size() > 0){
                            positionUrls = bean.getData().getPositionUrls();
                            showBanner(positionUrls);
                        }else if (bean.getCode() == 2000){
                            // Success with no usable list: INVISIBLE keeps the banner's space
                            // while the linear fallback layout is shown.
                            banner.setVisibility(View.INVISIBLE);
                            linear.setVisibility(View.VISIBLE);
                        }else if (bean.getCode() != 2000){
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                            if (positionUrls == null || positionUrls.size() == 0) {
                                showErrorView(bean.getCode());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (positionUrls == null || positionUrls.size() == 0) {
                            showErrorView(-500);
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                    dialogDismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(swipeRefreshLayout);
                }

                @Override
                public void onFail(String msg, String errorCode) {
                    IResponseCallback.super.onFail(msg, errorCode);
                    try {
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                        // an empty error code falls back to the generic -500
                        int code = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                        if (positionUrls == null || positionUrls.size() == 0) {
                            showErrorView(code);
                        }
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelable(Callback.Cancelable cancelable) {
                    IResponseCallback.super.onCancelable(cancelable);
                    // Keeping the handle lets the pending request be cancelled later through
                    // cancelableList.
                    cancelableList.add(cancelable);
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(swipeRefreshLayout);
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (positionUrls == null || positionUrls.size() == 0) {
                // -1 is the code this class uses for a missing network connection.
                showErrorView(-1);
            }
        }
    }

    private void showBanner(List<DlcInfoBean.DataBean.ImageUrlsBean> list) {
        // Every caller passes a non-empty list, so the loop below always has items.
        dlcBannerImageCount = list == null ? 0 : list.size();
        List<BannerBean.DataBean> bannerList = new ArrayList<>();
        for (DlcInfoBean.DataBean.ImageUrlsBean bannerBean : list) {
            BannerBean.DataBean bean = new BannerBean.DataBean();
            bean.setImageUrl(bannerBean.getUrl());
            bannerList.add(bean);
        }
        // A new adapter is built on each call, replacing whatever pages the banner showed before.
        adapter = new ImageAdapter(bannerList);
        // Auto-loop is off, so pages change only when swiped; the lifecycle observer ties the
        // banner to this activity's lifecycle.
        banner.setAdapter(adapter)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(DlcDiagnosticSeatDetailActivity.this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(8))
                .setIndicatorSpace(SizeUtils.dp2px(8))
                .setIndicatorNormalWidth(SizeUtils.dp2px(8))
                .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                .setIndicatorSelectedColorRes(R.color.color_theme)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // No pages means nothing to announce, which also keeps the clamp below
                        // from working with a negative upper bound.
                        if (dlcBannerImageCount <= 0) {
                            return;
                        }
                        // Clamps the position into 0..count-1 and makes it 1-based; with 3 pages
                        // and position 5, min(5, 2) is 2, so current is 3 and the format gets 3
                        // and 3.
                        int current = Math.min(Math.max(position, 0), dlcBannerImageCount - 1) + 1;
                        String pageDescription = getString(R.string.accessibility_dlc_diagnostic_seat_photo, current, dlcBannerImageCount);
                        AccessibilityUtils.INSTANCE.announceForAccessibility(banner, pageDescription);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).setOnBannerListener((data, position) -> {
                });
        // Posted so it runs after the banner has been laid out with its new adapter, not before.
        banner.post(() -> AccessibilityUtils.INSTANCE.suppressPagerCollectionAccessibility(banner));
    }
}

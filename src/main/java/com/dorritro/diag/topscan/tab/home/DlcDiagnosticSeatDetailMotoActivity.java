/*
 * Shows a motorcycle's DLC connector images and its schematic diagrams, fetched from the server,
 * as a small page state machine. initData reads brand, model, year, engine and system from the
 * intent and calls getMotoWire. Its callback picks a state from which image lists are non-empty
 * and from the current mState, then calls setViewState, which toggles the banner, error block and
 * bottom buttons and sets the title from pagePos. The Next button, the back key and the title
 * bar's back arrow move between states using the cached dlcMotoDetailBean, and swipe-to-refresh
 * repeats the request while keeping the current page where it can.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.ImageAdapter;
import com.dorritro.diag.topscan.tab.bean.BannerBean;
import com.dorritro.diag.topscan.tab.bean.DlcMotoDetailBean;
import com.dorritro.diag.topscan.widget.TitleBar;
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

/**
 * <p>Describe:界面描述:摩托车的详情</p>
 */

public class DlcDiagnosticSeatDetailMotoActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lly_error)
    LinearLayout llyError;
    @BindView(R.id.lly_bottom)
    LinearLayoutCompat llyBottom;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The brand and model keys end with a space, so senders must pass these constants rather than
     * retyped strings for the extras to match.
     */
    public static final String INTENT_CAR_BRAND_ID = "CAR_BRAND_ID ";
    public static final String INTENT_CAR_MODEL_ID = "CAR_MODEL_ID ";
    public static final String INTENT_CAR_YEAR = "CAR_YEAR";
    public static final String INTENT_ENGINE_NAME = "ENGINE_NAME";
    public static final String INTENT_SYSTEM_NAME = "SYSTEM_NAME";

    private Integer carBrandId;//品牌
    private Integer carModelId;//车型
    private String carYear;//年份
    private String engineName;//发动机
    private String systemName;//系统

    /**
     * Starts at 0, so the first response with both image lists opens on the DLC page; the value at
     * response time also decides which page a refresh keeps.
     */
    private int mState;//页面的状态:0-默认dlc图片+并且存在线束图; 1-线束图；2:只有dlc图片；3：提示框，收不到dlc图片 4:只有线束图；5：错误界面

    private ImageAdapter adapter;

    private DlcMotoDetailBean dlcMotoDetailBean;

    /**
     * Only the first request shows the loading dialog; later requests come from swipe-to-refresh,
     * which shows its own spinner.
     */
    private boolean isFirst = true;

    /**
     * Set by setViewState and read only for the title: 0 selects the DLC title, 1 the schematic
     * title.
     */
    private int pagePos = 0;//用于显示title,0-dlc,1-线束

    @Override
    protected void init() {
        setContentView(R.layout.activity_dlc_diagnostic_seat_moto_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> goBack());

        //设置刷新小圆圈的颜色
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(mContext, R.color.color_theme));
        // Places the refresh spinner's resting position 300 pixels from the top, without scaling.
        swipeRefreshLayout.setProgressViewEndTarget(false, 300);
        // By the time the user can pull to refresh, isFirst is already false, so a refresh shows
        // no dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getMotoWire();//线束图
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
        //获取上一个界面的数据
        carBrandId = getIntent().getIntExtra(INTENT_CAR_BRAND_ID, -1);
        carModelId = getIntent().getIntExtra(INTENT_CAR_MODEL_ID, -1);
        carYear = getIntent().getStringExtra(INTENT_CAR_YEAR);
        engineName = getIntent().getStringExtra(INTENT_ENGINE_NAME);
        systemName = getIntent().getStringExtra(INTENT_SYSTEM_NAME);

        getMotoWire();//获取线束图
    }

    @OnClick({R.id.tv_next, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Toggles between paired states: 0 and 1 swap the DLC and schematic images, and 3
                // to 4 loads the schematic images. 4 to 3 needs no banner change because state 3
                // hides the banner. States 2 and 5 hide this button, so they have no case. Every
                // branch reads record 0 of the last successful response.
                switch (mState) {
                    case 0:
                        showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getSchematicDiagrams());
                        setViewState(1);
                        break;
                    case 1:
                        showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getDlcImage());
                        setViewState(0);
                        break;
                    case 3:
                        showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getSchematicDiagrams());
                        setViewState(4);
                        break;
                    case 4:
                        setViewState(3);
                        break;
                }
                break;
            case R.id.tv_ok:
                // Closes the motorcycle selection screen as well as this one.
                ActivityUtils.finishActivity(DlcDiagnosticSeatMotoActivity.class);
                finish();
                break;
        }
    }

    /**
     * 获取线束图
     */
    private void getMotoWire() {
        // When offline, the spinner stops and a toast is shown without a request, and the page
        // state stays as it was.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            swipeRefreshLayout.setRefreshing(false);
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (isFirst) {
            isFirst = false;
            mLoadDialog.show();
        }

        HttpUtils.getMotoWire(carBrandId, carModelId, engineName, carYear, systemName, new IResponseCallback() {
            @Override
            public void onResponse(String msg) {
                // Any exception while parsing or reading the response, including a null result,
                // falls through to the error state 5.
                try {
                    LLogNoWrite.w("bcf", TAG + "---mState=" + mState);
                    swipeRefreshLayout.setRefreshing(false);
                    dialogDismiss();
                    dlcMotoDetailBean = JSON.parseObject(msg, DlcMotoDetailBean.class);
                    // Only code 2000 counts as success; any other code shows error state 5 and a
                    // toast looked up from that code.
                    if (dlcMotoDetailBean.getCode() == 2000) {
                        if (dlcMotoDetailBean.getData() != null
                                && dlcMotoDetailBean.getData().getRecords() != null
                                && dlcMotoDetailBean.getData().getRecords().size() > 0) {
                            DlcMotoDetailBean.DataRecordsBean.DataBean dataBean = dlcMotoDetailBean.getData().getRecords().get(0);
                            if (!isEmpty(dataBean.getDlcImage()) && !isEmpty(dataBean.getSchematicDiagrams())) {//有线束图,有dlc图片
                                // With both lists present, a request made while on the DLC page
                                // (state 0) shows the DLC images. Any other prior state, for
                                // example 1 after a refresh from the schematic page, opens the
                                // schematic page in state 1.
                                if (mState == 0) {
                                    showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getDlcImage());
                                    setViewState(0);
                                } else {
                                    showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getSchematicDiagrams());
                                    setViewState(1);
                                }
                            } else if (!isEmpty(dataBean.getDlcImage()) && isEmpty(dataBean.getSchematicDiagrams())) {//没有线束图只有dlc图片
                                showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getDlcImage());
                                setViewState(2);
                            } else if (isEmpty(dataBean.getDlcImage()) && !isEmpty(dataBean.getSchematicDiagrams())) {//没有DLC图片只有线束图
                                // With only schematic images, a first load (state 0) or a refresh
                                // from the notice (state 3) shows notice state 3 and lets Next
                                // reveal them. From any other state the schematic page (state 4)
                                // is shown directly.
                                if (mState == 3 || mState == 0) {
                                    setViewState(3);
                                } else {
                                    showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getSchematicDiagrams());
                                    setViewState(4);
                                }
                            } else {
                                setViewState(5);
                            }
                        } else {
                            setViewState(5);
                        }
                    } else {
                        setViewState(5);
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), dlcMotoDetailBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setViewState(5);
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                swipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void onFail(String errorMsg, String errorCode) {
                // An empty error code is shown as -500. A non-numeric code makes parseInt throw,
                // which the catch absorbs, so no toast appears.
                setViewState(5);
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMsg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Adds the pending request to the inherited cancelableList.
                cancelableList.add(cancelable);
            }

        });
    }

    /**
     * 设置页面的状态
     */
    private void setViewState(int state) {
        // Stores the state first so that onClick, goBack and the next response read it. Each case
        // sets pagePos and the visibility of the banner, error block, bottom bar and both buttons.
        // A value outside 0 to 5 updates mState only, and the title keeps the previous pagePos.
        LLogNoWrite.w("bcf", TAG + "--state=" + state);
        this.mState = state;
        switch (state) {
            case 0://有线束图,有dlc图片
                pagePos = 0;
                banner.setVisibility(View.VISIBLE);
                llyError.setVisibility(View.GONE);
                llyBottom.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.GONE);
                tvNext.setText(R.string.app_next);
                break;
            case 1://有线束图,有dlc图片
                pagePos = 1;
                banner.setVisibility(View.VISIBLE);
                llyError.setVisibility(View.GONE);
                llyBottom.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
                tvNext.setText(R.string.app_prev);
                break;
            case 2://没有线束图只有dlc图片
                // The Next text is not set here because the button is hidden in this state.
                pagePos = 0;
                banner.setVisibility(View.VISIBLE);
                llyError.setVisibility(View.GONE);
                llyBottom.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                tvOk.setVisibility(View.VISIBLE);
                break;
            case 3://提示框，收不到dlc图片
                pagePos = 0;
                banner.setVisibility(View.GONE);
                llyError.setVisibility(View.VISIBLE);
                llyBottom.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.GONE);
                tvNext.setText(R.string.app_next);
                break;
            case 4://只有线束图
                pagePos = 1;
                banner.setVisibility(View.VISIBLE);
                llyError.setVisibility(View.GONE);
                llyBottom.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
                tvNext.setText(R.string.app_prev);
                break;
            case 5://提示框：页面加载失败
                pagePos = 0;
                banner.setVisibility(View.GONE);
                llyError.setVisibility(View.VISIBLE);
                llyBottom.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                tvOk.setVisibility(View.GONE);
                break;
        }
        // The title is derived from pagePos after the switch, so states 1 and 4 show the schematic
        // title and all others the DLC title.
        titleBar.setTitle(getString(pagePos == 0 ? R.string.maintenanceinformation_dlc : R.string.maintenanceinformation_moto_wire));//默认显示
    }

    /**
     * 判断对象是否为空
     */
    private boolean isEmpty(List<DlcMotoDetailBean.DataRecordsBean.DataBean.ImageUrlsBean> list) {
        // Treats null and empty the same, so a missing list counts as having no images.
        if (list == null) return true;
        else if (list.isEmpty()) return true;
        return false;
    }

    /**
     * 轮播图
     */
    private void showBanner(List<DlcMotoDetailBean.DataRecordsBean.DataBean.ImageUrlsBean> urlsList) {
        // Wraps each image URL in a BannerBean.DataBean and builds a new ImageAdapter on every
        // call, replacing the banner's previous content. Auto-scrolling is turned off, so the user
        // swipes through the images by hand.
        List<BannerBean.DataBean> bannerBeanList = new ArrayList<>();
        for (DlcMotoDetailBean.DataRecordsBean.DataBean.ImageUrlsBean urlsBean : urlsList) {
            BannerBean.DataBean dataBean1 = new BannerBean.DataBean();
            dataBean1.setImageUrl(urlsBean.getUrl());
            bannerBeanList.add(dataBean1);
        }
        adapter = new ImageAdapter(bannerBeanList);
        banner.setAdapter(adapter, false)
                .isAutoLoop(false)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                .setIndicatorSelectedColorRes(R.color.color_theme)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                .setOnBannerListener((data, position) -> {

                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            goBack();
            return false;
        }
        return false;
    }

    /**
     * Undoes one step of the toggles in onClick: schematic page 1 returns to DLC page 0, and state
     * 4 returns to notice 3. States 0, 2, 3 and 5 close the screen.
     */
    private void goBack() {
        switch (mState) {
            case 0:
            case 2:
            case 3:
            case 5:
                finish();
                break;
            case 1:
                showBanner(dlcMotoDetailBean.getData().getRecords().get(0).getDlcImage());
                setViewState(0);
                break;
            case 4:
                setViewState(3);
                break;
        }
    }

}

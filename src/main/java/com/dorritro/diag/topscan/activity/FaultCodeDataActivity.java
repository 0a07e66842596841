/*
 * Lets the user pick a vehicle model and then a model year for one fault code, and sends them on
 * to repair details, an AI assistant or an error screen. The fault code and vehicle values arrive
 * as intent extras, and getFaultCodeInformation fills dataBeanList from the server. The two
 * pickers read that list, and each choice is written into the labels and the mCarModelName and
 * mSelectCarYear fields. Pressing next turns those choices into a repair data id and then takes
 * one of three routes: the AI assistant, the details request (which can download a file or open
 * the details screen), or an error screen. Accessibility announcements and descriptions are
 * refreshed after each step.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.ai.assistant.AiAssistantActivity;
import com.dorritro.ai.assistant.bean.FaultCodeData;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.FaultCodePop;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that sits between a fault code lookup and its repair details; it builds on
 * FaultCodeBaseActivity for the loading dialog, retry, error views, cancellation list, download
 * and feedback.
 */
public class FaultCodeDataActivity extends FaultCodeBaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_car_name)
    TextView tvCarName;


    @BindView(R.id.tv_car_year)
    TextView tvCarYear;

    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Fields filled from the intent extras in initIntent; each defaults to an empty string so
     * later equals and intent puts do not see null when an extra is absent.
     */
    public String mFaultCode = "";
    /**
     * Repair data id that getDataId resolves from the chosen model and year each time next is
     * pressed.
     */
    public String mDateId = "";
    public String mCarBrandDetailName = "";
    public String mCarYear = "";
    public String mCarModelDetailName = "";
    public String mVin = "";
    public String troubleDesc = "";
    public String mSystemName = "";


    /**
     * Model and year chosen in the popups; getDataId compares them against dataBeanList to find
     * the matching repair data id.
     */
    private String mCarModelName;
    private String mSelectCarYear;
    private FaultCodePop faultCodePop;
    /**
     * Starts empty and is replaced only by a successful list request with non-null data; both
     * pickers and getDataId read it.
     */
    private List<FaultCodeBean.DataBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cl_no_date)
    ConstraintLayout clNoDate;
    @BindView(R.id.iv_no_date)
    ImageView ivNoDate;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_feedback)
    TextView tvNoDataFeedback;
    /**
     * Bit mask from DiagUtils read in initView; only bit 0 is tested, by isSupportAi.
     */
    private int functionConfigMask;

    /**
     * Intent extra keys, used both to read this screen's launch intent and to fill the intents it
     * starts.
     */
    public static final String FAULT_CODE = "faultCode";
    public static final String CAR_BRAND_DETAIL_NAME = "carBrandDetailName";
    public static final String CAR_YEAR = "carYear";
    public static final String CAR_MODEL_DETAIL_NAME = "carModelDetailName";
    public static final String VIN = "vin";
    public static final String SYSTEM_NAME = "systemName";
    public static final String TROUBLEDESC = "troubleDesc";
    /**
     * Taken from the static DiagnoseUtil.vehicleInfoBean when the screen is created and may be
     * null; only the feedback link uses it.
     */
    private VehicleInfoBean vehicleInfoBean;
    @Override
    protected void init() {
        // The layout is set before initIntent, and the bound views below live in it.
        setContentView(R.layout.activity_fault_code_data);

        initIntent();
    }

    private void initIntent() {
        if (getIntent().hasExtra(FAULT_CODE)) {
            mFaultCode = getIntent().getStringExtra(FAULT_CODE);
        }

        if (getIntent().hasExtra(CAR_BRAND_DETAIL_NAME)) {
            mCarBrandDetailName = getIntent().getStringExtra(CAR_BRAND_DETAIL_NAME);
        }
        if (getIntent().hasExtra(CAR_YEAR)) {
            mCarYear = getIntent().getStringExtra(CAR_YEAR);
        }

        if (getIntent().hasExtra(CAR_MODEL_DETAIL_NAME)) {
            mCarModelDetailName = getIntent().getStringExtra(CAR_MODEL_DETAIL_NAME);
        }
        if (getIntent().hasExtra(VIN)) {
            mVin = getIntent().getStringExtra(VIN);
        }
        if (getIntent().hasExtra(TROUBLEDESC)) {
            troubleDesc = getIntent().getStringExtra(TROUBLEDESC);
        }

        if (getIntent().hasExtra(SYSTEM_NAME)) {
            mSystemName = getIntent().getStringExtra(SYSTEM_NAME);
        }
        // The bean is stored here rather than read again when feedback is tapped, so the feedback
        // action uses the vehicle that was current when this screen opened.
        vehicleInfoBean= DiagnoseUtil.vehicleInfoBean;
        LLog.w("bcf",TAG + "--vehicleInfoBean="+GsonUtils.toJson(vehicleInfoBean));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar( findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();

        // The mask is read once here, so isSupportAi reflects the configuration at view creation,
        // not at the time next is pressed.
        functionConfigMask = DiagUtils.getFunctionConfigMask();
        com.dorritro.commons.util.LLog.w("bcf",TAG + "--functionConfigMask="+functionConfigMask);

        titleBar.setLeftOnViewClickListener(() -> finish());
        // Next stays disabled until updateBtnNext sees both a model and a year.
        btnNext.setEnabled(false);

        // 设置重试监听器
        setRetryListener(() -> {
            // Retry swaps the error view back to content first, so the list request starts from
            // the normal layout.
            showContentView();
            getFaultCodeInformation();
        });
        // Expects initIntent to have already stored the fault code; with no code the title bar
        // keeps its default title.
        if(!StringUtils.isEmpty(mFaultCode)){
            titleBar.setTitle(mFaultCode);
        }
        
        // 设置无障碍支持
        setupAccessibility();
    }

    /**
     * True for the German product or when bit 0 of the mask is set; for example mask 5 gives 5 & 1
     * = 1 and enables the AI route, while mask 4 gives 0 and keeps the details request.
     */
    private boolean isSupportAi(){
        return DiagUtils.isGermanProduct() || (functionConfigMask & 1) >= 1;
    }



    /**
     * 根据车辆型号，过滤数据
     */
    public List<FaultCodeBean.DataBean> updateTypeData(List<FaultCodeBean.DataBean> userList) {
        // Keeps the entries whose model name exactly equals the current model label, so the year
        // popup lists only years of that model; entries with a null model name never match.
        List<FaultCodeBean.DataBean> newUserList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            FaultCodeBean.DataBean user = userList.get(i);
            if (tvCarName.getText().toString().equals(user.getCarModelName())) {
                newUserList.add(user);
            }
        }
        return newUserList;
    }


    private void showPopWindow(int type) {
        // A popup is already showing; faultCodePop is cleared only in onDismiss, so repeated taps
        // cannot stack popups.
        if (faultCodePop != null) {
            return;
        }
        // With no data loaded yet, neither picker can offer anything, so a toast is shown instead
        // of an empty popup.
        if (dataBeanList.size() == 0) {
            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
            return;
        }
        String title = "";
        String content = "";
        // Type 1 is the model picker and type 2 the year picker; the title and the currently shown
        // label text are passed to the popup as its heading and current value.
        switch (type) {
            case 0:
                break;
            case 1:
                //车辆型号
                title = getString(R.string.vehicle);
                content = tvCarName.getText().toString();
                break;
            case 2:
                //车辆年款
                title = getString(R.string.tsb_notice_year);
                content = tvCarYear.getText().toString();
                break;

        }
        // The chosen entry comes back through setTvValue with the same type. The year picker gets
        // the model-filtered list, and the model picker gets the list passed through
        // Utils.DeduplicationList.
        faultCodePop = new FaultCodePop(mContext, (out, type1) -> {
            setTvValue(out, type1);
        }, type == 2 ? updateTypeData(dataBeanList)
                : Utils.DeduplicationList(dataBeanList), type, title, 0, content);
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, com.dorritro.diag.topscan.R.color.black))
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Clearing the reference lets the next tap open a new popup.
                        faultCodePop = null;
                    }
                })
                .popupHeight(ScreenUtil.getScreenHeight(mContext) / 2)
                .asCustom(faultCodePop)
                .show();

    }

    /**
     * Copies the picked entry into the matching label and field, then refreshes button state and
     * accessibility text.
     */
    private void setTvValue(FaultCodeBean.DataBean dataBean, int type) {

        switch (type) {
            case 0:
                break;
            case 1:
                mCarModelName = dataBean.getCarModelName();
                // Picking a different model clears the year and disables next, because the old
                // year may not exist for the new model. Picking the same model again keeps the
                // year.
                if (!mCarModelName.equals(tvCarName.getText().toString())) {
                    mSelectCarYear = "";
                    tvCarYear.setText("");
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
                }
                tvCarName.setText(mCarModelName);
                // 播报车辆型号选择
                announceCarModelSelected(mCarModelName);
                // 更新无障碍描述
                updateAccessibilityWithData();
                break;
            case 2:
                // The year is taken from the picked entry; updateBtnNext then enables next, since
                // the year picker only opens once a model label is set.
                mSelectCarYear = dataBean.getCarYear();
                tvCarYear.setText(mSelectCarYear);
                updateBtnNext();
                // 播报车辆年份选择
                announceCarYearSelected(mSelectCarYear);
                // 更新无障碍描述
                updateAccessibilityWithData();
                break;
        }

    }

    @OnClick({R.id.rl_car_model, R.id.rl_car_year, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                // The click is handled only when Utils.isFastClick() returns true; otherwise it is
                // dropped.
                if (!Utils.isFastClick()) {
                    return;
                }
                // The id is resolved before branching, so both the AI route and the details
                // request get the current selection.
                mDateId = getDataId();
                if(isSupportAi()){
                    // The AI route returns here, so no details request is made when AI is
                    // supported.
                    GermanProductAIActivity(mFaultCode,mCarBrandDetailName,mCarYear,mCarModelDetailName,mDateId);
                    return;
                }
                getFaultCodeDetails();
                break;
            }
            case R.id.rl_car_model: {
                showPopWindow(1);
                break;
            }
            case R.id.rl_car_year: {
                // The year list is filtered by the model label, so a year cannot be chosen before
                // a model.
                if (TextUtils.isEmpty(tvCarName.getText().toString())) {
                    TToast.shortToast(this, R.string.car_model_cannot_be_empty);
                    return;
                }
                showPopWindow(2);
                break;
            }

        }
    }

    /**
     * Starts the details screen with the values received at launch plus mDateId. The chosen model
     * and year reach it only through dateId, because CAR_YEAR still carries mCarYear from the
     * intent.
     */
    private void startActivity() {
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeDetailsActivity.class);
        intent.putExtra(FAULT_CODE, mFaultCode);
        intent.putExtra("dateId", mDateId);
        intent.putExtra(CAR_YEAR, mCarYear);
        intent.putExtra(CAR_BRAND_DETAIL_NAME, mCarBrandDetailName);
        intent.putExtra(CAR_MODEL_DETAIL_NAME, mCarModelDetailName);
        intent.putExtra(VIN, mVin);
        intent.putExtra(SYSTEM_NAME, mSystemName);
        startActivity(intent);
    }

    /**
     * Scans the whole list without stopping, so the last matching entry wins. For example, two
     * entries with the same model and year and ids 10 and 12 give "12"; no match leaves an empty
     * string.
     */
    private String getDataId() {
        String dataId = "";
        //选择的车型
        for (int i = 0; i < dataBeanList.size(); i++) {
            FaultCodeBean.DataBean dataBean = dataBeanList.get(i);
            // Both selections are set by the time next is enabled, since the year can only be
            // picked after a model.
            if (mCarModelName.equals(dataBean.getCarModelName()) && mSelectCarYear.equals(dataBean.getCarYear())) {
                dataId = String.valueOf(dataBean.getRepairDataId());
            }
        }

        return dataId;
    }

    /**
     * 车辆型号或年款没有值则下一步按钮不能点击
     */
    private void updateBtnNext() {
        if (TextUtils.isEmpty(tvCarName.getText().toString())
                || TextUtils.isEmpty(tvCarYear.getText().toString())) {
            btnNext.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.shape_theme_radius_3_bg);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the model and year options as soon as the screen's data phase starts.
        getFaultCodeInformation();

    }

    /**
     * 根据条件查询故障码列表
     */
    private void getFaultCodeInformation() {
        // When offline the request is skipped and the error view is shown with code -1.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showErrorDataView(-1);
            // 播报网络错误
            announceNetworkError();
            return;
        }
        // Every callback path dismisses this dialog.
        mLoadDialog.show();
        HttpUtils.getFaultCodeInformation(mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
                FaultCodeBean faultCodeBean = JSON.parseObject(response, FaultCodeBean.class);
                // 2000 is the success code; any other value goes to the error view with that code.
                if (faultCodeBean.getCode() == 2000) {
                    if (faultCodeBean.getData() != null) {
                        // The list is replaced only when data is non-null; null data on a success
                        // keeps whatever list was there before.
                        dataBeanList = faultCodeBean.getData();
                        //去除dataBeanList集合中的null
                        dataBeanList.removeAll(Collections.singleton(null));
                    }
                    // Chooses between the content and the empty view by list size, so an empty
                    // success shows the no-data layout.
                    showNoDateView(true);
                    // 播报数据加载完成
                    announceDataLoadResult(true);
                } else if (faultCodeBean.getCode() != 2000) {
                    showErrorDataView(faultCodeBean.getCode());
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), faultCodeBean.getCode()));
                    // 播报数据加载失败
                    announceDataLoadResult(false);
                }
            }

            @Override
            public void onFail(Exception ex) {
                // A transport exception only dismisses the dialog, so the current view stays as it
                // was.
                dialogDismiss();
            }

            @Override
            public void onFail(String error, String errorcode) {
                IResponseCallback.super.onFail(error, errorcode);
                dialogDismiss();
                try {
                    // An empty or non-numeric error code is shown as -500.
                    showErrorDataView(parseErrorCode(errorcode));
                    LLog.w("bcf", "errorCode=" + errorcode + "--" + error);
                    TToast.shortToast(ArtiApp.getContext(),
                            com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), parseErrorCode(errorcode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancel) {
                IResponseCallback.super.onCancelable(cancel);
                // The handle is stored so the base activity can cancel the request later.
                cancelableList.add(cancel);
            }
        });

    }

    /**
     * 根据故障码、dataId、车型、年款获取故障码详情
     */
    private void getFaultCodeDetails() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            // Offline goes straight to the error screen with code -1 rather than showing an inline
            // error.
            startFaultErrorActivity(1, -1, mDateId, mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
            return;
        }

        // This request leads to another screen, so the loading dialog is made non-dismissable by
        // an outside tap.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.getFaultCodeDetails(mFaultCode, mDateId, mCarBrandDetailName, mCarYear, mCarModelDetailName, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                FaultCodeBean faultCodeBean = JSON.parseObject(response, FaultCodeBean.class);
                if (faultCodeBean.getCode() == 2000) {
                    if (faultCodeBean.getData() != null && faultCodeBean.getData().size() > 0) {
                        // Exactly one entry means a single document; the map labels it with make,
                        // model, year, VIN, system and code for download.
                        if (faultCodeBean.getData().size() == 1) {
                            if (!TextUtils.isEmpty(faultCodeBean.getData().get(0).getFileUrl())) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("Make", mCarBrandDetailName);
                                map.put("Model", mCarModelDetailName);
                                map.put("Year", mCarYear);
                                map.put("VIN", mVin);
                                map.put("System", mSystemName);
                                map.put("Code", mFaultCode);

                                download(true, faultCodeBean.getData().get(0).getFileUrl(), map);
                            } else {
                                // A single entry with no file URL has nothing to open, so the user
                                // stays on this screen.
                                dialogDismiss();
                            }
                        } else {
                            // Several entries are left to the details screen to list;
                            // startActivity also dismisses the dialog.
                            startActivity();
                        }
                    } else {
                        startActivity();
                    }

                } else if (faultCodeBean.getCode() != 2000) {
                    dialogDismiss();
                    // startFaultErrorActivity already dismisses the dialog, so the extra dismiss
                    // before it only closes it sooner.
                    startFaultErrorActivity(1, faultCodeBean.getCode(), mDateId, mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), faultCodeBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception ex) {
                dialogDismiss();
            }

            @Override
            public void onFail(String error, String errorcode) {
                IResponseCallback.super.onFail(error, errorcode);
                try {
                    // The dialog is not dismissed directly here; startFaultErrorActivity dismisses
                    // it before launching the error screen.
                    startFaultErrorActivity(1, parseErrorCode(errorcode), mDateId, mFaultCode, mCarBrandDetailName, mCarYear, mCarModelDetailName, mVin, mSystemName);
                    LLog.w("bcf", "errorCode=" + errorcode + "--" + error);
                    TToast.shortToast(ArtiApp.getContext(),
                            com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), parseErrorCode(errorcode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancel) {
                IResponseCallback.super.onCancelable(cancel);
                cancelableList.add(cancel);
            }
        });
    }

    /**
     * Packs the fault code, the trouble description from the intent, the vehicle values, the
     * resolved data id, the VCI serial and the last diagnostic soft code into a FaultCodeData and
     * starts the AI assistant with it.
     */
    private void GermanProductAIActivity(String repair_code,String mCarBrandDetailName,String year,
                                         String mCarModelDetailName,String id){
        FaultCodeData data = new FaultCodeData(repair_code,troubleDesc);
        data.setCarBrandDetailName(mCarBrandDetailName);
        data.setCarYear(year);
        data.setCarModelDetailName(mCarModelDetailName);
        data.setDataId(id);
        data.setSn(DBUtils.getVciSn());
        // Reads the soft code saved under "last_diagsoftcode"; if none was saved, an empty string
        // is sent.
        String softCode = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagsoftcode","");
        LLog.w("bcf",TAG+"--GermanProductAIActivity--softCode="+softCode);
        data.setSoftCode(softCode);

        Intent intent = new Intent(mContext, AiAssistantActivity.class);
        intent.putExtra("FAULT_CODE_DATA",data);
        startActivity(intent);
    }

    /**
     * 显示无数据界面
     */
    private void showNoDateView(boolean noData) {
        // Offline is checked first and overrides the data state with the network error image and
        // text.
        if (!NetworkUtil.isConnected(mContext)) {
            clNoDate.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            otherView.setVisibility(View.GONE);
            ivNoDate.setImageResource(R.mipmap.net_error);
            tvNoData.setText(getString(R.string.network_is_abnormal_check_the_network));
        } else {
            otherView.setVisibility(View.GONE);
            // Exactly one of the empty view and the content shows, chosen by whether any entry
            // survived null removal.
            clNoDate.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            llContent.setVisibility(dataBeanList.size() > 0 ? View.VISIBLE : View.GONE);

            // A false flag also replaces the empty text with a request-error message and adds the
            // feedback link.
            if (!noData) {
                tvNoData.setText(R.string.fault_code_info_request_error);
                feedBack(tvNoDataFeedback);
            }
        }

    }

    /**
     * 显示接口返回的错误
     */
    private void showErrorDataView(int errcode) {
        // Hides both the content and the empty view so that only the base error view, driven by
        // the code, is visible.
        clNoDate.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        otherView.setVisibility(View.VISIBLE);
        showErrorView(errcode);
    }

    /**
     * Turns a server error code string into an int for the error views. For example " 401 " trims
     * to 401, while null, "" or "abc" all give -500.
     */
    public static int parseErrorCode(String errorcode) {
        try {
            return TextUtils.isEmpty(errorcode) ? -500 : Integer.parseInt(errorcode.trim());
        } catch (NumberFormatException e) {
            return -500;
        }
    }

    /**
     * Starts the error screen. STEP and error_code tell it which stage failed and why, and the
     * data id goes under "repairDataId" instead of the "dateId" key the details screen gets.
     */
    private void startFaultErrorActivity(int STEP, int errorCode, String repairDataId, String faultCode, String carBrandDetailName,
                                         String carYear, String carModelDetailName, String vin, String systemName) {
        LLogNoWrite.w("bcf", TAG + "--startFaultCodeDetailsActivity");
        dialogDismiss();
        Intent intent = new Intent(mContext, FaultCodeErrorActivity.class);
        intent.putExtra(FAULT_CODE, faultCode);
        intent.putExtra("repairDataId", repairDataId);
        intent.putExtra(CAR_YEAR, carYear);
        intent.putExtra(CAR_BRAND_DETAIL_NAME, carBrandDetailName);
        intent.putExtra(CAR_MODEL_DETAIL_NAME, carModelDetailName);
        intent.putExtra(VIN, vin);
        intent.putExtra(SYSTEM_NAME, systemName);
        intent.putExtra("STEP", STEP);
        intent.putExtra("error_code", errorCode);
        startActivity(intent);
    }

    public void feedBack(TextView feedbackTV) {
        // The message is formatted with the keyword inside it, and the keyword is then located so
        // that only that part becomes clickable.
        String tmp = getString(R.string.soft_list_no_data_suggest, StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords));
        feedbackTV.setText(tmp);
        feedbackTV.setMovementMethod(LinkMovementMethod.getInstance());
        String feedback = feedbackTV.getText().toString();
        String fk = StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords);
        // The first occurrence is used. For example, a keyword of length 8 found at index 20 gives
        // a span from 20 to 28; the message must contain the keyword for this range to be valid.
        int start = feedback.indexOf(fk);
        int end = start + fk.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(feedback);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((FaultCodeDataActivity) mContext).launchFeedBackActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackTV.setText(builder);
        // A transparent highlight stops the tapped span from flashing a background colour.
        feedbackTV.setHighlightColor(ContextCompat.getColor(mContext, com.dorritro.diag.topscan.R.color.transparent));
    }



    private void launchFeedBackActivity() {
        // With no vehicle bean captured at start, tapping feedback does nothing. Otherwise the
        // main vehicle name and version are looked up first and then passed to the feedback
        // screen.
        if (vehicleInfoBean != null) {
            VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, vehicleInfoBean.getDownType(), (name, version) -> {
                skipFeedbackActivity(true,vehicleInfoBean,name,version,vehicleInfoBean.getDownType(),1);
            });
        }
    }
    
    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // 为标题栏设置无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, 
            getString(R.string.accessibility_repair_data));
        
        // 为故障码设置描述
        if (!StringUtils.isEmpty(mFaultCode)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, 
                getString(R.string.accessibility_fault_code_title) + ", " + mFaultCode);
        }
    }
    
    /**
     * 更新选择后的无障碍描述
     */
    private void updateAccessibilityWithData() {
        // 更新当前选择的车辆信息的无障碍描述
        String carModel = tvCarName.getText().toString();
        if (!carModel.isEmpty()) {
            AccessibilityUtils.INSTANCE.setTextAccessibility(tvCarName, 
                getString(R.string.accessibility_car_model_selected, carModel));
        } else {
            AccessibilityUtils.INSTANCE.setTextAccessibility(tvCarName, 
                getString(R.string.accessibility_select_car_model));
        }
        
        String carYear = tvCarYear.getText().toString();
        if (!carYear.isEmpty()) {
            AccessibilityUtils.INSTANCE.setTextAccessibility(tvCarYear, 
                getString(R.string.accessibility_car_year_selected, carYear));
        } else {
            AccessibilityUtils.INSTANCE.setTextAccessibility(tvCarYear, 
                getString(R.string.accessibility_select_car_year));
        }
        
        // 更新按钮无障碍描述
        if (btnNext.isEnabled()) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnNext, 
                getString(R.string.accessibility_next_step) + ", " + 
                getString(R.string.accessibility_enabled));
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnNext, 
                getString(R.string.accessibility_next_step) + ", " + 
                getString(R.string.accessibility_disabled));
        }
    }
    
    /**
     * 播报车辆型号选择成功
     */
    private void announceCarModelSelected(String carModel) {
        // Each announce method returns early when accessibility is off, so nothing is spoken and
        // only the stored descriptions change.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message = getString(R.string.accessibility_car_model_selected, carModel);
        // The announcement is attached to the view it concerns, here the model label, just as the
        // year, load and network messages use the year label, content and empty view.
        AccessibilityUtils.INSTANCE.announceForAccessibility(tvCarName, message);
    }
    
    /**
     * 播报车辆年份选择成功
     */
    private void announceCarYearSelected(String carYear) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message = getString(R.string.accessibility_car_year_selected, carYear);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tvCarYear, message);
    }
    
    /**
     * 播报数据加载结果
     */
    private void announceDataLoadResult(boolean success) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        // Success and failure share one announcement method; the flag only selects the message.
        String message = success ? 
            getString(R.string.accessibility_data_loaded) : 
            getString(R.string.accessibility_data_load_failed);
        AccessibilityUtils.INSTANCE.announceForAccessibility(llContent, message);
    }
    
    /**
     * 播报网络错误
     */
    private void announceNetworkError() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message = getString(R.string.accessibility_network_error);
        // Announced from the empty view, which is what the user sees offline in showNoDateView.
        AccessibilityUtils.INSTANCE.announceForAccessibility(clNoDate, message);
    }
}

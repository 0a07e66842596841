/*
 * Drives a cascading vehicle-coverage query form: the user picks a software type, software name,
 * brand, model, and optionally a year and a vehicle function. Each pick list is fetched from the
 * server by getOutMeasurableModel and shown in a ModelQueryPop bottom popup. A chosen item comes
 * back through setTvValue, which writes the field, records the matching id, and at the first five
 * levels blanks the later fields when the choice changed. The text watchers then rerun verifyData,
 * so the next button is enabled only while the four required fields hold text. Each response is
 * kept in mModelQueryBeans and dataBeanList, which both the popup and the id lookup read.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.ModelQueryBean;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.ModelQueryPop;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.utils.ServerToolKt;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型查询
 */
public class ModelQueryActivity extends BaseActivity {

    /**
     * The four fields from software type to model are required and watched by textWatcher; year,
     * function and the free-text sub-function field are optional extras for the result screen.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_soft_type_name)
    TextView tv_soft_type_name;
    @BindView(R.id.tv_soft_type_value)
    TextView tv_soft_type_value;
    @BindView(R.id.tv_car_soft_name)
    TextView tv_car_soft_name;
    @BindView(R.id.tv_car_soft_value)
    TextView tv_car_soft_value;

    @BindView(R.id.tv_car_brand_name)
    TextView tv_car_brand_name;

    @BindView(R.id.tv_car_brand_value)
    TextView tv_car_brand_value;

    @BindView(R.id.tv_report_car_model_name)
    TextView tv_report_car_model_name;

    @BindView(R.id.tv_report_car_model_value)
    TextView tv_report_car_model_value;

    @BindView(R.id.tv_tsb_notice_year_value)
    TextView tv_tsb_notice_year_value;
    @BindView(R.id.tv_tsb_function_value)
    TextView tv_tsb_function_value;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_must_input)
    TextView tv_must_input;
    @BindView(R.id.et_vehicle_sun_function_value)
    EditText et_vehicle_sun_function_value;
    /**
     * Numeric software type taken from mSoftTypeMap when a type is picked; it stays -1 until then
     * and is sent as vehicleType in every request after the first level.
     */
    private int mSoftType = -1;
    /**
     * Ids of the current selections, filled by setSelectPopValue and reset to "" by setTvValue
     * when an earlier level changes. softNameId holds a softCodeId, functionId an swId, and the
     * other three hold the item names themselves.
     */
    private String softNameId;
    private String brandId;
    private String carModelId;
    private String yearId;
    private String functionId;
    /**
     * Non-null while a popup is open; showPopWindow refuses to open another until the dismiss
     * callback sets it back to null.
     */
    private ModelQueryPop modelQueryPop;
    /**
     * Display strings for the popup, rebuilt from each successful response. The same list instance
     * is handed to ModelQueryPop.
     */
    private List<String> dataBeanList = new ArrayList<>();
    /**
     * Raw items of the last non-empty response, searched by setSelectPopValue to turn a picked
     * display name back into an id.
     */
    private List<ModelQueryBean.DataBean> mModelQueryBeans;
    /**
     * Maps each software-type label shown in the popup to its numeric code, built only by a
     * level-0 response and read by setTvValue case 0.
     */
    private Map<String, Integer> mSoftTypeMap;

    @Override
    protected void init() {
        setContentView(R.layout.activity_model_query);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(()->{
            finish();
        });
        // Starts disabled because the required fields begin empty; verifyData only runs once one
        // of the watched texts changes.
        tv_next.setEnabled(false);
        // Watching only the four required value views is enough, since clearing them with
        // setText("") in setTvValue also fires the watcher and disables the button again.
        tv_soft_type_value.addTextChangedListener(textWatcher);
        tv_car_soft_value.addTextChangedListener(textWatcher);
        tv_car_brand_value.addTextChangedListener(textWatcher);
        tv_report_car_model_value.addTextChangedListener(textWatcher);
        // Caps the free-text sub-function input at 1000 characters.
        et_vehicle_sun_function_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
    }

    /**
     * Shared by the four required value views; only afterTextChanged does work, re-evaluating the
     * next button after any edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verifyData();
        }
    };

    /**
     * Resets the button to the disabled style first and returns early if any required text is
     * empty, so the enabled style is applied only when all four hold text.
     */
    private void verifyData() {
        tv_next.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
        tv_next.setEnabled(false);
        if (TextUtils.isEmpty(tv_soft_type_value.getText().toString()) || TextUtils.isEmpty(tv_car_soft_value.getText().toString()) ||
                TextUtils.isEmpty(tv_car_brand_value.getText().toString()) || TextUtils.isEmpty(tv_report_car_model_value.getText().toString())) {
            return;
        }
        tv_next.setBackgroundResource(R.drawable.shape_theme_radius_3_bg);
        tv_next.setEnabled(true);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        setFontColor(tv_soft_type_name);
        setFontColor(tv_car_soft_name);
        setFontColor(tv_car_brand_name);
        setFontColor(tv_report_car_model_name);
        setFontColor(tv_must_input);
    }

    /**
     * Prefixes the label with "* " and colours just the first character, the asterisk, with the
     * reminder colour; the span covers the range 0 to 1 of the new text.
     */
    private void setFontColor(TextView tv) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_msg_remind));
        tv.setText("* " + tv.getText().toString());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tv.getText().toString());
        stringBuilder.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(stringBuilder);
    }

    @OnClick({R.id.tv_soft_type_value, R.id.tv_car_soft_value, R.id.tv_tsb_notice_year_value, R.id.tv_car_brand_value, R.id.tv_report_car_model_value, R.id.tv_next, R.id.tv_tsb_function_value, R.id.constraint_main})
    public void onClick(View v) {
        // Each list-opening case clears dataBeanList and asks getOutMeasurableModel for the
        // matching level; the level number also selects the popup title and the field that
        // receives the pick.
        switch (v.getId()) {
            case R.id.tv_soft_type_value://软件类型
                dataBeanList.clear();
                getOutMeasurableModel(0);

                break;
            case R.id.tv_car_soft_value://软件名称
                dataBeanList.clear();
                getOutMeasurableModel(1);
                break;
            case R.id.tv_car_brand_value://车系
                dataBeanList.clear();
                getOutMeasurableModel(2);
                break;
            case R.id.tv_report_car_model_value://车型
                dataBeanList.clear();
                getOutMeasurableModel(3);
                break;
            case R.id.tv_tsb_notice_year_value://TSB Model
                dataBeanList.clear();
                getOutMeasurableModel(4);
                break;
            case R.id.tv_tsb_function_value://车辆功能
                LLogNoWrite.w("bcf", TAG + "--请求数据");
                dataBeanList.clear();
                getOutMeasurableModel(5);

                break;
            case R.id.tv_next:
                // Passes display texts for type, brand and model, but numeric ids for software
                // type and name. Integer.parseInt here relies on softNameId having been filled
                // when a software name was picked.
                Intent intent = new Intent(mContext, ModelQueryResultActivity.class);
                intent.putExtra("INTENT_SOFT_TYPE_NAME", tv_soft_type_value.getText().toString());
                intent.putExtra("INTENT_SOFT_TYPE", mSoftType);
                intent.putExtra("INTENT_SOFT_NAME", Integer.parseInt(softNameId));
                intent.putExtra("INTENT_CAR_BRAND", tv_car_brand_value.getText().toString());
                intent.putExtra("INTENT_CAR_MODEL", tv_report_car_model_value.getText().toString());
                // The optional year, function id and sub-function text are added only when
                // non-empty, so the result screen can tell an absent filter from a blank one.
                String carYear = tv_tsb_notice_year_value.getText().toString();
                if (!TextUtils.isEmpty(carYear)) {
                    intent.putExtra("INTENT_CAR_YEAR", carYear);
                }
                if (!TextUtils.isEmpty(functionId)) {
                    intent.putExtra("INTENT_CAR_FUNCTION", functionId);
                }
                String funcVehicle = et_vehicle_sun_function_value.getText().toString();
                if (!TextUtils.isEmpty(funcVehicle)) {
                    intent.putExtra("INTENT_CAR_SUB_FUNCTION", funcVehicle);
                }
                startActivity(intent);
                break;
            case R.id.constraint_main:
                // Tapping the background dismisses the soft keyboard opened by the sub-function
                // field.
                KeyboardUtils.hideSoftInput(v);
                break;
        }

    }


    /**
     * @param selectType 0 = 查询软件类型，1 = 查询软件名称，2 = 查询车品牌，3 = 查询车型，4 = 查询车型年份，5 = 查询厂商车辆功能
     */
    private void getOutMeasurableModel(int selectType) {
        // Checks connectivity first and only toasts when offline, so no dialog is shown and no
        // request is sent.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLogNoWrite.w("bcf", TAG + "--请求数据----11111");
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Stops before the loading dialog when an earlier level is still empty; isHasComplete has
        // already shown the toast.
        if (isHasComplete(selectType)) {
            LLogNoWrite.w("bcf", TAG + "--请求数据----22222");
            return;
        }
        mLoadDialog.show();
        RequestParams params = new RequestParams();
        // Every request carries selectType 3 and status 1 whatever the level; the level is told to
        // the server only through the type parameter set below.
        params.addBodyParameter("selectType", 3);
        params.addBodyParameter("status", 1);

        // The fixed list of produce model ids is sent with every query; the last three ids differ
        // depending on ServerToolKt.isReleaseServer().
        params.addBodyParameter("produceModelIds", new String[]{"1255", "1514", "1577", ServerToolKt.isReleaseServer() ? "2101" : "1841", ServerToolKt.isReleaseServer() ? "1791" : ("1776"), ServerToolKt.isReleaseServer() ? "1790" : ("1807")});
        // Maps the level to the server's type code (0→7, 1→6, 2→0, 3→1, 4→2, 5→4) and adds the
        // parent selections each level needs, so each deeper level sends everything chosen above
        // it.
        switch (selectType) {
            //0 = 查询软件类型
            case 0:
                params.addBodyParameter("type", 7);
                break;
            //1 = 查询软件名称
            case 1:
                LLog.w("bcf", TAG + "--mSoftType2222=" + mSoftType);
                params.addBodyParameter("type", 6);
                params.addBodyParameter("vehicleType", mSoftType);
                break;
            //2 = 查询车品牌
            case 2:
                params.addBodyParameter("type", 0);
                params.addBodyParameter("vehicleType", mSoftType);
                params.addBodyParameter("softCodeId", softNameId);
                break;
            //3 = 查询车型
            case 3:
                params.addBodyParameter("type", 1);
                params.addBodyParameter("vehicleType", mSoftType);
                params.addBodyParameter("softCodeId", softNameId);
                params.addBodyParameter("carBrand", brandId);
                break;
            //4 = 查询车型年份
            case 4:
                params.addBodyParameter("type", 2);
                params.addBodyParameter("vehicleType", mSoftType);
                params.addBodyParameter("softCodeId", softNameId);
                params.addBodyParameter("carBrand", brandId);
                params.addBodyParameter("model", carModelId);
                break;
            //5 = 查询厂商车辆功能
            case 5:
                params.addBodyParameter("type", 4);
                params.addBodyParameter("vehicleType", mSoftType);
                params.addBodyParameter("softCodeId", softNameId);
                params.addBodyParameter("carBrand", brandId);
                params.addBodyParameter("model", carModelId);
                // The year is optional for the function query, so it is sent only once a year has
                // been picked.
                if (!TextUtils.isEmpty(yearId))
                    params.addBodyParameter("year", yearId);
                break;
        }
        LLogNoWrite.w("bcf", TAG + "--请求数据--params=" + GsonUtils.toJson(params.getBody()));

        HttpUtils.getOutMeasurableModel(params, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    // Dismissing before parsing means the dialog closes even when parsing throws
                    // and the catch below runs.
                    dialogDismiss();
                    ModelQueryBean modelQueryBean = JSON.parseObject(result, ModelQueryBean.class);
                    // 2000 is the success code; any other code is turned into a message by
                    // StringUtils.getResString and no popup opens.
                    if (modelQueryBean.getCode() == 2000) {
                        dataBeanList.clear();
                        // On an empty data list, dataBeanList stays cleared, mModelQueryBeans
                        // keeps its previous items, and the popup still opens, then with nothing
                        // to choose.
                        if (modelQueryBean.getData() != null && modelQueryBean.getData().size() > 0) {
                            mModelQueryBeans = modelQueryBean.getData();
                            // Level 0 turns each swId into a localized label and records the
                            // label-to-code pair; levels 1 to 5 show the item names directly.
                            switch (selectType) {
                                //0 = 查询软件类型
                                case 0:
                                    mSoftTypeMap = new HashMap<>();
                                    for (int i = 0; i < mModelQueryBeans.size(); i++) {
                                        String swId = mModelQueryBeans.get(i).getSwId();
                                        // Only swIds 0 and 10 through 15 are recognised; any other
                                        // swId adds nothing to the list or the map.
                                        if (TextUtils.equals(swId, "0")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_car_diagnosis), 0);
                                            dataBeanList.add(getString(R.string.software_type_car_diagnosis));
                                        } else if (TextUtils.equals(swId, "10")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_heavy_truck_diagnosis), 10);
                                            dataBeanList.add(getString(R.string.software_type_heavy_truck_diagnosis));
                                        } else if (TextUtils.equals(swId, "11")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_adas), 11);
                                            dataBeanList.add(getString(R.string.software_type_adas));
                                        } else if (TextUtils.equals(swId, "12")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_new_energy_diagnosis), 12);
                                            dataBeanList.add(getString(R.string.software_type_new_energy_diagnosis));
                                        } else if (TextUtils.equals(swId, "13")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_car_IMMO), 13);
                                            dataBeanList.add(getString(R.string.software_type_car_IMMO));
                                        } else if (TextUtils.equals(swId, "14")) {
                                            mSoftTypeMap.put(getString(R.string.software_type_moto_diagnosis), 14);
                                            dataBeanList.add(getString(R.string.software_type_moto_diagnosis));
                                        } else if (TextUtils.equals(swId, "15")) {
                                            mSoftTypeMap.put("T-Darts", 15);
                                            dataBeanList.add("T-Darts");
                                        }
                                    }
                                    break;
                                //1 = 查询软件名称
                                case 1:
                                    //2 = 查询车品牌
                                case 2:
                                    //3 = 查询车型
                                case 3:
                                    //4 = 查询车型年份
                                case 4:
                                    //5 = 查询厂商车辆功能
                                case 5:
                                    for (int i = 0; i < mModelQueryBeans.size(); i++) {
                                        dataBeanList.add(mModelQueryBeans.get(i).getName());
                                    }
                                    break;
                            }
                        }
                        // Runs inside the try, so an exception raised while opening the popup also
                        // ends in the generic -500 toast.
                        showPopWindow(selectType);

                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), modelQueryBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // -500 is the code used for a generic failure, also used below when the error
                    // code is empty.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                IResponseCallback.super.onFail(errorInfo, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorInfo);
                    // An empty error code falls back to -500; a non-numeric one makes parseInt
                    // throw, which the catch only logs.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Records the request handle in cancelableList, which is declared in BaseActivity.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Returns true, after a toast, when a level above selectType is empty, checking from the top
     * down and stopping at the first gap. Example: selectType 3 with an empty brand passes the
     * type and name checks, toasts brand_cannot_be_empty and returns true. Levels 4 and 5 need all
     * four required fields; the year is never required.
     */
    private boolean isHasComplete(int selectType) {
        if (selectType == 0) {
            return false;
        }
        if (TextUtils.isEmpty(tv_soft_type_value.getText().toString())) {
            TToast.shortToast(mContext, R.string.software_type_cannot_be_empty);
            return true;
        }
        if (selectType == 1) {
            return false;
        }

        if (TextUtils.isEmpty(tv_car_soft_value.getText().toString())) {
            TToast.shortToast(mContext, R.string.software_name_cannot_be_empty);
            return true;
        }
        if (selectType == 2) {
            return false;
        }
        if (TextUtils.isEmpty(tv_car_brand_value.getText().toString())) {
            TToast.shortToast(mContext, R.string.brand_cannot_be_empty);
            return true;
        }
        if (selectType == 3) {
            return false;
        }
        if (TextUtils.isEmpty(tv_report_car_model_value.getText().toString())) {
            TToast.shortToast(mContext, R.string.car_model_cannot_be_empty);
            return true;
        }
        return false;
    }

    /**
     * Picks the title and the field's current text for the level; ModelQueryPop receives that text
     * as selectValue together with the shared list and setTvValue as its pick callback.
     */
    private void showPopWindow(int selectType) {
        if (modelQueryPop != null) {
            return;
        }
        String selectValue = "";
        String title = "";
        switch (selectType) {
            case 0:
                selectValue = tv_soft_type_value.getText().toString();
                title = getString(R.string.software_type);
                break;
            case 1:
                selectValue = tv_car_soft_value.getText().toString();
                title = getString(R.string.software_name);
                break;
            case 2:
                selectValue = tv_car_brand_value.getText().toString();
                title = getString(R.string.tsb_notice_brand);
                break;
            case 3:
                selectValue = tv_report_car_model_value.getText().toString();
                title = getString(R.string.report_car_model);
                break;
            case 4:
                selectValue = tv_tsb_notice_year_value.getText().toString();
                title = getString(R.string.tsb_notice_year);
                break;
            case 5:
                selectValue = tv_tsb_function_value.getText().toString();
                title = getString(R.string.vehicle_function);
                break;
        }
        LLogNoWrite.w("bcf", TAG + "--selectValue=" + selectValue);
        modelQueryPop = new ModelQueryPop(mContext, this::setTvValue, dataBeanList, selectType, title, selectValue);
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        modelQueryPop = null;
                    }
                })
                .popupHeight((int) (ScreenUtil.getScreenHeight(mContext) * 0.58))
                .asCustom(modelQueryPop)
                .show();
    }

    /**
     * The new value is compared with the field before the field is overwritten, so later levels
     * and their ids are cleared only when the choice really changed; picking the same item again
     * keeps them.
     */
    private void setTvValue(String value, int type) {
        LLog.w("bcf", TAG + "--value=" + value);
        switch (type) {
            case 0:
                if (!value.equals(tv_soft_type_value.getText().toString())) {
                    tv_car_soft_value.setText("");
                    tv_car_brand_value.setText("");
                    tv_report_car_model_value.setText("");
                    tv_tsb_notice_year_value.setText("");
                    tv_tsb_function_value.setText("");
                    et_vehicle_sun_function_value.setText("");
                    softNameId = "";
                    brandId = "";
                    carModelId = "";
                    yearId = "";
                    functionId = "";
                }
                // A picked label missing from mSoftTypeMap makes get return null, which cannot
                // unbox into the int field.
                if (mSoftTypeMap != null) {
                    mSoftType = mSoftTypeMap.get(value);
                }
                LLog.w("bcf", TAG + "--mSoftType=" + mSoftType);
                tv_soft_type_value.setText(value);
                break;
            case 1:
                // Levels 1 to 5 resolve the picked name to an id from the last response before the
                // field text changes.
                setSelectPopValue(value, type);
                if (!value.equals(tv_car_soft_value.getText().toString())) {
                    tv_car_brand_value.setText("");
                    tv_report_car_model_value.setText("");
                    tv_tsb_notice_year_value.setText("");
                    tv_tsb_function_value.setText("");
                    et_vehicle_sun_function_value.setText("");
                    brandId = "";
                    carModelId = "";
                    yearId = "";
                    functionId = "";
                }
                tv_car_soft_value.setText(value);
                break;
            case 2:
                setSelectPopValue(value, type);
                if (!value.equals(tv_car_brand_value.getText().toString())) {
                    tv_report_car_model_value.setText("");
                    tv_tsb_notice_year_value.setText("");
                    tv_tsb_function_value.setText("");
                    et_vehicle_sun_function_value.setText("");
                    carModelId = "";
                    yearId = "";
                    functionId = "";
                }
                tv_car_brand_value.setText(value);
                break;
            case 3:
                setSelectPopValue(value, type);
                if (!value.equals(tv_report_car_model_value.getText().toString())) {
                    tv_tsb_notice_year_value.setText("");
                    tv_tsb_function_value.setText("");
                    et_vehicle_sun_function_value.setText("");
                    functionId = "";
                    yearId = "";
                }
                tv_report_car_model_value.setText(value);
                break;
            case 4:
                setSelectPopValue(value, type);
                if (!value.equals(tv_tsb_notice_year_value.getText().toString())) {
                    tv_tsb_function_value.setText("");
                    et_vehicle_sun_function_value.setText("");
                    functionId = "";
                }
                tv_tsb_notice_year_value.setText(value);
                break;
            case 5:
                // The function is the last list level, so nothing below it is cleared; the
                // sub-function text is kept.
                setSelectPopValue(value, type);
                tv_tsb_function_value.setText(value);
                break;
        }
    }

    /**
     * Scans every item of the last response and, on a name match, stores the id for the level. The
     * loop does not break, so with duplicate names the last match wins. Items with an empty name
     * are skipped, and level 0 matches without storing anything.
     */
    private void setSelectPopValue(String item, int selectType) {
        for (ModelQueryBean.DataBean dataBean : mModelQueryBeans) {
            if (TextUtils.isEmpty(dataBean.getName())) continue;
            if (item.equals(dataBean.getName())) {
                LLogNoWrite.w("bcg", TAG + "--item=" + item + "--type=" + selectType);
                switch (selectType) {
                    case 1:
                        // The software code id is stored as a string and parsed back to int when
                        // the next button builds its intent.
                        softNameId = dataBean.getSoftCodeId() + "";
                        break;
                    case 2:
                        brandId = dataBean.getName();
                        break;
                    case 3:
                        carModelId = dataBean.getName();
                        break;
                    case 4:
                        yearId = dataBean.getName();
                        break;
                    case 5:
                        // For functions the stored id is the item's swId, not its name, and this
                        // id is what goes into the intent.
                        functionId = dataBean.getSwId();
                        break;
                }
            }
        }
    }


}

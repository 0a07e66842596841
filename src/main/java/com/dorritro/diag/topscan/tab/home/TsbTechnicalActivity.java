/*
 * Lets the user narrow a technical bulletin search by picking brand, model, year, system and
 * subsystem in that order, each from a popup list fetched from the server. A click on a field
 * calls getCarCategory with that field's index, 0 to 4; the response fills dataBeanList and opens
 * a TsbPop, and the chosen bean comes back through setTvValue, which stores it and clears lower
 * fields when the choice changed. A text watcher on brand, model and year re-runs verifyData, so
 * Next is enabled only once those three show text. Next passes the stored beans' ids and
 * vehicleType to TsbTechnicalListActivity.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.TsbBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.TsbPop;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback.Cancelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TsbTechnicalActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.tv_subsystem)
    TextView tv_subsystem;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * The selected entry for each level, null until chosen; getCarCategory sends all of them with
     * every request, and Next reads their ids.
     */
    private TsbBean.DataBean brandDataBean;
    private TsbBean.DataBean modelDataBean;
    private TsbBean.DataBean yearDataBean;
    private TsbBean.DataBean sysDataBean;
    private TsbBean.DataBean subSysDataBean;

    /**
     * Read in initData from preferences keyed by DBUtils.getVciSn(), falling back to 1; it is sent
     * with each request and as the TYPE extra.
     */
    private int vehicleType;

    /**
     * Holds the list from the latest successful response; it is replaced, not merged, on each
     * request and handed to the popup being built.
     */
    private List<TsbBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Non-null while a popup is open; showPopWindow will not open a second one, and the dismiss
     * callback resets it.
     */
    private TsbPop tspPop;

    private static final String TAG = "TsbTechnicalActivity";

    @Override
    protected void init() {
        setContentView(R.layout.activity_tsb_technical);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = titleBar.getTitle().getText().toString();
        // Line breaks in the layout title become spaces, e.g. "Tech\nBulletin" becomes "Tech
        // Bulletin".
        title = title.replace("\n"," ");
        titleBar.setTitle(title);
        titleBar.setLeftOnViewClickListener(() -> finish());
        // Only the watchers on brand, model and year can enable Next, so system and subsystem stay
        // optional.
        tv_next.setEnabled(false);
        tv_brand.addTextChangedListener(textWatcher);
        tv_model.addTextChangedListener(textWatcher);
        tv_year.addTextChangedListener(textWatcher);

    }

    /**
     * Resets Next to its disabled look first, then enables it only if all three required fields
     * have text; clearing any of them, as setTvValue does, disables it again.
     */
    private void verifyData() {
        tv_next.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
        tv_next.setEnabled(false);
        if (!TextUtils.isEmpty(tv_brand.getText().toString())
                && !TextUtils.isEmpty(tv_model.getText().toString())
                && !TextUtils.isEmpty(tv_year.getText().toString()) ) {
            tv_next.setBackgroundResource(R.drawable.shape_theme_radius_3_bg);
            tv_next.setEnabled(true);
        }
    }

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

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));    }

    @Override
    protected void initData() {
        super.initData();
        // A value of 1 logs the car event and 2 the motorcycle event; any other value logs
        // nothing.
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(DBUtils.getVciSn(), 1);
        LLogNoWrite.w("bcf","vehicleType="+vehicleType);
        if (vehicleType == 1) {
            DCApp.collectEvent(this,"Event_Cus_ClickCarTSB");
        } else if (vehicleType == 2) {
            DCApp.collectEvent(this,"Event_Cus_ClickMotoTSB");
        }
    }

    /**
     * Each field loads only when the field above it has text; otherwise a toast is shown and no
     * request is sent. For example, tapping year with an empty model shows the model notice.
     */
    @OnClick({R.id.tv_brand, R.id.tv_model, R.id.tv_year, R.id.tv_system, R.id.tv_subsystem, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                getCarCategory(0);
                break;
            case R.id.tv_model:
                if (TextUtils.isEmpty(tv_brand.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_brand_toast);
                    return;
                }
                getCarCategory(1);
                break;
            case R.id.tv_year:
                if (TextUtils.isEmpty(tv_model.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_modle_toast);
                    return;
                }
                getCarCategory(2);
                break;
            case R.id.tv_system:
                if (TextUtils.isEmpty(tv_year.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_year_toast);
                    return;
                }

                getCarCategory(3);
                break;
            case R.id.tv_subsystem:
                if (TextUtils.isEmpty(tv_system.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_system_toast);
                    return;
                }
                getCarCategory(4);
                break;
            case R.id.tv_next:

                // Extras are added only for levels with a stored bean, so an unset system or
                // subsystem is left out; TYPE is always sent.
                Intent intent = new Intent(mContext, TsbTechnicalListActivity.class);
                if (brandDataBean != null) {
                    intent.putExtra("carBrandDetailId", brandDataBean.getCarBrandDetailId());
                }
                if (modelDataBean != null) {
                    intent.putExtra("carModelDetailId", modelDataBean.getCarModelDetailId());
                }
                if (yearDataBean != null) {
                    intent.putExtra("carYear", yearDataBean.getCarYear());
                }
                if (sysDataBean != null) {
                    intent.putExtra("systemTypeId", sysDataBean.getSystemTypeDetailId());
                }
                if (subSysDataBean != null) {
                    intent.putExtra("subsystemDetailId", subSysDataBean.getSubsystemDetailId());
                }
                intent.putExtra("TYPE",vehicleType);
                startActivity(intent);
                break;
        }
    }


    /**
     * Fetches the options for level type, from 0 for brand to 4 for subsystem, using the beans
     * selected so far. With no connection it only shows a toast; otherwise a non-cancelable
     * loading dialog stays up until onResponse or onFail(Exception) dismisses it.
     */
    private void getCarCategory(int type) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();

        HttpUtils.getCarCategory(type, vehicleType, brandDataBean, modelDataBean, yearDataBean, sysDataBean, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    // The dialog is dismissed before parsing, so a malformed body, whose exception
                    // the catch swallows, does not leave it showing.
                    dialogDismiss();
                    TsbBean responseBean = JSON.parseObject(result, TsbBean.class);
                    // Only code 2000 opens a popup; any other code is turned into a message by
                    // StringUtils.getResString and shown as a toast.
                    if (responseBean.getCode() == 2000) {
                        if (responseBean.getData() != null) {
                            dataBeanList = responseBean.getData();
                            // Removes every null entry before sorting and display. A null data
                            // field becomes an empty list, so the popup still opens, with no
                            // entries.
                            dataBeanList.removeAll(Collections.singleton(null));
                        } else {
                            dataBeanList = new ArrayList<>();
                        }
                        // Sorted by getCarYear in reverse, e.g. 2019, 2023, 2021 come out as 2023,
                        // 2021, 2019.
                        if (type == 2) {
                            // newest years first
                            dataBeanList.sort(Comparator.comparing(TsbBean.DataBean::getCarYear).reversed());
                        }
                        showPopWindow(type);
                    } else {
                        if (responseBean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception ex) {
                dialogDismiss();
            }

            @Override
            public void onFail(String json, String errorCode) {
                IResponseCallback.super.onFail(json, errorCode);
                try {
                    LLog.w("bcf", "errorCode="+errorCode+"--"+json);
                    // An empty error code falls back to -500 before the lookup; a non-numeric code
                    // makes parseInt throw, and the catch absorbs it, so no toast appears.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Passes the level's title and the value currently shown to TsbPop along with dataBeanList,
     * then opens it at 58% of screen height, e.g. 1160 px on a 2000 px screen. A response that
     * arrives while a popup is open still replaces dataBeanList but shows nothing.
     */
    private void showPopWindow(int type) {
        if (tspPop != null) {
            return;
        }


        String title="";
        String value="";
        switch (type)
        {
            case 0:
            {
                title=getString(R.string.tsb_notice_brand);
                value=tv_brand.getText().toString();
            }
            break;
            case 1:
            {
                title=getString(R.string.tsb_notice_modle);
                value=tv_model.getText().toString();
            }
            break;
            case 2:
            {
                title=getString(R.string.tsb_notice_year);
                value=tv_year.getText().toString();
            }
            break;
            case 3:
            {
                title=getString(R.string.tsb_notice_system);
                value=tv_system.getText().toString();
            }
            break;
            case 4:
            {
                title=getString(R.string.tsb_notice_subsystem);
                value=tv_subsystem.getText().toString();
            }
            break;
        }
        // setTvValue is passed in as the selection callback, together with the same type.
        tspPop = new TsbPop(mContext,
                this::setTvValue
                , dataBeanList, type, title, value);

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Resetting the field here is what lets the next response open a popup
                        // again.
                        tspPop = null;
                    }
                })
                .popupHeight((int) (ScreenUtil.getScreenHeight(mContext) * 0.58))
                .asCustom(tspPop)
                .show();
    }

    /**
     * Stores the bean for the level, then compares its label with the old text before overwriting
     * it; if they differ, lower texts are cleared, along with the system and subsystem beans. For
     * example, changing the brand empties the model and year, which disables Next until they are
     * picked again. Picking the same entry again keeps the lower fields.
     */
    private void setTvValue(TsbBean.DataBean dataBean, int type) {
        switch (type) {
            case 0:
                brandDataBean = dataBean;
                if(!dataBean.getCarBrand().equals(tv_brand.getText().toString()))
                {
                    tv_model.setText("");
                    tv_year.setText("");
                    sysDataBean = null;
                    tv_system.setText("");
                    subSysDataBean = null;
                    tv_subsystem.setText("");
                }
                tv_brand.setText(dataBean.getCarBrand());
                break;
            case 1:
                modelDataBean = dataBean;
                if(!dataBean.getCarModel().equals(tv_model.getText().toString()))
                {
                    tv_year.setText("");
                    sysDataBean = null;
                    tv_system.setText("");
                    subSysDataBean = null;
                    tv_subsystem.setText("");
                }
                tv_model.setText(dataBean.getCarModel());
                break;
            case 2:
                yearDataBean = dataBean;
                if(!dataBean.getCarYear().equals(tv_year.getText().toString()))
                {
                    sysDataBean = null;
                    tv_system.setText("");
                    subSysDataBean = null;
                    tv_subsystem.setText("");
                }
                tv_year.setText(dataBean.getCarYear());
                break;
            case 3:
                sysDataBean = dataBean;
                if(!dataBean.getSystemTypeName().equals(tv_system.getText().toString()))
                {
                    subSysDataBean = null;
                    tv_subsystem.setText("");
                }
                tv_system.setText(dataBean.getSystemTypeName());
                break;
            // Subsystem is the last level, so nothing below it is cleared.
            case 4:
                subSysDataBean = dataBean;
                tv_subsystem.setText(dataBean.getSubsystemName());
                break;
        }

    }
}

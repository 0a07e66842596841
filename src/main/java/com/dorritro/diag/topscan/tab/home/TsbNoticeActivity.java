/*
 * Lets the user narrow vehicle data through five dependent levels (brand, model, year, system and
 * subsystem), then opens TsbTechnicalListActivity with the chosen ids. Tapping a level calls
 * getCarCategory with that level's number, 0 to 4. That call sends the beans already chosen for
 * earlier levels to the server and shows the returned options in a TspPop popup. A pick comes back
 * through setTvValue, which stores the bean, clears every later level when the value changed, and
 * updates the text. Text changes on brand, model and year run verifyData, so Next is enabled only
 * while those three are filled.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.TsbBean;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.TspPop;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TsbNoticeActivity extends BaseActivity {
    private static final String TAG = "TsbNoticeActivity";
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
     * Chosen option for each level; null means not chosen yet or cleared by a change at an earlier
     * level. Next forwards each non-null one as an extra.
     */
    private TsbBean.DataBean brandDataBean;
    private TsbBean.DataBean modelDataBean;
    private TsbBean.DataBean yearDataBean;
    private TsbBean.DataBean sysDataBean;
    private TsbBean.DataBean subSysDataBean;
    /**
     * Options from the latest successful getCarCategory response; each success replaces the list
     * rather than merging into it, and showPopWindow reads it.
     */
    private List<TsbBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * The popup now on screen; while it is non-null a second popup is refused, until the dismiss
     * callback resets it.
     */
    private TspPop tspPop;

    @Override
    protected void init() {
        setContentView(R.layout.activity_tsb_notice);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout title may contain line breaks; they become spaces so the bar shows a single
        // line.
        String title= titleBar.getTitle().getText().toString().replace("\n"," ");
        titleBar.setTitle(title);
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        // Next starts disabled and only verifyData turns it on.
        tv_next.setEnabled(false);
        // Only these three fields are watched, so system and subsystem are optional for enabling
        // Next.
        tv_brand.addTextChangedListener(textWatcher);
        tv_model.addTextChangedListener(textWatcher);
        tv_year.addTextChangedListener(textWatcher);
    }
    /**
     * Created with the activity instance, so it already exists when initView registers it; only
     * afterTextChanged acts.
     */
    TextWatcher textWatcher=new TextWatcher() {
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
     * Resets Next to gray and disabled first, then enables it in blue only if brand, model and
     * year all have text. Clearing any of those fields therefore switches Next off again.
     */
    private void verifyData(){
        tv_next.setBackgroundResource(R.drawable.shape_gray_radius_50_bg);
        tv_next.setEnabled(false);
        if(!TextUtils.isEmpty(tv_brand.getText().toString())&&!TextUtils.isEmpty(tv_model.getText().toString())&&!TextUtils.isEmpty(tv_year.getText().toString())){
            tv_next.setBackgroundResource(R.drawable.shape_blue_radius_50_bg);
            tv_next.setEnabled(true);
        }
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Every level except brand needs the previous level's text; otherwise a toast names the
     * missing level and no request is sent. Example: tapping system while year is empty shows the
     * year toast. Next adds only the ids whose beans are set, so an unset system or subsystem
     * sends no extra.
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
                Intent intent = new Intent(mContext, TsbTechnicalListActivity.class);
                if (brandDataBean != null)
                    intent.putExtra("carBrandDetailId", brandDataBean.getCarBrandDetailId());
                if (modelDataBean != null)
                    intent.putExtra("carModelDetailId", modelDataBean.getCarModelDetailId());
                if (yearDataBean != null)
                    intent.putExtra("carYear", yearDataBean.getCarYear());
                if (sysDataBean != null)
                    intent.putExtra("systemTypeId", sysDataBean.getSystemTypeDetailId());
                if (subSysDataBean != null)
                    intent.putExtra("subsystemDetailId", subSysDataBean.getSubsystemDetailId());
                startActivity(intent);
                break;
        }
    }
    /**
     * The type picks which level HttpUtils.getCarCategory lists. Earlier choices are passed as
     * beans and may be null. With no connection the method only shows a toast.
     */
    private void getCarCategory(final int type) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getCarCategory(type, 1, brandDataBean, modelDataBean, yearDataBean, sysDataBean, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                TsbBean tsbBean = JSON.parseObject(result, TsbBean.class);
                // Code 2000 is the only path that opens the popup; any other code shows the
                // message StringUtils maps for that code.
                if (tsbBean.getCode() == 2000) {
                    if (tsbBean.getData() != null) {
                        dataBeanList = tsbBean.getData();
                        // Null entries are dropped so the popup and the year sort never see a null
                        // bean; Comparator.comparing would throw on one.
                        dataBeanList.removeAll(Collections.singleton(null));
                    } else
                        dataBeanList = new ArrayList<>();
                    // Year options are sorted by getCarYear in reverse, so the greatest value
                    // comes first, e.g. 2021, 2020, 2019.
                    if (type == 2) {
                        dataBeanList.sort(Comparator.comparing(TsbBean.DataBean::getCarYear).reversed());
                    }
                    showPopWindow(type);
                } else if (tsbBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), tsbBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }
            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg,errorCode);
                try{
                    LLog.w("bcf", "errorCode="+errorCode+"--"+msg);
                    // An empty error code falls back to -500; a non-numeric one makes parseInt
                    // throw, and that is caught and printed.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelable(Callback.Cancelable cancelableTask) {
                IResponseCallback.super.onCancelable(cancelableTask);
                cancelableList.add(cancelableTask);
            }
        });
    }

    /**
     * An empty list only shows a toast. Otherwise a single popup, half the screen high, shows the
     * options, and its callback passes the picked bean and its level number to setTvValue.
     */
    private void showPopWindow(int type) {
        if (dataBeanList.size() == 0) {
            TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
            return;
        }
        if (tspPop != null)
            return;
        tspPop = new TspPop(mContext, (selectDataBean, selectPopType) -> {
            setTvValue(selectDataBean, selectPopType);
        }, dataBeanList, type);
        new XPopup.Builder(mContext).autoFocusEditText(false).
                setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Clearing the field on dismiss lets the next tap open a new popup.
                        tspPop = null;
                    }
                })
                .popupHeight(ScreenUtil.getScreenHeight(mContext) / 2).asCustom(tspPop).show();
    }

    /**
     * Stores the pick for its level. Its value is compared with the field's text before setText,
     * because afterwards the two would always match. If they differ, every later bean is nulled
     * and its field emptied; picking the same value again keeps the later choices, though the bean
     * is still replaced. Example: with brand text X, picking X keeps model and year, but picking Y
     * clears model, year, system and subsystem. Emptying model and year fires the watcher, so Next
     * turns off. Level 4 has no later levels.
     */
    private void setTvValue(TsbBean.DataBean dataBean, int selectPopType) {
        switch (selectPopType) {
            case 0:
                brandDataBean = dataBean;
                if (!dataBean.getCarBrand().equals(tv_brand.getText().toString())) {
                    modelDataBean = null;
                    yearDataBean = null;
                    sysDataBean = null;
                    subSysDataBean = null;
                    tv_model.setText("");
                    tv_year.setText("");
                    tv_system.setText("");
                    tv_subsystem.setText("");
                }
                tv_brand.setText(dataBean.getCarBrand());
                break;
            case 1:
                modelDataBean = dataBean;
                if (!dataBean.getCarModel().equals(tv_model.getText().toString())) {
                    yearDataBean = null;
                    sysDataBean = null;
                    subSysDataBean = null;
                    tv_year.setText("");
                    tv_system.setText("");
                    tv_subsystem.setText("");
                }
                tv_model.setText(dataBean.getCarModel());
                break;
            case 2:
                yearDataBean = dataBean;
                if (!dataBean.getCarYear().equals(tv_year.getText().toString())) {
                    sysDataBean = null;
                    subSysDataBean = null;
                    tv_system.setText("");
                    tv_subsystem.setText("");
                }
                tv_year.setText(dataBean.getCarYear());
                break;
            case 3:
                sysDataBean = dataBean;
                if (!dataBean.getSystemTypeName().equals(tv_system.getText().toString())) {
                    subSysDataBean = null;
                    tv_subsystem.setText("");
                }
                tv_system.setText(dataBean.getSystemTypeName());
                break;
            case 4:
                subSysDataBean = dataBean;
                tv_subsystem.setText(dataBean.getSubsystemName());
                break;
        }
    }
}

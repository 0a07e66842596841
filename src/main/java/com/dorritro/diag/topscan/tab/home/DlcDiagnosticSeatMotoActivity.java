/*
 * Lets the user pick a motorcycle brand, model, engine, year and diagnostic system in that order,
 * each from a server list shown in a popup, and then opens the detail screen with the chosen
 * values. A click on a field first checks that every earlier field has text, then requests that
 * field's list using the ids and names already chosen. The reply fills dataBeanList and opens a
 * DlcPop. Picking an entry stores its bean, writes its name into the field and blanks the later
 * fields when the value changed. Every text change re-runs verifyData, so Next is enabled only
 * while all five fields hold text.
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

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.DlcBean;
import com.dorritro.diag.topscan.tab.bean.DlcListBean;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.DlcPop;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择车的条件界面(Moto版本)
 */
public class DlcDiagnosticSeatMotoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_brand)
    TextView tv_brand;

    @BindView(R.id.tv_model)
    TextView tv_model;

    @BindView(R.id.tv_engine)
    TextView tv_engine;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_system)
    TextView tv_system;

    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Popup that is open now, or null when none is shown; showPopWindow returns early while it is
     * set, and the popup's dismiss callback clears it.
     */
    private DlcPop dlcPop;

    /**
     * 请求数据列表
     */
    private List<DlcBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Value of the SKIP extra from the starting intent, 0 when the extra is absent, passed on
     * unchanged to the detail screen.
     */
    private int skipType = 0;

    /**
     * 品牌数据
     */
    private DlcBean.DataBean brandDataBean;
    /**
     * 车型数据
     */
    private DlcBean.DataBean carModelDataBean;
    /**
     * 引擎数据
     */
    private DlcBean.DataBean engineDataBean;
    /**
     * 年份数据
     */
    private DlcBean.DataBean yearDataBean;
    /**
     * 系统数据
     */
    private DlcBean.DataBean systemDataBean;


    /**
     * Intent extra key used both to read skipType here and to forward it to the detail screen.
     */
    public static final String SKIP = "skip";

    @Override
    protected void init() {
        setContentView(R.layout.activity_dlc_diagnostic_seat_moto);
    }

    @Override
    protected void initView() {
        super.initView();

        DCApp.collectEvent(this,"Event_Cus_ClickMotoDLC");

        //去掉titlebar标题中的换行符。
        String tempTitle = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.setTitle(tempTitle);

        //返回
        titleBar.setLeftOnViewClickListener(() -> finish());

        // Next starts disabled; only verifyData enables it, once all five fields hold text.
        tv_next.setEnabled(false);
        // One shared watcher on all five fields, so any text written by setTvValue re-checks Next,
        // including the blanks written when an earlier choice changes.
        tv_brand.addTextChangedListener(textWatcher);
        tv_model.addTextChangedListener(textWatcher);
        tv_engine.addTextChangedListener(textWatcher);
        tv_year.addTextChangedListener(textWatcher);
        tv_system.addTextChangedListener(textWatcher);
    }


    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface and
     * are left empty.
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
     * 验证数据 点击 下一步 的状态
     */
    private void verifyData() {
        // Resets Next to the disabled look first, so a field that becomes empty turns it off
        // again; the block below restores the enabled look only when all five fields have text.
        tv_next.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
        tv_next.setEnabled(false);
        if (!TextUtils.isEmpty(tv_brand.getText().toString()) && !TextUtils.isEmpty(tv_model.getText().toString()) &&
                !TextUtils.isEmpty(tv_engine.getText().toString()) && !TextUtils.isEmpty(tv_year.getText().toString()) &&
                !TextUtils.isEmpty(tv_system.getText().toString())) {
            tv_next.setBackgroundResource(R.drawable.shape_theme_radius_3_bg);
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
        // Defaults to 0 when the extra is missing; it is only read again when Next is tapped.
        skipType = getIntent().getIntExtra(SKIP, 0);

    }


    @OnClick({R.id.tv_brand, R.id.tv_model, R.id.tv_engine, R.id.tv_year, R.id.tv_system, R.id.tv_next})
    public void onClick(View view) {
        // Brand needs no earlier choice, so its list loads at once; every other field is gated by
        // isHasComplete with the same type code it then requests, and the click stops there when a
        // preceding field is still empty.
        switch (view.getId()) {
            case R.id.tv_brand://品牌
                getEngineAndSystemList(4);
                break;
            case R.id.tv_model://车型
                if (isHasComplete(5)) {
                    return;
                }
                getEngineAndSystemList(5);
                break;
            case R.id.tv_engine://引擎
                if (isHasComplete(1)) {
                    return;
                }
                getEngineAndSystemList(1);
                break;
            case R.id.tv_year://年份
                if (isHasComplete(3)) {
                    return;
                }
                getEngineAndSystemList(3);
                break;
            case R.id.tv_system://系统
                if (isHasComplete(2)) {
                    return;
                }
                getEngineAndSystemList(2);
                break;
            case R.id.tv_next:
                // Next can only be clicked while it is enabled, that is, while all five fields
                // have text; the ids and names sent on come from the beans stored by setTvValue,
                // not from the text views.
                Intent intent = new Intent(mContext, DlcDiagnosticSeatDetailMotoActivity.class);
                intent.putExtra(SKIP, skipType);
                intent.putExtra("CAR_BRAND_ID ", brandDataBean.getId());
                intent.putExtra("CAR_MODEL_ID ", carModelDataBean.getId());
                intent.putExtra("CAR_YEAR", yearDataBean.getCarYear());
                intent.putExtra("ENGINE_NAME", engineDataBean.getEngineName());
                intent.putExtra("SYSTEM_NAME", systemDataBean.getSystemName());
                startActivity(intent);
                break;
        }
    }


    /**
     * 选项是否已经选择了.
     *
     * @param clickType 判断的选项 1 引擎，2 系统，3 年份，4 品牌，5 车型
     * @return 是否前置条件是否已经完成
     */
    private boolean isHasComplete(int clickType) {
        // Walks the fields in selection order (brand, model, engine, year, system) and stops at
        // the first empty one, showing its toast and returning true so the caller aborts; it
        // returns false as soon as it reaches the field being asked for. Example: clickType 3
        // (year) checks brand, model and engine, then returns false at the clickType == 3 test
        // without looking at year or system.
        if (TextUtils.isEmpty(tv_brand.getText().toString())) {
            TToast.shortToast(mContext, R.string.tsb_notice_brand_toast);
            return true;
        }

        if (clickType == 5) {
            return false;
        }

        if (TextUtils.isEmpty(tv_model.getText().toString())) {
            TToast.shortToast(mContext, R.string.tsb_notice_modle_toast);
            return true;
        }

        if (clickType == 1) {
            return false;
        }

        if (TextUtils.isEmpty(tv_engine.getText().toString())) {
            TToast.shortToast(mContext, R.string.notice_engine_toast);
            return true;
        }

        if (clickType == 3) {
            return false;
        }


        if (TextUtils.isEmpty(tv_year.getText().toString())) {
            TToast.shortToast(mContext, R.string.tsb_notice_year_toast);
            return true;
        }

        if (clickType == 2) {
            return false;
        }

        if (TextUtils.isEmpty(tv_system.getText().toString())) {
            TToast.shortToast(mContext, R.string.tsb_notice_system_toast);
            return true;
        }
        return false;
    }



    /**
     * 获取请求数据
     *
     * @param clickType 点击的选项 1 引擎，2 系统，3 年份，4 品牌，5 车型
     */
    private void getEngineAndSystemList(int clickType) {
        // Without a connection nothing is requested and the loading dialog is never shown.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        // Request parameters in a fixed order: brand id, model id, engine name, year. Each list
        // holds only the choices that come before the requested field, and brand (4) sends an
        // empty list. Example: year (3) sends brand id, model id and engine name.
        List<String> stringList = new ArrayList<>();
        {
            switch (clickType) {
                case 1://引擎
                    stringList.add(String.valueOf(brandDataBean.getId()));
                    stringList.add(String.valueOf(carModelDataBean.getId()));
                    break;
                case 2://系统
                    stringList.add(String.valueOf(brandDataBean.getId()));
                    stringList.add(String.valueOf(carModelDataBean.getId()));
                    stringList.add(engineDataBean.getEngineName());
                    stringList.add(yearDataBean.getCarYear());
                    break;
                case 3://年份
                    stringList.add(String.valueOf(brandDataBean.getId()));
                    stringList.add(String.valueOf(carModelDataBean.getId()));
                    stringList.add(engineDataBean.getEngineName());
                    break;
                case 5://车型
                    stringList.add(String.valueOf(brandDataBean.getId()));
                    break;
            }
        }

        HttpUtils.getEngineAndSystemList(clickType, stringList, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    // Dismissed before parsing, so the loading dialog closes even when the JSON
                    // cannot be parsed or a getter throws; such exceptions are only printed.
                    dialogDismiss();
                    DlcListBean dlcListBean = GsonUtils.fromJson(result, DlcListBean.class);
                    // Only code 2000 fills the list; any other code becomes a toast whose message
                    // is resolved from that code.
                    if (dlcListBean.getCode() == 2000) {
                        // Maps the request type to the matching list in the reply and to that
                        // field's popup type, which is numbered differently: engine 1→3, system
                        // 2→4, year 3→2, brand 4→0, model 5→1. A null list becomes an empty one,
                        // so the popup still opens.
                        switch (clickType) {
                            case 1://引擎
                                if (dlcListBean.getData().getEngineResVOS() != null) {
                                    dataBeanList = dlcListBean.getData().getEngineResVOS();
                                    // Removes every null entry, so the popup and setTvValue
                                    // receive only non-null beans.
                                    dataBeanList.removeAll(Collections.singleton(null));
                                } else {
                                    dataBeanList = new ArrayList<>();
                                }
                                showPopWindow(3);
                                break;
                            case 2://系统
                                if (dlcListBean.getData().getSystemResVOS() != null) {
                                    dataBeanList = dlcListBean.getData().getSystemResVOS();
                                    dataBeanList.removeAll(Collections.singleton(null));
                                } else {
                                    dataBeanList = new ArrayList<>();
                                }
                                showPopWindow(4);
                                break;
                            case 3://年份
                                if (dlcListBean.getData().getYearResVOS() != null) {
                                    dataBeanList = dlcListBean.getData().getYearResVOS();
                                    dataBeanList.removeAll(Collections.singleton(null));
                                    // Newest first: sorts by the carYear strings in reverse
                                    // natural order, comparing them as text, not as numbers.
                                    // Example: "2019", "2021", "2020" becomes "2021", "2020",
                                    // "2019".
                                    dataBeanList.sort(Comparator.comparing(DlcBean.DataBean::getCarYear).reversed());
                                } else {
                                    dataBeanList = new ArrayList<>();
                                }
                                showPopWindow(2);
                                break;
                            case 4://品牌
                                if (dlcListBean.getData().getCarBrandListResVOS() != null) {
                                    dataBeanList = dlcListBean.getData().getCarBrandListResVOS();
                                    dataBeanList.removeAll(Collections.singleton(null));
                                } else {
                                    dataBeanList = new ArrayList<>();
                                }
                                showPopWindow(0);
                                break;
                            case 5://车型
                                if (dlcListBean.getData().getCarModelResVOS() != null) {
                                    dataBeanList = dlcListBean.getData().getCarModelResVOS();
                                    dataBeanList.removeAll(Collections.singleton(null));
                                } else {
                                    dataBeanList = new ArrayList<>();
                                }
                                showPopWindow(1);
                                break;

                        }
                    } else if (dlcListBean.getCode() != 2000) {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), dlcListBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Closes the loading dialog when the request fails with an exception.
                dialogDismiss();
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                IResponseCallback.super.onFail(errorMessage, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorMessage);
                    // An empty error code is looked up as -500. A non-numeric code makes parseInt
                    // throw; the exception is caught and printed, and no toast appears.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Keeps the request handle in cancelableList, which this class inherits.
                cancelableList.add(cancelable);
            }
        });
    }


    /**
     * @param type 0 品牌：tv_brand
     *             1 车型：tv_model
     *             2 年份：tv_year
     *             3 引擎：tv_engine
     *             4 系统：tv_system
     */
    private void showPopWindow(int type) {

        // Ignores a new list while a popup is still open; dlcPop is set back to null in the
        // popup's onDismiss.
        if (dlcPop != null) {
            return;
        }

        // The title labels the popup, and the value is the field's current text; both go to DlcPop
        // together with the list.
        String title = "";
        String value = "";

        switch (type) {
            case 0:
                title = getString(R.string.tsb_notice_brand);
                value = tv_brand.getText().toString();
                break;
            case 1:
                title = getString(R.string.tsb_notice_modle);
                value = tv_model.getText().toString();
                break;
            case 2:
                title = getString(R.string.tsb_notice_year);
                value = tv_year.getText().toString();
                break;
            case 3:
                title = getString(R.string.engine);
                value = tv_engine.getText().toString();
                break;
            case 4:
                title = getString(R.string.tsb_notice_system);
                value = tv_system.getText().toString();
                break;

        }
        // setTvValue is the selection callback; it receives the chosen bean and the same type
        // passed here.
        dlcPop = new DlcPop(mContext, this::setTvValue, dataBeanList, type, title, value);

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .autoFocusEditText(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        dlcPop = null;
                    }
                })
                .popupHeight((int) (ScreenUtil.getScreenHeight(mContext) * 0.58))
                .asCustom(dlcPop)
                .show();

    }

    /**
     * Applies a choice from the popup. It stores the bean used by later requests and by Next, and
     * when the name differs from the field's current text it blanks every field that depends on it
     * before writing the new name. Dependents follow the request chain: brand clears model,
     * engine, year and system; model clears engine, year and system; engine clears year and
     * system; year clears system. Re-picking the same value keeps the later fields, and any
     * blanked field fires the watcher, which disables Next.
     */
    private void setTvValue(DlcBean.DataBean dataBean, int type) {
        switch (type) {
            case 0:
                brandDataBean = dataBean;
                if (!dataBean.getCarBrandName().equals(tv_brand.getText().toString())) {
                    tv_model.setText("");
                    tv_engine.setText("");
                    tv_year.setText("");
                    tv_system.setText("");
                }
                tv_brand.setText(dataBean.getCarBrandName());
                break;
            case 1:
                carModelDataBean = dataBean;
                if (!dataBean.getCarModelName().equals(tv_model.getText().toString())) {
                    tv_engine.setText("");
                    tv_year.setText("");
                    tv_system.setText("");
                }
                tv_model.setText(dataBean.getCarModelName());
                break;
            case 2:
                yearDataBean = dataBean;
                if (!dataBean.getCarYear().equals(tv_year.getText().toString())) {
                    tv_system.setText("");
                }
                tv_year.setText(dataBean.getCarYear());
                break;
            case 3:
                engineDataBean = dataBean;
                if (!dataBean.getEngineName().equals(tv_engine.getText().toString())) {
                    tv_year.setText("");
                    tv_system.setText("");
                }
                tv_engine.setText(dataBean.getEngineName());
                break;
            case 4:
                systemDataBean = dataBean;
                tv_system.setText(dataBean.getSystemName());
                break;
        }
    }
}

/*
 * Lets the user pick a vehicle brand, then a model, then a year from lists fetched over HTTP, and
 * opens DlcDiagnosticSeatDetailActivity with the chosen ids once all three are set. Tapping a
 * field fetches that level's list. The response replaces dataBeanList and opens a DlcPop bottom
 * popup. The popup returns the chosen item through setTvValue, which stores the bean and clears
 * the fields below it when the choice changes. A shared TextWatcher reruns verifyData on every
 * text change, so the next button is enabled only while all three fields are non-empty.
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
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.DlcBean;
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

public class DlcDiagnosticSeatActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * The popup currently open, or null. showPopWindow will not open another while this is set,
     * and the popup's dismiss callback resets it to null.
     */
    private DlcPop dlcPop;
    /**
     * Holds the list from the latest successful response, whichever level it was. Each fetch
     * replaces it, so the popup always receives the list that was fetched last.
     */
    private List<DlcBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Items the user has picked for each level. Brand and model ids feed the later requests, and
     * all three feed the extras sent by the next button.
     */
    private DlcBean.DataBean brandDataBean, modelDataBean, yearDataBean;
    /**
     * One watcher shared by the three fields, and only afterTextChanged does anything. Text
     * cleared in code by setTvValue also reaches verifyData, which keeps the button state in step
     * with the fields.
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

    @Override
    protected void init() {
        setContentView(R.layout.activity_dlc_diagnostic_seat);
    }

    @Override
    protected void initView() {
        super.initView();
        DCApp.collectEvent(mContext, "Event_ClickDLC");

        // The title text may contain line breaks; they are turned into spaces so the bar shows one
        // line.
        String tittleValue = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.setTitle(tittleValue);
        titleBar.setLeftOnViewClickListener(() -> finish());

        // Starts disabled, because all three fields are empty until the popups fill them.
        tv_next.setEnabled(false);
        tv_brand.addTextChangedListener(textWatcher);
        tv_model.addTextChangedListener(textWatcher);
        tv_year.addTextChangedListener(textWatcher);
    }

    /**
     * Always resets to the disabled style first, then enables only if brand, model and year are
     * all non-empty. For example, choosing a different brand clears model and year, and that
     * clearing fires the watcher, which disables the button again.
     */
    private void verifyData() {
        tv_next.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
        tv_next.setEnabled(false);
        if (!TextUtils.isEmpty(tv_brand.getText().toString())
                && !TextUtils.isEmpty(tv_model.getText().toString())
                && !TextUtils.isEmpty(tv_year.getText().toString())) {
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
    }


    /**
     * Enforces the order brand, then model, then year. Model needs non-empty brand text and year
     * needs non-empty model text; otherwise a toast is shown instead of a request. Next passes the
     * brand id, the model id and the year string.
     */
    @OnClick({R.id.tv_next, R.id.tv_brand, R.id.tv_model, R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_brand:
                getCarBrandByDlc();
                break;
            case R.id.tv_model:
                if (TextUtils.isEmpty(tv_brand.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_brand_toast);
                } else {
                    getCarModelByDlc();
                }
                break;
            case R.id.tv_year:
                if (TextUtils.isEmpty(tv_model.getText().toString())) {
                    TToast.shortToast(mContext, R.string.tsb_notice_modle_toast);
                } else {
                    getCarYearByDlc();
                }
                break;
            case R.id.tv_next:
                Intent intent = new Intent(mContext, DlcDiagnosticSeatDetailActivity.class);
                intent.putExtra("carBrandDetailId", brandDataBean.getId());
                intent.putExtra("carModelDetailId", modelDataBean.getId());
                intent.putExtra("carYear", yearDataBean.getCarYear());
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends no request when there is no connection and shows a toast instead. Otherwise it shows
     * the loading dialog, which is dismissed in onResponse or onFail(Exception).
     */
    private void getCarBrandByDlc() {
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            mLoadDialog.show();
            HttpUtils.getCarBrandByDlc(new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    try {
                        dialogDismiss();
                        DlcBean dlcBean = JSON.parseObject(result, DlcBean.class);
                        // Only 2000 counts as success. Any other code is turned into a message by
                        // StringUtils.getResString and shown as a toast, and no popup opens.
                        if (dlcBean.getCode() == 2000) {
                            if (dlcBean.getData() != null) {
                                dataBeanList = dlcBean.getData();
                                dataBeanList.removeAll(Collections.singleton(null));//解决空元素 Collection.singleton(null)
                            } else dataBeanList = new ArrayList<>();
                            showPopWindow(0);
                        } else if (dlcBean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), dlcBean.getCode()));
                        }
                    } catch (Exception e) { //主要捕捉JSON.parseObject解析异常
                        e.printStackTrace();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    dialogDismiss();
                }

                // An empty error code falls back to -500; otherwise the text is parsed as a
                // number, for example "404" gives 404. A non-numeric code makes parseInt throw,
                // and the catch below only prints it, so no toast appears in that case.
                @Override
                public void onFail(String msg, String errorCode) {
                    IResponseCallback.super.onFail(msg, errorCode);
                    try {
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                        int codeNumber = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                        String errorTip = StringUtils.getResString(ArtiApp.getContext(), codeNumber);
                        TToast.shortToast(ArtiApp.getContext(), errorTip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Adds the request handle to cancelableList so the request can be cancelled later
                // through that list.
                @Override
                public void onCancelable(Callback.Cancelable cancelable) {
                    IResponseCallback.super.onCancelable(cancelable);
                    cancelableList.add(cancelable);
                }
            });
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        }
    }

    /**
     * Follows the same flow as the brand request, but sends the selected brand's id and opens the
     * popup as type 1.
     */
    private void getCarModelByDlc() {
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            mLoadDialog.show();
            // brandDataBean is set when a brand is picked in setTvValue; onClick calls this method
            // only when the brand text is non-empty.
            HttpUtils.getCarModelByDlc(brandDataBean.getId(), new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    try {
                        dialogDismiss();
                        DlcBean dlcBean = JSON.parseObject(result, DlcBean.class);
                        if (dlcBean.getCode() == 2000) {
                            if (dlcBean.getData() != null) {
                                dataBeanList = dlcBean.getData();
                                dataBeanList.removeAll(Collections.singleton(null));//解决空元素 Collection.singleton(null)
                            } else dataBeanList = new ArrayList<>();
                            showPopWindow(1);
                        } else if (dlcBean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), dlcBean.getCode()));
                        }
                    } catch (Exception e) { //主要捕捉JSON.parseObject解析异常
                        e.printStackTrace();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    dialogDismiss();
                }

                @Override
                public void onFail(String msg, String errorCode) {
                    IResponseCallback.super.onFail(msg, errorCode);
                    try {
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                        int codeNumber = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                        String errorTip = StringUtils.getResString(ArtiApp.getContext(), codeNumber);
                        TToast.shortToast(ArtiApp.getContext(), errorTip);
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
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        }
    }

    /**
     * Sends both the brand and model ids, and sorts the list before opening the popup as type 2.
     */
    private void getCarYearByDlc() {
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            mLoadDialog.show();
            HttpUtils.getCarYearByDlc(brandDataBean.getId(), modelDataBean.getId(), new IResponseCallback() {
                // The sort below runs after null elements are removed, so the comparator only sees
                // non-null beans; a null carYear value is handled by nullsLast.
                @Override
                public void onResponse(String result) {
                    try {
                        dialogDismiss();
                        DlcBean dlcBean = JSON.parseObject(result, DlcBean.class);
                        if (dlcBean.getCode() == 2000) {
                            if (dlcBean.getData() != null) {
                                dataBeanList = dlcBean.getData();
                                dataBeanList.removeAll(Collections.singleton(null));//解决空元素 Collection.singleton(null)
                            } else dataBeanList = new ArrayList<>();
                            // Newest year first. Entries without a carYear are placed last.
                            dataBeanList.sort(Comparator.comparing(DlcBean.DataBean::getCarYear, Comparator.nullsLast(Comparator.reverseOrder())));    //根据carYear降序排列
                            showPopWindow(2);
                        } else if (dlcBean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), dlcBean.getCode()));
                        }
                    } catch (Exception e) { //主要捕捉JSON.parseObject解析异常
                        e.printStackTrace();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    dialogDismiss();
                }

                @Override
                public void onFail(String msg, String errorCode) {
                    IResponseCallback.super.onFail(msg, errorCode);
                    try {
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                        int codeNumber = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                        String errorTip = StringUtils.getResString(ArtiApp.getContext(), codeNumber);
                        TToast.shortToast(ArtiApp.getContext(), errorTip);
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
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        }
    }

    /**
     * The type (0 brand, 1 model, 2 year) chooses the popup title and the field's current text,
     * which are both passed to DlcPop. The early return stops a second popup from stacking on the
     * first, for example when two responses arrive close together.
     */
    private void showPopWindow(int type) {
        if (dlcPop != null) return;
        String titleStr = "";
        String currentValue = "";
        switch (type) {
            case 0:
                titleStr = getString(R.string.tsb_notice_brand);
                currentValue = tv_brand.getText().toString();
                break;
            case 1:
                titleStr = getString(R.string.tsb_notice_modle);
                currentValue = tv_model.getText().toString();
                break;
            case 2:
                titleStr = getString(R.string.tsb_notice_year);
                currentValue = tv_year.getText().toString();
                break;
        }
        // setTvValue is passed in as the selection callback, and the same type value tells it
        // which field to fill.
        dlcPop = new DlcPop(mContext, this::setTvValue, dataBeanList, type, titleStr, currentValue);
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
     * Stores the picked bean, then compares its name with the field's current text before
     * overwriting it. The comparison has to come before setText, otherwise the two would always
     * match. Dependent fields are cleared only on a real change: brand A to B clears model and
     * year, while picking A again keeps them.
     */
    private void setTvValue(DlcBean.DataBean item, int type) {
        switch (type) {
            case 0:
                brandDataBean = item;
                if (!item.getCarBrandName().equals(tv_brand.getText().toString())) {
                    tv_model.setText("");
                    tv_year.setText("");
                }
                tv_brand.setText(item.getCarBrandName());
                break;
            case 1:
                modelDataBean = item;
                if (!item.getCarModelName().equals(tv_model.getText().toString())) tv_year.setText("");
                tv_model.setText(item.getCarModelName());
                break;
            case 2:
                yearDataBean = item;
                // Year has no dependent field, so it is stored and shown without any comparison.
                tv_year.setText(item.getCarYear());
                break;
        }
    }
}

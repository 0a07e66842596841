/*
 * Lets the user enter a dealer code for the device serial number passed in the launching intent,
 * checks the code against the server, then binds it. Typing enables the bind button only for
 * non-blank text. The button runs checkDealerCode, and a valid code opens a confirmation dialog
 * from showBindDialog. Confirming either calls bindDealer or shows showHasBindDialog. The
 * dealerBean field carries the check result from the first request to that confirmation click.
 * Exits through the title bar, the back key, a successful bind or the already-bound dialog all
 * return RESULT_OK with a BIND_SUCCESS boolean extra.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.CheckDealerBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

/**
 * 经销商编码绑定
 */
public class DealerBindActivity extends BaseActivity {
    // 经销商编码绑定成功
    public static String BIND_SUCCESS = "bind_success";
    /**
     * Intent extra key read in initData to fill sn; if the extra is absent, getStringExtra returns
     * null and sn is sent as null in both requests.
     */
    public static final String KEY_SN = "sn";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_bind)
    Button btnBind;

    // 达到经销商绑定权限的主设备SN
    String sn = "";
    // 经销商数据
    CheckDealerBean.DealerBean dealerBean;


    @Override
    protected void init() {
        setContentView(R.layout.activity_dealer_bind);
        isLogOffReceiver = true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back arrow leaves through exitActivity, so the caller still receives a result, with
        // BIND_SUCCESS false.
        titleBar.setLeftOnViewClickListener(this::exitActivity);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnBind, R.string.app_bind);
        initListener();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the empty default; both server calls below send whatever value this leaves.
        sn = getIntent().getStringExtra(KEY_SN);
    }

    private void initListener() {
        // A click only starts the check step; the actual bind request needs the confirmation
        // dialog.
        btnBind.setOnClickListener(v -> {
            //先校验经销商编码
            checkDealerCode();
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a code of only spaces such as "   " keeps the button disabled.
                String code = s.toString().trim();
                btnBind.setEnabled(!StringUtils.isEmpty(code));
            }
        });
    }

    /**
     * 验证经销商编码是否有效
     */
    private void checkDealerCode() {
        // The offline check comes first, so no loading dialog appears for a request that cannot be
        // sent.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        String code = etCode.getText().toString().trim();
        // The button is already disabled for blank text, so this guard only logs and returns.
        if (TextUtils.isEmpty(code)) {
            LLog.i("bcf", "经销商编码不能为空");
            return;
        }
        // Outside touches do not close the loading dialog while the request runs; onResponse and
        // onFail(String, String) dismiss it.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.checkDealerCode(sn, code, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                try {
                    // Parsed with fastjson. A server code of 2000 counts as success, and only then
                    // does the data's isTrue value decide between the confirm dialog (1) and the
                    // not-exist toast (any other value or null data).
                    CheckDealerBean checkDealerBean = JSONObject.parseObject(response, CheckDealerBean.class);
                    if (checkDealerBean.getCode() == 2000) {
                        // Kept in a field because the confirm click in showBindDialog later reads
                        // getIsBindDealer from it.
                        dealerBean = checkDealerBean.getData();
                        if (dealerBean != null) {
                            if (dealerBean.getIsTrue() == 1) {
                                showBindDialog(code, dealerBean.getDealerName());
                            } else {
                                TToast.shortToast(ArtiApp.getContext(), getString(R.string.dealer_code_not_exist));
                            }
                        } else {
                            TToast.shortToast(ArtiApp.getContext(), getString(R.string.dealer_code_not_exist));
                        }
                    } else {
                        // Any other server code is turned into a message through
                        // StringUtils.getResString.
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), checkDealerBean.getCode()));
                    }
                } catch (Exception e) {
                    // A parse failure or any exception from the branches above is only logged, so
                    // the user sees no toast.
                    LLog.w("bcf", TAG + "--getDealerInfoBySn--数据解析异常=" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                try {
                    // The interface's default handling runs before the dialog is dismissed.
                    IResponseCallback.super.onFail(errorMessage, errorCode);
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    LLog.w("bcf", TAG + "--bindDealer--errorCode=" + errorCode + "--failMsg=" + errorMessage + "--ThreadName=" + Thread.currentThread().getName());
                    // An empty errorCode falls back to -500. A non-numeric one makes parseInt
                    // throw, and the catch below swallows it, so no toast is shown.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 经销商绑定
     */
    private void bindDealer() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // The code is read again from the field instead of reusing the value that checkDealerCode
        // validated.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            LLog.i("bcf", "经销商编码不能为空");
            return;
        }
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.bindDealer(sn, code, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                try {
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                    // On 2000 the result intent is set before finish() so the caller receives
                    // BIND_SUCCESS true. The toast is shown after finish() through ArtiApp's
                    // context, not the activity.
                    if (baseResponseBean.getCode() == 2000) {
                        Intent intent = new Intent();
                        intent.putExtra(BIND_SUCCESS, true);
                        setResult(RESULT_OK, intent);
                        finish();
                        TToast.shortToast(ArtiApp.getContext(), getString(R.string.app_binding_succeeded));
                    } else if (baseResponseBean.getCode() == 60569) {
                        //该经销商已经绑定列表下的一台设备
                        showHasBindDialog();
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                } catch (Exception e) {
                    LLog.w("bcf", TAG + "--getDealerInfoBySn--数据解析异常=" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMessage, String errorCode) {
                try {
                    IResponseCallback.super.onFail(errorMessage, errorCode);
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    LLog.w("bcf", TAG + "--bindDealer--errorCode=" + errorCode + "--failMsg=" + errorMessage + "--ThreadName=" + Thread.currentThread().getName());
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Reached when the bind reply reports an existing binding, or when the checked device already
     * has a dealer. Its only button still returns BIND_SUCCESS true, so the caller handles this
     * like a completed bind.
     */
    private void showHasBindDialog() {
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        dialog.setTitle(getString(R.string.dealer_has_binded));
        dialog.setMessage(getString(R.string.dealer_has_binded_tip));
        dialog.setRightListener(R.string.app_confirm, v -> {
            Intent intent = new Intent();
            intent.putExtra(BIND_SUCCESS, true);
            setResult(RESULT_OK, intent);
            finish();
        });
        dialog.show();
    }

    /**
     * Fills the dealer_bind_alert_tip template with the code and name, then colours the text
     * matching key, the code followed directly by the name. For code "A1" and name "Shop", the
     * first "A1Shop" in the message is coloured.
     */
    private void showBindDialog(String dealerCode, String dealerName) {
        String key = dealerCode + dealerName;
        String message = getString(R.string.dealer_bind_alert_tip, dealerCode, dealerName);
        SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(message, key);
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        dialog.setTitle(getString(R.string.app_binding));
        dialog.setMessage(spannableStringBuilder);
        dialog.setLeftListener(R.string.app_cancel, null);
        // Confirm reads dealerBean from the latest successful check. A getIsBindDealer of 0 sends
        // the bind request; any other value goes straight to the already-bound dialog without any
        // request.
        dialog.setRightListener(R.string.app_binding, v -> {
            dialog.dismiss();
            if (dealerBean.getIsBindDealer() == 0) {
                //表示当前设备没有经销商信息，可直接进行经销商绑定
                bindDealer();
            } else {
                //已经绑定某个经销商，提示是否需要更换
                showHasBindDialog();
            }
        });
        dialog.show();
    }

    /**
     * 获取不同颜色的字体
     */
    private SpannableStringBuilder getSpannableStringBuilder(String templates, String key) {
        // indexOf finds only the first occurrence. For example, a key of length 6 found at index
        // 10 gives the span 10 to 16.
        int startIndex = templates.indexOf(key);
        int endIndex = startIndex + key.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(templates);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.lms_color_F22222));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the span.
        spannableStringBuilder.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
        return spannableStringBuilder;
    }

    @Override
    protected void onBackPressedAction() {
        super.onBackPressedAction();
        // The back key leaves the same way as the title-bar arrow, after the base class handling
        // runs.
        exitActivity();
    }

    private void exitActivity() {
        Intent intent = new Intent();
        intent.putExtra(BIND_SUCCESS, false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        // When the base class reports an expired token, this screen just finishes without setting
        // a result.
        finish();
    }
}

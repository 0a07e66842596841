/*
 * Lets the user confirm the transfer of the selected devices to another account: enter the
 * recipient ID twice, request an email code, then submit. initData loads the chosen devices from a
 * JSON cache into recordsBeans, which backs the list adapter and supplies the serial numbers for
 * both requests. A shared text watcher re-runs verifyData on every edit, so the transfer button is
 * enabled only while the inputs are valid. transferCode requests the code and starts a 60-second
 * resend countdown. appTransfer submits the transfer and, on success, caches the result and opens
 * the result screen.
 */
package com.dorritro.diag.topscan.tab.me.trans;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.me.trans.adapter.TransferDeviceVerifyAdapter;
import com.dorritro.diag.topscan.tab.me.trans.bean.TransferResultBean;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.TextUtil;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.TransferHelpPop;
import com.dorritro.framework.CacheTool;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 设备转移验证页面
 */
public class TransferDeviceVerifyActivity extends BaseActivity implements TransferDeviceVerifyAdapter.OnItemClickListener {

    private static final String TAG = "TransferDeviceVerifyActivity";
    TitleBar titleBar;
    EditText et_topdonid;
    ImageView iv_help;
    View view_line_one;
    EditText et_topdonid_again;
    TextView tv_error_msg;
    TextView tv_ver_code_des;
    EditText et_ver_code;
    TextView tv_get_code;
    ImageView iv_arrow;
    RecyclerView recyclerView;
    TransferDeviceVerifyAdapter deviceVerifyAdapter;
    TextView tv_transfer;
    /**
     * Toggled by the arrow; true means the device list is visible. Its starting value does not set
     * the list's initial visibility, which comes from the layout until the first tap.
     */
    boolean isShrink = false;
    /**
     * Single list instance handed to the adapter; it is only ever mutated in place (addAll,
     * remove) so the adapter keeps seeing the same data.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Kept so a second tap on the help icon can dismiss the open popup instead of stacking another
     * one.
     */
    private TransferHelpPop transferHelpPop;

    @Override
    protected void init() {
        setContentView(R.layout.activity_transfer_device_verify);
        // Flag consumed by BaseActivity; it is set here before the base class runs its later setup
        // steps.
        isLogOffReceiver = true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        et_topdonid = findViewById(R.id.et_topdonid);
        iv_help = findViewById(R.id.iv_help);

        view_line_one = findViewById(R.id.view_line_one);
        et_topdonid_again = findViewById(R.id.et_topdonid_again);

        tv_error_msg = findViewById(R.id.tv_error_msg);
        tv_ver_code_des = findViewById(R.id.tv_ver_code_des);
        et_ver_code = findViewById(R.id.et_ver_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        iv_arrow = findViewById(R.id.iv_arrow);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the live recordsBeans list and this activity as its delete listener
        // (delListener).
        deviceVerifyAdapter = new TransferDeviceVerifyAdapter(recordsBeans, this);
        recyclerView.setAdapter(deviceVerifyAdapter);
        tv_transfer = findViewById(R.id.tv_transfer);

        // Blocks emoji input and caps the recipient ID at 20 characters; the repeat field below
        // gets identical filters so both inputs can match.
        et_topdonid.setFilters(new InputFilter[]{TextUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(20)});
        et_topdonid_again.setFilters(new InputFilter[]{TextUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(20)});

        // One watcher instance is shared by all three inputs, so any edit in any of them
        // re-evaluates the whole form.
        et_topdonid.addTextChangedListener(textWatcher);
        et_topdonid_again.addTextChangedListener(textWatcher);
        et_ver_code.addTextChangedListener(textWatcher);

        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
        if (personInfoBean != null) {
            String email = personInfoBean.email;
            // The code-hint text embeds the logged-in user's email; with no local user info, the
            // layout's default text stays.
            tv_ver_code_des.setText(getString(R.string.please_input_verify_code, email));
        }
        // Reads the device list stored under the folder and key "TransferChooseDeviceActivity"; if
        // nothing parses, beans is null and the list stays empty.
        String recordsBeansJson = CacheTool.readJson(mContext, "TransferChooseDeviceActivity", "TransferChooseDeviceActivity");
        List<VciBean.DataBean.RecordsBean> beans = GsonUtils.fromJson(recordsBeansJson, new TypeToken<List<VciBean.DataBean.RecordsBean>>() {
        }.getType());
        if (beans != null) {
            recordsBeans.addAll(beans);
            LLog.w("bcf", "TransferDeviceVerifyActivity--folderName=TransferChooseDeviceActivity--recordsBeans=" + recordsBeans.size());
            deviceVerifyAdapter.notifyDataSetChanged();
        }
        // Runs once at start so the transfer button begins disabled and faded before any typing
        // happens.
        verifyData();
    }

    /**
     * Every call first disables and fades the transfer button, then re-enables it only when all
     * conditions hold. This keeps the button state a pure function of the current input.
     */
    private void verifyData() {
        tv_transfer.setEnabled(false);
        tv_transfer.setAlpha(0.5f);
        String dorriTroId = et_topdonid.getText().toString();
        String againDorriTroId = et_topdonid_again.getText().toString();
        String ver_code = et_ver_code.getText().toString().trim();
        // Enabling needs a non-empty ID, an exact case-sensitive match with the repeat, and a
        // trimmed code of exactly four characters. For example, "AB12"/"AB12" with code "1234"
        // enables; a three-character code does not.
        if (!TextUtils.isEmpty(dorriTroId) && dorriTroId.equals(againDorriTroId) && ver_code.length() == 4) {
            tv_error_msg.setVisibility(View.GONE);
            tv_transfer.setEnabled(true);
            tv_transfer.setAlpha(1.0f);
        } else {
            // The mismatch message appears only when both ID fields are non-empty and differ
            // ignoring case. With one field empty it stays hidden, so a half-filled form shows no
            // error.
            if (!TextUtils.isEmpty(dorriTroId) && !TextUtils.isEmpty(againDorriTroId)) {
                if (!dorriTroId.equalsIgnoreCase(againDorriTroId)) {
                    tv_error_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_error_msg.setVisibility(View.GONE);
                }
            } else {
                tv_error_msg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only afterTextChanged does work. Each edit reruns verifyData against the full current text
     * of all three fields.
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

    private void initListener() {
        iv_help.setOnClickListener(v -> {
            // A tap while the popup is showing closes it and clears the reference, so the next tap
            // builds a fresh popup.
            if (transferHelpPop != null && transferHelpPop.isShow()) {
                transferHelpPop.dismiss();
                transferHelpPop = null;
                return;
            }
            transferHelpPop = new TransferHelpPop(mContext);
            new XPopup.Builder(TransferDeviceVerifyActivity.this)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .atView(findViewById(R.id.iv_help))  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .offsetY(-XPopupUtils.dp2px(mContext, 10))
                    .offsetX(XPopupUtils.dp2px(mContext, 15))
                    .isLightStatusBar(true)
                    .hasShadowBg(false) // 去掉半透明背景
                    .asCustom(transferHelpPop)
                    .show();
        });

        tv_get_code.setOnClickListener(v -> {
            String dorriTroId = et_topdonid.getText().toString();
            String againDorriTroId = et_topdonid_again.getText().toString();
            // Same preconditions as the error message: both IDs present and equal ignoring case.
            // Each failure shows its own toast and sends no request.
            if (TextUtils.isEmpty(dorriTroId) || TextUtils.isEmpty(againDorriTroId)) {
                TToast.shortToast(mContext, R.string.dorritro_id_no_empty);
                return;
            } else if (!dorriTroId.equalsIgnoreCase(againDorriTroId)) {
                TToast.shortToast(mContext, R.string.error_dorritro_id_not_same);
                return;
            }
            // Sends all selected serial numbers joined by commas together with the trimmed ID. The
            // code is requested for the whole device set at once.
            transferCode(getSn(), et_topdonid.getText().toString().trim());
        });

        iv_arrow.setOnClickListener(v -> {
            // First tap sets isShrink to true, which shows the list with the bottom arrow. The
            // next tap hides it again.
            isShrink = !isShrink;
            iv_arrow.setImageResource(isShrink ? R.mipmap.trans_bottom_arrow : R.mipmap.trans_top_arrow);
            recyclerView.setVisibility(isShrink ? View.VISIBLE : View.GONE);
        });

        tv_transfer.setOnClickListener(v -> {
            String tips = StringUtils.getString(R.string.confirm_transfer_alert_content, et_topdonid.getText().toString().trim());
            String targetStr = et_topdonid.getText().toString().trim();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_theme));
            SpannableString spannableString = new SpannableString(tips);
            // Colors the first occurrence of the trimmed recipient ID inside the confirmation
            // text, so the user can check who will receive the devices.
            spannableString.setSpan(foregroundColorSpan, tips.indexOf(targetStr), tips.indexOf(targetStr) + targetStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The transfer is submitted only when the dialog reports code 0, which is treated as
            // the confirm result. Any other code just closes the dialog.
            showCommonDialog((code) -> {
                LLog.w("bcf", "TransferDeviceVerifyActivity--code=" + code);
                if (code == 0) {
                    // The verification code and the recipient ID are both sent trimmed.
                    appTransfer(et_ver_code.getText().toString().trim(), et_topdonid.getText().toString().trim());
                }
            }, getString(R.string.confirm_transfer), spannableString, getString(R.string.app_cancel), getString(R.string.app_confirm), Gravity.CENTER);
        });
    }

    /**
     * Joins serial numbers in list order. For example, "A1" and "B2" give "A1,B2", and an empty
     * list gives "".
     */
    private String getSn() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recordsBeans.size(); i++) {
            sb.append(recordsBeans.get(i).getSn());
            if (i < recordsBeans.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the transfer payload as one single-entry map per device, such as
     * [{"sn":"A1"},{"sn":"B2"}], in list order.
     */
    private List<Map<String, String>> getDevices() {
        List<Map<String, String>> mapList = new ArrayList<>();
        for (VciBean.DataBean.RecordsBean device : recordsBeans) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sn", device.getSn());
            mapList.add(map);
        }
        return mapList;
    }

    private void appTransfer(String verCode, String dorriTroId) {
        // Without a connection the method only toasts; it neither shows the loading dialog nor
        // makes a call.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        List<Map<String, String>> mapList = getDevices();
        LLog.w("bcf", "TransferDeviceVerifyActivity--appTransfer--devices=" + GsonUtils.toJson(mapList));
        HttpUtils.appTransfer(verCode, dorriTroId, mapList, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean bean = JSONObject.parseObject(json, BaseResponseBean.class);
                // 2000 is the success code for this endpoint. Any other code is turned into a
                // localized message through the SDK's code-to-string lookup.
                if (bean.getCode() == 2000) {
                    // Posts the success event before caching and navigating, so listeners are
                    // notified even if the response has no data block.
                    EventBus.getDefault().post(new EBConstants(EBConstants.EB_TRANS_DEVICE_SUCCESS));
                    TransferResultBean transferResultBean = JSONObject.parseObject(json, TransferResultBean.class);
                    if (transferResultBean != null && transferResultBean.getData() != null) {
                        LLog.w("bcf", "TransferDeviceVerifyActivity--folderName=TransferDeviceResultActivity");
                        // Caches the result data under the folder and key
                        // "TransferDeviceResultActivity". This is written only when data is
                        // present, and the result screen is opened in either case.
                        CacheTool.writeJson(mContext, GsonUtils.toJson(transferResultBean.getData()), "TransferDeviceResultActivity", "TransferDeviceResultActivity");
                    }
                    startActivity(new Intent(mContext, TransferDeviceResultActivity.class));
                } else {
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Registers the in-flight request in cancelableList from the base class, so the
                // request is tracked by the activity.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String ex, String errorCode) {
                IResponseCallback.super.onFail(ex, errorCode);
                try {
                    dialogDismiss();
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + ex);
                    // An empty error code falls back to -500 for the message lookup. A non-numeric
                    // code throws in parseInt, which the catch absorbs after the dialog has
                    // already been dismissed.
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to email a verification code for the given comma-joined serial numbers and
     * recipient. The network check and loading dialog follow the same pattern as appTransfer.
     */
    private void transferCode(String sn, String recipient) {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        HttpUtils.transferCode(sn, recipient, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean bean = JSONObject.parseObject(json, BaseResponseBean.class);
                // On success it shows a notice with no cancel button and starts the resend
                // countdown. Failures leave the button clickable for an immediate retry.
                if (bean.getCode() == 2000) {
                    showCommonDialog(null, getString(R.string.app_tip), getString(R.string.send_email_tip), "", getString(R.string.app_confirm));
                    countDownTimer();
                } else {
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String ex, String errorCode) {
                IResponseCallback.super.onFail(ex, errorCode);
                try {
                    dialogDismiss();
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + ex);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showCommonDialog(CommonDialog.OnClickListener listener, String title, String content, String cancel, String confirm) {
        // Uses the shared commonDialog field. If a dialog is already showing, this request is
        // dropped rather than queued, so only one dialog is ever visible.
        if (commonDialog != null && commonDialog.isShow()) {
            return;
        }
        commonDialog = new CommonDialog(mContext, listener, title, content, cancel, confirm);
        // dismissOnTouchOutside(false) forces the user to choose a button, so the listener always
        // receives an explicit result.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog)
                .show();
    }

    /**
     * Variant used for the styled confirmation text; it also passes the text gravity to
     * CommonDialog. It uses the same single-dialog guard as the plain version.
     */
    private void showCommonDialog(CommonDialog.OnClickListener listener, String title, SpannableString content, String cancel, String confirm, int gravity) {
        if (commonDialog != null && commonDialog.isShow()) {
            return;
        }
        commonDialog = new CommonDialog(mContext, listener, title, content, cancel, confirm, gravity);
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog)
                .show();
    }

    @Override
    public void delListener(VciBean.DataBean.RecordsBean recordsBean, int position) {
        // Removal waits for confirmation. Code 0 posts EB_TRANSFER_LIST_DEL carrying the removed
        // bean, then drops the bean from the local list and refreshes the adapter.
        showCommonDialog((code) -> {
            LLog.w("bcf", "TransferDeviceVerifyActivity--delListener--code=" + code);
            if (code == 0) {
                EventBus.getDefault().post(new EBConstants(EBConstants.EB_TRANSFER_LIST_DEL, recordsBean));
                recordsBeans.remove(recordsBean);
                deviceVerifyAdapter.notifyDataSetChanged();
            }
        }, getString(R.string.remove_device_title), getString(R.string.remove_device_content), getString(R.string.app_cancel), getString(R.string.app_confirm));
    }

    /**
     * Holds the active countdown so a new request or onDestroy can cancel it.
     */
    private CountDownTimer timer;

    /**
     * 倒计时显示验证码
     */
    public void countDownTimer() {
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "TransferDeviceVerifyActivity--countDownTimer");
        // Cancels any running countdown first, so a repeated request restarts from 60 instead of
        // running two timers that write the same label.
        if (timer != null) {
            timer.cancel();
        }
        tv_get_code.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_dddddd_1_bg);
        tv_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.color_aaaaaa));
        tv_get_code.setEnabled(false);
        // Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds left: a tick at
        // 59998 ms displays "59 s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "TransferDeviceVerifyActivity----onTick--millisUntilFinished=" + millisUntilFinished);
                tv_get_code.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores the active red styling, replacing the greyed
                // style set when the countdown began.
                tv_get_code.setEnabled(true);
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "TransferDeviceVerifyActivity----onTick--" + "onFinish");
                tv_get_code.setText(R.string.update_rerequest);
                tv_get_code.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_red_1_bg);
                tv_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                timer.cancel();
            }
        }.start();
    }

    public void cancelCountDown() {
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "TransferDeviceVerifyActivity--cancelCountDown:");
        if (timer!= null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the activity is destroyed, so later tick or finish callbacks do not
        // update views of the destroyed activity.
        cancelCountDown();
    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        finish();
    }
}

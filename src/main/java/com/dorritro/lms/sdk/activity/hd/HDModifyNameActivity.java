/*
 * Lets the user change their nickname and save it. initData loads the stored profile into
 * mPersonInfoBean and fills the field. The text watcher and updateSaveAlpha enable Save only for a
 * non-blank name that differs from the stored one. submit sends the edited bean and, on failure,
 * rolls the name back so the bean stays the reference for later checks. Both the back arrow and
 * the system back key go through exitModify, which asks before discarding edits. mDialog is shared
 * by the error message and the discard prompt.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.helper.AccountManagerHelper;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

/**
 * @Description: 修改昵称
 */
public class HDModifyNameActivity extends LmsBaseActivity {

    private PersonInfoBean mPersonInfoBean;
    private EditText mEtName;
    private VciClassicDialog mDialog;
    private LmsLoadDialog mLoadDialog;
    private ImageView mIvBack;
    private LinearLayout llDelete;
    private ImageView ivDelete;
    private TextView tvName;
    private Button btnSave;
    private LinearLayout llRoot, linear;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context, such as the
     * application context, which Android otherwise rejects.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDModifyNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_modify_name_for_hd;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.lms_ui_modify_nickname));
        mDialog = new VciClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);
        mIvBack = findViewById(R.id.iv_back);
        mEtName = findViewById(R.id.et_nickName);
        ivDelete = findViewById(R.id.iv_delete);
        llRoot = findViewById(R.id.ll_root);
        linear = findViewById(R.id.linear);
        tvName = findViewById(R.id.tv_name);
        btnSave = findViewById(R.id.btn_save);
        llDelete = findViewById(R.id.ll_delete);
        tvName.setText(getString(R.string.lms_person_nickname) +"：");
        ConfigurationUtilsKt.updatebtnConfirmBg(btnSave);
        // There are two background schemes: fixed resources when isAd800AndAd500 is true,
        // otherwise configuration-driven backgrounds, with level 1 for the root and level 2 for
        // the inner container.
        if (LMS.getInstance().isAd800AndAd500()) {
            llRoot.setBackgroundResource(R.color.lms_color_E7ECF6);
            linear.setBackgroundResource(R.drawable.bg_feedback);
        } else {
            ConfigurationUtilsKt.updateAppBg(llRoot, 1);
            ConfigurationUtilsKt.updateAppBg(linear, 2);
        }
        ConfigurationUtilsKt.updateEditTextBg(false, mEtName);
        ivDelete.setImageResource(ColorUtil.clearDrawable);
    }

    @Override
    public void initData() {
        // This callback is the only place mPersonInfoBean is set. updateSaveAlpha, submit and
        // exitModify all read it, so they depend on this having run.
        LMS.getInstance().getLocalUserInfo(new IPersonCallback() {
            @Override
            public void callback(PersonInfoBean bean) {
                mPersonInfoBean = bean;
                mEtName.setText(bean.getUserName());
                // Calling this directly keeps Save in step with the loaded name, whether or not
                // the text watcher is attached yet.
                updateSaveAlpha();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only tv_title effectively reaches this branch, and it closes without a discard prompt.
        // The back arrow's listener is replaced below.
        if (view.getId() == R.id.iv_back || view.getId() == R.id.tv_title) {
            finish();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        // A view holds one click listener, so this lambda replaces the one set on iv_back just
        // above and routes the back arrow through exitModify.
        mIvBack.setOnClickListener(v -> exitModify());
        llDelete.setOnClickListener(v -> {
            mEtName.setText("");
            llDelete.setVisibility(View.GONE);
            updateSaveAlpha();
        });
        btnSave.setOnClickListener(v -> submit());
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear control is shown only while the field has text, so clearing by hand or
                // by tapping it keeps both in step.
                llDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                updateSaveAlpha();
            }
        });
    }

    /**
     * 提交修改
     **/
    private void submit() {
        // The network check comes first, so an offline tap never changes the bean or shows the
        // loader.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        String name = mEtName.getText().toString();
        // Whitespace-only input is rejected here, but the untrimmed text is what gets stored and
        // sent.
        if (TextUtils.isEmpty(name.trim())) {
            TToast.shortToast(mContext, R.string.lms_ui_please_input_your_name);
            return;
        }
        mLoadDialog.show();
        // The bean is edited in place before the request, so its old name is kept for rollback on
        // failure.
        final String oldName = mPersonInfoBean.getUserName();
        mPersonInfoBean.setUserName(name);
        LMS.getInstance().setUserInfo(mPersonInfoBean, new ICommonCallback() {
            @Override
            public void callback(CommonBean bean) {
                mLoadDialog.dismiss();
                if (bean.code == LMS.SUCCESS) {
                    // The local account copy is updated only after the server reports LMS.SUCCESS.
                    AccountManagerHelper.getInstance(mContext).updatePersonData(mPersonInfoBean);
                    TToast.shortToast(mContext, R.string.lms_tip_save_success);
                    finish();
                } else {
                    // For example, if the stored name is "Ann" and the field holds "Bob", the bean
                    // is set back to "Ann". "Bob" then differs from it again, so Save re-enables
                    // for a retry.
                    mPersonInfoBean.setUserName(oldName);
                    updateSaveAlpha();
                    String str = StringUtils.getResString(mContext, bean.code);
                    // If the error code maps to no message, a generic request-failed text is shown
                    // instead.
                    mDialog.setMessage(TextUtils.isEmpty(str) ? getString(R.string.lms_request_fail) : str);
                    mDialog.setLeftListener(R.string.lms_app_confirm, null);
                    mDialog.show();
                }
            }
        });
    }

    private void updateSaveAlpha() {
        String name = mEtName.getText().toString().trim();
        // The field is trimmed before comparing. With a stored "Ann", " Ann " counts as unchanged
        // and Save stays disabled.
        if (StringUtils.isEmpty(name) || name.equals(mPersonInfoBean.getUserName())) {
            btnSave.setEnabled( false);
        } else {
            btnSave.setEnabled( true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch not consumed by a child view hides the keyboard and drops focus from the field,
        // then passes the event on.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mEtName.getWindowToken(), 0);
        mEtName.clearFocus();
        return super.onTouchEvent(event);
    }

    private void exitModify() {
        // The prompt appears only when the field is non-blank and differs from the stored name.
        // This second comparison is not trimmed, so " Ann " against "Ann" still prompts, while an
        // empty field exits at once.
        if (!mEtName.getText().toString().trim().isEmpty())
            if (!mEtName.getText().toString().equals(mPersonInfoBean.getUserName())) {
                showExit();
                return;
            }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back arrow.
        exitModify();
    }

    private void showExit() {
        mDialog.setMessage(R.string.lms_modify_name_tips);
        // The confirm button discards the edit by finishing. The cancel button gets a null
        // listener and does nothing further.
        mDialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        mDialog.show();
    }
}

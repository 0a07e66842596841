/*
 * Runs one Android screen that either registers a new email account or resets a forgotten
 * password, depending on the integer "TYPE" intent extra (0 registers, 1 resets). Text watchers on
 * the email, password, confirm-password and code fields keep a set of validity flags current and
 * then call check(), which enables the submit button only when those flags all hold. The get-code
 * button asks the server for a verification email and starts a 60-second countdown; getVerCode,
 * resetGetCode and a Handler-posted runnable all share the mCountDown counter. Submitting
 * validates every field again, calls the LMS register or forgetPass API, and turns failure codes
 * into inline errors or dialogs. Focus and soft-keyboard listeners shift the edit area so the
 * lower fields stay visible.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPrivacyCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.ClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.TitleHolder;

//注册，忘记密码
public class RegisterAndPasswordActivity extends LmsBaseActivity implements View.OnClickListener {
    EditText etEmail;
    PasswordEditText etPass;
    PasswordEditText etConfirmPass;
    EditText etCode;
    Button btnLogin;
    /**
     * Built only by showPolicyDiaLog, which creates and shows it while this field is still null.
     */
    ClassicDialog mExitDiaglog;
    LinearLayout llHint;
    LinearLayout llHint2;
    private LinearLayout llEmail;
    private LinearLayout llCode;
    TextView tvTopTitle;
    TextView tvBottomTitle;
    TextView tvDescription;
    TextView tvConfirmPas;
    TextView tvCode;
    TextView tvCodeError;
    TextView tvErrorEmail;
    TextView tvPolicy;
    RelativeLayout rlEditArea;
    RelativeLayout rlPolicy;
    private LinearLayout llDelete;
    private ImageView ivDelete;
    public LmsLoadDialog mLoadDialog;
    CheckBox cbPolicy;//是否同意服务条款
    public TitleHolder mTitleHolder;//标题
    private Context mContext;
    /**
     * Set true by keyBoardShow when the height is above 0 and false by keyBoardHide. The focus
     * listeners read it so they scroll only while the keyboard is already up.
     */
    private boolean mKeyboardIsShowing;
    /**
     * These two focus flags are read by keyBoardShow to pick the scroll offset when the keyboard
     * opens after a field already has focus.
     */
    private boolean mCfPassEditFocus;//确认密码输入框焦点状态
    private boolean mCodeEditFocus;//验证码输入框焦点状态
    // 0注册， 1忘记密码
    private int type = 0;
    /**
     * Each flag is written by its field's watcher, or by passWordIsCorrect, and check() reads the
     * email, password, confirm and code flags together.
     */
    private boolean isEmail = false;//邮箱格式是否正确-
    private boolean isPassword = false;//密码格式是否正确 -
    private boolean isConfirmPass = false;//确认密码格式是否正确-
    protected boolean isCode = false;//是否填写验证码
    /**
     * Set by the checkbox listener and by the agree dialog. Only registerAndResetPass reads it,
     * and only in register mode (type 0).
     */
    protected boolean isPolicy = false;//是否同意政策
    private ScrollView mSvView;
    View viewDot1;
    View viewDot2;
    /**
     * Created on the first tap of the title bar's right text and reused on later taps.
     */
    private LmsHelpDialog mHelpDialog;//帮助弹窗

    @Override
    public int setLayoutResID() {
        // Both modes share this layout, and initData shows or hides parts of it according to type.
        return R.layout.activity_register_forgotpassword;
    }

    @Override
    public void initView() {
        // Kept so that the async network callbacks and the dialogs below have a Context to use.
        mContext = this;
        // Uses the same "TYPE" extra that initData reads. 1 logs the forget-page event, and any
        // other value, including a missing extra (default 0), logs the register-page event.
        UMEventUtils.INSTANCE.onEvent(mContext,getIntent().getIntExtra("TYPE", 0)==1?"Event_ForgetPage":"Event_RegisterPage");
        statusView = findViewById(R.id.tb_top_view);
        mLoadDialog = new LmsLoadDialog(RegisterAndPasswordActivity.this);
        View view = findViewById(R.id.title_bar);
        setRightText(R.string.help_label, v -> {
            if (mHelpDialog==null){
                mHelpDialog = new LmsHelpDialog(this);
            }
            mHelpDialog.show();
        });
        mTitleHolder = new TitleHolder(view);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        etCode = findViewById(R.id.et_code);
        btnLogin = findViewById(R.id.btn_login);
        llHint = findViewById(R.id.ll_hint);
        llHint2 = findViewById(R.id.ll_hint2);
        llEmail = findViewById(R.id.lt);
        llCode = findViewById(R.id.lt3);
        tvTopTitle = findViewById(R.id.tv_top_title);
        tvBottomTitle = findViewById(R.id.tv_bottom_title);
        tvDescription = findViewById(R.id.tv_description);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        tvCodeError = findViewById(R.id.tv_code_error);
        tvErrorEmail = findViewById(R.id.tv_eroremail);
        tvPolicy = findViewById(R.id.tv_policy);
        rlEditArea = findViewById(R.id.rl_edit_area);
        mSvView = findViewById(R.id.sv);
        cbPolicy = findViewById(R.id.cb_policy);
        llDelete = findViewById(R.id.ll_delete);
        rlPolicy = findViewById(R.id.rl_policy);
        ivDelete = findViewById(R.id.iv_delete);
        viewDot1 = findViewById(R.id.view_dot1);
        viewDot2 = findViewById(R.id.view_dot2);
        // The checkbox and button colors come from configuration. The button starts at half
        // opacity because every validity flag starts false.
        ColorUtil.updateCheckBackground(cbPolicy);
        ColorUtil.updateBtnLoginColor(btnLogin);
        btnLogin.setAlpha(0.5f);
        updatePolicy(findViewById(R.id.tv_policy));
        // Styles the get-code button in its idle state (false). The countdown passes true while it
        // runs.
        ConfigurationUtilsKt.updateGetCodeConfiguration(this,tvCode,false);
        // Reads many of the fields assigned above, so it must stay after all the findViewById
        // calls.
        ConfigurationUtilsKt.updateRegisterAndPasswordPageConfig(this,tvTopTitle,tvDescription,etEmail,llEmail,tvErrorEmail,ivDelete,etPass,etConfirmPass,tvConfirmPas,etCode,llHint,tvCodeError,llCode);
    }

    @Override
    public void initData() {
        // getExtras returns null when the intent carries no extras, and getInt would then throw,
        // so callers must always supply extras. A TYPE other than 0 or 1 leaves the layout
        // defaults unchanged.
        Bundle bundle = getIntent().getExtras();
        // type selects the verification-code purpose sent in getVerCode, whether the policy gate
        // applies, and whether submit calls register or forgetPass.
        type = bundle.getInt("TYPE");
        String mOldEmail = bundle.getString("email");
        mTitleHolder.setTitle(R.string.help_label);
        if (type == 0) {
            etPass.setHintText(getString(R.string.hint_login_password));
            etConfirmPass.setHintText(getString(R.string.hint_enter_again));
            tvBottomTitle.setVisibility(View.VISIBLE);
            tvTopTitle.setText(R.string.lms_welcome_to);
            ColorUtil.updateTextViewContent(tvBottomTitle,false);
            tvDescription.setText(R.string.lms_account_create_tips);
            rlPolicy.setVisibility(View.VISIBLE);
            btnLogin.setText(R.string.lms_app_sign_up);
            // Register mode prefills the email from the "email" extra.
            initLoginInfo(mOldEmail);
        } else if (type == 1) {
            etPass.setHintText(getString(R.string.lms_person_new_password));
            etConfirmPass.setHintText(getString(R.string.lms_person_new_password2));
            tvBottomTitle.setVisibility(View.GONE);
            rlPolicy.setVisibility(View.GONE);
            tvTopTitle.setText(R.string.lms_login_forgotten);
            tvDescription.setText(R.string.lms_login_forgotten_tips);
            btnLogin.setText(R.string.lms_app_confirm);
            // Reset mode ignores the "email" extra and prefills the email from the LMS login name
            // instead.
            initLoginInfo(LMS.getInstance().getLoginName());
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three clickable views are registered in setListener.
        if (v.getId() == R.id.tv_code) {//获取验证码
            getVerCode();
        } else if (v.getId() == R.id.btn_login) {//确认，注册
            registerAndResetPass();
        } else if (v.getId() == R.id.ll_delete) {
            // Clearing the text fires the email watcher, which hides the delete button, clears
            // isEmail and disables the button.
            etEmail.setText("");
        }
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button follows the raw length, but validation uses the trimmed text.
                // For example, "  " shows the delete icon yet counts as empty, so the format error
                // is hidden.
                llDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                String strData = s.toString().trim();
                // A blank field is not flagged as malformed, but isEmail is still false.
                if (!StringUtils.isEmpty(strData)) {
                    if (!StringUtils.isEmail(strData)) {
                        //邮箱格式不正确
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        isEmail = false;
                    } else {
                        tvErrorEmail.setVisibility(View.GONE);
                        isEmail = true;
                    }
                } else {
                    tvErrorEmail.setVisibility(View.GONE);
                    isEmail = false;
                }
                // Runs after every edit so the button state always matches the current flags.
                check();
            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password watchers call the same method because the match check depends on
                // both fields. Editing the first field can break a match that already held.
                passWordIsCorrect();
            }
        });
        etConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passWordIsCorrect();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is checked: "123" or "12345" leaves isCode false, and
                // any four characters set it true.
                String strData = s.toString().trim();
                if (strData.length() != 4) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                check();
            }
        });
        //同意服务条款
        cbPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the checkbox state into isPolicy, which registerAndResetPass reads at
                // submit time.
                if (b) {
                    isPolicy = true;
                } else {
                    isPolicy = false;
                }
                check();
            }
        });
        // 确认密码输入框焦点监听 CF焦点事件
        etConfirmPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Records focus for the keyboard listener. It scrolls the area by 80 px only if
                // the keyboard is already showing, and losing focus scrolls back to 0.
                mCfPassEditFocus = b;
                if (b) {
                    if (mKeyboardIsShowing) {
                        rlEditArea.scrollTo(0, 80);
                    }
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        //验证码输入框焦点监听 验证码焦点事件
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Same pattern as the confirm field, but with a 120 px offset for the lower code
                // field.
                mCodeEditFocus = b;
                if (b) {
                    if (mKeyboardIsShowing) {
                        rlEditArea.scrollTo(0, 120);
                    }
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        //软键盘上升/隐藏监听
        SoftKeyBoardListener.setListener(RegisterAndPasswordActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Covers the case where focus came before the keyboard. A height of 0 is ignored,
                // which leaves mKeyboardIsShowing unchanged.
                if (height > 0) {
                    if (mCfPassEditFocus) {
                        //获得焦点
                        rlEditArea.scrollTo(0, 80);
                    } else if (mCodeEditFocus) {
                        rlEditArea.scrollTo(0, 120);
                    }
                    mKeyboardIsShowing = true;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Any hide clears the flag and undoes whichever offset either field applied.
                mKeyboardIsShowing = false;
                rlEditArea.scrollTo(0, 0);
            }
        });
        // A touch on the scroll view closes the soft keyboard via inputClose. The activity's
        // onTouchEvent result is then returned as this listener's consumed flag.
        mSvView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //edittext点击隐藏键盘
                inputClose(v);
                return onTouchEvent(event);
            }
        });
    }

    /**
     * 检测按钮颜色是否变化 -
     */
    private boolean check() {
        // Requires email, password, confirm and code to be valid. The button's alpha tracks the
        // enabled state (1 vs 0.5). Shown callers ignore the return value.
        if (isPassword && isConfirmPass && isEmail && isCode) {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1f);
            return true;
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setAlpha(0.5f);
            return false;
        }
    }

    /***
     * 输入密码规则判断
     */
    private void passWordIsCorrect() {
        // PasswordEditText.getText returns a String here, which is compared with equals below.
        String pw = etPass.getText();
        String confirmPas = etConfirmPass.getText();
        // When both fields are empty, the method returns before check(), so it disables the button
        // itself.
        if (TextUtils.isEmpty(pw) && TextUtils.isEmpty(confirmPas)) {
            //密码赋值
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(pw)) {
            // Each rule drives one indicator dot: viewDot1 for isMatchBit and viewDot2 for
            // isMatchRules. The hint list is visible only while the password is non-empty and
            // fails at least one rule.
            boolean hasDigital = StringUtils.isMatchBit(pw);
            boolean matchRules = StringUtils.isMatchRules(pw);
            if (hasDigital && matchRules) {
                isPassword = true;
                llHint.setVisibility(View.GONE);
            } else {
                //密码赋值
                isPassword = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                if (!hasDigital) {
                    viewDot1.setBackgroundResource(R.drawable.ic_login_notice_wrong_svg);
                } else {
                    viewDot1.setBackgroundResource(R.drawable.ic_login_notice_pass_svg);
                }
                if (!matchRules) {
                    viewDot2.setBackgroundResource(R.drawable.ic_login_notice_wrong_svg);
                } else {
                    viewDot2.setBackgroundResource(R.drawable.ic_login_notice_pass_svg);
                }
            }
        } else {
            //密码不正确
            isPassword = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
        }
        // The confirm field is judged only once the password passes both rules. Otherwise its
        // error stays hidden and isConfirmPass stays false.
        if (isPassword) {
            if (!TextUtils.isEmpty(confirmPas)) {
                // For example, with a valid password P, a confirm value of P minus its last
                // character shows the mismatch text. Typing that last character makes the strings
                // equal and hides it again.
                if (!pw.equals(confirmPas)) {
                    isConfirmPass = false;
                    btnLogin.setEnabled(false);
                    tvConfirmPas.setVisibility(View.VISIBLE);
                    tvConfirmPas.setText(R.string.http_code106);
                } else {
                    isConfirmPass = true;
                    tvConfirmPas.setVisibility(View.GONE);
                }
            } else {
                isConfirmPass = false;
                btnLogin.setEnabled(false);
                tvConfirmPas.setVisibility(View.GONE);
            }
        } else {
            isConfirmPass = false;
            tvConfirmPas.setVisibility(View.GONE);
        }
        // Runs last so the button reflects both password flags as they were just computed.
        check();
    }

    //倒计时
    public Handler mCountdownHandler = new Handler();
    /**
     * 60 means the countdown is idle. The runnable counts it down, and it is put back to 60 when
     * the countdown finishes or a request fails.
     */
    public int mCountDown = 60;

    // 获取验证码
    private void getVerCode() {
        // Any value other than 60 means a countdown is running, so the tap only toasts the
        // remaining seconds.
        if (mCountDown == 60) {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            String email = etEmail.getText().toString();
            if (TextUtils.isEmpty(email)) {
                dialog("", R.string.hint_email);
                return;
            }

            if (!StringUtils.isEmail(email)) {
                dialog("", R.string.lms_login_email_error_tip);
                return;
            }
            // The loader, the disabled button and the countdown all start before the server
            // answers. The failure paths undo them through resetGetCode.
            mLoadDialog.show();
            tvCode.setEnabled(false);

            // Removing any queued tick before posting keeps a single countdown chain running.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
            // Sends purpose "1" in register mode and "4" otherwise. The same pair goes to
            // ValidateCodeManager on success.
            LMS.getInstance().sendVerifyCode(email, type == 0 ? "1" : "4", new IResponseCallback() {
                @Override
                public void onResponse(String json) {
                    if (mLoadDialog != null) { mLoadDialog.dismiss(); }
                    JSONObject resultJson = JSON.parseObject(json);
                    int code = resultJson.getIntValue("code");
                    if (LMS.SUCCESS == code) {
                        TToast.longToast(mContext, R.string.lms_send_email_tip);
                        ValidateCodeManager.getInstance().ValidateCodeStatus(email, type == 0 ? "1" : "4");
                    } else if (60103 == code) {
                        resetGetCode();
                        updateClassicDialog();
                    } else {
                        // Other codes are turned into a message through StringUtils.getResString,
                        // then the countdown is reset and the message is shown.
                        String codeString = StringUtils.getResString(mContext, code);
                        updateVerificationCode(codeString);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (mLoadDialog != null) { mLoadDialog.dismiss(); }
                    // A transport failure also re-enables the button so the user can retry at
                    // once.
                    updateVerificationCode(getString(R.string.lms_request_fail));
                }
            });
        } else {
            // count_down_tips is formatted with the seconds still remaining.
            TToast.shortToast(mContext, String.format(getResources().getString(R.string.count_down_tips), mCountDown));
        }

    }

    private void updateVerificationCode(String message) {
        // Resets first, so the get-code button is usable again while the message dialog is open.
        resetGetCode();
        dialog("", message);
    }

    private void resetGetCode() {
        // The reset and removeCallbacks run on the handler's thread, so no countdown tick can run
        // between them.
        mCountDown = 60;
        tvCode.setEnabled(true);
        ConfigurationUtilsKt.updateGetCodeConfiguration(this,tvCode,false);
        tvCode.setText(R.string.lms_sign_get_code);
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
    }

    /**
     * 注册或重置密码 - 点击注册或重置密码
     */
    private void registerAndResetPass() {
        // Checks run in this order: network, empty email, email format, empty password,
        // isRegisterPassword, empty code, confirm match, then the policy (register only). The
        // first failure shows a dialog and stops. The code is checked only for being non-empty
        // here.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        String email = etEmail.getText().toString();
        String pass = etPass.getText().toString();
        String confirmPass = etConfirmPass.getText().toString();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            dialog("", R.string.lms_sign_enter_email);
            return;
        }
        if (!StringUtils.isEmail(email)) {
            dialog("", R.string.lms_login_email_error_tip);
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            dialog("", R.string.lms_tip_enter_password);
            return;
        }
        // Uses isRegisterPassword, which is a separate check from the two rules the live watcher
        // applies.
        if (!StringUtils.isRegisterPassword(pass)) {
            dialog("", R.string.lms_login_password_error_tip);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            dialog("", R.string.lms_tip_enter_code);
            return;
        }

        if (!pass.equals(confirmPass)) {
            dialog("", R.string.lms_tip_password_inconsistency);
            return;
        }

        // Shows the agree dialog and returns without submitting. The user has to tap the button
        // again after agreeing.
        if (type == 0 && !isPolicy) {
            agreePolicyDialog();
            return;
        }

        // Both callbacks dismiss this loader, with a null check that covers onDestroy having
        // cleared it.
        mLoadDialog.show();
        if (type == 0) {
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickRegister");
            LMS.getInstance().register(email, pass, code, new IRegisterCallback() {
                @Override
                public void callback(RegisterBean registerBean) {
                    if (mLoadDialog != null) { mLoadDialog.dismiss(); }
                    if (registerBean.code == LMS.SUCCESS) {
                        //注册成功
                        UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterSuc");
                        TToast.shortToast(mContext, R.string.lms_tip_registered_successfully);
                        // -1 equals Activity.RESULT_OK, which reports a successful registration to
                        // the launching screen.
                        setResult(-1);
                        finish();
                    } else {
                        //注册失败
                        UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterFail");
                        // errorCode maps the server code to an inline error or a dialog.
                        errorCode(registerBean.code);
                    }
                }
            });
        } else {
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickForget");
            LMS.getInstance().forgetPass(email, code, pass, new ICommonCallback() {
                @Override
                public void callback(CommonBean commonBean) {
                    if (mLoadDialog != null) { mLoadDialog.dismiss(); }
                    if (commonBean.code == LMS.SUCCESS) {
                        //修改登录密码成功
                        TToast.shortToast(mContext, R.string.lms_tip_password_changed_successfully);
                        // A successful reset finishes the screen without setting a result.
                        finish();
                    } else {
                        //修改登录密码失败
                        errorCode(commonBean.code);
                    }
                }
            });
        }
    }

    /**
     * 用户已存在弹出框
     */
    private ClassicDialog userExistsDiaglog = null;

    /**
     * Builds a new dialog on each call. Its first action opens this activity again with TYPE 1 and
     * finishes this one, so the new screen prefills the email from the LMS login name.
     */
    private void updateClassicDialog() {
        userExistsDiaglog = new ClassicDialog(mContext);
        userExistsDiaglog.setContentUserExists(getString(R.string.user_already_exists), new ClassicDialog.OnClickListener() {
            @Override
            public void onClick1() {
                userExistsDiaglog.dismiss();

                //跳转到 重置密码
                Intent intent = new Intent(mContext, RegisterAndPasswordActivity.class);
                intent.putExtra("TYPE", 1);
                mContext.startActivity(intent);
                finish();
            }
        });
        userExistsDiaglog.setRightTxt(R.string.lms_app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userExistsDiaglog.dismiss();
            }
        });
        // This method is reached from network callbacks, so it skips showing once the activity is
        // finishing or destroyed.
        if (!isDestroyed() && !isFinishing()) {
            userExistsDiaglog.show();
        }
    }

    // 如code为其他状态，自动弹出相应弹出框
    private void errorCode(int sCode) {
        // 60106 and 60107 show inline text under the code field. 60103 opens the user-exists
        // dialog. Any other code uses its resource message, or the generic request-fail text when
        // that lookup is empty.
        if (sCode == 60106) {
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(R.string.http_code_z60106);
        } else if (sCode == 60107) {
            tvCodeError.setVisibility(View.VISIBLE);
            tvCodeError.setText(R.string.http_code_z60107);
        } else if (sCode == 60103) {
            updateClassicDialog();
        } else {
            String codeString = StringUtils.getResString(mContext, sCode);
            dialog("", TextUtils.isEmpty(codeString) ? getString(R.string.lms_request_fail) : codeString);
        }
    }

    /**
     * Resolves the resource, then uses the String overload.
     */
    private void dialog(String title, int messageResId) {
        dialog(title, getString(messageResId));
    }

    /**
     * Builds a new dialog each time. A title is set only when non-empty, and every shown caller
     * passes "". The left button is confirm with a null listener, and style mode 0 here differs
     * from mode 1 in agreePolicyDialog.
     */
    private void dialog(String title, String msg) {
        LmsClassicDialog mDialog = new LmsClassicDialog(mContext);
        if (!TextUtils.isEmpty(title)) {
            mDialog.setMessage(title, msg);
        } else {
            mDialog.setMessage(msg);
        }
        mDialog.setLeftListener(R.string.lms_app_confirm, null);
        ConfigurationUtilsKt.updateRegisterPageDialogResource(mDialog,0);
        mDialog.show();
    }

    /**
     * Decrements on each tick. The first tick runs immediately (60→59, "59S") and reposts every
     * 1000 ms. The tick that reaches 0 resets the counter to 60 and restores the button, so the
     * label counts 59 down to 1.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));
                ConfigurationUtilsKt.updateGetCodeConfiguration(RegisterAndPasswordActivity.this,tvCode,true);
            } else {
                mCountDown = 60;

                tvCode.setEnabled(true);
                tvCode.setText(R.string.lms_sign_get_code);
                ConfigurationUtilsKt.updateGetCodeConfiguration(RegisterAndPasswordActivity.this,tvCode,false);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending tick so the runnable does not update tvCode after the activity is
        // destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        if (mLoadDialog != null || mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
        mLoadDialog= null;
    }

    /**
     * 初始化账号
     */
    private void initLoginInfo(String mOldEmail) {
        // TextUtils.isEmpty also treats null as empty, so a missing extra leaves the field blank.
        // A valid address sets isEmail directly, and an invalid one shows the format error.
        if (!TextUtils.isEmpty(mOldEmail)) {
            etEmail.setText(mOldEmail);
            if (!StringUtils.isEmail(mOldEmail)) {
                //邮箱格式不正确
                tvErrorEmail.setVisibility(View.VISIBLE);
            } else {
                isEmail = true;
            }
        }
    }

    //使用条款和隐私声明提示
    private void showPolicyDiaLog() {
        // Builds and shows the dialog only on the first call. Cancel finishes the activity, and
        // agree dismisses it and stores true under Config.KEY_REMEMBER_PASSWORD through SPUtils.
        if (mExitDiaglog == null) {
            mExitDiaglog = new ClassicDialog(mContext);
            mExitDiaglog.setContentNewText(getString(R.string.privacy_agreement));
            mExitDiaglog.setLeftTxt(R.string.lms_app_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            mExitDiaglog.setRightTxt(R.string.agree_and_continue, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mExitDiaglog.dismiss();
                    SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, true);
                }
            });

            if (!isDestroyed() && !isFinishing()) {
                mExitDiaglog.show();
            }
        }
    }

    /**
     * 显示需要同意政策
     */
    private void agreePolicyDialog() {
        // Confirm sets isPolicy and checks the box, which fires the checkbox listener and check().
        // The privacy text forwards its flag to ClickStatement, and cancel has no listener. The
        // dialog uses style mode 1.
        LmsClassicDialog mDialog = new LmsClassicDialog(mContext);
        mDialog.setMessage(R.string.dialog_prompt, R.string.lms_tip_agree_terms);
        mDialog.setPrivacyMessage(R.string.lms_read_and_agree, new IPrivacyCallback() {
            @Override
            public void callback(String flag) {
                ClickStatement(flag);
            }
        });
        mDialog.setRightListener(R.string.lms_app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPolicy = true;
                cbPolicy.setChecked(true);
                mDialog.dismiss();
            }
        });
        ConfigurationUtilsKt.updateRegisterPageDialogResource(mDialog,1);
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        mDialog.show();
    }
}

/*
 * Edits and saves a remote setting that works in one of two modes: a platform mode with a provider
 * picker and company ID, username and password fields, or an email mode with a single address
 * field. Data comes from the intent extra, then from the server in getInfo, and setData fills the
 * form from it; the provider list is fetched lazily and cached, and uploadBeans posts the form and
 * closes the screen with RESULT_CODE on success. The mode in type, the field bitmask in
 * mDisplaySwitch and the selected provider id are shared by the click handler, the text watchers
 * and the save-button checks. Watchers only count edits as user changes once isInitEnding is set
 * at the end of setData, so filling the form in code does not mark it unsaved.
 */
package com.dorritro.diag.topscan.tab.me;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.ObFcmProviderListBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObFcmSettingBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.feedback.dialog.PickerTypeDialog;
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

public class ObFCMSettingActivity extends BaseActivity {

    /**
     * Intent extra key for a serialized ObFcmSettingBean.DataBean; initData reads it, and it is
     * used as the form data if the server fetch fails or is skipped.
     */
    public static final String USER_INFO = "user_info";
    public static final int REQUEST_CODE = 99998;//启动本界面请求码
    public static final int RESULT_CODE = 99999;//本界面结果返回码

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_path_title)
    TextView mTvPathTitle;
    @BindView(R.id.tv_path)
    TextView mTvPah;
    @BindView(R.id.iv_path)
    ImageView mIvPath;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_country_title)
    TextView mTvCountryTitle;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(R.id.tv_adr)
    TextView mTvAdr;
    @BindView(R.id.edit_adr)
    EditText mEditAdr;
    @BindView(R.id.ll_adr)
    LinearLayout mLlAdr;
    @BindView(R.id.iv_adr_clear)
    ImageView mIvAdrClear;
    @BindView(R.id.edit_companyId)
    EditText mEditCompanyId;
    @BindView(R.id.iv_companyId_clear)
    ImageView mIvCompanyIdClear;
    @BindView(R.id.ll_companyId)
    LinearLayout mLlCompanyId;
    @BindView(R.id.edit_username)
    EditText mEditUsername;
    @BindView(R.id.iv_username_clear)
    ImageView mIvUsernameClear;
    @BindView(R.id.ll_username)
    LinearLayout mLlUsername;
    @BindView(R.id.edit_psd)
    EditText mEditPsd;
    @BindView(R.id.iv_psd_show)
    ImageView mIvPsdShow;
    @BindView(R.id.ll_psd)
    LinearLayout mLlPsd;
    @BindView(R.id.rl_country)
    RelativeLayout mRlCountry;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.view_companyId)
    View mViewCompanyId;
    @BindView(R.id.view_username)
    View mViewUsername;
    @BindView(R.id.view_psd)
    View mViewPsd;
    @BindView(R.id.view_country)
    View mViewCountry;

    @BindView(R.id.tv_times)
    TextView mTvTimes;

    private int type = 0;// 0:平台登录,1：邮箱登录
    /**
     * Picker builder for providers; a new one is built on each showProviderListPop call, so only
     * the latest is kept here.
     */
    private PickerTypeDialog.Builder mProviderListPop;
    /**
     * Provider id of the current platform choice; -1 means none, which blocks the checkbox path
     * from enabling save and is reset by changeType.
     */
    private int selectProviderListId = -1;
    /**
     * Whether the password is shown as plain text; the eye icon toggles it and swaps the icon.
     */
    private boolean isPawOpen = false;
    /**
     * Becomes true on the first password change after loading, when the prefilled password is
     * replaced by the new input; it is also sent with the upload.
     */
    private boolean isPawCleaned = false;
    /**
     * True until the user changes anything; while false, back and the title's left button ask for
     * confirmation instead of closing.
     */
    private boolean isCanDirectFinish = true;
    /**
     * Set at the end of setData; until then the text watchers only update the clear icons and do
     * not touch the save button or the unsaved flag.
     */
    private boolean isInitEnding = false;
    private Integer mDisplaySwitch = 0; // 获取的数据用于判断是否可以保存
    /**
     * The exit confirmation currently shown, or null; it keeps a second dialog from stacking and
     * is cleared when the popup is dismissed.
     */
    private CommonDialog mExitDialog;

    /**
     * Current setting data; first from the intent, then replaced by the server copy when that copy
     * has a setting type.
     */
    private ObFcmSettingBean.DataBean mObFcmUserInfoBean;
    /**
     * Cached provider list; null until getProviderList gets a non-empty list, after which the
     * picker opens without a new request.
     */
    private ObFcmProviderListBean mObFcmProviderListBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_obfcm_setting);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.setTitle(R.string.obfcm_seting);
        // Same rule as the system back callback in onCreate: close at once only if nothing was
        // changed.
        titleBar.setLeftOnViewClickListener(() -> {
            if (!isCanDirectFinish) {
                showExitDialog();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as enabled with this activity as owner, so every back press goes through the
        // unsaved-changes check below.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!isCanDirectFinish) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void showExitDialog() {
        // A dialog is already up; returning here keeps repeated back presses from opening more
        // than one.
        if (mExitDialog != null) {
            return;
        }
        mExitDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int code) {
                // The screen closes only when the dialog reports code 0; any other code just lets
                // the dialog close.
                if (code == 0)
                    finish();
            }
        }, getString(R.string.app_tip), getString(R.string.tips_not_save), getString(R.string.app_cancel), getString(R.string.app_confirm));
        // Shown on the top activity and not dismissable by tapping outside, so the user has to
        // answer with one of the buttons.
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Clearing the field on dismiss lets the next back press open a new
                        // dialog.
                        mExitDialog = null;
                    }
                })
                .asCustom(mExitDialog)
                .show();
    }

    @Override
    protected void initData() {
        super.initData();
        mObFcmUserInfoBean = (ObFcmSettingBean.DataBean) getIntent().getSerializableExtra(USER_INFO);
        // mObFcmProviderListBean is still null here on a fresh start, so this path calls getInfo,
        // which ends in setData whether it succeeds or fails.
        if (mObFcmProviderListBean == null) {
            getInfo();
        } else {
            setData(mObFcmUserInfoBean);
        }
    }

    private void getInfo() {
        // Without a connection the form is filled from the intent data at once, after a network
        // toast.
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            // The loading dialog is shown only if it exists and is not already visible, so
            // overlapping requests do not show it twice.
            if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
            }
            HttpUtils.getObFcmSetting(new IResponseCallback() {
                @Override
                public void onResponse(String res) {
                    LLog.d(TAG, "getObFcmSetting response received");
                    ObFcmSettingBean obFcmSettingBean = JSON.parseObject(res, ObFcmSettingBean.class);
                    // 2000 is the success code here; any other code is turned into a toast through
                    // StringUtils.getResString.
                    if (obFcmSettingBean.getCode() == 2000) {
                        // The server copy is used only if it has a setting type; otherwise the
                        // intent data stays in mObFcmUserInfoBean.
                        if (obFcmSettingBean.getData() != null && obFcmSettingBean.getData().getSettingType() != null) {
                            mLoadDialog.dismiss();
                            mObFcmUserInfoBean = obFcmSettingBean.getData();
                            // A null display switch from the server keeps the previous value,
                            // which starts at 0.
                            if (obFcmSettingBean.getData().getDisplaySwitch() != null) {
                                mDisplaySwitch = obFcmSettingBean.getData().getDisplaySwitch();
                            }
                        } else {
                            mLoadDialog.dismiss();
                        }
                    } else {
                        mLoadDialog.dismiss();
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), obFcmSettingBean.getCode()));
                    }
                    // Runs on every response, so the form is always built, from server data if it
                    // was accepted and from intent data otherwise.
                    setData(mObFcmUserInfoBean);
                }

                @Override
                public void onFail(Exception e) {

                }

                @Override
                public void onFail(String msg, String code) {
                    IResponseCallback.super.onFail(msg, code);
                    mLoadDialog.dismiss();
                    // An empty error code is mapped as -500; a non-empty code must be numeric or
                    // parseInt throws.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                    setData(mObFcmUserInfoBean);
                }
            });
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            setData(mObFcmUserInfoBean);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTvPathTitle.setText(getString(R.string.current_path));
        mTvCountryTitle.setText(getString(R.string.country));
        mTvAdr.setText(getString(R.string.email_address));

        // Save starts disabled; only the checkbox, text watchers, provider picker and changeType
        // turn it on or off.
        mTvSave.setEnabled(false);
        mTvSave.setOnClickListener(v -> {
            uploadBeans();
        });

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a user tap, so the setChecked call in setData does
                // not mark the form as changed.
                if (compoundButton.isPressed()) {
                    isCanDirectFinish = false;
                    // The save button can only be enabled here when a setting type was loaded;
                    // this path never disables it.
                    if (mObFcmUserInfoBean != null && mObFcmUserInfoBean.getSettingType() != null) {
                        // In platform mode a provider must be picked and the filled fields must
                        // match the bitmask exactly (see getBtn0Enable); in email mode the address
                        // must pass StringUtils.isEmail.
                        if (type == 0) {
                            if (selectProviderListId != -1) {
                                if (getBtn0Enable(mDisplaySwitch))
                                    mTvSave.setEnabled(true);
                            }
                        } else if (StringUtils.isEmail(mEditAdr.getText().toString()))
                            mTvSave.setEnabled(true);
                    }
                }
            }
        });
        mEditAdr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // In email mode the save button follows address validity as the user types; in
                // platform mode the address field has no effect on it.
                if (isInitEnding) {
                    if (type == 1) {
                        if (StringUtils.isEmail(editable.toString())) {
                            mTvSave.setEnabled(true);
                        } else {
                            mTvSave.setEnabled(false);
                        }
                    }
                    isCanDirectFinish = false;
                }
                // The clear icon is INVISIBLE rather than GONE when empty, so it keeps its space
                // in the layout.
                if (editable.length() > 0) {
                    mIvAdrClear.setVisibility(View.VISIBLE);
                } else {
                    mIvAdrClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEditCompanyId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the company ID changes in platform mode, a prefilled password is cleared
                // once before the save rules are checked again.
                if (isInitEnding) {
                    if (type == 0) {
                        // Bit 0 of the switch marks the password field as in use; clearing it here
                        // sends the password watcher into its first-change path, which sets
                        // isPawCleaned.
                        if (isBitSet(mDisplaySwitch, 0)) {
                            if (!isPawCleaned)
                                mEditPsd.setText("");
                        }
                        // The company ID is trimmed before checking, but username and password are
                        // checked as they are.
                        setSaveBtnEnable(mDisplaySwitch, mEditCompanyId.getText().toString().trim(), mEditUsername.getText().toString(), mEditPsd.getText().toString());
                    }
                    isCanDirectFinish = false;
                }
                if (editable.length() > 0) {
                    mIvCompanyIdClear.setVisibility(View.VISIBLE);
                } else {
                    mIvCompanyIdClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEditUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isInitEnding) {
                    if (type == 0) {
                        // Same one-time password clear as in the company ID watcher, so changing
                        // the username also drops a prefilled password.
                        if (isBitSet(mDisplaySwitch, 0)) {
                            if (!isPawCleaned)
                                mEditPsd.setText("");
                        }
                        setSaveBtnEnable(mDisplaySwitch, mEditCompanyId.getText().toString().trim(), mEditUsername.getText().toString(), mEditPsd.getText().toString());
                    }
                    isCanDirectFinish = false;
                }

                if (editable.length() > 0) {
                    mIvUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    mIvUsernameClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEditPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses onTextChanged, not afterTextChanged, because start and count are needed to
                // pull out only the newly typed characters.
                if (isInitEnding) {
                    if (!isPawCleaned) {
                        isPawCleaned = true;
                        // Keeps only the inserted text and drops the prefilled password. Example:
                        // field holds "abc", user types "x" at the end, so start=3 and count=1 and
                        // the field becomes "x"; a deletion has count=0 and leaves it empty.
                        CharSequence text = s.subSequence(start, count + start);
                        // isPawCleaned is already true, so the nested onTextChanged from this
                        // setText goes to the else branch and does not recurse again.
                        mEditPsd.setText(text);
                        mEditPsd.setSelection(mEditPsd.getText().length());
                    } else {
                        // After the first change, the save rules and the eye icon are updated only
                        // in platform mode.
                        if (type == 0) {
                            setSaveBtnEnable(mDisplaySwitch, mEditCompanyId.getText().toString().trim(), mEditUsername.getText().toString(), mEditPsd.getText().toString());
                            if (s.length() > 0) {
                                mIvPsdShow.setVisibility(View.VISIBLE);
                            } else {
                                mIvPsdShow.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the other watchers, this one only sets the unsaved flag; the save checks
                // run in onTextChanged above.
                if (isInitEnding) {
                    isCanDirectFinish = false;
                }
            }
        });
    }


    @OnClick({R.id.iv_path, R.id.iv_adr_clear, R.id.iv_companyId_clear, R.id.iv_psd_show, R.id.iv_username_clear, R.id.rl_country})
    public void click(View view) {
        switch (view.getId()) {
            // Each tap flips between platform mode 0 and email mode 1, and changeType clears the
            // whole form.
            case R.id.iv_path:
                if (type == 0) {
                    type = 1;
                } else {
                    type = 0;
                }
                changeType();
                isCanDirectFinish = false;
                break;
            case R.id.rl_country:  // 其他登录方式显示的部分在切换平台显示时修改 showProviderListPop

                // The picker opens from the cache if the list is loaded; otherwise it is fetched
                // first and opened when the response arrives.
                if (mObFcmProviderListBean != null) {
                    showProviderListPop();
                } else {
                    getProviderList(true);
                }

                break;
            case R.id.iv_adr_clear:
                mEditAdr.setText("");
                break;
            case R.id.iv_companyId_clear:
                mEditCompanyId.setText("");
                break;
            case R.id.iv_username_clear:
                mEditUsername.setText("");
                break;
            case R.id.iv_psd_show:
                // Switches between masked and plain text and moves the cursor to the end, since a
                // new transformation method can move the selection.
                if (isPawOpen) {
                    isPawOpen = false;
                    mEditPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPsdShow.setImageResource(R.mipmap.img_paw_open);
                    mEditPsd.setSelection(mEditPsd.getText().length());
                } else {
                    isPawOpen = true;
                    mEditPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPsdShow.setImageResource(R.mipmap.img_paw_shut);
                    mEditPsd.setSelection(mEditPsd.getText().length());
                }
                break;
            default:
        }
    }

    private void showProviderListPop() {
        // The picker's positions match this list's indices, which is why pos is used to index
        // popData in the listener.
        List<ObFcmProviderListBean.DataBean> popData = mObFcmProviderListBean.getData();
        ArrayList<ParamsEntity> data = new ArrayList<>();
        // Starts at 0, so the first provider is preselected when none matches the current id.
        int selectTag = 0;
        for (int i = 0; i < popData.size(); i++) {
            if (popData.get(i).getProviderId() != null) {
                // The Integer id is unboxed here, guarded by the null check above.
                if (popData.get(i).getProviderId() == selectProviderListId) selectTag = i;
            }
            data.add(new ParamsEntity(popData.get(i).getProviderId(), popData.get(i).getProviderName()));
        }
        mProviderListPop = new PickerTypeDialog.Builder(mContext);
        mProviderListPop.setData(data, selectTag);
        mProviderListPop.setViewBg(R.color.color_FDE8E8);
        mProviderListPop.setPositiveListener((name, pos) -> {
            // The picked provider's bitmask replaces mDisplaySwitch and decides which fields show;
            // field contents are kept because isClearData is false.
            mDisplaySwitch = popData.get(pos).getDisplaySwitch();
            mTvCountry.setTextColor(getColor(R.color.txt_333));
            mTvCountry.setText(popData.get(pos).getProviderName());
            setPlatformLineVisibility(popData.get(pos).getDisplaySwitch(), false);
            // Save state and the unsaved flag change only when a different provider is picked;
            // picking the current one again only refreshes the label and rows.
            if (selectProviderListId != popData.get(pos).getProviderId()) {
                selectProviderListId = popData.get(pos).getProviderId();
                setSaveBtnEnable(popData.get(pos).getDisplaySwitch(), mEditCompanyId.getText().toString().trim(), mEditUsername.getText().toString(), mEditPsd.getText().toString());
                isCanDirectFinish = false;
            }
            return null;
        });
        mProviderListPop.create().show();
    }

    /**
     * 判断一个整数的第某位是否为1
     */
    public static boolean isBitSet(int num, int bit) {
        // Tests one bit by masking with a shifted 1. Example: num=5 (binary 101), bit=2: 5 & 4 =
        // 4, so true; bit=1: 5 & 2 = 0, so false.
        return (num & (1 << bit)) != 0;
    }

    /**
     * Bit 2 is the company ID, bit 1 the username and bit 0 the password; only fields whose bit is
     * set are filled, and a null switch fills nothing.
     */
    private void setPlatformEditContent(Integer displaySwitch, String companyId, String userName, String password) {
        if (displaySwitch == null) return;
        if (isBitSet(displaySwitch, 2)) {
            mEditCompanyId.setText(companyId);
        }
        if (isBitSet(displaySwitch, 1)) {
            mEditUsername.setText(userName);
        }
        if (isBitSet(displaySwitch, 0)) {
            mEditPsd.setText(password);
        }
    }

    /**
     * Platform mode shows the provider row and one row per set bit; a null switch hides all of
     * them; email mode hides them all and shows the address row.
     */
    private void setPlatformLineVisibility(Integer displaySwitch, boolean isClearData) {
        mLlCountry.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mViewCountry.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            if (displaySwitch != null) {
                mLlCompanyId.setVisibility(isBitSet(displaySwitch, 2) ? View.VISIBLE : View.GONE);
                mViewCompanyId.setVisibility(isBitSet(displaySwitch, 2) ? View.VISIBLE : View.GONE);
                mLlUsername.setVisibility(isBitSet(displaySwitch, 1) ? View.VISIBLE : View.GONE);
                mViewUsername.setVisibility(isBitSet(displaySwitch, 1) ? View.VISIBLE : View.GONE);
                mLlPsd.setVisibility(isBitSet(displaySwitch, 0) ? View.VISIBLE : View.GONE);
                mViewPsd.setVisibility(isBitSet(displaySwitch, 0) ? View.VISIBLE : View.GONE);
            } else {
                LLog.d(TAG, "setPlatformLineVisibility displaySwitch null");
                mLlCompanyId.setVisibility(View.GONE);
                mViewCompanyId.setVisibility(View.GONE);
                mLlUsername.setVisibility(View.GONE);
                mViewUsername.setVisibility(View.GONE);
                mLlPsd.setVisibility(View.GONE);
                mViewPsd.setVisibility(View.GONE);
            }
            // When asked, the platform fields are cleared here; in email mode they are left as
            // they are.
            if (isClearData) {
                mEditCompanyId.setText("");
                mEditUsername.setText("");
                mEditPsd.setText("");
            }
        } else {
            mLlCompanyId.setVisibility(View.GONE);
            mViewCompanyId.setVisibility(View.GONE);
            mLlUsername.setVisibility(View.GONE);
            mViewUsername.setVisibility(View.GONE);
            mLlPsd.setVisibility(View.GONE);
            mViewPsd.setVisibility(View.GONE);
        }
        mLlAdr.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Enabled unless a field marked in the bitmask is empty; unmarked fields are ignored. Example:
     * switch 6 (company ID and username) with company ID "A" and username "" gives isDis2 false,
     * so save stays disabled.
     */
    private void setSaveBtnEnable(Integer displaySwitch, String companyId, String userName, String password) {
        if (displaySwitch != null) {
            // Each flag is false only when its bit is set and its field is empty.
            boolean isDis = !((isBitSet(displaySwitch, 2) && companyId.isEmpty()));
            boolean isDis2 = !((isBitSet(displaySwitch, 1) && userName.isEmpty()));
            boolean isDis3 = !((isBitSet(displaySwitch, 0) && password.isEmpty()));
            mTvSave.setEnabled(isDis && isDis2 && isDis3);
        } else {
            LLog.d(TAG, "setPlatformLineVisibility setSaveBtnEnable displaySwitch null");
            mTvSave.setEnabled(false);
        }
    }

    /**
     * Stricter than setSaveBtnEnable: the set of non-empty fields must equal the bitmask exactly,
     * so an extra filled field also fails.
     */
    private boolean getBtn0Enable(Integer displaySwitch) {
        if (displaySwitch != null) {
            boolean isDis = !TextUtils.isEmpty(mEditCompanyId.getText().toString());
            boolean isDis2 = !TextUtils.isEmpty(mEditUsername.getText().toString());
            boolean isDis3 = !TextUtils.isEmpty(mEditPsd.getText().toString());
            // Builds a 3-bit number with the company ID as the high bit, matching isBitSet.
            // Example: company ID and password filled, username empty gives "101", which is 5, so
            // this returns true only for switch 5.
            int state = Integer.parseInt(String.valueOf(isDis ? 1 : 0) + String.valueOf(isDis2 ? 1 : 0) + String.valueOf(isDis3 ? 1 : 0), 2);
            return displaySwitch == state;
        } else {
            return false;
        }
    }

    /**
     * Resets the form for the new mode: clears all inputs, hides the platform rows, drops the
     * provider choice and bitmask, and disables save.
     */
    private void changeType() {
        mLlCountry.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mViewCountry.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mLlAdr.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        mTvPah.setText(getString(type == 0 ? R.string.service_platform : R.string.sign_email));
        // The provider label goes back to the placeholder in the grey hint color until a provider
        // is picked again.
        mTvCountry.setText(R.string.main_please_select);
        mTvCountry.setTextColor(getColor(R.color.txt_999));
        mEditCompanyId.setText("");
        mEditUsername.setText("");
        mEditPsd.setText("");
        mEditAdr.setText("");
        mLlCompanyId.setVisibility(View.GONE);
        mViewCompanyId.setVisibility(View.GONE);
        mLlUsername.setVisibility(View.GONE);
        mViewUsername.setVisibility(View.GONE);
        mLlPsd.setVisibility(View.GONE);
        mViewPsd.setVisibility(View.GONE);
        selectProviderListId = -1;
        mDisplaySwitch = 0;
        // Runs after the setText calls, whose watchers may already have changed the save state, so
        // the button always ends up disabled.
        mTvSave.setEnabled(false);
    }

    /**
     * Fills the expiry label, checkbox, mode and fields from the given data, then sets
     * isInitEnding so later edits count as user changes.
     */
    private void setData(ObFcmSettingBean.DataBean mObFcmUserInfoBean) {
        // The expiry label shows only when the data has the flag equal to 1 and a positive
        // expiration time.
        if (mObFcmUserInfoBean != null && mObFcmUserInfoBean.getHasObfcmEquity() != null && mObFcmUserInfoBean.getHasObfcmEquity() == 1 && mObFcmUserInfoBean.getExpirationTime() != null && mObFcmUserInfoBean.getExpirationTime() > 0) {
            mTvTimes.setVisibility(View.VISIBLE);
            // The expiration time is treated as seconds and multiplied by 1000 to get milliseconds
            // for formatting and for comparing with the current time.
            String times = getString(R.string.expire_date) + ": " + TimeUtil.formatTime(mObFcmUserInfoBean.getExpirationTime() * 1000);
            if (mObFcmUserInfoBean.getExpirationTime() * 1000 - System.currentTimeMillis() <= 0) {
                mTvTimes.setTextColor(getColor(R.color.color_theme));
                Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_red_times);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                mTvTimes.setCompoundDrawables(drawable1, null, null, null);
                mTvTimes.setBackgroundColor(getColor(R.color.color_1a_color_theme));
            }
            mTvTimes.setText(times);
        } else {
            mTvTimes.setVisibility(View.GONE);
        }
        if (mObFcmUserInfoBean != null && mObFcmUserInfoBean.getSettingType()!=null) {
            // The checkbox is checked when onOff is 0 and unchecked for any other value.
            mCheckBox.setChecked(mObFcmUserInfoBean.getOnOff() == 0);
            if (mObFcmUserInfoBean.getSettingType() == 1) {
                type = 1;
                mTvPah.setText(getString(R.string.sign_email));
                // In email mode this hides every platform row and shows the address row, whatever
                // the bitmask holds.
                setPlatformLineVisibility(mObFcmUserInfoBean.getDisplaySwitch(), false);
                if (!TextUtils.isEmpty(mObFcmUserInfoBean.getEmail())) {
                    mEditAdr.setText(mObFcmUserInfoBean.getEmail());
                }
            } else if (mObFcmUserInfoBean.getSettingType() == 0) {
                type = 0;
                mTvPah.setText(getString(R.string.service_platform));
                if (!TextUtils.isEmpty(mObFcmUserInfoBean.getProviderName())) {
                    mTvCountry.setTextColor(getColor(R.color.txt_333));
                    mTvCountry.setText(mObFcmUserInfoBean.getProviderName());
                    // The saved provider id is taken only when a provider name is present, so a
                    // blank name keeps the id at -1.
                    selectProviderListId = mObFcmUserInfoBean.getProviderId();
                }
                setPlatformLineVisibility(mObFcmUserInfoBean.getDisplaySwitch(), false);
                setPlatformEditContent(mObFcmUserInfoBean.getDisplaySwitch(), mObFcmUserInfoBean.getCompanyId(), mObFcmUserInfoBean.getUsername(), mObFcmUserInfoBean.getPassword());
            }
        } else {
            // With no saved setting type, switch 0 hides every platform field row while the
            // provider row stays visible, and the provider list is preloaded without opening the
            // picker.
            setPlatformLineVisibility(0, false);
            getProviderList(false);
        }
        // Set even when data is null or a fetch failed, so the watchers react to user edits from
        // this point on.
        isInitEnding = true;
    }

    /**
     * Fetches providers; isShowPop opens the picker after a successful load, and false only fills
     * the cache.
     */
    private void getProviderList(boolean isShowPop) {
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (mLoadDialog != null && !mLoadDialog.isShowing()) {
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
            }
            HttpUtils.getObFcmProviderList(new IResponseCallback() {
                @Override
                public void onResponse(String res) {
                    mLoadDialog.dismiss();
                    LLog.d(TAG, "getObFcmProviderList :" + res);
                    ObFcmProviderListBean obFcmProviderListBean = JSON.parseObject(res, ObFcmProviderListBean.class);
                    // A null or empty list leaves the cache unchanged and shows a no-data toast,
                    // so the next row tap fetches again.
                    if (obFcmProviderListBean == null || obFcmProviderListBean.getData() == null || obFcmProviderListBean.getData().isEmpty()) {
                        TToast.shortToast(ArtiApp.getContext(), R.string.home_no_data_tips);
                    } else {
                        // Cached only when non-empty, which lets showProviderListPop assume
                        // getData has items.
                        mObFcmProviderListBean = obFcmProviderListBean;
                        if (isShowPop) showProviderListPop();
                    }
                }

                @Override
                public void onFail(Exception e) {

                }

                @Override
                public void onFail(String msg, String code) {
                    IResponseCallback.super.onFail(msg, code);
                    mLoadDialog.dismiss();
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                }
            });
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        }
    }

    /**
     * Checks the network before showing the loading dialog, so nothing is shown when offline.
     */
    private void uploadBeans() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.show();
        }
        // Email goes only in mode 1 and the three platform fields only in mode 0; the provider id
        // and bitmask are sent either way, along with isPawCleaned.
        HttpUtils.uploadOBFCM(type, mCheckBox.isChecked(), type == 1 ? mEditAdr.getText().toString() : "", selectProviderListId, mDisplaySwitch, type == 0 ? mEditCompanyId.getText().toString() : "", type == 0 ? mEditUsername.getText().toString() : "", type == 0 ? mEditPsd.getText().toString() : "", isPawCleaned, new IResponseCallback() {
            @Override
            public void onResponse(String res) {
                JSONObject json = JSON.parseObject(res);
                Integer code = json.getInteger("code");
                // getInteger returns a boxed Integer, unboxed here for comparison with 2000.
                if (code == 2000) {
                    TToast.shortToast(ArtiApp.getContext(), getString(R.string.tips_obfcm_set_success));
                    uploadSuccess();
                } else {
                    // For code 13129 the expiry label gets the same red style setData uses for a
                    // passed expiry time, before the error toast is shown.
                    if (code == 13129) {
                        mTvTimes.setTextColor(getColor(R.color.color_theme));
                        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.icon_red_times);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        mTvTimes.setCompoundDrawables(drawable1, null, null, null);
                        mTvTimes.setBackgroundColor(getColor(R.color.color_1a_color_theme));
                    }
                    // On the failure path the loading dialog is closed here; on success
                    // uploadSuccess closes it later.
                    mLoadDialog.dismiss();
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));

                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String msg, String code) {
                IResponseCallback.super.onFail(msg, code);
                mLoadDialog.dismiss();
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
            }
        });
    }

    /**
     * Keeps the loading dialog up for 500 ms after success, then returns RESULT_CODE to the caller
     * and closes.
     */
    private void uploadSuccess() {
        // Runs through the base class handler, so the dismiss, result and finish happen together
        // once the delay ends.
        mHandler.postDelayed(() -> {
            mLoadDialog.dismiss();
            setResult(RESULT_CODE);
            finish();
        }, 500);
    }

}

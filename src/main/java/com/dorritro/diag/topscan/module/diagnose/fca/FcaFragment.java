/*
 * Runs a sign-in screen that unlocks a vehicle authorization step during diagnosis.
 * setDiagnoseData configures the logo, the region, the support details and the prefilled
 * credentials for each FcaBean.uType. The unlock button then runs checkServerTimeThenLogin,
 * toFcaLogin and parseFcaLogin in that order. The int field region and the
 * mIsAutoauth/mIsPsdCleaned pair are shared state, read by both the screen setup and the login
 * path: they decide the region sent to the server, the preference keys that hold saved
 * credentials, and how the password is encoded. A successful login either reports through
 * sendCmdJson with "clickOK" or first checks remaining rights in getNetCounts, while failure codes
 * lead to a rights dialog, secondary verification or an account check.
 */
package com.dorritro.diag.topscan.module.diagnose.fca;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.WebViewSFDActivity;
import com.dorritro.diag.topscan.activity.WebViewTitleActivity;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.FcaLoadingDialog;
import com.dorritro.diag.topscan.widget.FcaRegionPop;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AllRightsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaAuthNetBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaSendSaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.JniDefault;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.MD5Util;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.presenter.module.presenter.fca.FcaPresenter;
import com.dorritro.presenter.module.view.fca.FcaView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own FcaView, so createView returns this; the presenter only receives the current
 * bean at the end of setDiagnoseData.
 */
public class FcaFragment extends MVPBaseDiagnoseFragment<FcaView, FcaPresenter> implements FcaView {
    /**
     * ButterKnife fills every bound view field during init(inflater, container,
     * savedInstanceState), so none of these fields can be used before that call has run.
     */
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.cb__remember_psd)
    CheckBox mCbRememberPsd;
    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.edit_psd)
    EditText mEditPsd;
    @BindView(R.id.iv_email_close)
    ImageView mIvEmailClose;
    @BindView(R.id.iv_show_psd)
    ImageView mIvShowPsd;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.rl_region)
    LinearLayout mLlRegion;
    @BindView(R.id.ll_top_switch)
    LinearLayout mLlTopSwitch;
    @BindView(R.id.rl_web)
    RelativeLayout mRlWeb;
    @BindView(R.id.tv_forget_psd)
    TextView mTvForgetPsd;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * Visible only in the SST_FUNC_RENAULT_AUTH setup; tapping it opens the rules page through
     * showRenaultCountRules.
     */
    @BindView(R.id.tv_renault_count)
    TextView mTvRenaultCount;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Holds either a serial number or the "--" sentinel written by setVciConnect; toFcaLogin and
     * getNetCounts send an empty serial while it reads "--", and the accessibility helpers skip
     * that value.
     */
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_support_email)
    TextView mTvSupportEmail;
    @BindView(R.id.tv_switch_btn)
    TextView mTvSwitchBtn;
    @BindView(R.id.tv_tech_support)
    TextView mTvTechSupport;
    @BindView(R.id.tv_vin)
    TextView mTvVin;
    /**
     * Its text is written by setInfo and is also the address that onClick opens when this view is
     * tapped, so the two must stay in step.
     */
    @BindView(R.id.tv_web)
    TextView mTvWeb;
    @BindView(R.id.tv_web_title)
    TextView mTvWebTitle;
    @BindView(R.id.view_region)
    View mViewRegion;
    @BindView(R.id.ll_create_account)
    LinearLayout mllCreateAccount;
    @BindView(R.id.tv_email_hint)
    TextView mTvEmailHint;

    /**
     * Null until setDiagnoseData runs; the click handler, the e-mail watcher, setTopSwitchType and
     * the login path all read uType from it without a check, while checkServerTimeThenLogin and
     * exitFca test it for null.
     */
    private FcaBean mFcaBean;

    /**
     * 语言区域
     */
    private int region = 1;
    /**
     * 0 while the password is masked and 1 while it is shown in plain text; the eye icon listener
     * toggles it and the accessibility texts are chosen from it.
     */
    private int showPsd = 0;

    /**
     * Created lazily in toFcaLogin and reused across attempts; pressing its own button dismisses
     * it and sets this field back to null, so a later login builds a new one.
     */
    private FcaLoadingDialog mFcaLoadingDialog;
    /**
     * Registered in initView and launched from parseFcaLogin when the server asks for the extra
     * web step; its result decides whether getNetCounts runs.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher = null;

    /**
     * Kept after showPop so that exitFca can dismiss a popup that is still open when the screen is
     * left.
     */
    private FcaRegionPop mFcaRegionPop;
    private TextWatcher mPsdTextWatcher;
    /**
     * True once the first edit of a prefilled autoauth password has replaced the whole field;
     * toFcaLogin then encrypts the typed text instead of decoding the stored value.
     */
    private boolean mIsPsdCleaned = false;
    /**
     * Set by initDorriTroSetNameAndPsd; true when the credentials shown came from the
     * autoauth-style keys, whose password is shown in encoded form.
     */
    private boolean mIsAutoauth = false;

    /**
     * setDiagnoseData and setTopSwitchType branch on this flag, so it has to be set before
     * setDiagnoseData for that call to pick the North America layout.
     */
    public void setIsNorthAmerica(boolean mIsNorthAmerica) {
        this.mIsNorthAmerica = mIsNorthAmerica;
    }

    private boolean mIsNorthAmerica;
    /**
     * Records whether a serial number has already been shown, so a later connect call with an
     * empty sn does not overwrite it with Constants.vciSn.
     */
    private boolean mIsConnect = false;

    /**
     * The interface is stored in a static field inherited from the base class, not in the new
     * instance, so each call replaces the value seen by every instance of this fragment.
     */
    public static FcaFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new FcaFragment();
    }

    @Override
    public void init() {

    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding must come before initView, because initView attaches listeners to
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_fca, container, false);
        ButterKnife.bind(this, view);
        initView();


        return view;
    }

    @Override
    public void resetConstant() {

    }

    @OnClick({R.id.iv_email_close
            , R.id.tv_forget_psd
            , R.id.tv_left
            , R.id.tv_region
            , R.id.tv_register
            , R.id.tv_renault_count
            , R.id.tv_right
            , R.id.tv_switch_btn
            , R.id.tv_web})
    public void onClick(View v) {
        // Each bound id maps to one action; the region and account taps only change the screen
        // state, and the actual login is started from the bottom bar in initTitle.
        switch (v.getId()) {
            case R.id.iv_email_close:
                mEditEmail.setText("");
                break;
            case R.id.tv_forget_psd:
                setWebView(0);
                break;
            case R.id.tv_left:
                setTopSwitchType(0);
                break;
            case R.id.tv_region:
                showPop();
                break;
            case R.id.tv_register:
                setWebView(1);
                break;
            case R.id.tv_renault_count:
                showRenaultCountRules();
                break;
            case R.id.tv_right:
                setTopSwitchType(1);
                break;
            case R.id.tv_switch_btn:
                // The switch button does something only for SST_FUNC_VW_AUTH, the one type that
                // makes it visible in setDiagnoseData.
                if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
                    sendCmdJson(Constant.vwSfd());
                }
                break;
            case R.id.tv_web:
                // Opens whatever address setInfo last wrote into mTvWeb, so the target follows the
                // chosen region set.
                setExternalWebView(mTvWeb.getText().toString());
                break;
        }
    }

    /**
     * Switches between the two top tabs. Type 0 is the North America login: it sets region 1 and
     * loads autoauth-style credentials. Type 1 is the account login: it sets region 3 and loads
     * the account credentials. The tab styling is updated first and the change is announced for
     * accessibility. It reads mFcaBean.uType, so it must not run before setDiagnoseData has stored
     * the bean.
     */
    private void setTopSwitchType(int type) {
        mTvLeft.setBackground(type == 0 ? AppCompatResources.getDrawable(mContext, R.drawable.bg_rect_corners_6) : null);
        mTvRight.setBackground(type == 1 ? AppCompatResources.getDrawable(mContext, R.drawable.bg_rect_corners_6) : null);
        mTvLeft.setTextColor(type == 0 ? mContext.getColor(R.color.white) : mContext.getColor(R.color.txt_666));
        mTvRight.setTextColor(type == 1 ? mContext.getColor(R.color.white) : mContext.getColor(R.color.txt_666));
        announceRegionSelection(type == 0 ? getString(R.string.accessibility_north_america) : getString(R.string.accessibility_dorritro_account));
        if (type == 0) {
            //北美或者国家
            setRlRegionVisibility(View.GONE);
            mIvTitle.setImageResource(R.mipmap.fca_logo);
            region = 1;
            String userName = "";
            String userPsd = "";
            // The support details follow mIsNorthAmerica and not the tab. In North America, set 1
            // is used; otherwise tab 0 shows set 2. Sets 2 and 3 show the same texts in setInfo.
            if (!mIsNorthAmerica) {
                setInfo(2);
            } else {
                setInfo(1);
            }
            mRlWeb.setVisibility(View.VISIBLE);
            mTvRenaultCount.setVisibility(View.GONE);
            mTvSwitchBtn.setVisibility(View.GONE);
            // For SST_FUNC_FCA_AUTH the keys are prefixed with LMS getDorritroId(), so each
            // signed-in user has separate saved logins. The SST_FUNC_NISSAN_AUTH keys are not
            // prefixed; any other type leaves both strings empty, which clears the form.
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
                userName = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_US_NAME");
                userPsd = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_US_PSD");
            } else if(mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code){
                userName = PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_NAME");
                userPsd = PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_PSD");
            }
            // Passing true marks the credentials as autoauth style, so a stored password is shown
            // in encoded form and decoded again at login if left untouched.
            initDorriTroSetNameAndPsd(userName, userPsd, true);
        } else {
            //topdon账户
            setRlRegionVisibility(View.VISIBLE);
            String userName = "";
            String userPsd = "";
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
                mIvTitle.setImageResource(R.mipmap.fca_dorritro_logo);
                mTvRegion.setClickable(true);
                mTvRegion.setTextColor(mContext.getColor(R.color.txt_333));
                // A vehicle account cached by the last successful account login in parseFcaLogin
                // takes priority over the saved name; the saved password is always read from
                // preferences.
                userName = TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_FCA_DORRITRO_NAME") : Constants.cache_vehicle_account;
                userPsd = PreUtil.getInstance(mContext).get("_FCA_DORRITRO_PSD");
            } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code){
                mIvTitle.setImageResource(R.mipmap.nissan_logo);
                // SST_FUNC_NISSAN_AUTH cannot change region here: the region label is made
                // unclickable, greyed and given the inactive arrow.
                setRegionImg(false);
                mTvRegion.setClickable(false);
                mTvRegion.setTextColor(mContext.getColor(R.color.color_BBBBBB));
                setRegionImg(false);
                userName = TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_NISSAN_FCA_NAME") : Constants.cache_vehicle_account;
                userPsd = PreUtil.getInstance(mContext).get("_NISSAN_FCA_PSD");
            }
            // Region 3 is the account mode; parseFcaLogin uses it to decide whether the
            // remaining-rights check in getNetCounts follows a successful login.
            region = 3;
            if(mIsNorthAmerica){
                setInfo(1);
            }else {
                setInfo(3);
            }
            mTvRegion.setText(mContext.getString(R.string.dorritro_account));
            mRlWeb.setVisibility(View.GONE);
            mTvRenaultCount.setVisibility(View.GONE);
            mTvSwitchBtn.setVisibility(View.GONE);
            initDorriTroSetNameAndPsd(userName, userPsd, false);
        }

    }

    /**
     * 显示外部网页
     * @param url
     */
    private void setExternalWebView(String url) {
        // Hands the address to any activity that handles ACTION_VIEW for it, with no check of the
        // string beforehand.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * Action 0 opens the password reset page and action 1 opens the registration page. Region 1
     * (the North America side) and region 2 (the Europe option) each have their own pair of
     * addresses; the chosen string is passed to setExternalWebView.
     */
    private void setWebView(int action) {
        String url = "";
        if (action == 0) {
            //忘记密码
            if (region == 1) {
                //北美
                url = "https://webapp.autoauth.com/resetPassword";
            } else if (region == 2) {
                url = "https://www.technicalinformation.fiat.com/regAuth/en/login";
            }
        } else if (action == 1) {
            // 注册
            if (region == 1) {
                url = "https://webapp.autoauth.com/signup";
            } else if (region == 2) {
                url = "https://www.technicalinformation.fiat.com/regAuth/en/registration/O";
            }
        }
        setExternalWebView(url);
    }

    /**
     * 区域弹窗显示
     */
    private void showPop() {
        // The arrow on the region label is switched to the "up" image while the popup is open; the
        // dismiss listener further down restores the "down" image.
        Drawable up = ContextCompat.getDrawable(mContext, R.mipmap.fac_up_click);
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        mTvRegion.setCompoundDrawables(null, null, up, null);

        // The popup is built with the current region, presumably to mark the current choice. Each
        // option updates the region, the support details and the prefilled credentials, then the
        // popup closes itself after any click.
        mFcaRegionPop = new FcaRegionPop(mContext, region, view -> {
            switch (view.getId()) {
                case R.id.tv_north_america:
                    mTvRegion.setText(mContext.getString(R.string.dorritro_account));
                    mRlWeb.setVisibility(View.GONE);
                    // The option with id tv_north_america moves the form into account mode (region
                    // 3) with the account credentials loaded as non-autoauth.
                    region = 3;
                    if(mIsNorthAmerica){
                        setInfo(1);
                    }else {
                        setInfo(3);
                    }
                    String userName = TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_FCA_DORRITRO_NAME") : Constants.cache_vehicle_account;
                    initDorriTroSetNameAndPsd(userName, PreUtil.getInstance(mContext).get("_FCA_DORRITRO_PSD"), false);
                    announceRegionSelection(getString(R.string.accessibility_dorritro_account));
                    break;
                case R.id.tv_europe:
                    mTvRegion.setText(R.string.europe_fca_official_site);
                    mRlWeb.setVisibility(View.VISIBLE);
                    // Region 2 loads the per-user "_FCA_EU_" keys as autoauth-style credentials
                    // and shows the web row. parseFcaLogin later saves to those same keys for
                    // region 2.
                    region = 2;
                    if(mIsNorthAmerica){
                        setInfo(1);
                    }else {
                        setInfo(2);
                    }
                    initDorriTroSetNameAndPsd(PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_EU_NAME"), PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_EU_PSD"), true);
                    announceRegionSelection(getString(R.string.accessibility_europe));
                    break;
                case R.id.tv_other:
                    // This option only shows an information dialog; region and form contents stay
                    // as they were.
                    showOtherDialog();
                    break;
            }
            mFcaRegionPop.dismiss();
        });
        // The popup is anchored under the region row with a 20-pixel vertical offset.
        mFcaRegionPop.showAsDropDown(mLlRegion, 0, 20);

        // The listener is set on each new popup, so the arrow is reset no matter how the popup
        // closes: by an option, by touching outside, or from exitFca.
        mFcaRegionPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable up = ContextCompat.getDrawable(mContext, R.mipmap.fca_down_click);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                mTvRegion.setCompoundDrawables(null, null, up, null);
            }
        });

    }

    /**
     * The parameter shadows the region field, so callers can show one set of support details while
     * logging in under another region. Value 1 selects the first set and 2 or 3 the second. Any
     * other value leaves the texts unchanged.
     */
    private void setInfo(int region){
        if(region == 1){
            mTvTechSupport.setText(getString(R.string.contact_number) + ": (+1) 555–010–0100");
            mTvSupportEmail.setText(getString(R.string.tech_support) + ": support@us-support.example");
            mTvWeb.setText("https://www.us-support.example/");
        } else if(region == 2 || region == 3){
            mTvTechSupport.setText(getString(R.string.contact_number) + ": +34 900 000 000");
            mTvSupportEmail.setText(getString(R.string.tech_support) + ": support@eu-support.example");
            mTvWeb.setText("https://www.eu-support.example/");
        }
    }

    /**
     * Renault查询次数规则
     */
    private void showRenaultCountRules() {
        // Opens the in-app web activity in mode 3 with an empty title and the more button hidden;
        // the page address travels in the "serialNumber" extra.
        Intent intent = new Intent(mContext, WebViewTitleActivity.class);
        intent.putExtra("skip_type",3);
        intent.putExtra("show_more_btn_flag",false);
        intent.putExtra("title_name","");
        intent.putExtra("serialNumber","https://youtu.be/nuoNBrLhzuQ");
        mContext.startActivity(intent);
    }

    /**
     * 选择其他区域弹窗
     */
    private void showOtherDialog() {
        // A prompt with only a confirm button and no listener, so confirming simply closes it.
        CommonDialog dialog = new CommonDialog(mContext, null, getString(R.string.dialog_prompt)
                , getString(R.string.fca_other_hint), "", getString(R.string.app_confirm), 3);
        new XPopup.Builder(mContext).asCustom(dialog).show();
    }

    /**
     * 次数不足提示
     *
     * @param recordsBean
     */
    private void showCountsError(VehicleSoftBean.Records recordsBean) {
        //your account do not have available  permission under   vehicle;
        String softName = recordsBean == null ? "" : recordsBean.getSoftName();
        // The message is formatted from a string resource with the trimmed e-mail and the software
        // name; a null recordsBean gives an empty software name.
        String message = StringUtils.getString(R.string.unlock_rights_need_buy, mEditEmail.getText().toString().trim(), softName);
        SpannableString spannableString;
        String first = mEditEmail.getText().toString().trim();
        String second = softName;
        ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_theme));
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_theme));
        spannableString = new SpannableString(message);
        // Both inserted values are found again by indexOf in the formatted message and coloured
        // with the theme colour.
        spannableString.setSpan(firstColorSpan, message.indexOf(first), message.indexOf(first) + first.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secondColorSpan, message.indexOf(second), message.indexOf(second) + second.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Confirming leaves the sign-in flow for the gateway shop screen of the hosting activity,
        // the same target that exitFca uses.
        CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int type) {
                ((DiagnoseFragmentActivity) getActivity()).goToGatewayHintShop(mFcaBean);
            }
        }, getString(R.string.dialog_prompt), spannableString, "", getString(R.string.app_confirm), 3);
        new XPopup.Builder(mContext).asCustom(dialog).show();
    }

    /**
     * A refresh happens when isForce is true or the incoming id differs from the stored mId. For
     * example, stored id 5 and incoming id 5 without force gives no refresh, while incoming id 6
     * refreshes. Only the VIN text and the underline depend on refresh; the per-type layout below
     * runs on every call.
     */
    public void setDiagnoseData(FcaBean fcaBean, boolean isForce) {
        boolean refresh = isForce || mId != fcaBean.id;
        this.mId = fcaBean.id;
        this.mClazz = fcaBean.clazz;
        this.mAction = fcaBean.action;
        // The bean must be stored before the type branches, because setTopSwitchType and the text
        // watchers read mFcaBean.uType.
        mFcaBean = fcaBean;
        if (refresh) {
            mTvVin.setText(Constants.mVin);
            mTvWeb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线更新
            mTvWeb.getPaint().setAntiAlias(true);//抗锯齿
        }

        // Region values set below: SST_FUNC_FCA_AUTH uses 1 in North America and otherwise 3;
        // SST_FUNC_RENAULT_AUTH always uses 2; SST_FUNC_NISSAN_AUTH uses 1 or 3; the VW and DEMO
        // types use 1 or 2. toFcaLogin sends the value and parseFcaLogin chooses its follow-up
        // from it.
        if (fcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
            //分区域展示topdon账户
            if (mIsNorthAmerica) {
                setRlRegionVisibility(View.GONE);
                //北美
                region = 1;
                // setTopSwitchType(0) already loads credentials and sets region 1; the lines after
                // it re-apply the region, hint and support details for this type.
                setTopSwitchType(0);
                mEditEmail.setHint("");
                setInfo(region);
                mRlWeb.setVisibility(View.VISIBLE);
            } else {
                //国外
                setTopSwitchType(1);
                region = 3;
                mTvRegion.setClickable(true);
                setRegionImg(true);
                mTvRegion.setText(mContext.getString(R.string.dorritro_account));
                setInfo(region);
                mRlWeb.setVisibility(View.GONE);
            }

            mLlTopSwitch.setVisibility(View.VISIBLE);
            mTvRenaultCount.setVisibility(View.GONE);
            mTvSwitchBtn.setVisibility(View.GONE);
            // Credentials are prefilled only for a signed-in LMS user, because the
            // SST_FUNC_FCA_AUTH keys for North America include the user's id.
            if (LMS.getInstance().isLogin()) {
                if (mIsNorthAmerica) {
                    initDorriTroSetNameAndPsd(PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_US_NAME"), PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_US_PSD"), true);
                } else {
                    String userName = TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_FCA_DORRITRO_NAME") : Constants.cache_vehicle_account;
                    initDorriTroSetNameAndPsd(userName, PreUtil.getInstance(mContext).get("_FCA_DORRITRO_PSD"), false);
                }
            }

        } else if (fcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
            //设置门户网站为隐藏
            mTitleHolder.setTitle(R.string.app_sign_in);
            mIvTitle.setImageResource(R.mipmap.renault_logo);
            mEditEmail.setHint(R.string.hint_email);
            mTvEmailHint.setVisibility(View.GONE);
            mRlWeb.setVisibility(View.GONE);
            mTvRenaultCount.setVisibility(View.VISIBLE);

            // Region 2 is fixed for SST_FUNC_RENAULT_AUTH, so parseFcaLogin always sends this type
            // through the remaining-rights check.
            region = 2;
            mTvRegion.setClickable(false);
            setRegionImg(false);
            mTvRegion.setTextColor(mContext.getColor(R.color.color_BBBBBB));
            mTvRegion.setText(mContext.getString(R.string.dorritro_account));
            if(mIsNorthAmerica){
                setInfo(1);
            }else {
                setInfo(2);
            }
            mTvSwitchBtn.setVisibility(View.GONE);
            if (LMS.getInstance().isLogin()) {
                // A cached vehicle account wins over the saved name; the two-argument get supplies
                // "" as the fallback for both values.
                initDorriTroSetNameAndPsd(TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_RENAULT_FCA_NAME", "") : Constants.cache_vehicle_account,
                        PreUtil.getInstance(mContext).get("_RENAULT_FCA_PSD", ""), false);
            }

        } else if (fcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code){

            //分区域
            if (mIsNorthAmerica) {
                //北美
                mIvTitle.setImageResource(R.mipmap.fca_logo);
                // North America here logs in through the autoauth-style fields, so the plain
                // e-mail hint is cleared and the separate hint view is shown instead.
                region = 1;
                setTopSwitchType(0);
                setRlRegionVisibility(View.GONE);
                setInfo(region);
                mRlWeb.setVisibility(View.VISIBLE);
                mEditEmail.setHint("");
                mTvEmailHint.setVisibility(View.VISIBLE);
            } else {
                //国外
                mIvTitle.setImageResource(R.mipmap.nissan_logo);
                // Outside North America this type is locked to account mode (region 3) with the
                // region label disabled.
                region = 3;
                setTopSwitchType(1);
                mTvRegion.setClickable(false);
                setRegionImg(false);
                mTvRegion.setTextColor(mContext.getColor(R.color.color_BBBBBB));
                mTvRegion.setText(mContext.getString(R.string.dorritro_account));
                setInfo(region);
                mRlWeb.setVisibility(View.GONE);
                mEditEmail.setHint(R.string.hint_email);
                mTvEmailHint.setVisibility(View.GONE);
            }

            mLlTopSwitch.setVisibility(View.VISIBLE);
            mTvRenaultCount.setVisibility(View.GONE);
            mTvSwitchBtn.setVisibility(View.GONE);
            if (LMS.getInstance().isLogin()) {
                if (mIsNorthAmerica) {
                    initDorriTroSetNameAndPsd(TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_NAME", "") : Constants.cache_vehicle_account, PreUtil.getInstance(mContext).get("_NISSAN_AUTOAUTH_PSD", ""), true);
                } else {
                    initDorriTroSetNameAndPsd(TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_NISSAN_FCA_NAME", "") : Constants.cache_vehicle_account, PreUtil.getInstance(mContext).get("_NISSAN_FCA_PSD", ""), false);
                }
            }

        } else if (fcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
            mTitleHolder.setTitle(R.string.app_sign_in);
            mIvTitle.setImageResource(R.mipmap.vw_logo);
            mEditEmail.setHint(R.string.hint_email);
            mTvEmailHint.setVisibility(View.GONE);
            mRlWeb.setVisibility(View.GONE);
            mTvRenaultCount.setVisibility(View.GONE);
            // Only SST_FUNC_VW_AUTH shows the switch button that onClick turns into a command.
            mTvSwitchBtn.setVisibility(View.VISIBLE);
            if(mIsNorthAmerica){
                region = 1;
            }else {
                region = 2;
            }
            mTvRegion.setClickable(false);
            setRegionImg(false);
            mTvRegion.setTextColor(mContext.getColor(R.color.color_BBBBBB));
            mTvRegion.setText(mContext.getString(R.string.dorritro_account));
            setInfo(region);
            if (LMS.getInstance().isLogin()) {
                initDorriTroSetNameAndPsd(TextUtils.isEmpty(Constants.cache_vehicle_account) ? PreUtil.getInstance(mContext).get("_VW_FCA_NAME", "") : Constants.cache_vehicle_account, PreUtil.getInstance(mContext).get("_VW_FCA_PSD", ""), false);
            }
        } else if (fcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code){
            mTitleHolder.setTitle(R.string.app_sign_in);
            mIvTitle.setImageResource(R.mipmap.demo_logo);
            mEditEmail.setHint(R.string.hint_email);
            mTvEmailHint.setVisibility(View.GONE);
            mRlWeb.setVisibility(View.GONE);
            mTvRenaultCount.setVisibility(View.GONE);
            // The region only separates North America (1) from the rest (2). For the DEMO type
            // toFcaLogin skips the server and just reports this region.
            if(mIsNorthAmerica){
                region = 1;
            }else {
                region = 2;
            }
            mTvRegion.setClickable(false);
            mTvRegion.setTextColor(mContext.getColor(R.color.color_BBBBBB));
            mTvRegion.setText(mContext.getString(R.string.dorritro_account));
            setRegionImg(false);
            setInfo(region);
            mTvSwitchBtn.setVisibility(View.GONE);
            if (LMS.getInstance().isLogin()) {
                // The DEMO type fills only the cached account and never a password, since
                // toFcaLogin does not send one.
                initDorriTroSetNameAndPsd(Constants.cache_vehicle_account, "", false);
            }
        }

        // The label is rewritten on every call; the bean is handed to the presenter only after all
        // the view setup above.
        mTvWebTitle.setText(getString(R.string.web) + ": ");
        //将数据设置给presenter
        mPresenter.setBean(fcaBean);
    }

    /**
     * 设置账号和密码
     *
     * @param userName
     * @param userPsd
     */
    private void initDorriTroSetNameAndPsd(String userName, String userPsd, boolean isAutoauth) {
        // Each load starts a new editing state: the cleaned flag is reset and the autoauth flag is
        // taken from the caller. An empty name clears both fields and disables the unlock button,
        // whatever the password is.
        mIsPsdCleaned = false;
        mIsAutoauth = isAutoauth;
        if (TextUtils.isEmpty(userName)) {
            mEditEmail.setText("");
            mEditPsd.setText("");
            mBottomBar.btn0enable(false);
        } else {
            mEditEmail.setText(userName);
            String decodePsd = userPsd;
            // Autoauth passwords are stored as the value that was sent at login. The field shows
            // that value after MD5Util.encodeAesPsd, and toFcaLogin passes untouched text back
            // through MD5Util.decodeAesPsd.
            if (!TextUtils.isEmpty(userPsd) && isAutoauth) {
                decodePsd = MD5Util.encodeAesPsd(userName, userPsd);
            }
            mEditPsd.setText(decodePsd);
            if(userName.isEmpty() || userPsd.isEmpty()){
                mBottomBar.btn0enable(false);
            }
            // The remember box mirrors whether a password was saved, so a login that was stored
            // without a password leaves it unchecked.
            mCbRememberPsd.setChecked(!userPsd.isEmpty());
        }
    }

    @Override
    protected void initTitle() {
        // The base title is set up first; then translation and the "more" entry are hidden, and
        // the back arrow is routed through exitFca.
        super.initTitle();

        if (mTitleHolder != null) {
            mTitleHolder.setTitle(getString(R.string.app_sign_in));
            mTitleHolder.setTranslateVisiable(View.GONE);
            getTitleHolder().setTranslating(false);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
            getTitleHolder().back(view -> {
                exitFca("ExitFca");
            });
        }

        if (mBottomBar != null) {
            // Cancel and the back arrow both call exitFca with "ExitFca", so they lead to the same
            // exit.
            mBottomBar.btn1Click(mContext.getString(R.string.app_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFca("ExitFca");
                }
            });

            // Unlock needs an LMS session: when signed out, the LMS login activity runs first, and
            // only a result code of 2000 continues to checkServerTimeThenLogin.
            mBottomBar.btn0Click(mContext.getString(R.string.diag_unlock), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!LMS.getInstance().isLogin()) {
                        LMS.getInstance().activityLogin(new ILoginCallback() {
                            @Override
                            public void callback(LoginBean loginBean) {
                                if (loginBean.code == 2000) {
                                    checkServerTimeThenLogin();
                                }
                            }
                        });
                    } else {
                        checkServerTimeThenLogin();
                    }
                }
            });
        }

        // 添加显示/取消密码  眼睛的点击事件
        mIvShowPsd.setOnClickListener(v -> {
            // Each tap flips showPsd between 0 (masked) and 1 (plain), swaps the icon and the
            // transformation method, then puts the cursor at the end of the text.
            if (showPsd == 0) {
                showPsd = 1;
                mIvShowPsd.setImageResource(R.mipmap.img_paw_shut);
                //显示密码
                mEditPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEditPsd.setSelection(mEditPsd.getText().length());
            } else if (showPsd == 1) {
                showPsd = 0;
                mIvShowPsd.setImageResource(R.mipmap.img_paw_open);
                //隐藏密码
                mEditPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEditPsd.setSelection(mEditPsd.getText().length());
            }
            updatePasswordVisibilityAccessibility();
        });

    }

    /**
     * 登录前先检查服务器时间与本机时间是否有五分钟差距，大于五分钟则弹窗提示用户，反之登录。
     */
    private void checkServerTimeThenLogin() {
        // Returns without action when the fragment is detached or no bean has arrived yet. Only
        // SST_FUNC_VW_AUTH checks the clock; every other type goes straight to toFcaLogin.
        if (getActivity() == null) {
            return;
        }
        if (null == mFcaBean) {
            LLog.i("FcaFragment", "checkServerTimeThenLogin mFcaBean == null");
            return;
        }
        LLog.i("FcaFragment", "checkServerTimeThenLogin mFcaBean.uType:" + mFcaBean.uType);
        if (mFcaBean.uType != JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
            toFcaLogin();
            return;
        }
        long serverTime = LMS.getInstance().getServiceTimes();
        long localTime = System.currentTimeMillis();
        LLog.i("FcaFragment", "checkServerTimeThenLogin serverTime:" + serverTime + "localTime:" + localTime);
        // The limit is 1000 × 60 × 5 = 300000 ms. For example, server 1000000 and local 1400000
        // differ by 400000, so the dialog is shown and no login happens. A server time of 0 or
        // less skips the check.
        if (serverTime > 0 && (Math.abs(serverTime - localTime) > 1000 * 60 * 5)) {
            showServerTimeErrorDialog();
        } else {
            toFcaLogin();
        }
    }

    /**
     * 显示服务器时间和本地时间差大于五分钟弹窗信息。
     */
    private void showServerTimeErrorDialog() {
        // The dialog only explains the problem; confirming closes it without retrying the login.
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        dialog.setMessage(R.string.tip_server_time_error);
        dialog.setRightListener(R.string.lms_app_confirm, v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 支持中，登录账号，暂未支持则登录失败
     */
    private void toFcaLogin() {
        // Stops when the fragment is detached or the device reports no network; the network case
        // shows a toast and sends nothing.
        if ((DiagnoseFragmentActivity) getActivity() == null) return;
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        //demo隐藏登录
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code) {
            // The DEMO type needs no server call or stored credentials: it reports "clickOK" with
            // the current region at once.
            FcaSendSaveBean saveBean = new FcaSendSaveBean();
            saveBean.region = region;
            //demo不需要保存账号密码
            sendCmdJson(GsonUtils.toJson(saveBean), "clickOK");
            return;
        }
        // The loading dialog is reused while it exists and shown only if it is not already
        // visible, so repeated taps do not stack dialogs.
        if (null == mFcaLoadingDialog) {
            mFcaLoadingDialog = new FcaLoadingDialog(mContext, view -> {
                if (null != mFcaLoadingDialog) {
                    mFcaLoadingDialog.dismiss();
                    mFcaLoadingDialog = null;
                }
            });
        }
        if (!mFcaLoadingDialog.isShowing()) mFcaLoadingDialog.show();

        // The software code of the hosting activity's record is published in
        // Constants.veh_softcode, or "" without a record, before the request. The same value is
        // reused for secondary verification.
        VehicleSoftBean.Records recordsBean = ((DiagnoseFragmentActivity) getActivity()).getRecordsBean();
        if (recordsBean == null) {
            Constants.veh_softcode = "";
        } else {
            Constants.veh_softcode = recordsBean.getSoftCode();
        }
        //加密  登录/查询   / 保存数据
        boolean isNeedAES = !(mIsAutoauth && !mIsPsdCleaned);
        // The typed text is encrypted with AesHelper except for an untouched autoauth password,
        // which is decoded from its shown form. For example, after a prefilled autoauth login that
        // the user edited, mIsPsdCleaned is true, so isNeedAES is true and the new text is
        // encrypted.
        String finalPsd = isNeedAES ? AesHelper.encryptPass(mEditPsd.getText().toString().trim()) : MD5Util.decodeAesPsd(mEditEmail.getText().toString().trim(), mEditPsd.getText().toString().trim());
        LLog.d("FcaFragment", "isNeedAES: " + isNeedAES + " ,email: " + mEditEmail.getText().toString().trim());
        // The serial number is sent as "" while the serial view shows "--", that is, while no VCI
        // is connected. The VIN comes from Constants.mVin.
        HttpUtils.getFcaLogin(mEditEmail.getText().toString().trim(), finalPsd, region, mFcaBean.uType,
                mTvSn.getText().toString().trim().equals("--") ? "" : Constants.vciSn
                , Constants.veh_softcode, Constants.mVin, new IResponseCallback() {
                    @Override
                    public void onResponse(String json) {

                        LLog.d("lenkor_app", "fca_login response: " + json);
                        // finalPsd travels on so that parseFcaLogin can store the value that was
                        // actually sent for autoauth-style logins.
                        parseFcaLogin(json, recordsBean, finalPsd);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        IResponseCallback.super.onFail(code, msg);
                        if (getActivity() != null) {
                            if (null != mFcaLoadingDialog) {
                                // A request failure leaves the loading dialog open and shows the
                                // server message inside it.
                                mFcaLoadingDialog.setError(msg, getActivity());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

    }

    /**
     * 解析登录接口
     *
     * @param json
     */
    private void parseFcaLogin(String json, VehicleSoftBean.Records recordsBean, String editPsd) {
        // Code 2000 counts as success. Account-mode logins (SST_FUNC_RENAULT_AUTH,
        // SST_FUNC_VW_AUTH, and SST_FUNC_NISSAN_AUTH or SST_FUNC_FCA_AUTH in region 3) save their
        // credentials and then check remaining rights. All other successful logins save where
        // needed and report "clickOK" at once. The same method also parses the result of secondary
        // verification.
        FcaAuthNetBean fcaAuthNetBean = JSON.parseObject(json, FcaAuthNetBean.class);

        if (fcaAuthNetBean != null && fcaAuthNetBean.getCode() == 2000) {

            announceLoginStatus(true);

            //获取连接次数
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code
                    || (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code && region == 3)
                    || mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code
                    || (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code && region == 3)) {

                // Account-mode credentials are saved under per-type keys without a user prefix.
                // The password saved is the plain trimmed field text, or "" when remember is
                // unchecked. The final else covers only SST_FUNC_FCA_AUTH in region 3.
                if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
                    PreUtil.getInstance(mContext).put("_RENAULT_FCA_NAME", mEditEmail.getText().toString().trim());
                    PreUtil.getInstance(mContext).put("_RENAULT_FCA_PSD", mCbRememberPsd.isChecked() ? mEditPsd.getText().toString().trim() : "");
                } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code){
                    PreUtil.getInstance(mContext).put("_NISSAN_FCA_NAME", mEditEmail.getText().toString().trim());
                    PreUtil.getInstance(mContext).put("_NISSAN_FCA_PSD", mCbRememberPsd.isChecked() ? mEditPsd.getText().toString().trim() : "");
                } else if(mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code){
                    PreUtil.getInstance(mContext).put("_VW_FCA_NAME", mEditEmail.getText().toString().trim());
                    PreUtil.getInstance(mContext).put("_VW_FCA_PSD", mCbRememberPsd.isChecked() ? mEditPsd.getText().toString().trim() : "");
                } else {
                        PreUtil.getInstance(mContext).put("_FCA_DORRITRO_NAME", mEditEmail.getText().toString().trim());
                        PreUtil.getInstance(mContext).put("_FCA_DORRITRO_PSD", mCbRememberPsd.isChecked() ? mEditPsd.getText().toString().trim() : "");
                }
                // Caching the account makes the next setDiagnoseData or region switch prefill this
                // name ahead of any saved name.
                Constants.cache_vehicle_account = mEditEmail.getText().toString().trim();
                // When SST_FUNC_VW_AUTH returns needRelateInfo 1, an extra web page opens first
                // with the e-mail and token. Its result, handled in initView, decides whether
                // getNetCounts runs. The loading dialog stays up meanwhile.
                boolean needOpenVWSfd = mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code
                        && fcaAuthNetBean.getData().getNeedRelateInfo() == 1;
                if (needOpenVWSfd) {
                    String userName = mEditEmail.getText().toString().trim();
                    Intent intent = new Intent(getActivity(), WebViewSFDActivity.class);
                    intent.putExtra("user_email", userName);
                    intent.putExtra("token", fcaAuthNetBean.getData().getToken());
                    intentActivityResultLauncher.launch(intent);
                } else {
                    getNetCounts();
                }
            } else {
                // The direct path: SST_FUNC_FCA_AUTH in region 1 or 2, SST_FUNC_NISSAN_AUTH in
                // region 1, or any other combination that reaches here.
                FcaSendSaveBean saveBean = new FcaSendSaveBean();

                // These logins also publish the name, password and VCI serial in Constants. For
                // autoauth-style regions, editPsd (the value sent) is saved, so
                // initDorriTroSetNameAndPsd can encode it for display next time.
                if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code && (region == 1 || region == 2)) {
                    //国外保存账户
                    Constants.fcaSendName = mEditEmail.getText().toString().trim();
                    Constants.fcaSendPsd = mEditPsd.getText().toString().trim();
                    Constants.fcaSn = Constants.vciSn;
                    if (region == 1) {
                        //北美
                        PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_US_NAME", mEditEmail.getText().toString().trim());
                        if (mCbRememberPsd.isChecked()) {
                            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_US_PSD", editPsd);
                        } else {
                            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_US_PSD", "");
                        }
                    } else {
                        //欧洲
                        PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_EU_NAME", mEditEmail.getText().toString().trim());
                        if (mCbRememberPsd.isChecked()) {
                            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_EU_PSD", editPsd);
                        } else {
                            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_EU_PSD", "");
                        }
                    }
                }else if(mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code && region == 1){
                    PreUtil.getInstance(mContext).put("_NISSAN_AUTOAUTH_NAME", mEditEmail.getText().toString().trim());
                    if (mCbRememberPsd.isChecked()) {
                        PreUtil.getInstance(mContext).put("_NISSAN_AUTOAUTH_PSD", editPsd);
                    } else {
                        PreUtil.getInstance(mContext).put("_NISSAN_AUTOAUTH_PSD", "");
                    }
                }

                // The save bean carries only the region; the loading dialog is dismissed after the
                // report is sent.
                saveBean.region = region;
                // 发送成功登录消息  通知关闭Loading状态
                sendCmdJson(GsonUtils.toJson(saveBean), "clickOK");
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
            }

            // Region and token are published on every success, including the paths that still wait
            // for getNetCounts.
            Constants.fcaSendRegion = region;
            Constants.fca_token = fcaAuthNetBean.getData().getToken();
        } else {
            // The failure is announced before the detached or unparsable cases return, so those
            // cases leave the loading dialog untouched.
            announceLoginStatus(false);
            if (getActivity() == null || fcaAuthNetBean == null) return;

            //次数不足
            if (fcaAuthNetBean.getCode() == 102060) {
                // Code 102060 means too few remaining rights and leads to the purchase prompt of
                // showCountsError.
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
                showCountsError(recordsBean);
            } else if (fcaAuthNetBean.getCode() == 13136 || fcaAuthNetBean.getCode() == 13137) {
                //二次鉴权
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
                // Codes 13136 and 13137 start LMS secondary verification with the sent password
                // and the current region as account source.
                toLmsAutoAuth(recordsBean, mEditEmail.getText().toString().trim(), editPsd, region, mFcaBean.uType, Constants.vciSn, Constants.veh_softcode);
            } else if (fcaAuthNetBean.getCode() == 13135) {
                //没有查到用户数据
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
                // Code 13135 leads to checkAccount, which compares the entered e-mail with the
                // signed-in LMS user.
                checkAccount();
            } else {
                // Any other code is shown as its number inside the loading dialog, which stays
                // open.
                if (null != mFcaLoadingDialog)
                    mFcaLoadingDialog.setError(String.valueOf(fcaAuthNetBean.getCode()), getActivity());
            }
        }
    }

    /**
     * 二次鉴权
     *
     * @param recordsBean
     * @param userName
     * @param editPsd
     * @param accountSource
     * @param uType
     * @param sn
     * @param softCode
     */
    private void toLmsAutoAuth(VehicleSoftBean.Records recordsBean, String userName, String editPsd, int accountSource,
                               int uType, String sn, String softCode) {
        // Builds the verification request. An account source of 3 is sent as 2; for example,
        // region 3 gives source 2. For uType 0, region 3 gives brand 5 and auth type 2, and other
        // regions give brand 1 and auth type 1. uType 1, 2 and 3 map to brands 2, 3 and 4 with
        // auth type 2. Other uType values leave brand and auth type unset.
        AutoAuthLoginBean bean = new AutoAuthLoginBean();
        bean.setUsername(userName);
        bean.setPassword(editPsd);
        bean.setSource(accountSource == 3 ? 2 : accountSource);

        if (uType == 0) {
            bean.setBrand((accountSource == 3 ? 5 : 1));
            bean.setAuthType(accountSource == 3 ? 2 : 1);
        } else if (uType == 1) {
            bean.setBrand(2);
            bean.setAuthType(2);
        } else if (uType == 2) {
            bean.setBrand(3);
            bean.setAuthType(2);
        } else if (uType == 3) {
            bean.setBrand(4);
            bean.setAuthType(2);
        }

        bean.setSn(sn);
        bean.setSoftCode(softCode);
        bean.setVin(Constants.mVin);
        // A non-empty response goes back into parseFcaLogin with the same record and password, so
        // it can succeed or fail like a first login. An empty response is ignored; the loading
        // dialog was already dismissed.
        LMS.getInstance().activitySecondaryVerification(bean, response -> {
            LLog.d("lenkor_app", "LMS activitySecondaryVerification callback: " + response);
            if (!TextUtils.isEmpty(response)) {
                parseFcaLogin(response, recordsBean, editPsd);
            }
        });
    }

    /**
     * 检查账号弹窗
     */
    private void checkAccount() {
        // Without a local LMS profile the e-mail stays "", which matches only an empty field. A
        // null e-mail from the profile never matches, because equalsIgnoreCase returns false for
        // null.
        PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
        String email = "";
        if (personInfoBean != null) {
            email = personInfoBean.getEmail();
        }
        // The comparison ignores case, so "A@x" matches "a@x". A match offers to open secondary
        // verification, and the sure listener acts only for type 0.
        if (mEditEmail.getText().toString().equalsIgnoreCase(email)) {
            //去开通流程
            CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
                @Override
                public void sureListener(int type) {
                    if (type == 0) {
                        LMS.getInstance().activityOpenSecondaryVerification();
                    }
                }
            },  getString(R.string.explanation), getString(R.string.tips_authentication), getString(R.string.app_cancel), getString(R.string.user_immediate_open));
            new XPopup.Builder(mContext).asCustom(dialog).show();
        } else {
            //账户信息错误
            String tips = StringUtils.getString(R.string.tips_authentication_account_error_new, mEditEmail.getText().toString());
            // On a mismatch, the entered e-mail is found again in the formatted tip and coloured
            // with the alert colour.
            String tempString = mEditEmail.getText().toString();
            ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_F22222));
            SpannableString spannableString = new SpannableString(tips);
            spannableString.setSpan(firstColorSpan, tips.indexOf(tempString), tips.indexOf(tempString) + tempString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommonDialog dialog = new CommonDialog(mContext, null, getString(R.string.explanation), spannableString, null, getString(R.string.app_confirm), false);
            new XPopup.Builder(mContext).asCustom(dialog).show();
        }
    }

    /**
     * 获取剩余连接次数
     */
    private void getNetCounts() {
        // Checks the remaining rights after an account-mode login. It returns without dismissing
        // anything when detached or offline. The serial sent is the text of the serial view
        // itself, or "" while it shows "--".
        if ((DiagnoseFragmentActivity) getActivity() == null) return;

        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        VehicleSoftBean.Records recordsBean = ((DiagnoseFragmentActivity) getActivity()).getRecordsBean();

        // 按车型选择要查询的权益类型
        ArrayList<Integer> rightTypes = new ArrayList<>();
        // Each type asks for one right type: 3, 2, 9 or 1. Any other type sends an empty list.
        if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) {
            rightTypes.add(3);
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_RENAULT_AUTH.code) {
            rightTypes.add(2);
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_VW_AUTH.code) {
            rightTypes.add(9);
        } else if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) {
            rightTypes.add(1);
        }

        HttpUtils.getAccountsAllRights(Constants.mVin, mTvSn.getText().toString().trim().equals("--") ? "" : mTvSn.getText().toString().trim()
                , mEditEmail.getText().toString().trim(), rightTypes, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                Integer code = JSON.parseObject(s).getInteger("code");
                // Only the first data entry is read. Charge type 1 needs remainTimes above 0, and
                // charge type 2 needs available equal to 1. For example, type 1 with remainTimes 0
                // shows the rights error. A null charge type also shows the error; other charge
                // types and an empty list report nothing.
                if (code == 2000) {
                    //get remain counts success
                    AllRightsBean allRightsBean = JSON.parseObject(s, AllRightsBean.class);
                    if (allRightsBean.getData() != null && !allRightsBean.getData().isEmpty()) {
                        AllRightsBean.Data data = allRightsBean.getData().get(0);

                        //1次数 2天数
                        if (data.chargeType != null) {
                            if (data.chargeType == 1) {
                                if (data.remainTimes != null && data.remainTimes > 0) {
                                    //次数可以使用，登录蓝牙
                                    //通知硬件
                                    if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code && region == 3) {
                                        // For SST_FUNC_FCA_AUTH in account mode, the credentials
                                        // and serial are published only once the rights check
                                        // passes.
                                        Constants.fcaSendName = mEditEmail.getText().toString().trim();
                                        Constants.fcaSendPsd = mEditPsd.getText().toString().trim();
                                        Constants.fcaSn = Constants.vciSn;
                                    }

                                    // The "clickOK" report here has the same form as the direct
                                    // path in parseFcaLogin, with only the region inside.
                                    FcaSendSaveBean saveBean = new FcaSendSaveBean();
                                    saveBean.region = region;
                                    sendCmdJson(GsonUtils.toJson(saveBean), "clickOK");
                                } else {
                                    showCountsError(recordsBean);
                                }
                            } else if (data.chargeType == 2) {
                                if (data.available != null && data.available == 1) {
                                    //账号有效，登录蓝牙
                                    //通知硬件
                                    if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code && region == 3) {
                                        Constants.fcaSendName = mEditEmail.getText().toString().trim();
                                        Constants.fcaSendPsd = mEditPsd.getText().toString().trim();
                                        Constants.fcaSn = Constants.vciSn;
                                    }

                                    FcaSendSaveBean saveBean = new FcaSendSaveBean();
                                    saveBean.region = region;
                                    sendCmdJson(GsonUtils.toJson(saveBean), "clickOK");
                                } else {
                                    showCountsError(recordsBean);
                                }
                            }
                        } else {
                            showCountsError(recordsBean);
                        }
                    }
                } else {
                    // A code other than 2000 becomes a toast whose text comes from
                    // parseFcaErrorCode.
                    TToast.shortToast(mContext, parseFcaErrorCode(String.valueOf(code), ArtiApp.getContext()));
                }

                // The loading dialog is dismissed after every parsed response, whether it passed,
                // failed or had no data.
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
            }

            @Override
            public void onFail(String s, String msg) {
                IResponseCallback.super.onFail(s, msg);
                // On failure the message text, not the code, is looked up in parseFcaErrorCode.
                TToast.shortToast(mContext, parseFcaErrorCode(msg, ArtiApp.getContext()));
                if (null != mFcaLoadingDialog) mFcaLoadingDialog.dismiss();
            }

            @Override
            public void onFail(Exception e) {

            }

        });

    }

    @Override
    protected void initView() {
        // Resets the bottom bar to exactly two enabled buttons before attaching the listeners that
        // later toggle the unlock button.
        super.initView();

        if (mBottomBar != null) {
            mBottomBar.hideAllBtn();
            mBottomBar.clearButtons();
            mBottomBar.btn1visible(true);
            mBottomBar.btn1enable(true);
            mBottomBar.btn0visible(true);
            mBottomBar.btn0enable(true);
        }
        setupAccessibility();
        mPsdTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first change to a prefilled autoauth password, while the field has focus,
                // replaces the whole field with just the inserted characters. For example, typing
                // "a" at the end of 24 shown characters gives start 24 and count 1, so the field
                // becomes "a". A deletion inserts nothing and so empties the field.
                if (mEditPsd.hasFocus() && mIsAutoauth && !mIsPsdCleaned) {
                    mIsPsdCleaned = true;
                    CharSequence affix = s.subSequence(start, start + count);
                    // The watcher is removed around setText so that its own change does not call
                    // onTextChanged again.
                    mEditPsd.removeTextChangedListener(this);
                    mEditPsd.setText(affix);
                    mEditPsd.setSelection(mEditPsd.getText().length());
                    mEditPsd.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Together with the e-mail watcher, this keeps unlock enabled only when both
                // fields are non-empty. For example, a password "x" with an empty e-mail still
                // disables the button.
                if (s.length() > 0) {
                    setBtnEnable(mEditEmail, true);
                } else {
                    setBtnEnable(mEditEmail, false);
                }
            }
        };
        mEditPsd.addTextChangedListener(mPsdTextWatcher);
        // Gaining focus in autoauth mode clears the flag again, so the next edit once more
        // replaces the whole field.
        mEditPsd.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused && mIsAutoauth) {
                mIsPsdCleaned = false;
            }
        });
        mCbRememberPsd.setContentDescription(getString(R.string.lms_login_remember));
        // Every change of the remember box is announced as opened or closed for accessibility
        // services.
        mCbRememberPsd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String announcement = getString(isChecked ? R.string.accessibility_have_open : R.string.accessibility_have_close);
            AccessibilityUtils.INSTANCE.sendAccessibilityEvent(buttonView, AccessibilityEvent.TYPE_ANNOUNCEMENT, announcement);
        });
        //edittext 输入监听，为空时清空按钮隐藏、解锁按钮不可用并显示提示；反之清空按钮显示，按密码决定解锁按钮是否可用
        mEditEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty e-mail hides the clear icon and disables unlock. The hint then depends
                // on type and region: SST_FUNC_FCA_AUTH or SST_FUNC_NISSAN_AUTH in region 1 use
                // the separate hint view, and all other cases use the field hint.
                if (s.length() > 0) {
                    mIvEmailClose.setVisibility(View.VISIBLE);
                    setBtnEnable(mEditPsd, true);
                    mTvEmailHint.setVisibility(View.GONE);

                } else {
                    mIvEmailClose.setVisibility(View.INVISIBLE);
                    setBtnEnable(mEditPsd, false);

                    if (((mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_FCA_AUTH.code) && region == 1)
                            || ((mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_NISSAN_AUTH.code) && region == 1)) {
                        mEditEmail.setHint("");
                        mTvEmailHint.setVisibility(View.VISIBLE);
                        mTvEmailHint.setSelected(true);
                    } else {
                        mEditEmail.setHint(R.string.hint_email);
                        mTvEmailHint.setVisibility(View.GONE);
                    }


                }
            }
        });
        // The Activity Result API rejects registration once a fragment has reached STARTED, so the
        // launcher is registered here, ahead of its use in parseFcaLogin.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // RESULT_OK continues to the rights check; any other result only closes a
                    // loading dialog that is still showing.
                    if (result.getResultCode() == FragmentActivity.RESULT_OK) {
                        getNetCounts();
                    } else {
                        if (null != mFcaLoadingDialog && mFcaLoadingDialog.isShowing()) {
                            mFcaLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * With isHaveTest true, the unlock button is enabled only if the given field is non-blank
     * after trimming; with false it is always disabled.
     */
    private void setBtnEnable(EditText editText, boolean isHaveTest) {
        if (isHaveTest) {
            if (!editText.getText().toString().trim().isEmpty()) {
                mBottomBar.btn0enable(true);
            } else {
                mBottomBar.btn0enable(false);
            }
        } else {
            mBottomBar.btn0enable(false);
        }

    }

    /**
     * 连接时上层通知
     *
     * @param connect
     * @param sn
     */
    public void setVciConnect(boolean connect, String sn) {
        // A non-empty sn is always shown. An empty sn on connect falls back to Constants.vciSn
        // only when no serial has been shown yet and that value is non-empty.
        if (connect) {
            if (!TextUtils.isEmpty(sn)) {
                mIsConnect = true;
                mTvSn.setText(sn);
                updateVinAndSnAccessibility();
            } else {
                if (!mIsConnect && !TextUtils.isEmpty(Constants.vciSn)) {
                    mIsConnect = true;
                    mTvSn.setText(Constants.vciSn);
                    updateVinAndSnAccessibility();
                }
            }
        } else {
            mIsConnect = false;
            // On disconnect the DEMO type keeps a stored serial from DBUtils or a masked
            // placeholder, so it never shows "--". Every other type shows "--", which makes the
            // login requests send no serial.
            if (mFcaBean.uType == JniDefault.eSpecialShowType.SST_FUNC_DEMO_AUTH.code){
                String sn1 = DBUtils.getVciSn();
                if(!TextUtils.isEmpty(sn1))
                {
                    mTvSn.setText(sn1);
                }
                else
                {
                    mTvSn.setText("1104*******001");
                }
            }
            else
            {
                mTvSn.setText("--");
            }
            updateVinAndSnAccessibility();
        }
    }

    /**
     * 上层消息处理
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFca(String response) {
        // Runs on the main thread for EventBus posts and is also called directly by the back arrow
        // and cancel; any string other than "ExitFca" is ignored.
        if (response.equals("ExitFca")) {
            if (mFcaBean != null) {
                if (mFcaRegionPop != null) {
                    mFcaRegionPop.dismiss();
                }
                // With a bean, leaving goes to the gateway shop screen when the fragment is
                // attached; without one, a back command is sent instead. An open region popup is
                // closed in both cases.
                if((DiagnoseFragmentActivity) getActivity() != null){
                    ((DiagnoseFragmentActivity) getActivity()).goToGatewayHintShop(mFcaBean);
                }
            } else {
                if (mFcaRegionPop != null) {
                    mFcaRegionPop.dismiss();
                }
                sendCmdJson(Constant.back());
            }
        }
    }

    /**
     * 设置区域的图标选择
     *
     * @param canBeClicked
     */
    private void setRegionImg(boolean canBeClicked) {
        // The down arrow has an active and an inactive image. Bounds must be set explicitly
        // because setCompoundDrawables draws with the drawable's own bounds.
        Drawable drawable;
        if (canBeClicked) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.fca_down_click);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.fca_down_unclick);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRegion.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 切换选箭头的时候 设置区域隐藏显示
     *
     * @param num
     */
    private void setRlRegionVisibility(int num) {
        // The region row and its separate view are always shown or hidden together.
        mLlRegion.setVisibility(num);
        mViewRegion.setVisibility(num);
    }

    @Override
    public FcaPresenter createPresenter() {
        return new FcaPresenter();
    }

    @Override
    public FcaView createView() {
        return this;
    }

    /**
     * The eye icon description is taken from showPsd at setup time, so it names the action
     * available first.
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mIvShowPsd,
                getString(showPsd == 0 ? R.string.accessibility_show_password : R.string.accessibility_hide_password)
        );

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvRegion,
                getString(R.string.accessibility_region_selection)
        );

        updateVinAndSnAccessibility();
    }

    private void updateVinAndSnAccessibility() {
        String vinText = mTvVin.getText().toString();
        String snText = mTvSn.getText().toString();

        // Empty text and the "--" sentinel are skipped, so those values never replace an existing
        // description.
        if (!TextUtils.isEmpty(vinText) && !vinText.equals("--")) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTvVin,
                    getString(R.string.accessibility_vin, vinText)
            );
        }

        if (!TextUtils.isEmpty(snText) && !snText.equals("--")) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTvSn,
                    getString(R.string.accessibility_serial_number, snText)
            );
        }
    }

    private void announceLoginStatus(boolean success) {
        // Announcements are skipped entirely when accessibility services are off.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) return;

        String message = getString(success ?
                R.string.accessibility_login_success :
                R.string.accessibility_login_failed);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mEditEmail, message);
    }

    private void announceRegionSelection(String region) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) return;

        AccessibilityUtils.INSTANCE.announceForAccessibility(
                mTvRegion,
                getString(R.string.accessibility_region_selection) + ": " + region
        );
    }

    private void updatePasswordVisibilityAccessibility() {
        // The description names the action a tap will perform next, while the announcement reports
        // the state just reached. For example, after hiding (showPsd 0) the description says "show
        // password" and the announcement says the password is hidden.
        String contentDescription = showPsd == 0 ?
                getString(R.string.accessibility_show_password) :
                getString(R.string.accessibility_hide_password);

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvShowPsd, contentDescription);

        String announcement = showPsd == 0 ?
                getString(R.string.accessibility_hide_password) :
                getString(R.string.accessibility_show_password);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mIvShowPsd, announcement);
    }

    /**
     * Turns a code string into a message. Empty input gives the generic request failure text. A
     * code with a minus sign drops the sign and looks up "http_code" + digits; otherwise
     * "http_code_z" + code is tried. Either way "fca_" + code is the next fallback. For example,
     * "-12" looks up "http_code12" and then "fca_-12".
     */
    private String parseFcaErrorCode(String code, Context cxt) {
        try {
            TLog.w("bcf", "根据CODE获取字符串：" + code);
            if (TextUtils.isEmpty(code)) return Utils.getApp().getString(R.string.lms_request_fail);
            int sourceID = 0;
            if (code.contains("-")) {
                String unsignedCode = code.replace("-", "");
                sourceID = Utils.getApp().getResources().getIdentifier("http_code" + unsignedCode, "string", cxt.getPackageName());
            } else {
                sourceID = Utils.getApp().getResources().getIdentifier("http_code_z" + code, "string", cxt.getPackageName());
            }

            // getIdentifier returns 0 when no string with that name exists, which triggers the
            // next fallback.
            if (sourceID <= 0) {
                sourceID = Utils.getApp().getResources().getIdentifier("fca_" + code, "string", cxt.getPackageName());
            }

            if (sourceID <= 0) {
                // When no resource matches, the generic text is followed by "#" and the raw code,
                // so the code stays visible.
                return Utils.getApp().getString(R.string.http_code_z5004) + "#" + code;
            } else {
                return Utils.getApp().getString(sourceID);
            }

        } catch (Exception e) {

        }
        // Reached only after an exception in the lookup; callers then get an empty message.
        return "";
    }
}

/*
 * Base screen for the SDK's login and verification flows. onCreate sets the orientation, the theme
 * and fullscreen mode by login type, then the content view, the load dialog and the hidden error
 * overlay, before calling the subclass hooks. It then applies per-login-type styling and reports a
 * page-entry event, which onDestroy pairs with an exit event. attachBaseContext and getResources
 * fix the locale and pin the font scale. The other helpers build the title bar, add clickable
 * policy links that fetch a document URL and open it in a web screen, swap the error overlay's
 * states, and finish groups of open login or verification activities.
 */
package com.dorritro.lms.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.geek.thread.GeekThreadManager;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.chinese.CaptchaCodeActivity;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.activity.chinese.LoginForOneKeyActivity;
import com.dorritro.lms.sdk.activity.doi.DoiLoginForCodeActivity;
import com.dorritro.lms.sdk.activity.doi.DoiLoginForPwActivity;
import com.dorritro.lms.sdk.activity.hd.HDEmailCodeActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForCodeActivity;
import com.dorritro.lms.sdk.activity.hd.HDLoginForPwActivity;
import com.dorritro.lms.sdk.activity.hd.WebViewActivity;
import com.dorritro.lms.sdk.activity.verification.activity.BackupCodeActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationFirstActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationThirdActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.LanguageUtils;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.LmsTitleHolder;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.lms.sdk.weiget.OtherViewHolder;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

/**
 * Base for the SDK's screens. Subclasses supply the layout through setLayoutResID() (or a
 * ViewBinding root through setLayoutView() with isViewBinding() true) and fill in
 * the initView, setListener and initData hooks, which onCreate calls in that order.
 */
public abstract class LmsBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the activity itself in onCreate, so it is null before then.
     */
    public Context mContext;
    /**
     * Created in onCreate and set back to null in onDestroy, which is why lmsDialogDismiss checks
     * for null.
     */
    public LmsLoadDialog lmsLoadDialog;
    /**
     * Assigned only when the layout has R.id.otherView and null otherwise. showContentView,
     * showErrorView and setErrorViewBg use it without a check, so screens that call them need that
     * view in their layout.
     */
    public OtherView otherView;
    /**
     * One holder shared between the overlay and setRetryListener, so a retry listener set at any
     * time after onCreate reaches the overlay's retry button.
     */
    private OtherViewHolder mHolder;
    public GeekThreadManager geekThreadManager;
    public View statusView;


    /**
     * The order matters. The theme and requestWindowFeature must come before setContentView,
     * because the platform rejects window features once content is added. The hooks run only after
     * the content view and overlay exist, so they can look up views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(LMS.getInstance().getScreenOrientation());
        mContext = this;
        // These two login types always get a fixed theme. Otherwise a subclass's getThemeId
        // applies, and 0 keeps the manifest theme.
        if (LoginTypeToolKt.isDorritroOne() || LoginTypeToolKt.isUltraDiag()) {
            setTheme(R.style.Theme_ArtiDiag900);
        } else {
            if (getThemeId() != 0) {
                setThemeId(getThemeId());
            }
        }
        // Title removal and the fullscreen flag are applied here, before any content view is set.
        if (LoginTypeToolKt.isArtiDiag800() || LoginTypeToolKt.isArtiDiag500() || LoginTypeToolKt.isDorritroOne()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // ViewBinding screens hand over their root view; the others a layout id.
        if (isViewBinding()) {
            setContentView(setLayoutView());
        } else {
            setContentView(setLayoutResID());
        }

        // Built after setContentView, with the activity as its context.
        lmsLoadDialog = new LmsLoadDialog(mContext);
        mHolder = new OtherViewHolder(this);
        // The error overlay is optional and starts hidden until showErrorView is called.
        if (findViewById(R.id.otherView) != null) {
            otherView = findViewById(R.id.otherView);
            otherView.setHolder(mHolder);
            otherView.setVisibility(View.GONE);
        }
        geekThreadManager = GeekThreadManager.getInstance();
        // Hook order is initView, setListener, initData, so listeners and data loading can rely on
        // views found in initView.
        initView();
        setListener();
        initData();
        // Runs after the hooks, so its styling, such as the login-type-4 background, wins over
        // what the hooks set.
        initConfiguration();
        // Entry is reported with 0 and exit in onDestroy with 1, both keyed by the concrete
        // subclass name.
        LMS.getInstance().setEntryOrExitPageDCEvent(getClass().getName(), 0);
    }


    /**
     * Reapplied on every resume, which replaces the insets listener on the content view each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setNavigationBar(this);
    }


    /**
     * Wrapping the base context before onCreate means every string and resource this screen loads
     * uses the language LanguageUtils chooses.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getNewLocalContext(newBase));
    }

    /**
     * Unless isAd800AndAd500 is true, a system font scale other than 1 is reset to 1. For example,
     * with a system scale of 1.3, sp text is drawn at its plain size. Once updated, fontScale
     * reads 1, so later calls skip the update.
     */
    @NonNull
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (!LMS.getInstance().isAd800AndAd500() && res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;

    }

    /**
     * 0 means no override, and onCreate then skips setThemeId.
     */
    public int getThemeId() {
        return 0;
    }

    public void setThemeId(int id) {
        setTheme(id);
    }

    /**
     * Used when isViewBinding is false. Such subclasses must override it with a real layout id.
     */
    public int setLayoutResID() {
        return 0;
    }

    /** Root view of the screen's ViewBinding; used instead of setLayoutResID when isViewBinding. */
    public View setLayoutView() {
        return null;
    }

    /**
     * Selects which of setLayoutView and setLayoutResID onCreate uses.
     */
    public boolean isViewBinding() {
        return false;
    }

    /**
     * Called once from onCreate after the content view is set. The three hooks default to no-ops.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    /**
     * Empty by default, so subclasses that pass this activity as a click listener must override
     * it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Skipped entirely when LMS.mLoginType is 9. firstView is the root of the layout passed to
     * setContentView. R.id.tb_top_view is passed as found, which may be null if the layout lacks
     * it.
     */
    private void initConfiguration() {
        if (LMS.mLoginType != 9) {
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            View firstView = contentView.getChildAt(0);
            ConfigurationUtilsKt.updateConfiguration(this, findViewById(R.id.tb_top_view));
            if (LMS.mLoginType == 4) {
                firstView.setBackgroundResource(R.color.lms_color_16131E);
            }
        }
    }

    /**
     * Each title helper wraps R.id.rl_title in a new LmsTitleHolder rather than a cached one, so
     * the layout must contain rl_title.
     */
    public void setBack(View.OnClickListener listener) {
        new LmsTitleHolder(findViewById(R.id.rl_title)).back(listener);
    }

    public void setTitleBack(View.OnClickListener listener) {
        new LmsTitleHolder(findViewById(R.id.rl_title)).titleBack(listener);
    }

    public void hideBack() {
        new LmsTitleHolder(findViewById(R.id.rl_title)).hideBack();
    }

    /**
     * Besides setting the text, it sets the back action to finish().
     */
    public void setTitle(String title) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setTitle(title);
        holder.back(view -> finish());
    }

    /**
     * Passes the resource id to the holder's setTitle(int) and sets the back action to finish().
     */
    public void setTitleTextAndColor(int id) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setTitle(id);
        holder.back(view -> finish());
    }

    /**
     * Sets the title, the right-hand text with its click listener, and the back action finish().
     */
    public void setTitleAndSave(String title, int saveTitle, View.OnClickListener listener) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setTitle(title);
        holder.setTvSave(saveTitle, listener);
        holder.back(view -> finish());
    }

    /**
     * Same as setTitleAndSave but leaves the title text as it is.
     */
    public void setRightText(int id, View.OnClickListener listener) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setTvSave(id, listener);
        holder.back(view -> finish());
    }

    /** message with (the first occurrence of) key drawn in the colour resource colorRes. */
    public SpannableStringBuilder getSpannableStringBuilder(String message, String key, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // A null or empty key, or a key not in message, gives -1 and an unspanned builder.
        // Example: message "Code sent to a@b" with key "a@b" gives start 13, and the span covers
        // 13 to 16.
        int start = TextUtils.isEmpty(key) ? -1 : message.indexOf(key);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, colorRes)), start,
                    start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Hides the title bar's right-hand text (tv_save), e.g. once a form has been sent. */
    public void setTvSaveGone() {
        View tvSave = findViewById(R.id.tv_save);
        // Not every layout has tv_save, so a missing view is ignored.
        if (tvSave != null) {
            tvSave.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a right-side menu item from id with its listener, and sets the back action to finish().
     */
    public void setRightMenu(int id, View.OnClickListener listener) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setRight(id, listener);
        holder.back(view -> finish());
    }

    /**
     * Only changes the title bar's dot view visibility, leaving the back action alone.
     */
    public void setDotViewVisibility(int visibility) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.setDotView(visibility);
    }

    /**
     * Only changes the title bar's divider visibility.
     */
    public void setLineVisibility(int visibility) {
        LmsTitleHolder holder = new LmsTitleHolder(findViewById(R.id.rl_title));
        holder.showLine(visibility);
    }


    /**
     * Focus is cleared only for an EditText. The keyboard is hidden for any view.
     */
    public void inputClose(View view) {
        if (view instanceof EditText) {
            view.clearFocus();
        }
        KeyboardUtils.hideSoftInput(view);
    }

    /**
     * Builds the lead-in, privacy link, "and", terms link and a trailing space. App type 0 picks
     * one lead-in string and other types the neutral one. Links sit in 《》, take the secondary
     * colour and are not underlined. Taps pass SystemUtil.isFastClick before calling getStatement
     * with "22" for privacy or "21" for terms.
     */
    public void updatePolicy(TextView textView) {
        int textColor = ContextCompat.getColor(LMS.mContext, ColorUtil.textColor);
        int textColorLink = ContextCompat.getColor(LMS.mContext, ColorUtil.textSecondaryColor);
        SpanUtils.with(textView)
                .append(getString(LMS.getInstance().getAppType() == 0 ? R.string.lms_login_privacy_and_agreement : R.string.lms_login_privacy_and_agreement_neutral)).setForegroundColor(textColor) //正常文字
                .append("《" + getString(R.string.privacy_agreement) + "》").setForegroundColor(textColorLink) //点击的关键字高亮
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (SystemUtil.isFastClick(widget)) {
                            getStatement("22", getString(R.string.privacy_agreement));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColorLink);
                        ds.setUnderlineText(false);
                    }
                }) //点击部分加事件响应
                .append(getString(R.string.lms_and)).setForegroundColor(textColor) //正常文字
                .append("《" + getString(R.string.lms_term_of_service) + "》").setForegroundColor(textColorLink) //点击的关键字高亮
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (SystemUtil.isFastClick(widget)) {
                            getStatement("21", getString(R.string.lms_term_of_service));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColorLink);
                        ds.setUnderlineText(false);
                    }
                }) //点击部分加事件响应
                .append(" ").create();
        // A transparent highlight keeps a tapped link from flashing a selection colour.
        textView.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
    }

    /**
     * Same flow as updatePolicy but with the register lead-in. Links are padded with spaces
     * instead of 《》 and drawn underlined.
     */
    public void updatePolicy3(TextView textView) {
        int textColor = ContextCompat.getColor(LMS.mContext, ColorUtil.textColor);
        int textColorLink = ContextCompat.getColor(LMS.mContext, ColorUtil.textSecondaryColor);
        SpanUtils.with(textView)
                .append(getString(R.string.lms_register_privacy_and_agreement)).setForegroundColor(textColor) //正常文字
                .append(" " + getString(R.string.privacy_agreement) + " ").setUnderline().setForegroundColor(textColorLink) //点击的关键字高亮
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (SystemUtil.isFastClick(widget)) {
                            getStatement("22", getString(R.string.privacy_agreement));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColorLink);
                        ds.setUnderlineText(true);
                    }
                }) //点击部分加事件响应
                .append(getString(R.string.lms_and)).setForegroundColor(textColor) //正常文字
                .append(" " + getString(R.string.lms_term_of_service)).setUnderline().setForegroundColor(textColorLink) //点击的关键字高亮
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (SystemUtil.isFastClick(widget)) {
                            getStatement("21", getString(R.string.lms_term_of_service));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(textColorLink);
                        ds.setUnderlineText(true);
                    }
                }) //点击部分加事件响应
                .append(" ").create();
        textView.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
    }


    /**
     * "22" picks the privacy title and any other value the terms title. A null protocolType
     * throws, since equals is called on it.
     */
    public void ClickStatement(String protocolType) {
        getStatement(protocolType, getString(protocolType.equals("22") ? R.string.privacy_agreement : R.string.lms_term_of_service));
    }


    /**
     * protocolType：
     * <p>
     * * 21,服务条款
     * * 22,隐私协议
     */
    private void getStatement(String protocolType, String title) {
        // When offline, a toast is shown and no request is made.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        LMS.getInstance().getStatement(protocolType, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Success needs bean.code equal to LMS.SUCCESS. bean.data is then parsed again as
                // a JSON object to read legalDocumentsH5Url.
                CommonBean bean = JSONObject.parseObject(response, CommonBean.class);
                if (bean.code == LMS.SUCCESS) {
                    String s = JSONObject.parseObject(bean.data).getString("legalDocumentsH5Url");
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent;
                        // isAd800AndAd500 devices get WebViewActivity, and the rest
                        // LmsStatementActivity. Both receive the URL and TITLE extras.
                        if (LMS.getInstance().isAd800AndAd500()) {
                            intent = new Intent(LmsBaseActivity.this, WebViewActivity.class);
                        } else {
                            intent = new Intent(LmsBaseActivity.this, LmsStatementActivity.class);
                        }
                        intent.putExtra("URL", s);
                        intent.putExtra("TITLE", title);
                        startActivity(intent);
                    } else {
                        // A success response with an empty URL gets its own message, separate from
                        // a failed request.
                        TToast.shortToast(LmsBaseActivity.this, R.string.http_code_z996);
                    }
                } else {
                    TToast.shortToast(LmsBaseActivity.this, R.string.lms_request_fail);
                }
            }

            @Override
            public void onFail(Exception e) {
                TToast.shortToast(LmsBaseActivity.this, R.string.lms_request_fail);
            }
        });
    }

    /**
     * Safe to call after onDestroy, where the dialog is set to null.
     */
    public void lmsDialogDismiss() {
        if (lmsLoadDialog != null) lmsLoadDialog.dismiss();
    }


    /**
     * A showing dialog is dismissed before its reference is dropped, so it does not outlive the
     * window. The exit event uses 1 to match the 0 sent in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lmsLoadDialog != null && lmsLoadDialog.isShowing()) {
            lmsLoadDialog.dismiss();
        }
        lmsLoadDialog = null;
        LMS.getInstance().setEntryOrExitPageDCEvent(getClass().getName(), 1);
    }


    /**
     * Unlike showErrorView, this does not post to the UI thread, so callers must already be on it.
     */
    public void showContentView() {
        otherView.showContentView();
        otherView.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     *
     * @param flag 100001:超时
     */
    public void showErrorView(int flag) {
        // Posted to the UI thread so network callbacks can call it directly. -1000 gives the data
        // error view, 100001 the timeout view, -1 the network view, and any other value the server
        // view.
        runOnUiThread(() -> {
            otherView.setVisibility(View.VISIBLE);
            if (flag == -1000) {
                otherView.showDataErrorView();
            } else if (flag == 100001) {
                otherView.showTimeOutView();
            } else if (flag == -1) {
                otherView.showNetView();
            } else {
                otherView.showServerView();
            }
        });
    }

    /**
     * Requires otherView to exist.
     */
    public void setErrorViewBg(int resId) {
        otherView.setBackgroundResource(resId);
    }

    public void setRetryListener(OtherViewHolder.RetryBtnListener listener) {
        mHolder.setOnListener(listener);
    }

    /**
     * Finishes every open login-related screen, including this one if it matches. The two Doi
     * classes are matched with instanceof, so their subclasses match too. All the others must
     * match the class exactly.
     */
    public void finishActivity() {
        List<Activity> list = ActivityUtils.getActivityList();
        for (int i = 0; i < list.size(); i++) {
            Activity activity = list.get(i);
            if (activity instanceof DoiLoginForPwActivity || activity instanceof DoiLoginForCodeActivity || activity.getClass().equals(BackupCodeActivity.class)
                    || activity.getClass().equals(SecondaryVerificationSecondActivity.class) || activity.getClass().equals(LoginForOneKeyActivity.class) || activity.getClass().equals(LoginForCodeActivity.class) ||
                    activity.getClass().equals(SelectAccountActivity.class) || activity.getClass().equals(LoginForPwActivity.class) || activity.getClass().equals(EmailCodeActivity.class)
                    || activity.getClass().equals(CaptchaCodeActivity.class) || activity.getClass().equals(HDLoginForCodeActivity.class) || activity.getClass().equals(HDLoginForPwActivity.class) || activity.getClass().equals(HDEmailCodeActivity.class)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes all four secondary verification screens, including the entry
     * SecondaryVerificationActivity.
     */
    public void finishVerificationActivity() {
        List<Activity> list = ActivityUtils.getActivityList();
        for (int i = 0; i < list.size(); i++) {
            Activity activity = list.get(i);
            if (activity.getClass().equals(SecondaryVerificationActivity.class) || activity.getClass().equals(SecondaryVerificationFirstActivity.class) ||
                    activity.getClass().equals(SecondaryVerificationSecondActivity.class) || activity.getClass().equals(SecondaryVerificationThirdActivity.class)) {
                activity.finish();
            }
        }
    }

    /**
     * Like finishVerificationActivity but leaves SecondaryVerificationActivity open.
     */
    public void finishVerificationActivity2() {
        List<Activity> list = ActivityUtils.getActivityList();
        for (int i = 0; i < list.size(); i++) {
            Activity activity = list.get(i);
            if (activity.getClass().equals(SecondaryVerificationFirstActivity.class) ||
                    activity.getClass().equals(SecondaryVerificationSecondActivity.class) || activity.getClass().equals(SecondaryVerificationThirdActivity.class)) {
                activity.finish();
            }
        }
    }


    /**
     * Acts only on SDK_INT 35 and above, when activity and window are non-null. Decor fitting is
     * turned off, and the content view's padding is reset to zero on every insets pass, so content
     * is drawn behind the system bars. The insets are returned unconsumed. requestApplyInsets
     * triggers a pass at once. The method is static, so other activities can call it.
     */
    public static void setNavigationBar(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            if (Build.VERSION.SDK_INT >= 35) {
                Window window = activity.getWindow();
                WindowCompat.setDecorFitsSystemWindows(window, false);
                View decorView = window.getDecorView();
                View contentView = decorView.findViewById(android.R.id.content);
                ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(0, 0, 0, 0);
                        return insets;
                    }
                });
                contentView.requestApplyInsets();
            }
        }

    }

}

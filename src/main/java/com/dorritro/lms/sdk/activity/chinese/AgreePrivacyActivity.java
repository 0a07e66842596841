/*
 * Shows a dialog-style screen that asks the user to accept the privacy policy and terms of service
 * before loginWeixin is started. onCreate narrows the window to 80% of the screen width. initView
 * builds a message whose two bracketed titles are clickable spans, and both spans go through
 * ClickStatement, which opens LmsStatementActivity with the matching URL and title when a network
 * is available. The close icon only finishes. The confirm button broadcasts the agreement locally,
 * starts loginWeixin and then finishes.
 */
package com.dorritro.lms.sdk.activity.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

/**
 * 描述页 -- 微信登录 -- 同意隐私协议和授权
 */
public class AgreePrivacyActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout ll_root;
    TextView mTvMessage;
    TextView tvTitle;
    TextView mTvRight;
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_privacy);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Only the width changes, and the height is left as it was. For example, a screen width of
        // 1080 gives (int) 864.0 = 864.
        layoutParams.width = (int) (0.8 * DensityUtil.getScreenWidth());
        getWindow().setAttributes(layoutParams);
        initView();
    }

    private void initView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mTvRight = (TextView) findViewById(R.id.tv_right_btn);

        // The message is built from four appended pieces, and each setForegroundColor or
        // setClickSpan call applies to the piece appended just before it. App type 0 picks the
        // first lead-in string, and any other value picks the neutral one.
        SpanUtils.with(mTvMessage)
                .append(getString(LMS.getInstance().getAppType() == 0 ?
                        R.string.lms_login_privacy_and_agreement : R.string.lms_login_privacy_and_agreement_neutral))
                .setForegroundColor(ContextCompat.getColor(this, ColorUtil.textColor))
                .append("《" + getString(R.string.privacy_agreement) + "》")
                .setForegroundColor(ContextCompat.getColor(AgreePrivacyActivity.this, ColorUtil.textSecondaryColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // In ClickStatement, "22" selects the privacy policy. Any other string,
                        // such as "21" below, selects the service agreement.
                        ClickStatement("22");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // This repaints the link in the secondary color and drops the underline a
                        // ClickableSpan draws by default, so the link looks like its colored
                        // neighbouring text.
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.textSecondaryColor));
                        ds.setUnderlineText(false);
                    }
                })
                .append(getString(R.string.lms_and))
                .setForegroundColor(ContextCompat.getColor(this, ColorUtil.textColor))
                .append("《" + getString(R.string.lms_term_of_service) + "》")
                .setForegroundColor(ContextCompat.getColor(AgreePrivacyActivity.this, ColorUtil.textSecondaryColor))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ClickStatement("21");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.textSecondaryColor));
                        ds.setUnderlineText(false);
                    }
                })
                .create();

        // A transparent highlight stops a tapped span from showing a colored background.
        mTvMessage.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));

        initListener();

        // The themed background, close icon, title color and confirm background are applied once
        // the views are found, so the dialog follows the configured color scheme.
        ll_root.setBackgroundResource(ColorUtil.dialogBg);
        ivClose.setImageResource(ColorUtil.popupCloseDrawable);
        ConfigurationUtilsKt.updateTextColor(tvTitle);
        ConfigurationUtilsKt.updateTxtConfirmBg(mTvRight);
    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    /**
     * 条款与服务协议
     */
    private void ClickStatement(String type) {
        // When offline, only a toast is shown and no page is opened.
        if (!NetworkUtil.isConnected(AgreePrivacyActivity.this)) {
            TToast.shortToast(AgreePrivacyActivity.this, R.string.lms_setting_http_error);
            return;
        }

        Intent intent = new Intent(AgreePrivacyActivity.this, LmsStatementActivity.class);
        // The URL and the title are picked by the same test on type, so they always belong to the
        // same document.
        intent.putExtra("URL", type.equals("22") ? Config.PRIVACY_POLICY : Config.SERVICES_AGREEMENT);
        intent.putExtra("TITLE", getString(type.equals("22") ? R.string.privacy_agreement : R.string.lms_term_of_service));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.tv_right_btn) {
            // The broadcast goes out before the login call, so local receivers hear of the
            // agreement first. The dialog is then closed right after the login is started.
            LocalBroadcastManager.getInstance(AgreePrivacyActivity.this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_AGREE_PRIVACY));
            LMS.loginWeixin("state_wechat_login");
            finish();
        }
    }
}

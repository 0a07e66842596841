package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.SPUtils;

/**
 * 环境切换页 (LMS.activityEnv, from the host's back door): picks the server the SDK talks to,
 * among the environments LMS.getEnvType() knows (0 development, 1 office test, 2 release; the DOI
 * brand has no office one). The choice is stored under KEY_BASE_URL, where LMS.setUrlType reads it
 * in debug builds, and applied at once through UrlConstant.setBaseUrl.
 */
public class LmsEnvConfigureActivity extends LmsBaseActivity {
    private static final String[] ENV_NAMES = {"DEV", "TEST", "RELEASE"};
    private static final String[] ENV_URLS = {"http://dev-app.platform-dev.example:8015/",
            "http://office-api.platform.example:8022/", "https://api.platform.example/"};
    private static final String[] DOI_ENV_URLS = {"http://devapi.platform-dev.example:8012/",
            null, "https://doi.platform.example/"};

    private RadioGroup mGroup;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsEnvConfigureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isViewBinding() {
        return true;
    }

    @Override
    public View setLayoutView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mGroup = new RadioGroup(this);
        root.addView(mGroup);
        return root;
    }

    @Override
    public void initView() {
        boolean isDoi = LoginTypeToolKt.isDoi();
        String[] urls = isDoi ? DOI_ENV_URLS : ENV_URLS;
        int current = LMS.getInstance().getEnvType();
        for (int i = 0; i < urls.length; i++) {
            if (urls[i] == null) {
                continue;
            }
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(ENV_NAMES[i] + "  " + urls[i]);
            button.setChecked(i == current);
            final String url = urls[i];
            button.setOnClickListener(v -> {
                SPUtils.getInstance(mContext).put(UrlConstant.KEY_BASE_URL, url);
                UrlConstant.setBaseUrl(url, isDoi);
                finish();
            });
            mGroup.addView(button);
        }
    }
}

/*
 * Shows, read-only, the diagnostic log text that Utils.getLogInfo builds from the shared
 * Constants.mVin and Constants.mVehInfo values, under a fixed title, with a back button that
 * closes the screen.
 */
package com.dorritro.diag.topscan.tab.me;

import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FeedBackInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback_info);
    }


    /**
     * Sets up the back action, the fixed title, the status bar view and the back button's
     * accessibility label, all in this one hook.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar.setLeftOnViewClickListener(()->{
            finish();
        });
        titleBar.setTitle("查看反馈附带信息");
        setStatusBar(findViewById(R.id.tb_top_view));
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        // Passes null, two empty strings and 0 for the other arguments, so only the context and
        // the two Constants values vary from call to call.
        tv_content.setText(Utils.getLogInfo(mContext, null, "",
                "", 0, Constants.mVin, Constants.mVehInfo));
    }

    private void setupAccessibility() {
        // 无障碍标签：设置返回按钮的无障碍描述
        // Accessibility label: Set the accessibility description of the back button
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
    }
}

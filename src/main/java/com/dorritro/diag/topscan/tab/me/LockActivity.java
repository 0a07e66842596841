/*
 * Gates entry to BackDoorActivity behind a passcode field. A TextWatcher copies the trimmed input
 * into strLockPassword on every edit and re-evaluates the confirm button, which stays disabled
 * while the input is empty. Confirm compares the text with two fixed codes. A match saves the text
 * in preferences and replaces this screen with BackDoorActivity; any other value shows a toast.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.TToast;

public class LockActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_lock_password)
    EditText etLockPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Trimmed copy of the field, kept in step by the watcher below; it stays null until the first
     * edit.
     */
    String strLockPassword;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because the text is trimmed, input made only of spaces counts as empty and keeps the
            // button disabled.
            strLockPassword = etLockPassword.getText().toString().trim();
            updateLockText();
        }
    };

    @Override
    protected void init() {
        setContentView(R.layout.activity_lock);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        titleBar.setTitle("");
        etLockPassword.addTextChangedListener(textWatcher);
        // Runs once at start, while strLockPassword is still null, so the button begins disabled
        // with the translucent background.
        updateLockText();
        setupAccessibility();
    }


    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirmData();
                break;
        }
    }

    private void updateLockText() {
        if (TextUtils.isEmpty(strLockPassword)) {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.shape_trans_99_theme_radius_3_bg);
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.shape_theme_radius_3_bg);
        }
    }

    /**
     * Reached only through the enabled button, so strLockPassword is non-null and non-empty here.
     * Entering an accepted code, for example 2580, stores it under key_back_door_lock, opens
     * BackDoorActivity and finishes this screen; any other value leaves the screen open.
     */
    public void confirmData() {
        if (!strLockPassword.equals("8899") && !strLockPassword.equals("2580")) {
            TToast.shortToast(mContext, "请输入正确的密码");
        } else {
            PreUtil.getInstance(mContext).put("key_back_door_lock", strLockPassword);
            startActivity(new Intent(mContext, BackDoorActivity.class));
            finish();
        }
    }

    /**
     * 设置无障碍功能的标签
     * Set the label for accessibility functions
     */
    private void setupAccessibility() {
        // 无障碍标签：设置返回按钮的无障碍描述
        // Accessibility label: Set the accessibility description of the back button
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
        // 无障碍标签：设置确认按钮的无障碍描述
        // Accessibility label: Set the accessibility description of the confirm button
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnConfirm, R.string.app_confirm);
    }
}

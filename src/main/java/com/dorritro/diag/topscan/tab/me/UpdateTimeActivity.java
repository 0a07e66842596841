/*
 * Lets the user view and change a stored integer, CHECK_REFRESH_TIME, and pass it to the LMS SDK
 * as an effective time. initData fills the field from PreUtil, or with the default 2592000 when
 * nothing is stored. The text watcher enables the save button only while the trimmed text is
 * non-empty. submit parses the text, stores it, multiplies it by 1000 and closes the screen. Every
 * text change also rebuilds the spoken descriptions of the field and the save button, so their
 * accessibility labels follow the current value and enabled state.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

public class UpdateTimeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_revert)
    TextView tvRevert;

    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.et_time)
    EditText etTime;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    @Override
    public void initData() {

        // A stored 0 is treated the same as no stored value. If 0 is saved, the screen shows the
        // default 2592000 again the next time it opens.
        int CHECK_REFRESH_TIME = PreUtil.getInstance(mContext).get("CHECK_REFRESH_TIME", 0);

        if (CHECK_REFRESH_TIME==0){
            etTime.setText("2592000");
        }else {
            etTime.setText(CHECK_REFRESH_TIME+"");
        }

    }

    public void setListener() {

        tvSave.setOnClickListener(view -> {
            submit();
        });

        // Revert only changes the text. The watcher then re-enables save and refreshes the
        // descriptions, but nothing is stored until save is pressed.
        tvRevert.setOnClickListener(view -> etTime.setText("2592000"));

        llDelete.setOnClickListener(clickView -> {
            // Setting empty text also fires afterTextChanged, so save ends up disabled through
            // both paths.
            etTime.setText("");
            updateSaveAlpha();
        });


        // The clear button is shown only while the field has focus. onTouchEvent clears focus,
        // which hides the button again.
        etTime.setOnFocusChangeListener((view, b) -> {
            llDelete.setVisibility(b ? View.VISIBLE : View.GONE);
        });




        etTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSaveAlpha();
                refreshEditTimeAccessibility();
            }
        });



    }

    /**
     * 提交
     */
    private void submit() {

        String mTime = etTime.getText().toString().trim();
        // Text that Integer.parseInt rejects makes submit return silently and leave the screen
        // open. This covers letters and values past the int range. A leading minus sign parses and
        // is kept.
        try {
            Integer.parseInt(mTime);
        } catch (NumberFormatException e) {
            return;
        }

        PreUtil.getInstance(mContext).put("CHECK_REFRESH_TIME",Integer.parseInt(mTime));

        // The 1000L operand makes the product a long. The default 2592000 becomes 2592000000,
        // which is above the int maximum of 2147483647 and so could not be held in an int.
        LMS.getInstance().setEffectiveTime(Integer.parseInt(mTime)*1000L);
        finish();

    }

    /**
     * 更新保存按钮的可用状态
     */
    private void updateSaveAlpha() {
        // Trimming means whitespace-only text counts as empty, which matches the trimmed value
        // that submit parses.
        String strTime = etTime.getText().toString().trim();
        if ("".equals(strTime)){
            tvSave.setEnabled(false);
        }else {
            tvSave.setEnabled(true);
        }
        refreshSaveButtonAccessibility();
    }



    /**
     * 获取手机屏幕触摸事件，并隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach this method. Tapping blank space
        // therefore hides the keyboard and drops focus from the field before the default handling
        // runs.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etTime.getWindowToken(), 0);
        etTime.clearFocus();
        return super.onTouchEvent(event);
    }

    private void setupAccessibility() {
        refreshEditTimeAccessibility();
        refreshSaveButtonAccessibility();
        refreshRevertAccessibility();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(llDelete, R.string.clear_away);
    }

    /**
     * The description is the update_token_time string, then the hint if one is set, then the
     * current text, joined by commas. With no hint it reads as base, value. The method returns
     * early while the view is not bound.
     */
    private void refreshEditTimeAccessibility() {
        if (etTime == null) {
            return;
        }
        String base = getString(R.string.update_token_time);
        String hint = etTime.getHint() != null ? etTime.getHint().toString() : "";
        String value = etTime.getText() != null ? etTime.getText().toString() : "";
        String description;
        if (hint.isEmpty()) {
            description = base + ", " + value;
        } else {
            description = base + ", " + hint + ", " + value;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(etTime, description);
    }

    /**
     * Reads the enabled flag that updateSaveAlpha has just set, so it must run after that flag
     * changes. When the button has no text, the person_save string is used as the label.
     */
    private void refreshSaveButtonAccessibility() {
        if (tvSave == null) {
            return;
        }
        CharSequence text = tvSave.getText();
        String label = text != null ? text.toString() : getString(R.string.person_save);
        String status = tvSave.isEnabled()
                ? getString(R.string.accessibility_enabled)
                : getString(R.string.accessibility_disabled);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvSave, label + ", " + status);
    }

    private void refreshRevertAccessibility() {
        if (tvRevert == null) {
            return;
        }
        CharSequence text = tvRevert.getText();
        String label = text != null ? text.toString() : getString(R.string.revert);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvRevert, label);
    }

    /**
     * setListener runs before setupAccessibility. setupAccessibility then sets the first
     * descriptions, because the watcher reacts only to later text changes.
     */
    @Override
    public void initView() {
        super.initView();
        llRoot.setBackgroundResource(ColorUtil.bgColor);
        linear.setBackgroundResource(ColorUtil.bgSecondaryColor);
         ConfigurationUtilsKt.updateUserInfoItemBg( llTime);
         ConfigurationUtilsKt.updateEditTextBg(false, etTime);
        ivDelete.setImageResource(ColorUtil.clearDrawable);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(ivDelete);
        setListener();
        setupAccessibility();
    }


    @Override
    protected void init() {
        setContentView(R.layout.activity_update_time);

    }
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.setLeftOnViewClickListener(() -> { finish(); });
        titleBar.setTitle("修改Token校验时间");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        // The icon is marked decorative because the surrounding left container already carries the
        // back description.
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_left);
    }

}

/*
 * Password field that inflates an EditText beside a show/hide toggle inside a FrameLayout, and
 * reads its hint, hint color and background from the PasswordEditText XML attributes. The text
 * starts masked. Each toggle click swaps the transformation method and the eye icon, keeps the
 * cursor at the end, updates the toggle's content description, and announces the new state to
 * accessibility. The public methods pass text, hint, listener and color calls to the inner
 * EditText, and most of them do nothing if it is missing.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil;
import com.dorritro.lms.sdk.utils.InputFilterUtil;

/**
 * <p>
 * 密码控件类 eg:
 * <com.dorritro.lms.sdk.weiget.PasswordEditText
 * xmlns:App="http://schemas.android.com/apk/res-auto"
 * android:id="@+id/et_phone_number"
 * android:layout_width="match_parent"
 * android:layout_height="56dp"
 * App:PEditText_background="@mipmap/bg_edittext"
 * App:PEditText_hint="@string/lms_password"
 * App:PEditText_hint_color="@android:color/white" />
 */
public class PasswordEditText extends FrameLayout implements View.OnClickListener {
    private EditText mPasswordEt;
    private RelativeLayout relativeLayout;
    private ImageView icon;
    private LinearLayout llySwitch;
    private ImageView mIvSwitch;
    /**
     * False means the text is masked and the toggle shows imgOpenResource; onClick flips it, and
     * refreshPasswordSwitchA11y reads it.
     */
    private boolean mIsOpenEye;
    private Context mContext;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The imgOpenResource and imgShutResource initializers below run right after super()
        // returns, so initView already sees their default values.
        initView(context, attrs);
    }

    private int imgOpenResource = R.mipmap.img_paw_open;
    private int imgShutResource = R.mipmap.img_paw_shut;

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText, 0, 0);
        // Attaching to this FrameLayout makes the inflated layout a child of this view; the
        // lookups below depend on the ids it contains.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_expand_edittext, this, true);
        mPasswordEt = contentView.findViewById(R.id.et);
        relativeLayout = contentView.findViewById(R.id.relativeLayout);
        icon = contentView.findViewById(R.id.icon);
        mIvSwitch = contentView.findViewById(R.id.iv_switch);
        llySwitch = contentView.findViewById(R.id.lly_switch);
        llySwitch.setOnClickListener(this);
        mIvSwitch.setImageResource(imgOpenResource);
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPasswordEt.setHint(typedArray.getString(R.styleable.PasswordEditText_PEditText_hint));
        // Without the background attribute, shape_line_bg is used; the background goes on the
        // inner RelativeLayout, not on this FrameLayout.
        relativeLayout.setBackgroundResource(typedArray.getResourceId(R.styleable.PasswordEditText_PEditText_background, R.drawable.shape_line_bg));
        mPasswordEt.setHintTextColor(typedArray.getColor(R.styleable.PasswordEditText_PEditText_hint_color, mContext.getResources().getColor(R.color.lms_color_ccc)));
        // setFilters replaces any existing filters on the EditText with the filters
        // InputFilterUtil builds for the argument 30.
        mPasswordEt.setFilters(InputFilterUtil.getNoSpaceFilter(30));
        // The TypedArray is recycled only after all three attributes have been read.
        typedArray.recycle();
        refreshPasswordSwitchA11y();
    }

    private void refreshPasswordSwitchA11y() {
        if (llySwitch == null) {
            return;
        }
        // Describes the action the toggle will take: "hide" while the text is visible, "show"
        // while it is masked.
        llySwitch.setContentDescription(mContext.getString(mIsOpenEye ? R.string.lms_a11y_hide_password : R.string.lms_a11y_show_password));
    }

    /**
     * 切换是否显示密码
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lly_switch) {
            if (!mIsOpenEye) {
                mIvSwitch.setImageResource(imgShutResource);
                // HideReturnsTransformationMethod shows the plain text; the icon changes to
                // imgShutResource, the image for the action that hides it again.
                mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIsOpenEye = true;
            } else {
                mIvSwitch.setImageResource(imgOpenResource);
                mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIsOpenEye = false;
            }
            EditText mPasswordEt = this.mPasswordEt;
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            mPasswordEt.setSelection(mPasswordEt.getText().length());
            refreshPasswordSwitchA11y();
            // The announcement states the result of the click, while the content description set
            // just before states the next action.
            AccessibilityAnnounceUtil.announce(llySwitch, mContext.getString(mIsOpenEye ? R.string.lms_a11y_password_is_visible : R.string.lms_a11y_password_is_hidden));
        }
    }


    /**
     * 清空密码输入框
     */
    public void clear() {
        if (mPasswordEt == null) return;
        mPasswordEt.setText("");
    }

    /**
     * 获取输入框的文本
     */
    public String getText() {
        if (mPasswordEt == null) return "";
        return mPasswordEt.getText().toString();
    }

    /**
     * 设置输入框的文本，内容为空时不设置
     *
     * @param content 密码内容
     */
    public void setText(String content) {
        // Empty or null content is ignored, so setText cannot clear the field; clear() does that.
        if (mPasswordEt == null || TextUtils.isEmpty(content)) return;
        mPasswordEt.setText(content);
    }

    /**
     * 设置输入框的提示文本，内容为空时不设置
     */
    public void setHintText(String value) {
        if (mPasswordEt == null || TextUtils.isEmpty(value)) return;
        mPasswordEt.setHint(value);
    }

    /**
     * 设置输入框的背景
     */
    public void setBackground(int resImgId) {
        if (relativeLayout == null) return;
        relativeLayout.setBackgroundResource(resImgId);
    }

    /**
     * 添加输入监听
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (mPasswordEt == null) return;
        mPasswordEt.addTextChangedListener(watcher);
    }

    /**
     * 添加输入焦点变化监听
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        if (mPasswordEt == null) return;
        mPasswordEt.setOnFocusChangeListener(listener);
    }

    /**
     * 设置hint的颜色值
     */
    public void setHintTextColor(int color) {
        // Takes a color resource id resolved through LMS.mContext, unlike the XML attribute, which
        // gives a color value.
        mPasswordEt.setHintTextColor(ContextCompat.getColor(LMS.mContext, color));
    }

    /**
     * @param arrayColor
     * @param color
     * @param designateColor xml中的hint | text | 指定颜色
     */
    public void setEditTextColors(int arrayColor, int color, int designateColor) {
        // The three arguments are resource ids used for the hint, the text and the cursor, in that
        // order.
        setHintTextColor(arrayColor);
        setTextColor(color);
        setTextCursorDrawable(designateColor);
    }

    public void setTextCursorDrawable(int color) {
    }

    public void setTextColor(int color) {
        mPasswordEt.setTextColor(ContextCompat.getColor(LMS.mContext, color));
    }

    public void setImgOpenAndShutResource(int open, int shut) {
        imgOpenResource = open;
        imgShutResource = shut;
        // The open image is shown right away whatever the toggle state; the new shut image is used
        // the next time the text is revealed.
        mIvSwitch.setImageResource(open);
        refreshPasswordSwitchA11y();
    }

    public void setIconVisible() {
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Sends the background to the inner RelativeLayout, the same target as setBackground(int)
        // and the XML background attribute.
        relativeLayout.setBackgroundResource(resid);
    }
}

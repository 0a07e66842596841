/*
 * Shows a centered popup with a title, a message and one or two buttons, and reports the user's
 * choice through one callback. It extends XPopup's CenterPopupView. The constructors only store
 * texts and flags. onCreate, which runs when the popup is built, binds the views from the common
 * layout and applies those values, hiding the title, the cancel button and the divider when their
 * text is empty. Optional extras are a checkbox that changes the confirm code, bold colored
 * highlighting of given substrings, and custom content gravity. Both buttons dismiss the popup
 * before calling the listener.
 */
package com.dorritro.wallet.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.accessibility.WalletAccessibility;

import java.util.List;

public class ConfirmDialog extends CenterPopupView {

    private static final String TAG = "ConfirmDialog";

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancle;
    private TextView tv_sure;
    private View view_line_two;
    private OnClickListener onClickListener;
    private String content;
    private String title;
    private String cancel;
    private String sure;
    private boolean isCheck;
    private LinearLayout linear_check;
    private CheckBox iv_check;
    /**
     * -1 means "keep the layout's own gravity"; onCreate calls setGravity only when a different
     * value was passed in.
     */
    private int content_gravity = -1;
    private boolean isColor;
    /**
     * Read only when isColor is true, and then it must be non-null, because onCreate iterates it
     * without a null check.
     */
    private List<String> brands;

    /**
     * Title and button labels come from string resources here. The constructors that take no title
     * leave it null, which hides the title row.
     */
    public ConfirmDialog(Context context, String content, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        title = context.getString(R.string.app_tip);
        this.content = content;
        cancel = context.getString(R.string.app_cancel);
        sure = context.getString(R.string.app_confirm);
    }

    public ConfirmDialog(Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }

    public ConfirmDialog(Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, boolean isColor, List<String> brands) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
        this.isColor = isColor;
        this.brands = brands;
    }

    public ConfirmDialog(Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, boolean isCheck, int content_gravity) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
        this.isCheck = isCheck;
        this.content_gravity = content_gravity;
    }


    public ConfirmDialog(Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, int content_gravity) {
        super(context);
        this.onClickListener = onClickListener;
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
        this.content_gravity = content_gravity;
    }

    public ConfirmDialog(Context context, OnClickListener onClickListener, String content, String cancel, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
    }
    /**
     * cancel stays null, so the cancel button and the divider are hidden and the dialog has a
     * single confirm button.
     */
    public ConfirmDialog(Context context, OnClickListener onClickListener, String content, String sure) {
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.sure = sure;
    }

    /**
     * cancel and sure both stay null: there is no cancel button, and the confirm button keeps the
     * label set in the layout.
     */
    public ConfirmDialog(Context context, OnClickListener onClickListener, String content, boolean isColor, List<String> brands) {
        super(context);
        this.onClickListener = onClickListener;
        this.content = content;
        this.isColor = isColor;
        this.brands = brands;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancle = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        view_line_two = findViewById(R.id.view_line_two);
        linear_check = findViewById(R.id.linear_check);
        iv_check = findViewById(R.id.iv_check);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // The checkbox row is only ever made visible here; when isCheck is false it keeps whatever
        // visibility the layout declares.
        if (isCheck) {
            linear_check.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            if (isColor) {
                SpannableString spannableString = new SpannableString(content);
                // indexOf searches from the start, so only the first occurrence of each brand is
                // highlighted. For example, in "A or A" with brand "A", only index 0..1 is
                // colored. Brands not found give -1 and are skipped.
                for (String brand : brands) {
                    int index = content.indexOf(brand);
                    LLogNoWrite.w("bcf", "ConfirmDialog--index=" + index);
                    if (index < 0) {
                        continue;
                    }
                    spannableString.setSpan(new ForegroundColorSpan(0xff215cb0), index, index + brand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + brand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_content.setText(spannableString);
                // The ScrollingMovementMethod set after the gravity step replaces this one for all
                // content.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_content.setText(content);
            }
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancle.setText(cancel);
            tv_cancle.setVisibility(View.VISIBLE);
        } else {
            tv_cancle.setVisibility(View.GONE);
        }

        // With an empty confirm label, the button keeps the layout's text and stays visible.
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }

        // The divider between the buttons is kept only when both labels are non-empty.
        if (TextUtils.isEmpty(cancel) || TextUtils.isEmpty(sure)) {
            view_line_two.setVisibility(View.GONE);
        }

        // Cancel always reports -1 after dismissing, whether or not the checkbox is shown.
        tv_cancle.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.sureListener(-1);
            }
        });

        // Confirm reports 1 only when the checkbox row is enabled and checked. Otherwise it
        // reports 0, so a caller cannot tell "unchecked" from "no checkbox".
        tv_sure.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                if (isCheck) {
                    if (iv_check.isChecked()) {
                        onClickListener.sureListener(1);
                    } else {
                        onClickListener.sureListener(0);
                    }
                } else {
                    onClickListener.sureListener(0);
                }
            }
        });
        if (content_gravity != -1) {
            tv_content.setGravity(content_gravity);
        }
        // Content height is capped at a third of the screen (a 2400px screen gives 800px). The
        // scrolling movement method then lets longer text scroll inside the view.
        tv_content.setMaxHeight(ScreenUtils.getScreenHeight() / 3);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());


        // tts无障碍
        if (tv_title.getVisibility() == View.VISIBLE) {
            // Each spoken description mirrors the text actually shown. Hidden views are skipped.
            WalletAccessibility.INSTANCE.setDescription(tv_title, tv_title.getText() != null ? tv_title.getText().toString() : "");
        }
        if (tv_content.getVisibility() == View.VISIBLE) {
            WalletAccessibility.INSTANCE.setDescription(tv_content, tv_content.getText() != null ? tv_content.getText().toString() : "");

        }
        if (tv_cancle.getVisibility() == View.VISIBLE) {
            WalletAccessibility.INSTANCE.setDescription(tv_cancle, tv_cancle.getText() != null ? tv_cancle.getText().toString() : "");
        }
        // The confirm button is never hidden by this class, so it is described without a
        // visibility check.
        WalletAccessibility.INSTANCE.setDescription(tv_sure, tv_sure.getText() != null ? tv_sure.getText().toString() : "");

        WalletAccessibility.INSTANCE.setDecorative(view_line_two);

    }

    /**
     * Codes passed to sureListener: -1 means cancel, 0 means confirm, and 1 means confirm with the
     * checkbox ticked.
     */
    public interface OnClickListener {
        void sureListener(int type);
    }
}

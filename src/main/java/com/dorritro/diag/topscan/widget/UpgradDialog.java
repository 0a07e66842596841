/*
 * A centered popup that shows an optional title, a scrollable message and up to two buttons, and
 * hides each button whose text is empty. The constructor only stores the strings and the listener.
 * onCreate then binds them to the views in the layout returned by getImplLayoutId. Either button
 * first dismisses the popup and then reports to the listener: -1 for the cancel button, 0 for the
 * confirm button.
 */
package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;

@SuppressLint("ViewConstructor")
public class UpgradDialog extends CenterPopupView {

    private String title;
    private String content;
    private String cancel;
    private String sure;
    /**
     * Optional. Both button handlers check it for null, so without a listener a tap only closes
     * the popup.
     */
    private UpgradDialog.OnClickListener onClickListener;

    private TextView tv_cancle;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_sure;
    private View view_line_two;

    public UpgradDialog(@NonNull Context context, String title,String content, String cancel, String sure,UpgradDialog.OnClickListener onClickListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.sure = sure;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancle = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        view_line_two = findViewById(R.id.view_line_two);
        tv_title.setText(title);
        // A null or empty title collapses the header with GONE, so it takes no space at all.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_content.setText(content);
        tv_cancle.setText(cancel);
        tv_cancle.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        tv_sure.setText(sure);
        tv_sure.setVisibility(TextUtils.isEmpty(sure) ? View.GONE : View.VISIBLE);
        // The divider between the buttons is hidden when either button is missing. For example,
        // cancel "" with sure "OK" leaves only the OK button and no divider.
        if (TextUtils.isEmpty(cancel) || TextUtils.isEmpty(sure)) {
            view_line_two.setVisibility(View.GONE);
        }
        // dismiss() is called before the callback, so the listener runs while the popup is already
        // closing.
        tv_cancle.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null){
                onClickListener.sureListener(-1);
            }
        });
        tv_sure.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null){
                onClickListener.sureListener(0);
            }
        });
        // Lets the content text scroll inside its TextView when it is longer than the view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_upgrad;
    }

    public interface OnClickListener {
        void sureListener(int sure);
    }
}

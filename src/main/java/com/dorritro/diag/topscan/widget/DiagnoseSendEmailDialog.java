/*
 * Collects a recipient address, a subject and a body in a centered popup, and hands them to the
 * caller's OnClickListener once they pass validation. The subject and body fields are prefilled
 * from the constructor arguments. The address field is prefilled from a stored preference lookup,
 * which is made only when a local user is signed in. Confirming checks the address format and that
 * the body is not empty. It then dismisses the popup and invokes the callback with the trimmed
 * values.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

/**
 * Mailpage
 */
public class DiagnoseSendEmailDialog extends CenterPopupView {

    private Context mContext;
    private String mTitle;
    private String mContent;
    private OnClickListener onClickListener;

    private EditText mEditEmail,mEditTitle,mEditContent;
    private TextView mTvTitle,mTvCancel,mTvSure;
    private ImageView mIvMore;


    public DiagnoseSendEmailDialog(Context context, String title, String content, OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.onClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTvTitle = findViewById(R.id.tv_title);
        mEditEmail = findViewById(R.id.edit_email);
        mIvMore = findViewById(R.id.iv_email_more);
        mEditTitle = findViewById(R.id.edit_title);
        mEditContent = findViewById(R.id.edit_content);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);

        mEditTitle.setText(mTitle);
        mEditContent.setText(mContent);
        PersonInfoBean localUserInfo = LMS.getInstance().getLocalUserInfo();
        // Stays empty when there is no local user info, so a signed-out user sees a blank address
        // field.
        String recent = "";
        if (localUserInfo != null) {
            recent = PreUtil.getInstance(mContext).get("diagnose_list_share_btn_send_email_mailbox", localUserInfo.getEmail());
        }
        mEditEmail.setText(recent);


        mIvMore.setOnClickListener(v->{
        });

        mTvCancel.setOnClickListener(v->dismiss());
        mTvSure.setOnClickListener(v->{
            // An invalid address shows a toast and returns, leaving the dialog open for
            // correction; the subject is never validated, so an empty subject is passed through.
            if (!StringUtils.isEmail(mEditEmail.getText().toString().trim())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.error_email);
                return;
            }

            // The content check uses the trimmed text, matching the values the callback receives.
            if (TextUtils.isEmpty(mEditContent.getText().toString().trim())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.email_content_error_tip);
                return;
            }


            // The popup is dismissed before the callback runs, and the callback is skipped without
            // a listener, so a null listener makes Sure simply close the dialog.
            dismiss();
            if(onClickListener != null)
                onClickListener.sureListener(mEditEmail.getText().toString().trim(),mEditTitle.getText().toString().trim(),mEditContent.getText().toString().trim());
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_send_email;
    }

    public interface OnClickListener{
        void sureListener(String email,String title,String content);
    }
}

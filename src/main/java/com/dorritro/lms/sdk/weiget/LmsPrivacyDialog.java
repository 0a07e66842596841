/*
 * Builds a centered privacy-consent dialog that the user can't cancel. It shows a message that
 * includes the app name, a link that opens the privacy policy page, and agree and reject buttons.
 * Its width is 80% of the display in portrait and 45% in landscape. ColorUtil.dialogBtnStyle picks
 * the button style: 0 gives filled button backgrounds and hides the dividers, and any other value
 * gives text-only buttons with visible dividers and no margins. Callers chain setAgreeListener and
 * setRejectListener; each runs the caller's listener and then closes the dialog.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsStatementActivity;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class LmsPrivacyDialog implements View.OnClickListener {

	private Dialog mDialog = null;
	private Context mContext;
	private TextView mTvCheck, mTvAgree, mTvReject,mTvMessage, mTvTitle;
	private View view1, view2, view3;

	public LmsPrivacyDialog(Context context) {
		this(context, "");
	}

	/**
	 * The context must be an Activity, because the display is read through its WindowManager. A
	 * null or empty title keeps the title from the layout.
	 */
	public LmsPrivacyDialog(final Context context, String title) {
		this.mContext = context;
		mDialog = new Dialog(context, R.style.lms_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.dialogBg);

		View view = View.inflate(context, R.layout.lms_dialog_privacy, null);
		initView(view);
		// The title is set after initView, because mTvTitle is only assigned there.
		if (title != null && title.length() > 0) {
			mTvTitle.setText(title);
		}

		mDialog.setContentView(view);

		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		// Example: a 1080-pixel-wide portrait screen gives 864, and a 2340-pixel-wide landscape
		// screen gives 1053.
		if (SystemUtil.isScreenOriatationPortrait(mContext)){
			p.width = (int) (d.getWidth() * 0.8);
		}else {
			p.width = (int) (d.getWidth() * 0.45);
		}
		mDialog.getWindow().setAttributes(p);
		// The back key and taps outside won't close it, so the user has to press agree or reject
		// unless a caller uses setCancelable.
		mDialog.setCancelable(false);
	}

	private void initView(View view) {
		mTvCheck = (TextView) view.findViewById(R.id.tv_check);
		mTvAgree = (TextView) view.findViewById(R.id.tv_agree);
		mTvReject = (TextView) view.findViewById(R.id.tv_reject);
		mTvTitle = view.findViewById(R.id.tv_title);
		mTvMessage = view.findViewById(R.id.tv_message);
		// The app name fills the format argument in the privacy text.
		mTvMessage.setText(mContext.getString(R.string.privacy_agreement_content, SystemUtil.getAppName(mContext)));
		// Only the check link goes through onClick; the agree and reject clicks are set up by
		// their own setters.
		mTvCheck.setOnClickListener(this);
		view1 = view.findViewById(R.id.view1);
		view2 = view.findViewById(R.id.view2);
		view3 = view.findViewById(R.id.view3);

		// All three dividers follow the same rule: hidden when the style is 0, shown for any other
		// value.
		view1.setVisibility(ColorUtil.dialogBtnStyle==0?View.GONE:View.VISIBLE);
		view2.setVisibility(ColorUtil.dialogBtnStyle==0?View.GONE:View.VISIBLE);
		view3.setVisibility(ColorUtil.dialogBtnStyle==0?View.GONE:View.VISIBLE);

		ConfigurationUtilsKt.updateTextColor(mTvTitle,mTvMessage,mTvCheck);
		// Style 0 gives the buttons confirm and cancel backgrounds. Any other style keeps them as
		// text, colors the dividers, enlarges the check link to 16sp and clears the button
		// margins.
		if(ColorUtil.dialogBtnStyle==0){
			ConfigurationUtilsKt.updateTxtConfirmBg(mTvAgree);
			ConfigurationUtilsKt.updateTxtCancleBg(mTvReject);
			ConfigurationUtilsKt.updateTextSecondaryColor(mTvCheck);
		}else {
			ConfigurationUtilsKt.updateTextSecondaryColor(mTvAgree);
			ConfigurationUtilsKt.updateHintTextColor(mTvReject);
			view1.setBackgroundResource(ColorUtil.paraTextColor);
			view2.setBackgroundResource(ColorUtil.paraTextColor);
			view3.setBackgroundResource(ColorUtil.paraTextColor);
			mTvCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			// This cast needs the parent layout to give mTvAgree margin-capable layout params; the
			// same holds for mTvReject below.
			ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTvAgree.getLayoutParams();
			marginLayoutParams.setMargins(0,0,0,0);
			mTvAgree.setLayoutParams(marginLayoutParams);
			ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) mTvReject.getLayoutParams();
			marginLayoutParams1.setMargins(0,0,0,0);
			mTvReject.setLayoutParams(marginLayoutParams1);
		}
	}

	/**
	 * Makes the agree button visible. On a click it runs the caller's listener first and then
	 * dismisses; a null listener only dismisses. A later call replaces the earlier listener, and
	 * the method returns this so calls can be chained.
	 */
	public LmsPrivacyDialog setAgreeListener(final View.OnClickListener onClickListener) {
        if (mTvAgree != null) {
            mTvAgree.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                mTvAgree.setOnClickListener(v -> {
                    onClickListener.onClick(v);
                    dismiss();
                });
            } else {
                mTvAgree.setOnClickListener(v -> dismiss());
            }
        }
		return this;
	}

	/**
	 * This works the same way as setAgreeListener, but for the reject button.
	 */
	public LmsPrivacyDialog setRejectListener(final View.OnClickListener onClickListener) {
        if (mTvReject != null) {
            mTvReject.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                mTvReject.setOnClickListener(v -> {
                    onClickListener.onClick(v);
                    dismiss();
                });
            } else {
                mTvReject.setOnClickListener(v -> dismiss());
            }
        }
		return this;
	}

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

	/**
	 * 显示弹框
	 */
	public void show() {
		// The isShowing check stops a second show while the dialog is already open.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * 隐藏弹框
	 */
	public void dismiss() {
		// Calling this more than once does nothing, because it only dismisses a dialog that is
		// showing.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public boolean isShowing() {
		return mDialog.isShowing();
	}

	@Override
	public void onClick(View v) {
		// The link opens LmsStatementActivity with the policy URL and title as extras, but only
		// when there is a network connection; offline it shows an error toast instead.
		if (v.getId() == R.id.tv_check){
			if (NetworkUtil.isConnected(mContext)){
                Intent intent = new Intent(mContext, LmsStatementActivity.class);
                intent.putExtra("URL", Config.PRIVACY_POLICY);
                intent.putExtra("TITLE",mContext.getString(R.string.privacy_agreement));
                mContext.startActivity(intent);
			}else {
				TToast.shortToast(mContext,R.string.lms_setting_http_error);
			}
		}
	}
}

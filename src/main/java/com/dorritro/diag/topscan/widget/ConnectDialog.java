/*
 * Wraps a plain Android Dialog inflated from dialog_connect, with chainable setters that change
 * the title, message, progress bar and two buttons after construction. The constructor sizes the
 * window against the Activity's display and wires both buttons to dismiss by default. setLeftTxt
 * and setRightTxt replace those default listeners when given one. show marks the dialog
 * non-cancelable, so back presses and outside touches do not close it. mDialogType and id are
 * values that callers set and read back, and setDialogType can reduce the buttons to a single one.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

/**
 *连接对话框
 */
public class ConnectDialog {

	private Dialog mDialog = null;
	LinearLayout mLlButton;
	TextView mTvTitle;
	TextView mTvMessage;
	TextView mBtnLeft;
	TextView mBtnRight;
	Context mContext;
	int mDialogType;//对话框功能
	ProgressBar mProgressBar;
	int id;//对话框id

	public ConnectDialog(Context context) {
		this(context, "");
	}

	public ConnectDialog(Context context, String title) {
		this(context, title, 0.0f);
	}

	public ConnectDialog(Context context, float heightPercent) {
		this(context, "", heightPercent);
	}

	/**
	 * The context must be an Activity, since the constructor casts it to read the display size.
	 */
	public ConnectDialog(Context context, String title, float heightPercent) {
		this.mContext = context;
		mDialog = new Dialog(mContext, R.style.classic_dialog);
		View view = View.inflate(mContext, R.layout.dialog_connect, null);
		initView(view);
		mDialog.setContentView(view);
		// 调整dialog背景大小
		Display d = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		// Width is 70% of the display, so 1080 px gives 756. Height is set only when heightPercent
		// is above 0, so 0.5 of 1920 gives 960; otherwise the style's height stays.
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// 设置Dialog宽度为屏幕宽度的70%
		params.width = (int) (d.getWidth() * 0.7);
		// 按传入比例设置Dialog高度
		if (heightPercent > 0) {
			params.height = (int) (d.getHeight() * heightPercent);
		}
		mDialog.getWindow().setAttributes(params);
		// The constructor's title text goes into the message view, not the title view.
		if (!TextUtils.isEmpty(title)) {
			mTvMessage.setText(title);
		}

		// These default handlers only dismiss. A setter that passes its own listener replaces
		// them, and the dialog then stays open unless that listener dismisses it.
		mBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mBtnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		if((mDialogType== 257) || ( mDialogType== 258)){
			mBtnLeft.setVisibility(View.GONE);
			mBtnRight.setText(mDialogType== 257?R.string.app_yes:R.string.app_no);
		}
	}

	/**
	 * 初始化
	 *
	 * @param v 根布局
	 */
	private void initView(View v) {
		mLlButton = (LinearLayout) v.findViewById(R.id.ll_button);
		mTvTitle = (TextView) v.findViewById(R.id.tv_title);
		mTvMessage = (TextView) v.findViewById(R.id.tv_message);
		mBtnLeft = (TextView) v.findViewById(R.id.btn_left);
		mBtnRight = (TextView) v.findViewById(R.id.btn_right);
		mProgressBar=(ProgressBar)v.findViewById(R.id.pb_progress);
	}

	/**
	 * 标题
	 *
	 * @param title 文本
	 * @return dialog对象
	 */
	public ConnectDialog setTitile(int title) {
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(title);
		return this;
	}

	/**
	 * 标题
	 *
	 * @param title 文本
	 * @return dialog对象
	 */
	public ConnectDialog setTitile(String title) {
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText(title);
		return this;
	}

    /**
     * Same as setTitile(String), but also centers the title text.
     */
    public ConnectDialog setTitileGravity(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setGravity(Gravity.CENTER);
        return this;
    }

	/**
	 * 文本内容
	 *
	 * @param title 文本
	 * @param content 文本内容
	 * @return dialog对象
	 */
	public ConnectDialog setContentText(String title,String content) {
		// The title view is shown only for a non-empty title, while the message is set even when
		// it is empty.
		if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(title)) {
			mTvTitle.setVisibility(View.VISIBLE);
			mTvTitle.setText(title);
		}
		mTvMessage.setText(content);
		return this;
	}

	/**
	 * 文本
	 *
	 * @param message 文本
	 * @return dialog对象
	 */
	public ConnectDialog setContentText(int message) {
		mTvMessage.setVisibility(View.VISIBLE);
		mTvMessage.setText(message);
		return this;
	}

	/**
	 * 文本放在标题下面
	 *
	 * @param message 文本
	 * @return dialog对象
	 */
	public ConnectDialog setContentText(String message) {
		mTvMessage.setVisibility(View.VISIBLE);
		mTvMessage.setText(message);
		return this;
	}

	/**
	 * 中间区域的文本
	 *
	 * @param message 文本
	 * @param gravity 对齐方式
	 * @return dialog对象
	 */
	public ConnectDialog setContentText(String message, int gravity) {
		mTvMessage.setText(message);
		mTvMessage.setGravity(gravity);
		return this;
	}

	public ConnectDialog setContentLeftText(String message) {
		mTvMessage.setText(message);
		mTvMessage.setGravity(Gravity.LEFT);
		// Padding values are raw pixels, not dp.
		mTvMessage.setPadding(20,0,20,0);
		return this;
	}

	/***
	 * 显示进度条并设置最大值和当前进度
	 * @param numMax 最大值
	 * @param num 当前进度
	 * @return dialog对象
	 */
	public ConnectDialog setProgress(long numMax,long num){
		if(mProgressBar!=null) {
			mProgressBar.setVisibility(View.VISIBLE);
			// Both values are cast to int, so longs outside the int range wrap before they reach
			// the bar.
			mProgressBar.setMax((int) numMax);
			mProgressBar.setProgress((int) num);
		}
		return this;
	}

	/**
	 * 左边按钮文本内容 监听
	 *
	 * @param resId 文本资源id
	 * @param listener 监听
	 * @return dialog对象
	 */
	public ConnectDialog setLeftTxt(int resId,View.OnClickListener listener) {
		mBtnLeft.setVisibility(View.VISIBLE);
		// A resId of 0 or less keeps the current label but still makes the button visible.
		if(resId>0){
			mBtnLeft.setText(resId);
		}
		if (listener != null)
			mBtnLeft.setOnClickListener(listener);
		return this;
	}

	/**
	 * 左边按钮文本内容 监听
	 *
	 * @param title 文本
	 * @param listener 监听
	 * @return dialog对象
	 */
	public ConnectDialog setLeftTxt(String title, View.OnClickListener listener) {
		mBtnLeft.setVisibility(View.VISIBLE);
		// A null title keeps the current label; an empty string clears it.
		if (title != null)
			mBtnLeft.setText(title);
		if (listener != null)
			mBtnLeft.setOnClickListener(listener);
		return this;
	}

	/**
	 * 右边按钮文本内容 监听
	 *
	 * @param resId 文本资源id
	 * @param listener 监听
	 * @return dialog对象
	 */
	public ConnectDialog setRightTxt(int resId,View.OnClickListener listener) {
		mBtnRight.setVisibility(View.VISIBLE);
		if(resId>0){
			mBtnRight.setText(resId);
		}
		if (listener != null)
			mBtnRight.setOnClickListener(listener);
		return this;
	}

	/**
	 * 右边按钮文本内容 监听
	 *
	 * @param title 文本
	 * @param listener 监听
	 * @return dialog对象
	 */
	public ConnectDialog setRightTxt(String title, View.OnClickListener listener) {
		mBtnRight.setVisibility(View.VISIBLE);
		if (title != null)
			mBtnRight.setText(title);
		if (listener != null)
			mBtnRight.setOnClickListener(listener);
		return this;
	}

	/**
	 * 显示
	 */
	public void show() {
		if (mDialog != null) {
            // Set on every show, so back presses and outside touches never close this dialog.
            mDialog.setCancelable(false);
			mDialog.show();
		}
	}

	/**
	 * 取消
	 */
	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 是否显示
	 *
	 * @return 是否正在显示
	 */
	public boolean isShowing() {
		// Returns false rather than failing when no dialog exists.
		if (mDialog == null)
			return false;
		else
			return mDialog.isShowing();
	}

    public int getDialogType() {
        return mDialogType;
    }

    public int getId() {
        return id;
    }

    /**
     * Types 257 and 258 hide the left button and relabel the right one with app_yes or app_no
     * respectively; any other value is only stored.
     */
    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
        if((mDialogType== 257) || ( mDialogType== 258)){
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setText(mDialogType== 257?R.string.app_yes:R.string.app_no);
        }
    }

    /**
     * The id is only stored here and read back through getId; nothing in this class acts on it.
     */
    public void setId(int id) {
        this.id = id;
    }
}

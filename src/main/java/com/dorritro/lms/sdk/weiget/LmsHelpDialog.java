/*
 * Builds a bottom-anchored help dialog that spans the full screen width and shows six tip lines,
 * each with a number in front. Every constructor ends in the three-argument one. That constructor
 * inflates the layout, and initView finds the views, fills in the tips and applies theme colors
 * and the close icon from shared LMS and ColorUtil state. After that, show, dismiss and isShowing
 * pass straight through to the Dialog. The id and type fields are tags that callers store and read
 * back.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

public class LmsHelpDialog {
	
	/**
	 * Nothing in this class reads id or mDialogType; they only pass through their getters and
	 * setters.
	 */
	int id;
	int mDialogType;
	
	Context mContext;
	private Dialog mDialog = null;
	public TextView content1,content2,content3,content4,content5,content6,content7;
	public TextView tvTitle1,tvTitle2;
	public ImageView imgClose;

	public LmsHelpDialog(Context context){
		this(context,"");
	}

	public LmsHelpDialog(Context context,String title){
		this(context,title,0f);
	}
	
	public LmsHelpDialog(Context context,float hight){
		this(context,"",hight);
	}
	
	/**
	 * The context must be an Activity, because the display size comes from its WindowManager. The
	 * hight value is a fraction of the screen height: 0.5 on a 1920-pixel display gives a height
	 * of 960, and 0 or less keeps the layout's own height.
	 */
	public LmsHelpDialog(final Context context, String title, float hight){
		// This is assigned before initView, because initView reads mContext to load the tip
		// strings.
		this.mContext = context;
		mDialog = new Dialog(context, R.style.lms_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.heldbgColor);
		
		View view = View.inflate(context, R.layout.lms_dialog_help, null);
		initView(view);
		
		mDialog.setContentView(view);
		
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
		p.width = d.getWidth();
		if(hight > 0){
			p.height = (int) (d.getHeight() * hight) ;
		}
		// Width and height only take effect once the changed attributes are written back to the
		// window.
		mDialog.getWindow().setAttributes(p);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);

	}

	private void initView(View view) {
		content1 = (TextView) view.findViewById(R.id.content1);
		content2 = (TextView) view.findViewById(R.id.content2);
		content3 = (TextView) view.findViewById(R.id.content3);
		content4 = (TextView) view.findViewById(R.id.content4);
		content5 = (TextView) view.findViewById(R.id.content5);
		content6 = (TextView) view.findViewById(R.id.content6);
		imgClose = (ImageView) view.findViewById(R.id.img_help_close);
		tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
		tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
		// Tapping the close icon dismisses the dialog but keeps this object, so show can open it
		// again.
		imgClose.setOnClickListener(view1 -> {
            if (mDialog != null) {
                dismiss();
            }
        });
		
		SpanUtils.with(content1)
		.append("1.").append(mContext.getString(R.string.help_tips1))
		.create();

		SpanUtils.with(content2)
		.append("2.").append(mContext.getString(R.string.help_tips2_new))
		.create();

		SpanUtils.with(content3)
		.append("3.").append(mContext.getString(R.string.help_tips3))
		.create();
		
		// Numbering starts again at 1 here, so content1 to content3 and content4 to content6 form
		// two separate lists of three.
		SpanUtils.with(content4)
		.append("1.").append(mContext.getString(R.string.help_tips4))
		.create();
		
		SpanUtils.with(content5)
		.append("2.").append(mContext.getString(R.string.help_tips5))
		.create();

		SpanUtils.with(content6)
		.append("3.").append(mContext.getString(R.string.help_tips6))
		.create();

        // The LMS device check picks a dedicated close icon; otherwise the themed drawable from
        // ColorUtil is used.
        if (LMS.getInstance().isAd800AndAd500()) {
            imgClose.setImageResource(R.mipmap.popup_btn_close_ad800);
        } else {
            imgClose.setImageResource(ColorUtil.popupCloseDrawable);
        }

        ConfigurationUtilsKt.updateTextColor(tvTitle1, tvTitle2);
        ConfigurationUtilsKt.updateTipTextColor(content1,content2,content3,content4,content5,content6);
	}
	
	/**
	 * This replaces the ColorUtil.heldbgColor background that the constructor set.
	 */
	public void setBackgroundResource(int res){
		mDialog.getWindow().setBackgroundDrawableResource(res);
	}
	
	public void show() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	public boolean isShowing() {
		// Returns false when there is no dialog instead of calling into it.
		return (mDialog == null) ? false : mDialog.isShowing();
	}

	public int getDialogType() {
		return mDialogType;
	}
	
	public int getId() {
		return id;
	}

	public void setDialogType(int type) {
		mDialogType = type;
	}
	
	public void setId(int id) {
		this.id = id;
	}
}

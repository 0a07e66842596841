/*
 * Builds a confirmation dialog with a title, a message and up to two buttons, set up through
 * chained setters that return the same instance. The constructor creates the Dialog, inflates the
 * layout, styles it by the static ColorUtil.dialogBtnStyle and sizes its width from orientation
 * and device type. The dialog starts non-cancelable. Callers then set text and button listeners
 * and call show, and a button given no listener dismisses the dialog. The same style value is read
 * again by the red-button and left-listener setters, which adjust the buttons to match it.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class VciClassicDialog {

    /**
     * Views from the inflated layout, filled in by initView.
     */
    TextView mTvTitle, mTvMessage;
    TextView mTvLeft,mTvRight;
    private LinearLayout linear;
    private View line, line1;

    /**
     * Created once in the constructor, so show, dismiss and isShowing all act on the same window.
     */
    private Dialog mDialog = null;

    private Context context;

    /**
     * With an empty message, the message view keeps the layout's visibility until a setMessage
     * call.
     */
    public VciClassicDialog(Context context) {
        this(context,"");
    }

    public VciClassicDialog(Context context, String msg) {
        // Must be assigned before initView, which reads context for dimensions and padding.
        this.context = context;
        //设置Dialog的style
        mDialog = new Dialog(context,R.style.lms_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.dialogBg);

        View view = View.inflate(context, R.layout.vci_dialog_classic, null);
        initView(view);

        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Width is a fraction of the screen width: 0.8 in portrait, and in landscape 0.55 on
        // ArtiDiag800 or ArtiDiag500, 0.45 on UltraDiag and 0.4 otherwise. For example, a
        // 1920-pixel-wide landscape screen on other devices gives (int)(1920 * 0.4) = 768 pixels.
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            params.width = (int) (DensityUtil.getScreenWidth() * 0.8);
        } else {
            if (LoginTypeToolKt.isArtiDiag800() || LoginTypeToolKt.isArtiDiag500()) {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.55);
            } else {
                if (LoginTypeToolKt.isUltraDiag()) {
                    params.width = (int) (DensityUtil.getScreenWidth() * 0.45);
                } else {
                    params.width = (int) (DensityUtil.getScreenWidth() * 0.4);
                }
            }
        }

        // Writing the attributes back applies the new width to the window.
        mDialog.getWindow().setAttributes(params);

        // Back-button and outside-touch cancel stay off until setCancelable(true).
        mDialog.setCancelable(false);

        // A null or empty message leaves the message view's visibility as the layout sets it.
        if (!TextUtils.isEmpty(msg)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(msg);
        }

    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvLeft = view.findViewById(R.id.tv_left_btn);
        mTvRight = view.findViewById(R.id.tv_right_btn);
        linear = view.findViewById(R.id.linear);
        line = view.findViewById(R.id.view_center_line);
        line1 = view.findViewById(R.id.view_vertical_line);
        // Style 0 gives separate padded buttons: 12 dp of padding on the sides and bottom, a 20 dp
        // margin to the right of the left button, no divider lines, and confirm and cancel
        // backgrounds on the right and left buttons. Any other style uses text buttons with the
        // center divider shown and 4 dp of padding above and below.
        if (ColorUtil.dialogBtnStyle == 0) {
            int pad = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
            int pad1 = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
            linear.setPadding(pad1,0,pad1,pad1);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvLeft.getLayoutParams();
            layoutParams.setMargins(0,0,pad,0);
            mTvLeft.setLayoutParams(layoutParams);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            ConfigurationUtilsKt.updateTxtConfirmBg(mTvRight);
            ConfigurationUtilsKt.updateTxtCancleBg(mTvLeft);
        } else {
            line.setVisibility(View.VISIBLE);
            // The vertical line stays hidden here; setLeftListener shows it later when the style
            // is 1.
            line1.setVisibility(View.GONE);
            // The divider color depends on the login type.
            if (LoginTypeToolKt.isCarPal() || LoginTypeToolKt.isGoolooObd()) {
                line.setBackgroundResource(R.color.lms_color_33EEEEEE);
                line1.setBackgroundResource(R.color.lms_color_33EEEEEE);
            } else {
                line.setBackgroundResource(R.color.lms_color_EEE);
                line1.setBackgroundResource(R.color.lms_color_EEE);
            }
            int padding = SystemUtil.dip2px(context, 4);
            linear.setPadding(0,padding,0,padding);
            ConfigurationUtilsKt.updateHintTextColor(mTvLeft);
            ConfigurationUtilsKt.updateTextSecondaryColor(mTvRight);
        }
        ConfigurationUtilsKt.updateTextColor(mTvTitle,mTvMessage);
    }

    /**
     * Title setters also make the title visible, undoing setTitleGone.
     */
    public VciClassicDialog setTitle(int resId) {
        mTvTitle.setText(resId);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public VciClassicDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets and shows both the title and the message in one call.
     */
    public VciClassicDialog setMessage(String title,String msg) {
        mTvTitle.setText(title);
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }
    public VciClassicDialog setMessage(int title,int msg) {
        mTvTitle.setText(title);
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public VciClassicDialog setTitleGone() {
        mTvTitle.setVisibility(View.GONE);
        return this;
    }

    /**
     * A gravity of -1 keeps the message view's current alignment.
     */
    public VciClassicDialog setMessage(int resId) {
        return setMessage(mTvMessage.getContext().getResources().getString(resId), -1);
    }

    public VciClassicDialog setMessage(String msg) {
        return setMessage(msg, -1);
    }

    public VciClassicDialog setMessage(String msg, int gravity) {
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        // Any gravity of -1 or lower leaves the alignment unchanged.
        if (gravity > -1) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }

    public VciClassicDialog setMessage(CharSequence msg) {
        return setMessage(msg, -1);
    }

    public VciClassicDialog setMessage(CharSequence msg, int gravity) {
        mTvMessage.setText(msg);
        mTvMessage.setVisibility(View.VISIBLE);
        if (gravity > -1) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }

    /**
     * resId is a color resource id, resolved through the view's own resources.
     */
    public VciClassicDialog setTitleTextColor(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mTvTitle.getContext().getResources().getColor(resId));
        }
        return this;
    }

    public VciClassicDialog setLeftBtnTextColor(int resId) {
        if (mTvLeft != null) {
            mTvLeft.setTextColor(mTvLeft.getContext().getResources().getColor(resId));
        }
        return this;
    }

    public VciClassicDialog setRightBtnTextColor(int resId) {
        if (mTvRight != null) {
            mTvRight.setTextColor(mTvRight.getContext().getResources().getColor(resId));
        }
        return this;
    }

    /**
     * In style 0 the left button gets a red background selector and a color state list resolved
     * through LMS.mContext, and the right button gets the cancel background. In other styles only
     * the left text turns red and the right button takes the hint color.
     */
    public VciClassicDialog setRedLeftBtn(){
        if (ColorUtil.dialogBtnStyle == 0) {
            if (mTvLeft != null){
                mTvLeft.setBackgroundResource(R.drawable.selector_btn_bg_red);
                mTvLeft.setTextColor(ContextCompat.getColorStateList(LMS.mContext, R.color.btn_color_batterylab));
            }
            if (mTvRight != null){
                ConfigurationUtilsKt.updateTxtCancleBg(mTvRight);
            }

        } else {
            if (mTvLeft != null) {
                mTvLeft.setTextColor(mTvLeft.getContext().getResources().getColor(R.color.lms_color_F22222));
            }
            if (mTvRight != null){
                ConfigurationUtilsKt.updateHintTextColor(mTvRight);
            }
        }
        return this;
    }

    /**
     * Unlike setRedLeftBtn, this leaves the left button unchanged.
     */
    public VciClassicDialog setRedRightBtn(){
        if (ColorUtil.dialogBtnStyle == 0) {
            if (mTvRight != null){
                mTvRight.setBackgroundResource(R.drawable.selector_btn_bg_red);
                mTvRight.setTextColor(ContextCompat.getColorStateList(LMS.mContext, R.color.btn_color_batterylab));
            }
        } else {
            if (mTvRight != null) {
                mTvRight.setTextColor(mTvRight.getContext().getResources().getColor(R.color.lms_color_F22222));
            }
        }
        return this;
    }

    /**
     * res is a string resource id. A null listener makes the button only dismiss; a non-null
     * listener replaces that, so it must dismiss the dialog itself when needed.
     */
    public VciClassicDialog setLeftListener(int res,View.OnClickListener listener){
        if (mTvLeft != null){
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(res);
            if (listener != null){
                mTvLeft.setOnClickListener(listener);
            }else {
                mTvLeft.setOnClickListener(view -> dismiss());
            }
            // The vertical divider appears only for style 1; style 0 and any other value leave it
            // hidden.
            if (ColorUtil.dialogBtnStyle == 1) {
                line1.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }
    /**
     * Same contract as setLeftListener, except that showing the right button never changes the
     * dividers.
     */
    public VciClassicDialog setRightListener(int res,View.OnClickListener listener){
        if (mTvRight != null){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(res);
            if (listener != null){
                mTvRight.setOnClickListener(listener);
            }else {
                mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    /**
     * 设置对话框是否可以取消(点击后退按钮)
     *
     * @param b Dialog是否可以取消
     */
    public void setCancelable(boolean b) {
        mDialog.setCancelable(b);
    }

    /**
     * 设置Dialog取消监听
     *
     * @param listener 监听接口
     */
   public void setCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    /**
     * The isShowing check prevents a second show. Any exception thrown by show is printed and
     * swallowed, so the dialog stays hidden.
     */
    public void show() {
        try {
            if(mDialog != null && !mDialog.isShowing()){
                mDialog.show();
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

   /**
    * Does nothing when the dialog is not showing, so repeated calls have no further effect.
    */
   public void dismiss() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

   /**
    * mDialog is set in the constructor, so this can be called at any time after construction.
    */
   public boolean isShowing() {
        return mDialog.isShowing();
    }
}

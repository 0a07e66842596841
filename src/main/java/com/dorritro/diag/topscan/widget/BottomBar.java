/*
 * Wraps a diagnosis screen's bottom bar: the constructor looks up every child view from the given
 * root once, and the other methods only change those views. There are two kinds of buttons. Six
 * fixed slots plus three lock rows, back, help and clear-code are labelled, wired and shown one by
 * one. A separate row of MarqueeView buttons is rebuilt by createButtons and then refreshed in
 * place by updateButtons, transLateButtons and setBtnBusy. Those refresh methods match list
 * entries to row children by index, so they rely on the row holding only the buttons createButtons
 * added.
 */
package com.dorritro.diag.topscan.widget;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

import java.util.List;

public class BottomBar {
    /**
     * Root view handed to the constructor; setVisibility and getmView act on it, while hide and
     * show act only on the inner bottom layout.
     */
    View mView;
    LinearLayout mLlView;
    /**
     * Container for the runtime-built button row; the methods that walk it cast every child to
     * MarqueeView.
     */
    LinearLayout mBtnDiv;

    HorizontalScrollView mHSLayout;
    /**
     * Each lock feature is a container holding a label and a lock icon; the null checks below test
     * the container but then use the label and icon.
     */
    RelativeLayout mRlDatastreamLock;
    MarqueeView mBtnDatastreamLock;
    ImageView mIvDatastreamLock;

    RelativeLayout mRlReportLock;
    MarqueeView mBtnReportLock;
    ImageView mIvReportLock;
    RelativeLayout mRlClearCodeLock;
    MarqueeView mBtnClearCodeLock;
    ImageView mIvClearCodeLock;

    MarqueeView mBtn5;
    MarqueeView mBtn4;
    MarqueeView mBtn3;
    MarqueeView mBtn2;
    MarqueeView mBtn1;
    MarqueeView mBtn0;

    Button mBtnHelp;
    Button mBtnBack;
    Button mBtnDtcClear;
    TextView mTvDiagInfo;
    /**
     * Width of each runtime-built button in pixels, fixed at construction from 100 dp.
     */
    int btnWidth = 0;
    /**
     * Last bean passed to setDiagInfo, or the empty bean that getVehicleInfoBean creates.
     */
    VehicleInfoBean mVehicleInfoBean;

    /**
     * Resolves every view once, so the root must already be inflated. The text view is used right
     * away, so its id must exist. Any other missing id leaves that field null, and the matching
     * methods below then return early.
     */
    public BottomBar(View view) {
        mView = view;
        mLlView = view.findViewById(R.id.ll_bottom);
        mHSLayout = view.findViewById(R.id.hs_layout);
        mBtnDiv = view.findViewById(R.id.ll_btn_div);

        mRlDatastreamLock = view.findViewById(R.id.rl_datastream_lock);
        mBtnDatastreamLock = view.findViewById(R.id.btn_datastream_lock);
        mIvDatastreamLock = view.findViewById(R.id.iv_datastream_lock);

        mRlReportLock = view.findViewById(R.id.rl_report_lock);
        mBtnReportLock = view.findViewById(R.id.btn_report_lock);
        mIvReportLock = view.findViewById(R.id.iv_report_lock);

        mRlClearCodeLock = view.findViewById(R.id.rl_clear_code_lock);
        mBtnClearCodeLock = view.findViewById(R.id.btn_clear_code_lock);
        mIvClearCodeLock = view.findViewById(R.id.iv_clear_code_lock);

        mBtn5 = view.findViewById(R.id.btn_5);
        mBtn4 = view.findViewById(R.id.btn_4);
        mBtn3 = view.findViewById(R.id.btn_3);
        mBtn2 = view.findViewById(R.id.btn_2);
        mBtn1 = view.findViewById(R.id.btn_1);
        mBtn0 = view.findViewById(R.id.btn_0);
        mBtnHelp = view.findViewById(R.id.btn_help);
        mBtnBack = view.findViewById(R.id.btn_back);
        mBtnDtcClear = view.findViewById(R.id.btn_dtc_clear);
        mTvDiagInfo = view.findViewById(R.id.tv_daig_info);
        // Lets a long path line scroll inside the text view instead of being cut off.
        mTvDiagInfo.setMovementMethod(new ScrollingMovementMethod());
        btnWidth = SizeUtils.dp2px(100f);
    }

    public void hide() {
        mLlView.setVisibility(View.GONE);
    }

    public void show() {
        mLlView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the vehicle path line. A null bean hides the text view and keeps the previously stored
     * bean. A non-null bean is stored and only changes the text, not the visibility. Empty parts
     * become empty strings. With vehicle info "A" and an empty system, the text is "Path：A " with
     * a trailing space.
     */
    public void setDiagInfo(VehicleInfoBean vehicleInfoBean) {
        if (vehicleInfoBean == null) {
            mTvDiagInfo.setVisibility(View.GONE);
            return;
        } else {
            this.mVehicleInfoBean = vehicleInfoBean;
            String version = vehicleInfoBean.getSystem();
            String sn = vehicleInfoBean.getVehiclInfo();
            mTvDiagInfo.setText("Path：" + (TextUtils.isEmpty(sn) ? "" : sn) + " " + (TextUtils.isEmpty(version) ? "" : version));
        }
    }

    /**
     * Creates and caches an empty bean on first call when none was set, so callers never get null.
     * A later setDiagInfo call replaces the cached bean.
     */
    public VehicleInfoBean getVehicleInfoBean() {
        if (mVehicleInfoBean == null) {
            mVehicleInfoBean = new VehicleInfoBean();
            mVehicleInfoBean.setVehiclInfo("");
            mVehicleInfoBean.setSystem("");
            mVehicleInfoBean.setVin("");
        }
        return mVehicleInfoBean;
    }

    public void setVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    /**
     * Replaces the whole button row. Removing all children first means repeated calls never pile
     * up old buttons. Each button gets the same style, width btnWidth and a 10 dp right margin. At
     * density 2.0 that is about 200 px wide with a 20 px gap. The horizontal padding of 10 is in
     * raw pixels. The maximum height is capped at the screen height in pixels.
     */
    public void createButtons(List<MarqueeView> list) {
        mBtnDiv.removeAllViews();

        for (MarqueeView button : list) {
            button.setTextColor(ContextCompat.getColorStateList(mView.getContext(), R.color.btn_menu_colors));
            button.setBackgroundResource(R.drawable.bg_diag_button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.width = btnWidth;
            params.setMargins(0, 0, DensityUtil.dip2px(10.0f), 0);
            button.setLayoutParams(params);
            button.setTextSize(14);
            button.setPadding(10, 0, 10, 0);
            button.setFocusable(true);
            button.setGravity(Gravity.CENTER);
            // Re-sets the current text as a plain String, so any styling spans on it are dropped.
            button.setText(button.getText().toString());
            int maxheight = button.getResources().getDisplayMetrics().heightPixels;
            button.setMaxHeight(maxheight);
            mBtnDiv.addView(button);
        }
    }

    /**
     * Refreshes the existing row in place, pairing list entry i with child i. The list must have
     * at least as many entries as the row has children, or get(i) throws. Text is only replaced
     * when it differs. The enable code chooses the state: 0 shows and enables the button, 1 shows
     * it disabled, and any other value removes it from the layout.
     */
    public void updateButtons(List<ListBean.ListButton> list) {
        for (int i = 0; i < mBtnDiv.getChildCount(); i++) {
            MarqueeView button = (MarqueeView) mBtnDiv.getChildAt(i);
            if (!(button.getText().toString()).equals(list.get(i).title)) {
                button.setText(list.get(i).title);
                button.setFocusable(true);
                button.setGravity(Gravity.CENTER);
            }
            if (list.get(i).enable == 0) {
                button.setVisibility(View.VISIBLE);
                button.setEnabled(true);
            } else if (list.get(i).enable == 1) {
                button.setVisibility(View.VISIBLE);
                button.setEnabled(false);
            } else {
                button.setVisibility(View.GONE);
            }
            // Re-applies the colour state list on every pass, whatever the branch.
            button.setTextColor(ContextCompat.getColorStateList(mView.getContext(), R.color.btn_menu_colors));
        }
    }

    /**
     * Swaps in translated labels by position. It does nothing when the list is null or empty, or
     * when its size differs from the child count. An empty string keeps that button's current
     * text.
     */
    public void transLateButtons(List<String> list) {
        if (list != null && list.size() > 0) {
            if (list.size() == mBtnDiv.getChildCount()) {
                for (int i = 0; i < mBtnDiv.getChildCount(); i++) {
                    MarqueeView button = (MarqueeView) mBtnDiv.getChildAt(i);
                    if (!TextUtils.isEmpty(list.get(i))) {
                        button.setText(list.get(i));
                    }
                }
            }
        }
    }

    /**
     * Disables every runtime-built button while busy and re-enables all of them afterwards. It
     * ignores the per-button states that updateButtons set, so a button disabled by code 1 comes
     * back enabled.
     */
    public void setBtnBusy(boolean busy) {
        for (int i = 0; i < mBtnDiv.getChildCount(); i++) {
            mBtnDiv.getChildAt(i).setEnabled(!busy);
        }
    }

    public void clearButtons() {
        mBtnDiv.removeAllViews();
    }

    /**
     * Hides only the fixed buttons and the lock rows; the runtime-built row is not touched.
     */
    public void hideAllBtn() {
        mBtn0.setVisibility(View.GONE);
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        mBtn4.setVisibility(View.GONE);
        mBtn5.setVisibility(View.GONE);
        mRlDatastreamLock.setVisibility(View.GONE);
        mRlReportLock.setVisibility(View.GONE);
        mRlClearCodeLock.setVisibility(View.GONE);
        mBtnHelp.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.GONE);
        mBtnDtcClear.setVisibility(View.GONE);
    }

    /**
     * Resolves the string resource here and passes it to the String overload. The other int
     * overloads pass the id straight to setText.
     */
    public void btn0Click(int rid, View.OnClickListener event) {
        String str = mView.getContext().getResources().getString(rid);
        btn0Click(str, event);
    }

    public void btn0Click(String str, View.OnClickListener event) {
        if (mBtn0 == null) return;
        mBtn0.setText(str);
        mBtn0.setOnClickListener(event);
    }

    public void btn1Click(int rid, View.OnClickListener event) {
        if (mBtn1 == null) return;
        mBtn1.setText(rid);
        mBtn1.setOnClickListener(event);
    }

    public void btn1Click(String str, View.OnClickListener event) {
        if (mBtn1 == null) return;
        mBtn1.setText(str);
        mBtn1.setOnClickListener(event);
    }

    public void btn2Click(int rid, View.OnClickListener event) {
        if (mBtn2 == null) return;
        mBtn2.setText(rid);
        mBtn2.setOnClickListener(event);
    }

    public void btn2Click(String str, View.OnClickListener event) {
        if (mBtn2 == null) return;
        mBtn2.setText(str);
        mBtn2.setOnClickListener(event);
    }

    public void btn3Click(int rid, View.OnClickListener event) {
        if (mBtn3 == null) return;
        mBtn3.setText(rid);
        mBtn3.setOnClickListener(event);
    }

    public void btn3Click(String str, View.OnClickListener event) {
        if (mBtn3 == null) return;
        mBtn3.setText(str);
        mBtn3.setOnClickListener(event);
    }

    public void btn4Click(int on_off, View.OnClickListener event) {
        if (mBtn4 == null) return;
        mBtn4.setText(on_off);
        mBtn4.setOnClickListener(event);
    }

    public void btn4Click(String on_off, View.OnClickListener event) {
        if (mBtn4 == null) return;
        mBtn4.setText(on_off);
        mBtn4.setOnClickListener(event);
    }

    public void btn5Click(int on_off, View.OnClickListener event) {
        if (mBtn5 == null) return;
        mBtn5.setText(on_off);
        mBtn5.setOnClickListener(event);
    }

    public void btn5Click(String on_off, View.OnClickListener event) {
        if (mBtn5 == null) return;
        mBtn5.setText(on_off);
        mBtn5.setOnClickListener(event);
    }

    /**
     * The string overload and the int overload share one listener slot, so the last call decides
     * both the label and the click handler.
     */
    public void btnClearCodeLockClick(String on_off, View.OnClickListener event) {
        if (mRlClearCodeLock == null) return;
        mBtnClearCodeLock.setText(on_off);
        mBtnClearCodeLock.setOnClickListener(event);
    }

    public void btnClearCodeLockClick(int on_off, View.OnClickListener event) {
        if (mRlClearCodeLock == null) return;
        mBtnClearCodeLock.setText(on_off);
        mBtnClearCodeLock.setOnClickListener(event);
    }

    public void btnDatastreamLockClick(String on_off, View.OnClickListener event) {
        if (mRlDatastreamLock == null) return;
        mBtnDatastreamLock.setText(on_off);
        mBtnDatastreamLock.setOnClickListener(event);
    }

    public void btnDatastreamLockClick(int on_off, View.OnClickListener event) {
        if (mRlDatastreamLock == null) return;
        mBtnDatastreamLock.setText(on_off);
        mBtnDatastreamLock.setOnClickListener(event);
    }

    public void btnReportLockClick(String on_off, View.OnClickListener event) {
        if (mRlReportLock == null) return;
        mBtnReportLock.setText(on_off);
        mBtnReportLock.setOnClickListener(event);
    }

    public void btnReportLockClick(int on_off, View.OnClickListener event) {
        if (mRlReportLock == null) return;
        mBtnReportLock.setText(on_off);
        mBtnReportLock.setOnClickListener(event);
    }

    /**
     * Uses a fixed label and makes the button visible as well as setting the listener.
     */
    public void dtcClearPress(View.OnClickListener event) {
        if (mBtnDtcClear == null) return;
        mBtnDtcClear.setText(R.string.diagnosis_remove_code);
        mBtnDtcClear.setVisibility(View.VISIBLE);
        mBtnDtcClear.setOnClickListener(event);
    }

    /**
     * Only sets the listener; the label and visibility come from helpVisible.
     */
    public void helpPress(View.OnClickListener event) {
        if (mBtnHelp == null) return;
        mBtnHelp.setOnClickListener(event);
    }

    /**
     * Back and confirm share one button, mBtnBack. Whichever of backPress or okPress runs last
     * sets the label, the accessibility description and the listener.
     */
    public void backPress(View.OnClickListener event) {
        if (mBtnBack == null) return;
        mBtnBack.setText(R.string.back);
        mBtnBack.setContentDescription(mView.getContext().getString(R.string.back));
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(event);
    }

    /**
     * Turns mBtnBack into a confirm button that keeps the same view and position as back.
     */
    public void okPress(View.OnClickListener event) {
        if (mBtnBack == null) return;
        mBtnBack.setText(R.string.app_confirm);
        mBtnBack.setContentDescription(mView.getContext().getString(R.string.app_confirm));
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(event);
    }

    /**
     * Changes only the label of slot 0 and leaves its listener and visibility as they are.
     */
    public void btn0text(int text) {
        if (mBtn0 == null) return;
        mBtn0.setText(text);
    }

    public void btn0visible(boolean visible) {
        if (mBtn0 == null) return;
        mBtn0.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btn1visible(boolean visible) {
        if (mBtn1 == null) return;
        mBtn1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btn2visible(boolean visible) {
        if (mBtn2 == null) return;
        mBtn2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btn3visible(boolean visible) {
        if (mBtn3 == null) return;
        mBtn3.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btn4visible(boolean visible) {
        if (mBtn4 == null) return;
        mBtn4.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btn5visible(boolean visible) {
        if (mBtn5 == null) return;
        mBtn5.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first flag is used here, to show or remove the whole lock row.
     */
    public void btnClearCodeVisible(boolean visible, boolean lock) {
        if (mRlClearCodeLock == null) return;
        mRlClearCodeLock.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btnDatastreamLockVisible(boolean visible, boolean lock) {
        if (mRlDatastreamLock == null) return;
        mRlDatastreamLock.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void btnReportLockVisible(boolean visible, boolean lock) {
        if (mRlReportLock == null) return;
        mRlReportLock.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the label to back each time. After okPress, calling this turns the button back into
     * back, but the confirm listener stays in place.
     */
    public void backVisible(boolean visible) {
        if (mBtnBack == null) return;
        mBtnBack.setText(R.string.back);
        mBtnBack.setContentDescription(mView.getContext().getString(R.string.back));
        mBtnBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the help label here as well as the visibility.
     */
    public void helpVisible(boolean visible) {
        if (mBtnHelp == null) return;
        mBtnHelp.setText(R.string.diagnosis_help);
        mBtnHelp.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void dtcVisible(boolean visible) {
        if (mBtnDtcClear == null) return;
        mBtnDtcClear.setText(R.string.diagnosis_remove_code);
        mBtnDtcClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Enabling also makes the slot visible and gives it the theme text colour. Disabling greys the
     * text but leaves the slot visible, so a hidden slot has to be shown with btn0visible. The
     * five enable methods that follow work the same way.
     */
    public void btn0enable(boolean enable) {
        if (mBtn0 == null) return;
        mBtn0.setEnabled(enable);
        if (enable) {
            mBtn0.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn0.setVisibility(View.VISIBLE);
        } else {
            mBtn0.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    public void btn1enable(boolean enable) {
        if (mBtn1 == null) return;
        mBtn1.setEnabled(enable);
        if (enable) {
            mBtn1.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn1.setVisibility(View.VISIBLE);
        } else {
            mBtn1.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    public void btn2enable(boolean enable) {
        if (mBtn2 == null) return;
        mBtn2.setEnabled(enable);
        if (enable) {
            mBtn2.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn2.setVisibility(View.VISIBLE);
        } else {
            mBtn2.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    public void btn3enable(boolean enable) {
        if (mBtn3 == null) return;
        mBtn3.setEnabled(enable);
        if (enable) {
            mBtn3.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn3.setVisibility(View.VISIBLE);
        } else {
            mBtn3.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    public void btn4enable(boolean enable) {
        if (mBtn4 == null) return;
        mBtn4.setEnabled(enable);
        if (enable) {
            mBtn4.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn4.setVisibility(View.VISIBLE);
        } else {
            mBtn4.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    public void btn5enable(boolean enable) {
        if (mBtn5 == null) return;
        mBtn5.setEnabled(enable);
        if (enable) {
            mBtn5.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtn5.setVisibility(View.VISIBLE);
        } else {
            mBtn5.setTextColor(mView.getContext().getColor(R.color.enable_false));
        }
    }

    /**
     * Enabling shows the whole row and its label. The lock icon is shown only when isLock is true
     * and DiagUtils.isTopScanMater() is false. Otherwise the icon is INVISIBLE, so it keeps its
     * space and the row does not shift. Disabling greys the label and hides the icon, and the row
     * stays visible. The report and datastream methods below follow the same rules.
     */
    public void btnClearCodeEnable(boolean enable, boolean isLock) {
        if (mRlClearCodeLock == null) return;
        mBtnClearCodeLock.setEnabled(enable);
        if (enable) {
            mRlClearCodeLock.setVisibility(View.VISIBLE);
            mBtnClearCodeLock.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtnClearCodeLock.setVisibility(View.VISIBLE);
            mIvClearCodeLock.setVisibility(isLock && !DiagUtils.isTopScanMater() ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBtnClearCodeLock.setTextColor(mView.getContext().getColor(R.color.enable_false));
            mIvClearCodeLock.setVisibility(View.INVISIBLE);
        }
    }

    public void btnReportLockEnable(boolean enable, boolean isLock) {
        if (mRlReportLock == null) return;
        mBtnReportLock.setEnabled(enable);
        if (enable) {
            mRlReportLock.setVisibility(View.VISIBLE);
            mBtnReportLock.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtnReportLock.setVisibility(View.VISIBLE);
            mIvReportLock.setVisibility(isLock && !DiagUtils.isTopScanMater() ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBtnReportLock.setTextColor(mView.getContext().getColor(R.color.enable_false));
            mIvReportLock.setVisibility(View.INVISIBLE);
        }
    }

    public void btnDatastreamLockEnable(boolean enable, boolean isLock) {
        if (mRlDatastreamLock == null) return;
        mBtnDatastreamLock.setEnabled(enable);
        if (enable) {
            mRlDatastreamLock.setVisibility(View.VISIBLE);
            mBtnDatastreamLock.setTextColor(mView.getContext().getColor(R.color.color_theme));
            mBtnDatastreamLock.setVisibility(View.VISIBLE);
            mIvDatastreamLock.setVisibility(isLock && !DiagUtils.isTopScanMater() ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBtnDatastreamLock.setTextColor(mView.getContext().getColor(R.color.enable_false));
            mIvDatastreamLock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes only the enabled state; the text colour is left to the button's own styling.
     */
    public void btnBackEnable(boolean enable) {
        if (mBtnBack == null) return;
        mBtnBack.setEnabled(enable);
    }

    public void btnHelpEnable(boolean enable) {
        if (mBtnHelp == null) return;
        mBtnHelp.setEnabled(enable);
    }

    public void btnDtcClearEnable(boolean enable) {
        if (mBtnDtcClear == null) return;
        mBtnDtcClear.setEnabled(enable);
    }

    /**
     * Shows or removes the horizontal scroll container as a whole.
     */
    public void hsVisible(boolean visible) {
        mHSLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the report lock icon directly from the flag and skips the isTopScanMater check done in
     * btnReportLockEnable.
     */
    public void setBtnReportLock(boolean isStop) {
        mIvReportLock.setVisibility(isStop ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the clear-code lock icon directly; like setBtnReportLock, it skips the check done in
     * the enable method.
     */
    public void setBtnClearCodeLock(boolean isStop) {
        mIvClearCodeLock.setVisibility(isStop ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Gives callers the slot 0 view so they can change it beyond what the helpers offer.
     */
    public Button getBtn0() {
        return mBtn0;
    }

    public View getmView() {
        return mView;
    }

}

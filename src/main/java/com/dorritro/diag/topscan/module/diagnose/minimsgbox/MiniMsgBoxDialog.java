/*
 * Shows a small modal message box during a diagnostic session and turns its button presses into
 * JSON commands sent over an AIDL interface. The constructor builds a centered Dialog sized from
 * the display. setData then copies a MiniMsgBoxBean into it, picking a body TextView by alignType
 * and a button layout by buttonType. Click handlers, the back key and the EventBus subscriber
 * recAction all go through sendCmdJson, which adds the current action, clazz and id and hands the
 * string to the static sendCmd. mClazz, mAction and the AIDL interface are static and set by the
 * latest constructor; mId is static and set by the latest setData, so every instance sends with
 * the newest values.
 */
package com.dorritro.diag.topscan.module.diagnose.minimsgbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.MarqueeTextView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 迷你消息框（Dialog）
 */
public class MiniMsgBoxDialog {
    /**
     * Static id that sendCmd adds to each command; every setData call overwrites it, so a command
     * from an older dialog carries the id of the most recent bean.
     */
    public static int mId;
    /**
     * Static link to the diagnosis service; each constructor replaces it, and the static sendCmd
     * logs and drops the command when it is null.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;

    private MarqueeTextView mTvTitle;//标题
    private TextView mTvBodyLeft;//主要内容（左对齐）
    private TextView mTvBodyRight;//主要内容（右对齐）
    private TextView mTvBodyCenter;//主要内容（居中）
    private TextView mTvBodyBottom;//主要内容（两端对齐）
    private LinearLayout mLlButton;//按钮父控件
    private TextView mBtnLeft;//左边按钮
    private TextView mBtnRight;//右边按钮
    private View progressLay;
    private LmsLoadView mPbCircle;
    public LoadDialog mLoadDialog;
    private Context mContext;
    private View mLineBtnTop;
    /**
     * Starting class tag; the constructor overwrites it with bean.clazz, and sendCmd adds it to
     * each command as "clazz".
     */
    public static String mClazz = "CArtiMiniMsgBox";
    /**
     * Action string that sendCmdJson puts in each command; set by the constructor.
     */
    public static String mAction = "";
    private MiniMsgBoxBean mBean;
    private Dialog mDialog = null;
    /**
     * Values compared with each item's btnStatus in addButton: status 1 disables and greys a
     * button, status 2 hides it, and any other value leaves it enabled.
     */
    private final int DF_ST_BTN_ENABLE = 0;
    private final int DF_ST_BTN_DISABLE = 1;
    private final int DF_ST_BTN_UNVISIBLE = 2;
    private RelativeLayout mRlRoot;
    /**
     * Starts at construction time, so isDoubleClick rejects a click that comes within the first
     * second after the dialog object is built.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Records the bean and the shared command context, then builds the dialog window and its
     * views.
     */
    public MiniMsgBoxDialog(Context context, MiniMsgBoxBean bean, IDiagnoseAidlInterface iDiagnoseAidlInterface, String action) {
        mClazz=bean.clazz;
        mAction = action;
        mContext = context;
        mBean = bean;
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.select_dialog);
            View view = View.inflate(context, R.layout.dialog_mini_msgbox, null);
            initView(view);
            mDialog.setContentView(view);
            // The context is cast to Activity to read the display, so a non-Activity context
            // throws ClassCastException here.
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // The window takes 75% of the display width and 35% of its height, truncated to int; a
            // 1080x1920 display gives 810 by 672 pixels.
            lp.width = (int) (d.getWidth() * 0.75);
            lp.height = (int) (d.getHeight() * 0.35);
            mDialog.getWindow().setAttributes(lp);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Together with setCancelable(false) in show and the key listener that consumes keys,
            // this leaves closing the box to callers of dismiss.
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Looks up the child views in the inflated layout; it has to run after mDialog is created,
     * because it attaches the key listener to that Dialog.
     */
    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        progressLay = view.findViewById(R.id.pb_lay);
        mPbCircle = view.findViewById(R.id.pb_circle);
        mTvBodyLeft = view.findViewById(R.id.tv_body_left);
        mTvBodyRight = view.findViewById(R.id.tv_body_right);
        mTvBodyCenter = view.findViewById(R.id.tv_body_center);
        mTvBodyBottom = view.findViewById(R.id.tv_body_bottom);
        mLlButton = view.findViewById(R.id.ll_button);
        mLineBtnTop = view.findViewById(R.id.line_btn_top);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
        mRlRoot = view.findViewById(R.id.rl_root);
        // Lets long body text scroll inside each TextView.
        mTvBodyLeft.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvBodyRight.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvBodyCenter.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvBodyBottom.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBtnRight.setMovementMethod(ScrollingMovementMethod.getInstance());
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Acting only on key release means one press of back sends one back command, not
                // one for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        sendCmdJson(Constant.back());
                    }
                }
                // Returning true for every key and action stops the Dialog's default back
                // handling, so a back press only becomes a command to the service.
                return true;
            }
        });
    }

    /**
     * Applies a bean update: it sets the static id and the title, fills the body by alignType, and
     * for a known action lays out the buttons through setContent. An unknown action leaves the
     * buttons as they were. For button types 0, 512, 1, 2, 3, 4, 8, 12 and 13 it then sends
     * Constant.noKey() at once, and finally refreshes the accessibility labels from the text now
     * shown.
     */
    public void setData(MiniMsgBoxBean bean) {
        mId = bean.id;
        mTvTitle.setText(bean.title);
        setAlignType(bean);
        // With buttonType 512 or 768, addButton runs here and again through setContent. With
        // buttonType 0, setContent hides the buttons addButton has just shown.
        if (bean.action.equals("AddButton")) {
            addButton(bean);
            setContent(bean);
        } else if (bean.action.equals("SetBusyVisible")) {
            setContent(bean);
        } else if (bean.action.equals("SetContent")) {
            setContent(bean);
        } else if (bean.action.equals("SetAlignType")) {
            setContent(bean);
        } else if (bean.action.equals("SetButtonType")) {
            setContent(bean);
        } else if (bean.action.equals("SetButtonText")) {
            setContent(bean);
        } else if (bean.action.equals("SetButtonStatus")) {
            setContent(bean);
        } else if (bean.action.equals("Show")) {
            setContent(bean);
        }
        int buttonType = bean.buttonType;
        // Example: buttonType 4 goes through setContentView, matches no case there so the buttons
        // keep their previous state, and noKey is still sent here.
        if (buttonType == 0 || buttonType == 512 || buttonType == 1 || buttonType == 2 || buttonType == 3
                || buttonType == 4 || buttonType == 8 || buttonType == 12 || buttonType == 13) {
            sendCmdJson(Constant.noKey());
        }
        //更新无障碍标签
        updateAccessibilityDescriptions(bean);
    }

    /**
     * Shows one body TextView and puts the content in it: 0 is left, 1 is center, 2 is right and 8
     * is bottom. Any other value changes neither visibility nor text, so the previous body stays.
     */
    private void setAlignType(MiniMsgBoxBean bean) {
        if (bean.alignType == 0) {
            setTvBodyVisibility(true, false, false, false);
            mTvBodyLeft.setText(bean.content);
        } else if (bean.alignType == 1) {
            setTvBodyVisibility(false, false, true, false);
            mTvBodyCenter.setText(bean.content);
        } else if (bean.alignType == 2) {
            setTvBodyVisibility(false, true, false, false);
            mTvBodyRight.setText(bean.content);
        } else if (bean.alignType == 8) {
            setTvBodyVisibility(false, false, false, true);
            mTvBodyBottom.setText(bean.content);
        }
    }

    private void setTvBodyVisibility(boolean Left, boolean Right, boolean center, boolean bottom) {
        mTvBodyLeft.setVisibility(Left ? View.VISIBLE : View.GONE);
        mTvBodyRight.setVisibility(Right ? View.VISIBLE : View.GONE);
        mTvBodyCenter.setVisibility(center ? View.VISIBLE : View.GONE);
        mTvBodyBottom.setVisibility(bottom ? View.VISIBLE : View.GONE);
    }

    /**
     * buttonType 0 shows the spinner and hides the button bar and its divider whatever busyVisible
     * says. Every other type goes to setContentView, where busyVisible decides the spinner.
     */
    private void setContent(MiniMsgBoxBean bean) {
        if (bean.buttonType == 0) {
            if (progressLay.getVisibility() != View.VISIBLE) {
                progressLay.setVisibility(View.VISIBLE);
            }
            mLlButton.setVisibility(View.GONE);
            mLineBtnTop.setVisibility(View.GONE);
        } else {
            setContentView(bean);
        }
    }

    /**
     * 是否快速点击
     */
    public boolean isDoubleClick() {
        // Returns true when the last accepted click was under 1000 ms ago. lastClickTime moves
        // only on accepted clicks, so taps 300 ms apart after an accepted tap at 0 are rejected
        // until the one at 1200 ms. A negative interval, for example after the clock moves back,
        // counts as accepted. Both buttons share this timer.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval >= 0 && timeInterval < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Maps a preset buttonType to a button layout and click commands. 257, 258, 260 and 264 show
     * one left button; 259, 267, 268 and 269 show two; 512 and 768 build buttons from the bean's
     * item list. Other values leave the button bar as it is.
     */
    private void setContentView(MiniMsgBoxBean bean) {
        setBusyVisible(bean);
        int msgBoxType = bean.buttonType;
        switch (msgBoxType) {
            case 257:
            case 258:
                // One-button layout: 257 labels the left button yes and sends ok, and 258 labels
                // it no and sends back.
                setBtnVisibility(true, true, false);
                mBtnLeft.setText(msgBoxType == 257 ? R.string.app_yes : R.string.app_no);
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        if (msgBoxType == 257) {
                            sendCmdJson(Constant.ok());
                        } else {
                            sendCmdJson(Constant.back());
                        }
                    }
                });
                break;
            case 260:
            case 264:
                setBtnVisibility(true, true, false);
                // 260 gives a confirm button that sends ok; 264 gives a cancel button that sends
                // back.
                mBtnLeft.setText(msgBoxType == 260 ? R.string.app_confirm : R.string.app_cancel);
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        if (msgBoxType == 260) {
                            sendCmdJson(Constant.ok());
                        } else {
                            sendCmdJson(Constant.back());
                        }
                    }
                });
                break;
            case 259:
                setBtnVisibility(true, true, true);
                mBtnLeft.setText(R.string.app_no);
                mBtnRight.setText(R.string.app_yes);
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.back());
                    }
                });
                mBtnRight.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.ok());
                    }
                });
                break;
            case 268:
                setBtnVisibility(true, true, true);
                mBtnLeft.setText(R.string.app_cancel);
                mBtnRight.setText(R.string.app_confirm);
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.back());
                    }
                });
                mBtnRight.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.ok());
                    }
                });
                break;
            case 267:
                setBtnVisibility(true, true, true);
                mBtnRight.setText(R.string.app_confirm);
                // The feedback button opens the feedback page locally and sends no command to the
                // service.
                mBtnLeft.setText(R.string.setting_feedback);
                mBtnRight.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.ok());
                    }
                });
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        goToFeedBack();
                    }
                });
                break;
            case 269:
                setBtnVisibility(true, true, true);
                mBtnLeft.setText(R.string.app_exit);
                mBtnRight.setText(R.string.app_next);
                mBtnLeft.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        sendCmdJson(Constant.back());
                    }
                });
                mBtnRight.setOnClickListener(v -> {
                    if (!isDoubleClick()) {
                        // 269's right button sends next instead of ok, and its left button sends
                        // back.
                        sendCmdJson(Constant.next());
                    }
                });
                break;
            // Unlike the preset layouts, the 512 handlers in addButton send without the
            // rapid-click check.
            case 512:
                addButton(bean);
                break;
            case 768:
                addButton(bean);
                break;
        }
    }

    private void goToFeedBack() {
        // The feedback button does nothing unless the dialog was built with a
        // DiagnoseFragmentActivity context.
        if (mContext instanceof DiagnoseFragmentActivity) {
            ((DiagnoseFragmentActivity) mContext).fragmentGoFeedBack();
        }
    }

    /**
     * The divider above the bar follows the bar's visibility.
     */
    private void setBtnVisibility(boolean llBtnButton, boolean btnLeft, boolean btnRight) {
        mLlButton.setVisibility(llBtnButton ? View.VISIBLE : View.GONE);
        mLineBtnTop.setVisibility(llBtnButton ? View.VISIBLE : View.GONE);
        mBtnLeft.setVisibility(btnLeft ? View.VISIBLE : View.GONE);
        mBtnRight.setVisibility(btnRight ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the progress layout's visibility from busyVisible, changing it only when it differs.
     */
    private void setBusyVisible(MiniMsgBoxBean bean) {
        if (bean.busyVisible) {
            if (progressLay.getVisibility() != View.VISIBLE) {
                progressLay.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressLay.getVisibility() == View.VISIBLE) {
                progressLay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds buttons from bean.item. With no items the bar is hidden. With one item only the right
     * button is used, and it sends 256. With two or more, the first two items fill the left
     * button, which sends 256, and the right button, which sends 257; later items are ignored.
     */
    private void addButton(MiniMsgBoxBean bean) {
        int msgBoxType = bean.buttonType;
        if (bean.item.size() <= 0) {
            mLlButton.setVisibility(View.GONE);
            mLineBtnTop.setVisibility(View.GONE);
        } else if (bean.item.size() == 1) {
            mLlButton.setVisibility(View.VISIBLE);
            mLineBtnTop.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.GONE);
            // A single hidden item leaves the bar and divider showing with no button in them.
            if (bean.item.get(0).btnStatus == DF_ST_BTN_UNVISIBLE) {
                mBtnRight.setVisibility(View.GONE);
            } else {
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setEnabled(bean.item.get(0).btnStatus != DF_ST_BTN_DISABLE);
                mBtnRight.setTextColor(bean.item.get(0).btnStatus == DF_ST_BTN_DISABLE ? mContext.getResources().getColor(R.color.txt_ccc) : mContext.getResources().getColor(R.color.txt_333));
                mBtnRight.setText(bean.item.get(0).title);
                mBtnRight.setOnClickListener(v -> {
                    if (msgBoxType == 512) {
                        sendCmdJson(256);
                    } else {
                        if (!isDoubleClick()) {
                            sendCmdJson(256);
                        }
                    }
                });
            }
        } else if (bean.item.size() > 1) {
            // Example: items with statuses 0 and 2 give an enabled left button and no right
            // button.
            setBtnVisibility(true, bean.item.get(0).btnStatus != DF_ST_BTN_UNVISIBLE, bean.item.get(1).btnStatus != DF_ST_BTN_UNVISIBLE);
            mBtnLeft.setEnabled(bean.item.get(0).btnStatus != DF_ST_BTN_DISABLE);
            mBtnRight.setEnabled(bean.item.get(1).btnStatus != DF_ST_BTN_DISABLE);
            mBtnLeft.setTextColor(bean.item.get(0).btnStatus == DF_ST_BTN_DISABLE ? mContext.getResources().getColor(R.color.txt_ccc) : mContext.getResources().getColor(R.color.txt_333));
            mBtnRight.setTextColor(bean.item.get(1).btnStatus == DF_ST_BTN_DISABLE ? mContext.getResources().getColor(R.color.txt_ccc) : mContext.getResources().getColor(R.color.txt_333));
            mBtnLeft.setText(bean.item.get(0).title);
            mBtnRight.setText(bean.item.get(1).title);
            mBtnLeft.setOnClickListener(v -> {
                if (msgBoxType == 512) {
                    sendCmdJson(256);
                } else {
                    if (!isDoubleClick()) {
                        sendCmdJson(256);
                    }
                }
            });
            mBtnRight.setOnClickListener(v -> {
                if (msgBoxType == 512) {
                    sendCmdJson(257);
                } else {
                    if (!isDoubleClick()) {
                        sendCmdJson(257);
                    }
                }
            });
        }
    }

    /**
     * Makes the dialog non-cancelable and shows it. When accessibility is on, post queues the
     * focus move to the title so it runs after show has returned.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.show();
            // 无障碍：将焦点设置到标题
            if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
                mTvTitle.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(mTvTitle));
            }
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Reports the Dialog's showing state; mDialog is set in the constructor.
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Runs on the main thread for strings posted to EventBus, but only while this instance is
     * registered. mBean is the constructor's bean, because setData does not replace it, so later
     * updates don't change which button types skip the back command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {
        if (action.equals("ExitMiniMsgBoxData")) {
            if (mBean.buttonType != 0 && mBean.buttonType != 512) {
                LLog.w("bcf","执行退出指令。。。");
                sendCmdJson(Constant.back());
            }else{
                LLog.w("bcf","不执行退出指令。。。");
            }
        }
    }

    /**
     * 发送命令
     */
    public synchronized void sendCmdJson(int cmd) {
        // Builds {"Cmd": cmd, "action": mAction}; the instance sendCmd then adds clazz and id.
        // Both methods lock on this instance.
        JSONObject mJObject = new JSONObject();
        mJObject.put("Cmd", cmd);
        mJObject.put("action", mAction);
        sendCmd(mJObject);
    }

    /**
     * 发送命令
     */
    public synchronized void sendCmd(JSONObject mJsonObject) {
        // Adds the static clazz and id, so each command names the class and bean id set last,
        // whichever instance sends it.
        mJsonObject.put("clazz", mClazz);
        mJsonObject.put("id", mId);
        sendCmd(mJsonObject.toJSONString());
    }

    /**
     * 发送命令
     */
    public static void sendCmd(final String cmdStr) {
        // Static, so the AIDL link can be used without an instance.
        if (mIDiagnoseAidlInterface == null) {
            LLog.e("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
            return;
        }
        try {
            // If sendUiCmd throws RemoteException, the stack trace is printed and the command is
            // lost without the caller being told.
            mIDiagnoseAidlInterface.sendUiCmd(cmdStr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新无障碍标签
     */
    private void updateAccessibilityDescriptions(MiniMsgBoxBean bean) {
        // 更新标题无障碍标签
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvTitle,
                bean.title != null ? bean.title : "");
        
        // 更新内容无障碍标签
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvBodyLeft,
                mTvBodyLeft.getText() != null ? mTvBodyLeft.getText().toString() : "");
        
        // Labels come from each view's current text, so body views hidden by setAlignType keep
        // whatever text an earlier update left in them.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvBodyRight,
                mTvBodyRight.getText() != null ? mTvBodyRight.getText().toString() : "");
        
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvBodyCenter,
                mTvBodyCenter.getText() != null ? mTvBodyCenter.getText().toString() : "");
        
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvBodyBottom,
                mTvBodyBottom.getText() != null ? mTvBodyBottom.getText().toString() : "");
        
        // 更新按钮无障碍标签
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mBtnLeft,
                mBtnLeft.getText() != null ? mBtnLeft.getText().toString() : "");
        
        // Button labels are read after setContent, so they match the texts set for this update.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mBtnRight,
                mBtnRight.getText() != null ? mBtnRight.getText().toString() : "");
        
        // 进度条无障碍标签
        mPbCircle.setImportantForAccessibility(
                bean.busyVisible ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

}

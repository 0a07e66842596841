/*
 * Keeps the SDK's current UI theme in public static fields that screens read, and fills them in
 * for the active login type. updateSystemColor switches on LMS.mLoginType and calls exactly one
 * private setter. That setter overwrites the fields it knows about; any field it skips keeps what
 * an earlier setter wrote, or the Java default (0, false, null) if none ran, so the result can
 * depend on which themes were applied before. The setters that resolve colors through
 * ContextCompat need LMS.mContext set first. The public update and get helpers read none of these
 * fields: they test LoginTypeToolKt predicates or LMS.mLoginType in a fixed order, the first match
 * wins, and they apply resources directly to the given view or return them.
 */
package com.dorritro.lms.sdk.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

/**
 * Most int fields hold Android resource IDs (R.color, R.drawable or R.mipmap) that the reader
 * still has to resolve. The inputCode fields and the oneKey color fields instead hold final ARGB
 * values, and oneKeyDialogBtnBg holds a resource name as text, so check each field's kind before
 * passing it to a view method.
 */
public class ColorUtil {

    /**
     * Holds a mipmap image ID in most themes but a plain R.color ID in setCarPal and setGoolooObd,
     * so a reader must apply it through a call that accepts any background resource, not one that
     * expects an image.
     */
    public static int bgDrawable;
    /**
     * An R.color resource ID, not a packed color: it must go through ContextCompat.getColor (or
     * setBackgroundResource) before use. It is one of the few fields that setDefault also writes,
     * so every theme defines it.
     */
    public static int bgColor;
    public static int backDrawable;
    /**
     * setCarPal and setTopscan replace the value set in their main block with
     * selector_btn_bg_red_d21929 when LMS.getInstance().getAppType() returns 1, so the final value
     * depends on both the login type and the app type.
     */
    public static int btnConfirmRes;
    public static int btnConfirmTextColor;
    public static int btnCancleRes;
    /**
     * getNormalTextColor decides its color from the login type alone and does not read this field,
     * so the two can disagree for a theme.
     */
    public static int textColor;
    public static int textSecondaryColor;
    public static int textTipColor;
    public static int paraTextColor;
    public static int editHintTextColor;
    public static int btnCancleTextColor;
    public static int checkBoxDrawable;
    public static int edittextBgDrawable;
    public static int textCursorDrawable;
    /**
     * Only setCarPal, setGoolooObd and setTopscan assign social login icons beyond wxDrawable:
     * fbDrawable is written by the first two, ggDrawable by all three. In every other theme these
     * two keep a previous theme's value, or 0 in a fresh process.
     */
    public static int wxDrawable;
    public static int fbDrawable;
    public static int ggDrawable;
    public static int passwordOpenDrawable;
    public static int passwordShutDrawable;
    public static int roundLogoDrawable;
    public static int roundEmailDrawable;
    public static int squareLogoDrawable;
    public static int rightArrowDrawable;
    public static int userInfoItemBg;
    public static int loginOutTextColor;
    public static int clearDrawable;
    public static int titleRightTextColor;
    public static int dialogBg;
    /**
     * The themes split as follows: setCarPal, setTopscan, setGoolooObd and setDefault store 1;
     * setTopVci, setTs001, setEc002, setDoi, setTopscanHd, setBatteryLab and setArtidiag store 0.
     */
    public static int dialogBtnStyle;            //弹框按钮样式  0 或 1
    public static int loadingBg;

    public static int popupCloseDrawable;
    /**
     * Despite its name, setArtidiag stores a mipmap image ID here while every other setter that
     * writes it stores an R.color ID.
     */
    public static int bgSecondaryColor;

    /**
     * setArtidiag, setTopscanHd and setDefault assign only some fields; this one is not written by
     * setArtidiag or setDefault, so it keeps the earlier theme's value there.
     */
    public static int registerSecureBgColor; // 密码可视框背景色

    /**
     * These four are resolved once to ARGB by ContextCompat.getColor when the setter runs, so
     * readers pass them straight to color setters. They do not follow a later resource
     * configuration change until updateSystemColor runs again, and setTopscanHd and setDefault do
     * not write them.
     */
    public static int inputCodeTextColor;          //输入框字体色
    public static int inputCodeFocusBorderColor;   //输入框选中时边框色
    public static int inputCodeBorderColor;        //输入框默认边框色
    public static int inputCodeCursorColor;        //输入框游标色

    /**
     * The three oneKey text colors are parsed with Color.parseColor, so they are ARGB values. For
     * example "#80FFFFFF" gives alpha 0x80 = 128 of 255, about half-transparent white. The
     * checkbox and button fields that follow are resource IDs.
     */
    public static int oneKeyTextColor;      //手机号默认字体色
    public static int oneKeyTextSecondaryColor;        //申明游客模式默认色
    public static int oneKeyOtherBtnBg;     //其他登录按钮
    public static int oneKeyHintTextColor;     //协议确认默认色
    public static int oneKeyChenkBoxOn;     //协议前置按钮背景
    public static int oneKeyChenkBoxOff;     //协议前置按钮背景
    /**
     * An ARGB value from Color.parseColor; "#FFFFFF" gives opaque white, alpha 0xFF.
     */
    public static int oneKeyDialogBg;     //协议确认窗背景色
    public static int oneKeyDialogBtnTextColor;     //协议确认窗确定按钮字体色
    /**
     * Unlike its neighbours, this is a String holding a drawable's resource name, such as
     * "selector_btn_bg_blue", not an int ID; it stays null until a setter that writes it has run.
     */
    public static String oneKeyDialogBtnBg;     //协议确认窗确定按钮背景

    /**
     * setTopscan assigns this only in its closing branch, and setCarPal replaces it when the app
     * type is 1. setTopscanHd and setArtidiag never write it.
     */
    public static int updateBg;     //更新背景图
    public static int updateBottomBg;     //更新底部背景色
    public static int progressBg;     //进度条背景
    public static int progressTvBg;     //进度文字背景
    public static int scrollBarRes;     //滚动条背景色
    /**
     * setArtidiag stores a drawable ID (shape_dialog_help_bg) here; the other setters store
     * R.color IDs, so readers should set it as a background resource.
     */
    public static int heldbgColor;     //模块用户协议背景色
    public static int defaultHead;     //默认头像

    /**
     * setTopscanHd and setArtidiag do not assign this flag, so after them it still holds the
     * previous theme's value; in a fresh process it is false.
     */
    public static boolean isDarkFont;     //字体是否深色

    //反馈
    public static int feedbackBg;  //反馈布局背景
    /**
     * setTs001, setDoi, setTopscanHd and setArtidiag write only part of the feedback group, so
     * feedback screens in those themes can show resources chosen by an earlier theme, or 0.
     */
    public static int feedbackMsgLeftBg;  //反馈消息左侧背景
    public static int feedbackMsgRightBg;  //反馈消息右侧背景
    public static int feedbackEditBg;  //反馈编辑框背景
    public static int feedbackAddPhoto;  //反馈编辑框添加图片
    public static int feedbackTabText;  //反馈机型标题文字色
    public static int feedbackCheckBoxOn;  //反馈机型单选框图标选中
    public static int feedbackCheckBoxOff;  //反馈机型单选框图标未选中
    public static int feedbackDeleteBg;  //反馈删除背景色
    public static int feedbackDeleteBtnBg;  //反馈删除按钮背景色
    public static int feedbackDeleteBtnTextColor;  //反馈删除按钮文字色
    public static int feedbackEmptyView;  //反馈列表空布局
    public static int feedbackEditIcon;  //反馈编辑框底部icon
    public static int feedbackCustomerIcon;  //反馈列表头像
    public static int feedbackCommentBg;  //评论区图片背景
    public static int feedbackunReplyIcon;  //等待回复icon
    public static int feedbackLogCheckIcon;  //选择日志图标
    public static int feedbackSuccessImg;  //反馈成功图标
    public static int feedbackListIcon; //意见反馈提交列表图标

    /**
     * Assigned only by setCarPal, setEc002, setTopscan, setBatteryLab and setGoolooObd; every
     * other theme leaves both account-selection backgrounds as they were.
     */
    public static int selectAccountBgCheck;  //选择登录账户选中背景
    public static int selectAccountBgNor;  //选择登录账户默认背景


    /**
     * Dispatches on LMS.mLoginType to one setter. Nothing recomputes the fields on its own, so
     * this must be called again whenever mLoginType or the app type changes. Any value without a
     * case, such as 1, 5, 13 or a negative number, falls to setDefault. For example, mLoginType 10
     * runs setTopscanHd, which writes no inputCode or oneKey fields, so those still hold whatever
     * the previous call produced.
     */
    public static void updateSystemColor() {
        switch (LMS.mLoginType) {
            case 7:
                setTopVci();
                break;
            case 4:
                setTs001();
                break;
            case 6:
                setBatteryLab();
                break;
            // Case 8 has no body and falls through to case 0, so both types run setTopscan; inside
            // it, LoginTypeToolKt.isTopscan() tells them apart for the update image and the
            // app-type overrides.
            case 8:
            case 0:
                setTopscan();
                break;
            case 2:
                setEc002();
                break;
            case 3:
                setDoi();
                break;
            case 9:
                setArtidiag();
                break;
            case 10:
                setTopscanHd();
                break;
            case 11:
                setCarPal();
                break;
            case 12:
                setGoolooObd();
                break;
            // Also reached for login types 1 and 5, which have no case of their own.
            default:
                setDefault();
                break;
        }
    }

    /**
     * Returns an R.color ID, not ARGB: white when isTs001() holds or mLoginType is 7, otherwise
     * lms_color_333. It never consults textColor, so for example type 11 gets 333 here although
     * setCarPal assigns white to textColor.
     */
    public static int getNormalTextColor(){
        int color = R.color.lms_color_333;
        if (LoginTypeToolKt.isTs001() || LMS.mLoginType == 7) {
            color = R.color.lms_white;
        }
        return color;
    }

    /**
     * CarPal主题颜色
     */
    private static void setCarPal() {
        // Applies to login type 11 and assigns every field of the class, so its result does not
        // depend on earlier themes. The base values come first and the app-type block at the end
        // replaces a subset; that block must stay last or the base assignments would overwrite it.
        // Example: with getAppType() 1, btnConfirmRes ends as selector_btn_bg_red_d21929 while
        // bgColor stays lms_black.
        isDarkFont = false;
        bgDrawable = R.color.lms_black;
        bgColor = R.color.lms_black;
        bgSecondaryColor = R.color.lms_black;
        backDrawable = R.mipmap.icon_lms_white_back;
        btnConfirmRes = R.drawable.selector_btn_bg_blue_topvci;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_carpal;
        textColor = R.color.lms_white;
        textTipColor = R.color.lms_color_ccffffff;
        paraTextColor = R.color.lms_color_hint;
        editHintTextColor = R.color.lms_color_uncheck;
        btnCancleTextColor = R.color.lms_white;
        textSecondaryColor = R.color.lms_color_1093FF;
        checkBoxDrawable = R.drawable.check_battery_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_black;
        registerSecureBgColor = R.color.lms_color_801093FF;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_white;
        fbDrawable = R.mipmap.login_icon_facebook_white;
        ggDrawable = R.mipmap.login_icon_goole_white;
        passwordOpenDrawable = R.mipmap.password_open_ts001;
        passwordShutDrawable = R.mipmap.password_shut_ts001;

        roundLogoDrawable = R.mipmap.ic_logo_round_topvci;
        squareLogoDrawable = R.mipmap.ic_logo_square_topvci;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_topvci_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_ts001_clear;
        titleRightTextColor = R.color.lms_white;

        popupCloseDrawable = R.mipmap.popup_btn_close_black;
        dialogBg = R.drawable.shape_cir_gray_dialog_1b212a;
        dialogBtnStyle = 1;
        loadingBg = R.drawable.shape_cir_gray_dialog_1b212a;

        // Resolves through LMS.mContext right now, so that context must be set before
        // updateSystemColor reaches this setter.
        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_white);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_uncheck);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_FA);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6);

        // 0xFFFFFFFF opaque white for the main text, the same color at alpha 0x80 for hints, and
        // 1093FF for the secondary accent.
        oneKeyTextColor = Color.parseColor("#FFFFFF");
        oneKeyHintTextColor = Color.parseColor("#80FFFFFF");
        oneKeyTextSecondaryColor = Color.parseColor("#1093FF");

        oneKeyOtherBtnBg = R.drawable.selector_dialog_btn_left_topvci;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        oneKeyDialogBg = Color.parseColor("#1B212A");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        // Stored by name; whoever builds the one-key dialog has to look this name up as a
        // drawable.
        oneKeyDialogBtnBg = "selector_btn_bg_blue";

        updateBg = R.mipmap.ic_update_topvci_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_1b212a_bg;
        progressBg = R.drawable.bg_upgrade_topvci_progress;
        progressTvBg = R.drawable.ic_update_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_color_1B212A;
        defaultHead = R.mipmap.ic_default_user_avatar;

        feedbackBg = R.drawable.bg_feedback_carpal;
        feedbackMsgLeftBg = R.drawable.bg_feedback_carpal;
        feedbackMsgRightBg = R.drawable.bg_feedback_carpal;
        feedbackEditBg = R.drawable.bg_feedback_edit_carpal;
        feedbackAddPhoto = R.mipmap.feedback_pic_add_black;
        feedbackTabText = R.color.lms_color_hint;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_carpal;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_carpal;
        feedbackDeleteBg = R.color.lms_color_1B212A;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_carpal;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal;
        feedbackEmptyView = R.mipmap.feedback_pic_carpal;
        feedbackEditIcon = R.mipmap.ic_log_edit;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_carpal;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_black;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_carpal;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
        selectAccountBgCheck= R.mipmap.bg_account_sel;
        selectAccountBgNor = R.drawable.bg_feedback_carpal;

        // App type 1 switches the accent resources to the D21929 red set; fields not listed in
        // this block keep the values assigned above.
        if (LMS.getInstance().getAppType() == 1) {
            updateBg = R.mipmap.ic_update_carpal_gooloo_lms;
            btnConfirmRes = R.drawable.selector_btn_bg_red_d21929;
            textSecondaryColor = R.color.lms_color_D21929;
            // Recomputed through ContextCompat because this field holds a resolved ARGB value, not
            // a resource ID like its neighbours.
            inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_D21929);
            feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal_gooloo;
            checkBoxDrawable = R.drawable.check_gooloo_classic_bg;
            loginOutTextColor = R.color.lms_color_D21929;
            selectAccountBgCheck= R.mipmap.bg_account_sel_carpal_gooloo;
            selectAccountBgNor = R.drawable.bg_feedback_carpal_gooloo;
            
            feedbackBg = R.drawable.bg_feedback_carpal_gooloo;
            // These three repeat the base values, so among the feedback backgrounds only
            // feedbackBg actually changes for app type 1.
            feedbackMsgLeftBg = R.drawable.bg_feedback_carpal;
            feedbackMsgRightBg = R.drawable.bg_feedback_carpal;
            feedbackEditBg = R.drawable.bg_feedback_edit_carpal;
            feedbackCheckBoxOn = R.mipmap.img_device_selected_carpal_gooloo;
            feedbackCheckBoxOff = R.mipmap.img_device_uncheck_carpal_gooloo;
            feedbackCustomerIcon = R.mipmap.ic_head_customer_carpal_gooloo;
            feedbackDeleteBtnBg = R.drawable.btn_delete_bg_carpal_gooloo;
            feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal_gooloo;
            feedbackunReplyIcon = R.mipmap.ic_feedback_wait_carpal_gooloo;
            feedbackEmptyView = R.mipmap.feedback_pic_carpal_gooloo;
        }
    }

    /**
     * topvci主题颜色
     */
    private static void setTopVci() {
        // Applies to login type 7, a dark theme with 1093FF accents. It writes neither fbDrawable,
        // ggDrawable nor selectAccountBgCheck/Nor, so those keep what an earlier theme left.
        isDarkFont = false;
        bgDrawable = R.mipmap.ic_login_bg_topvci;
        bgColor = R.color.lms_color_1B212A;
        bgSecondaryColor = R.color.lms_color_0F141B;
        backDrawable = R.mipmap.icon_lms_white_back;
        btnConfirmRes = R.drawable.selector_btn_bg_blue_topvci;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_topvci;
        textColor = R.color.lms_white;
        textTipColor = R.color.lms_white;
        paraTextColor = R.color.lms_color_hint;
        editHintTextColor = R.color.lms_color_uncheck;
        btnCancleTextColor = R.color.lms_white;
        textSecondaryColor = R.color.lms_color_1093FF;
        checkBoxDrawable = R.drawable.check_battery_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_black;
        registerSecureBgColor = R.color.lms_color_111;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_white;
        passwordOpenDrawable = R.mipmap.password_open_ts001;
        passwordShutDrawable = R.mipmap.password_shut_ts001;

        roundLogoDrawable = R.mipmap.ic_logo_round_topvci;
        squareLogoDrawable = R.mipmap.ic_logo_square_topvci;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_topvci_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_ts001_clear;
        titleRightTextColor = R.color.lms_white;

        popupCloseDrawable = R.mipmap.popup_btn_close_black;
        // Dialog shape and loading background are topvci-specific drawables, and dialogBtnStyle is
        // 0 here.
        dialogBg = R.drawable.shape_dialog_bg_topvci;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_loading_bg_topvci;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_white);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_uncheck);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_FA);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6);

        oneKeyTextColor = Color.parseColor("#FFFFFF");
        oneKeyHintTextColor = Color.parseColor("#80FFFFFF");
        oneKeyTextSecondaryColor = Color.parseColor("#1093FF");

        oneKeyOtherBtnBg = R.drawable.selector_dialog_btn_left_topvci;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        // 0xFF424D59, an opaque dark gray, the same shade named by heldbgColor below.
        oneKeyDialogBg = Color.parseColor("#424D59");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_blue_topvci";

        updateBg = R.mipmap.ic_update_topvci_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_1b212a_bg;
        progressBg = R.drawable.bg_upgrade_topvci_progress;
        progressTvBg = R.drawable.ic_update_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_color_424D59;
        defaultHead = R.mipmap.ic_default_user_avatar;

        feedbackBg = R.drawable.bg_feedback_topvci;
        feedbackMsgLeftBg = R.drawable.bg_feedback_topvci;
        feedbackMsgRightBg = R.drawable.bg_feedback_topvci;
        feedbackEditBg = R.drawable.bg_feedback_edit_carpal;
        feedbackAddPhoto = R.mipmap.feedback_pic_add_black;
        feedbackTabText = R.color.lms_color_hint;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_carpal;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_carpal;
        feedbackDeleteBg = R.color.lms_color_1B212A;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_carpal;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal;
        feedbackEmptyView = R.mipmap.feedback_pic_dark;
        feedbackEditIcon = R.mipmap.ic_log_edit;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_carpal;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_black;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_black;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
    }

    /**
     * ts001tc黑色主题颜色
     */
    private static void setTs001() {
        // Applies to login type 4, a dark theme with FFBA42 accents. Of the feedback group it
        // writes only the page background, both message bubbles, the two checkbox icons and the
        // customer, log-check, success and list icons; the edit box, add-photo icon, tab text,
        // delete colors, empty view, edit icon, comment background and unreplied icon keep their
        // earlier values.
        isDarkFont = false;
        bgDrawable = R.mipmap.ic_login_bg_tc;
        bgColor = R.color.lms_color_16131E;
        bgSecondaryColor = R.color.lms_color_020203;
        backDrawable = R.mipmap.icon_lms_white_back;
        btnConfirmRes = R.drawable.selector_btn_bg_tc;
        btnConfirmTextColor = R.color.btn_color_ts001;
        btnCancleRes = R.drawable.selector_dialog_btn_left_ts001;
        textColor = R.color.lms_white;
        textTipColor = R.color.lms_white;
        paraTextColor = R.color.lms_color_hint;
        editHintTextColor = R.color.lms_color_uncheck;
        btnCancleTextColor = R.color.lms_white;
        textSecondaryColor = R.color.lms_color_FFBA42;
        checkBoxDrawable = R.drawable.check_yellow_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_black;
        registerSecureBgColor = R.color.lms_color_111;
        textCursorDrawable = R.drawable.shape_white_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_white;
        passwordOpenDrawable = R.mipmap.password_open_ts001;
        passwordShutDrawable = R.mipmap.password_shut_ts001;

        roundLogoDrawable = R.mipmap.ic_logo_round_ts001;
        squareLogoDrawable = R.mipmap.ic_logo_square_ts001;
        roundEmailDrawable = R.mipmap.binding_icon_email_topcanpro;
        rightArrowDrawable = R.drawable.lms_ic_arrow_right_ts001;
        userInfoItemBg = R.drawable.lms_shape_item_ts001_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_ts001_clear;
        titleRightTextColor = R.color.lms_white;

        popupCloseDrawable = R.mipmap.popup_btn_close_black;

        dialogBg = R.drawable.shape_cir_gray_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_ts001_bg;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_white);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_uncheck);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_FA);
        // The cursor reuses the focus-border color FA, unlike the other dark themes, which give
        // the cursor its own accent.
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_FA);

        oneKeyTextColor = Color.parseColor("#FFFFFF");
        oneKeyHintTextColor = Color.parseColor("#80FFFFFF");
        oneKeyTextSecondaryColor = Color.parseColor("#FFBA42");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_ts001;
        oneKeyChenkBoxOn = R.mipmap.ic_lms_yellow_check;
        oneKeyChenkBoxOff = R.mipmap.ic_lms_yellow_uncheck;
        oneKeyDialogBg = Color.parseColor("#3B3E44");
        // Dark button text over the tc selector, 0xFF55272F, unlike the white button text in every
        // other theme that writes this field.
        oneKeyDialogBtnTextColor = Color.parseColor("#55272F");
        oneKeyDialogBtnBg = "selector_btn_bg_tc";

        updateBg = R.mipmap.ic_update_ts001_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_10_3b3e44_bg;
        progressBg = R.drawable.bg_upgrade_ts001_progress;
        progressTvBg = R.drawable.ic_update_ts001_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_9e9e9e_lms;
        heldbgColor = R.color.lms_color_3B3E44;
        defaultHead = R.mipmap.ic_lms_head_ts001;


        feedbackBg = R.drawable.bg_feedback_ts;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg_ts;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg_ts;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_ts;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_ts;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_ts;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
    }

    /**
     * ec002绿色界面
     */
    private static void setEc002() {
        // Applies to login type 2, dark text on white. Only the login background image depends on
        // getAppType() == 1; every other field is the same for both app types.
        isDarkFont = true;
        if (LMS.getInstance().getAppType() == 1) {
            bgDrawable = R.mipmap.ic_login_bg_ec002_zx;
        } else {
            bgDrawable = R.mipmap.ic_login_bg_ec002;
        }
        bgColor = R.color.lms_white;
        bgSecondaryColor = R.color.lms_color_F8F8F8;
        backDrawable = R.mipmap.icon_back;
        btnConfirmRes = R.drawable.selector_btn_bg_ec002;
        btnConfirmTextColor = R.color.lms_white;
        btnCancleRes = R.drawable.selector_dialog_btn_left_batterylab;
        textColor = R.color.lms_color_333;
        textTipColor = R.color.lms_color_333;
        paraTextColor = R.color.lms_color_999;
        editHintTextColor = R.color.lms_color_999;
        btnCancleTextColor = R.color.lms_color_333;
        textSecondaryColor = R.color.lms_color_28CF73;
        checkBoxDrawable = R.drawable.check_ec002_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_white;
        registerSecureBgColor = R.color.lms_color_FAF7F2;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg;

        // The green WeChat icon is shared with setDoi, setTopscan and setBatteryLab, the light
        // themes.
        wxDrawable = R.mipmap.login_icon_wechat_green;
        passwordOpenDrawable = R.mipmap.password_open_battery;
        passwordShutDrawable = R.mipmap.password_shut_battery;

        roundLogoDrawable = R.mipmap.ic_logo_round_topscanpro;
        roundEmailDrawable = R.mipmap.binding_icon_email_topcanpro;
        squareLogoDrawable = R.mipmap.ic_logo_square_topscanpro;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_batterylab_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_battery_clear;
        titleRightTextColor = R.color.lms_color_28CF73;

        popupCloseDrawable = R.mipmap.popup_btn_close_white;
        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_bg;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_333);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext,R.color.lms_color_EEE);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_666);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_28CF73);

        // The one-key screen uses F22222 as its accent while the rest of this theme uses 28CF73,
        // so the two screens are colored independently.
        oneKeyTextColor = Color.parseColor("#333333");
        oneKeyHintTextColor = Color.parseColor("#666666");
        oneKeyTextSecondaryColor = Color.parseColor("#F22222");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_ec002;
        oneKeyChenkBoxOn = R.mipmap.ic_lms_red_check;
        oneKeyChenkBoxOff = R.mipmap.ic_lms_red_uncheck;
        oneKeyDialogBg = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_red";

        updateBg = R.mipmap.ic_update_topvci_pro_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_ffffff_bg;
        progressBg = R.drawable.bg_upgrade_progress_topscan;
        progressTvBg = R.mipmap.ic_update_bg_topscan;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_white;
        defaultHead = R.mipmap.ic_lms_head_ec002;


        feedbackBg = R.drawable.bg_feedback;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg;
        feedbackEditBg = R.drawable.bg_feedback_edit_topscan;
        feedbackAddPhoto = R.mipmap.feedback_add_photo_topscan;
        feedbackTabText = R.color.lms_color_999;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_ec002;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_ec002;
        feedbackDeleteBg = R.color.lms_white;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_topscan;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color;
        feedbackEmptyView = R.mipmap.feedback_pic_white;
        feedbackEditIcon = R.mipmap.ic_feedback_edit_topscan;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_ts;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_ec002;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_ec002;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_ec002;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success_ec002;
        feedbackListIcon = R.mipmap.ic_feedback_log_ec002;
        selectAccountBgCheck= R.mipmap.bg_account_sel_ec002;
        selectAccountBgNor = R.drawable.bg_select_account_nor;
    }

    /**
     * doi白色主题颜色
     */
    private static void setDoi() {
        // Applies to login type 3. It writes no feedback delete colors, empty view, edit icon,
        // comment background or unreplied icon, and no selectAccountBgCheck/Nor, so those carry
        // over from an earlier theme.
        isDarkFont = true;
        bgDrawable = R.mipmap.ic_login_bg_batterylab;
        bgColor = R.color.lms_white;
        bgSecondaryColor = R.color.lms_color_F5F5F5;
        backDrawable = R.mipmap.icon_back;
        btnConfirmRes = R.drawable.selector_btn_bg_blue;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_batterylab;
        textColor = R.color.lms_color_333;
        textTipColor = R.color.lms_color_666;
        paraTextColor = R.color.lms_color_999;
        editHintTextColor = R.color.lms_color_999;
        btnCancleTextColor = R.color.lms_color_333;
        textSecondaryColor = R.color.lms_color_0164E6;
        checkBoxDrawable = R.drawable.check_battery_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_white;
        registerSecureBgColor = R.color.lms_color_FAF7F2;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_green;
        passwordOpenDrawable = R.mipmap.password_open_battery;
        passwordShutDrawable = R.mipmap.password_shut_battery;

        // The round logo is the rlink image while the square logo is the batterylab image; the two
        // fields are chosen separately in every theme.
        roundLogoDrawable = R.mipmap.ic_logo_round_rlink;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        squareLogoDrawable = R.mipmap.ic_logo_square_batterylab;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_batterylab_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_battery_clear;
        titleRightTextColor = R.color.lms_color_0164E6;

        popupCloseDrawable = R.mipmap.popup_btn_close_white;
        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_bg_batterylab;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_333);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_ddd);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_666);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6);

        oneKeyTextColor = Color.parseColor("#333333");
        oneKeyHintTextColor = Color.parseColor("#666666");
        oneKeyTextSecondaryColor = Color.parseColor("#0164E6");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_batterylab;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        oneKeyDialogBg = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_blue";

        updateBg = R.mipmap.ic_update_battery_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_ffffff_bg;
        progressBg = R.drawable.bg_upgrade_progress;
        progressTvBg = R.drawable.ic_update_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_white;
        defaultHead = R.mipmap.ic_lms_head_battery;


        feedbackBg = R.drawable.bg_feedback;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg;
        feedbackEditBg = R.drawable.bg_feedback_edit_carpal;
        feedbackAddPhoto = R.mipmap.feedback_pic_add_white;
        feedbackTabText = R.color.lms_color_hint;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_battery;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_battery;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_battery;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
    }


    /**
     * topscan主题颜色
     */
    private static void setTopscan() {
        // Runs for login types 0 and 8. The main block sets a light theme with F22222 accents;
        // updateBg is left for the closing branch, which also applies the app-type-1 overrides, so
        // that branch must stay at the end.
        isDarkFont = true;
        // Only the login background image depends on the app type at this point; the remaining
        // app-type changes come in the closing branch.
        if (LMS.getInstance().getAppType() == 1) {
            bgDrawable = R.mipmap.ic_login_bg_topscan_zx;
        } else {
            bgDrawable = R.mipmap.ic_login_bg_topscanpro;
        }
        bgColor = R.color.lms_white;
        bgSecondaryColor = R.color.lms_color_F8F8F8;
        backDrawable = R.mipmap.icon_back;
        btnConfirmRes = R.drawable.selector_btn_bg_red;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_batterylab;
        textColor = R.color.lms_color_333;
        paraTextColor = R.color.lms_color_999;
        textTipColor = R.color.lms_color_666;
        editHintTextColor = R.color.lms_color_999;
        btnCancleTextColor = R.color.lms_color_333;
        textSecondaryColor = R.color.lms_color_F22222;
        checkBoxDrawable = R.drawable.check_red_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_white;
        registerSecureBgColor = R.color.lms_color_FAF7F2;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg_topscan;

        wxDrawable = R.mipmap.login_icon_wechat_green;
        passwordOpenDrawable = R.mipmap.password_open_battery;
        passwordShutDrawable = R.mipmap.password_shut_battery;

        roundLogoDrawable = R.mipmap.ic_logo_round_topscanpro;
        roundEmailDrawable = R.mipmap.binding_icon_email_topcanpro;
        squareLogoDrawable = R.mipmap.ic_logo_square_topscanpro;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_batterylab_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_battery_clear;
        titleRightTextColor = R.color.lms_color_F22222;

        popupCloseDrawable = R.mipmap.popup_btn_close_white;
        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 1;
        loadingBg = R.drawable.lms_login_bg;

        // ggDrawable is set here but fbDrawable is not, so the Facebook icon keeps a previous
        // theme's value.
        ggDrawable = R.mipmap.login_icon_goole_white;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_333);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_ddd);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_666);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_F22222);

        oneKeyTextColor = Color.parseColor("#333333");
        oneKeyHintTextColor = Color.parseColor("#666666");
        oneKeyTextSecondaryColor = Color.parseColor("#F22222");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_batterylab;
        oneKeyChenkBoxOn = R.mipmap.ic_lms_red_check;
        oneKeyChenkBoxOff = R.mipmap.ic_lms_red_uncheck;
        oneKeyDialogBg = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_red";


        // No updateBg in this group on purpose of the ordering: it is chosen by the isTopscan()
        // test below.
        updateBottomBg = R.drawable.shape_coner_bottom_5_ffffff_bg;
        progressBg = R.drawable.bg_upgrade_progress_topscan;
        progressTvBg = R.mipmap.ic_update_bg_topscan;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_white;
        defaultHead = R.mipmap.ic_lms_default_head;


        feedbackBg = R.drawable.bg_feedback;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg;
        feedbackEditBg = R.drawable.bg_feedback_edit_topscan;
        feedbackAddPhoto = R.mipmap.feedback_add_photo_topscan;
        feedbackTabText = R.color.lms_color_999;
        feedbackCheckBoxOn = R.mipmap.img_device_selected;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck;
        feedbackDeleteBg = R.color.lms_white;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_topscan;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color;
        feedbackEmptyView = R.mipmap.feedback_pic_white;
        feedbackEditIcon = R.mipmap.ic_feedback_edit_topscan;
        feedbackCustomerIcon = R.mipmap.ic_head_customer;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_topscan;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_topscan;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
        selectAccountBgCheck= R.mipmap.bg_account_sel_topscan;
        selectAccountBgNor = R.drawable.bg_select_account_nor;


        // isTopscan() separates the two login types that reach this setter. When it holds,
        // updateBg becomes the topscan image, and with app type 1 that is overwritten by the
        // deepscan image together with the D21929 colors. When it does not, updateBg is the
        // topvci_pro image and no app-type override applies. Example: isTopscan() true and
        // getAppType() 1 gives updateBg = ic_update_deepscan_lms, because the inner assignment
        // follows the outer one.
        if (LoginTypeToolKt.isTopscan()) {
            updateBg = R.mipmap.ic_update_topscan_lms;
            if (LMS.getInstance().getAppType() == 1) {
                updateBg = R.mipmap.ic_update_deepscan_lms;
                btnConfirmRes = R.drawable.selector_btn_bg_red_d21929;
                textSecondaryColor = R.color.lms_color_D21929;
                titleRightTextColor = R.color.lms_color_D21929;
                // Recomputed with ContextCompat because inputCodeCursorColor holds ARGB, not an
                // ID.
                inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_D21929);
                feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal_gooloo;
                loginOutTextColor = R.color.lms_color_D21929;
            }
        } else {
            updateBg = R.mipmap.ic_update_topvci_pro_lms;
        }
    }


    /**
     * topscan HD主题颜色
     */
    private static void setTopscanHd() {
        // Applies to login type 10 and sets only part of the theme. isDarkFont,
        // popupCloseDrawable, registerSecureBgColor is set but the inputCode, oneKey, update,
        // progress, most feedback and selectAccount fields are not, so they carry over from an
        // earlier theme, or stay 0, false or null if this is the first setter to run. It makes no
        // ContextCompat call and so does not need LMS.mContext.
        bgDrawable = R.mipmap.ic_login_bg_topvci;
        bgSecondaryColor = R.color.lms_color_0F141B;
        // A near-white page color paired with the dark 0F141B secondary color and dark login
        // background.
        bgColor = R.color.lms_color_FAFAFA;
        backDrawable = R.mipmap.icon_back;
        btnConfirmRes = R.drawable.selector_btn_bg_red;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_topvci;
        textColor = R.color.lms_color_333;
        paraTextColor = R.color.lms_color_uncheck;
        textTipColor = R.color.lms_color_666;
        editHintTextColor = R.color.lms_color_hint2;
        btnCancleTextColor = R.color.lms_color_666;
        textSecondaryColor = R.color.lms_color_F22222;
        checkBoxDrawable = R.drawable.check_battery_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_black;
        registerSecureBgColor = R.color.lms_color_111;
        textCursorDrawable = R.drawable.shape_black_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_white;
        passwordOpenDrawable = R.mipmap.password_open_ts001;
        passwordShutDrawable = R.mipmap.password_shut_ts001;

        roundLogoDrawable = R.mipmap.ic_logo_round_topvci;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        squareLogoDrawable = R.mipmap.ic_logo_square_topvci;
        rightArrowDrawable = R.drawable.lms_ic_arrow_right_ts001;
        userInfoItemBg = R.drawable.lms_shape_item_topvci_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_ts001_clear;
        titleRightTextColor = R.color.lms_white;

        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_bg_topscan;
        // The only feedback-related fields this theme writes are defaultHead and the two below.
        defaultHead = R.mipmap.ic_lms_default_head;

        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackListIcon = R.mipmap.ic_feedback_log;
    }

    /**
     * BatteryLab主题颜色
     */
    private static void setBatteryLab() {
        // Applies to login type 6, a white theme with 0164E6 accents. It writes every field except
        // fbDrawable and ggDrawable, so apart from those two its result does not depend on earlier
        // themes.
        isDarkFont = true;
        bgDrawable = R.mipmap.ic_login_bg_batterylab;
        bgColor = R.color.lms_white;
        bgSecondaryColor = R.color.lms_color_F8F8F8;
        backDrawable = R.mipmap.icon_back;
        btnConfirmRes = R.drawable.selector_btn_bg_blue;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_batterylab;
        textColor = R.color.lms_color_333;
        textTipColor = R.color.lms_color_666;
        paraTextColor = R.color.lms_color_999;
        editHintTextColor = R.color.lms_color_999;
        btnCancleTextColor = R.color.lms_color_333;
        textSecondaryColor = R.color.lms_color_0164E6;
        checkBoxDrawable = R.drawable.check_battery_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_white;
        registerSecureBgColor = R.color.lms_color_FAF7F2;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg;

        wxDrawable = R.mipmap.login_icon_wechat_green;
        passwordOpenDrawable = R.mipmap.password_open_battery;
        passwordShutDrawable = R.mipmap.password_shut_battery;

        roundLogoDrawable = R.mipmap.ic_logo_round_batterylab;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        squareLogoDrawable = R.mipmap.ic_logo_square_batterylab;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_batterylab_bg;
        loginOutTextColor = R.color.lms_color_FF4E6A;
        clearDrawable = R.mipmap.setting_input_battery_clear;
        titleRightTextColor = R.color.lms_color_0164E6;

        popupCloseDrawable = R.mipmap.popup_btn_close_white;
        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_bg_batterylab;


        // Resolved to ARGB through LMS.mContext, which must already be set.
        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_333);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_ddd);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_666);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6);

        oneKeyTextColor = Color.parseColor("#333333");
        oneKeyHintTextColor = Color.parseColor("#666666");
        oneKeyTextSecondaryColor = Color.parseColor("#0164E6");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_batterylab;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        oneKeyDialogBg = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_blue";

        updateBg = R.mipmap.ic_update_battery_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_ffffff_bg;
        progressBg = R.drawable.bg_upgrade_progress;
        progressTvBg = R.drawable.ic_update_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_white;
        defaultHead = R.mipmap.ic_lms_head_battery;


        feedbackBg = R.drawable.bg_feedback;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg;
        feedbackEditBg = R.drawable.bg_feedback_edit_batterylab;
        feedbackAddPhoto = R.mipmap.feedback_add_photo_topscan;
        feedbackTabText = R.color.lms_color_999;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_battery;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_battery;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_battery;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;
        feedbackDeleteBg = R.color.lms_white;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_topscan;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color;
        feedbackEmptyView = R.mipmap.feedback_pic_white;
        feedbackEditIcon = R.mipmap.ic_feedback_edit_battery;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_battery;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_ec002;
        selectAccountBgCheck= R.mipmap.bg_account_sel_topscan;
        selectAccountBgNor = R.drawable.bg_select_account_nor;
    }

    /**
     * artidiag主题颜色
     */
    private static void setArtidiag() {
        // Applies to login type 9. bgSecondaryColor and heldbgColor receive an image and a
        // drawable ID here. Not assigned: isDarkFont, registerSecureBgColor, the social login
        // icons, the oneKey colors, dialog and button fields (only the two checkbox icons are
        // set), the update, progress and scroll bar fields, most feedback fields and
        // selectAccount.
        bgDrawable = R.mipmap.ic_login_bg_artidiag;
        bgSecondaryColor = R.mipmap.ic_bg_artidiag;
        bgColor = R.color.lms_color_E7ECF6;
        backDrawable = R.mipmap.icon_lms_white_back;
        btnConfirmRes = R.drawable.selector_btn_bg_blue_artidiag;
        btnConfirmTextColor = R.color.btn_color_ultra;
        btnCancleRes = R.drawable.selector_dialog_btn_left_artidiag;
        textColor = R.color.lms_color_333;
        textTipColor = R.color.lms_color_666;
        paraTextColor = R.color.lms_color_666;
        editHintTextColor = R.color.lms_color_BBBBBB;
        btnCancleTextColor = R.color.lms_color_666;
        textSecondaryColor = R.color.lms_color_0164E6;
        checkBoxDrawable = R.drawable.check_ultra_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_white;
        textCursorDrawable = R.drawable.shape_black_cursor_bg;

        passwordOpenDrawable = R.mipmap.password_open_artidiag;
        passwordShutDrawable = R.mipmap.password_shut_artidiag;

        roundLogoDrawable = R.mipmap.ic_logo_round_topvci;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        squareLogoDrawable = R.mipmap.ic_logo_square_topvci;
        rightArrowDrawable = R.drawable.lms_ic_arrow_right_ts001;
        userInfoItemBg = R.drawable.lms_shape_item_artidiag_bg;
        loginOutTextColor = R.color.lms_color_F5222D;
        clearDrawable = R.mipmap.setting_input_battery_clear;
        titleRightTextColor = R.color.lms_white;

        // A drawable ID in this theme, so heldbgColor must be applied as a background resource
        // rather than a color.
        heldbgColor = R.drawable.shape_dialog_help_bg;
        popupCloseDrawable = R.mipmap.img_helo_close;

        dialogBg = R.drawable.shape_cir_white_dialog;
        dialogBtnStyle = 0;
        loadingBg = R.drawable.lms_login_bg_topscan;

        defaultHead = R.mipmap.ic_lms_head_altra;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal;
        feedbackListIcon = R.mipmap.ic_feedback_log;

        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;

        // The four input-code colors match setBatteryLab's, resolved through LMS.mContext.
        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_333);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_ddd);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_666);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6);
    }

    /**
     * GOOLOO OBD
     */
    private static void setGoolooObd() {
        // Applies to login type 12, a dark theme with D21929 accents. It writes every field of the
        // class, so like setCarPal its result is independent of earlier themes.
        isDarkFont = false;
        bgDrawable = R.color.lms_black;
        bgColor = R.color.lms_black;
        bgSecondaryColor = R.color.lms_black;
        backDrawable = R.mipmap.icon_lms_white_back;
        btnConfirmRes = R.drawable.selector_btn_bg_red_d21929;
        btnConfirmTextColor = R.color.btn_color_batterylab;
        btnCancleRes = R.drawable.selector_dialog_btn_left_carpal;
        textColor = R.color.lms_white;
        textTipColor = R.color.lms_color_ccffffff;
        paraTextColor = R.color.lms_color_hint;
        editHintTextColor = R.color.lms_color_uncheck;
        btnCancleTextColor = R.color.lms_white;
        textSecondaryColor = R.color.lms_color_D21929;
        checkBoxDrawable = R.drawable.check_gooloo_classic_bg;
        edittextBgDrawable = R.drawable.shape_login_line_bg_black;
        registerSecureBgColor = R.color.lms_color_801093FF;
        textCursorDrawable = R.drawable.shape_blue_cursor_bg_gooloo_obd;

        wxDrawable = R.mipmap.login_icon_wechat_white;
        fbDrawable = R.mipmap.login_icon_facebook_white;
        ggDrawable = R.mipmap.login_icon_goole_white;
        passwordOpenDrawable = R.mipmap.password_open_ts001;
        passwordShutDrawable = R.mipmap.password_shut_ts001;

        roundLogoDrawable = R.mipmap.ic_logo_round_topvci;
        roundEmailDrawable = R.mipmap.binding_icon_email_batterylab;
        squareLogoDrawable = R.mipmap.ic_logo_square_topvci;
        rightArrowDrawable = R.mipmap.lms_ic_arrow_right_battery;
        userInfoItemBg = R.drawable.lms_shape_item_goolooobd_bg;
        loginOutTextColor = R.color.lms_color_D21929;
        clearDrawable = R.mipmap.setting_input_ts001_clear;
        titleRightTextColor = R.color.lms_white;

        popupCloseDrawable = R.mipmap.popup_btn_close_black;
        dialogBg = R.drawable.shape_cir_gray_dialog_202124;
        dialogBtnStyle = 1;
        loadingBg = R.drawable.shape_cir_gray_dialog_202124;

        inputCodeTextColor = ContextCompat.getColor(LMS.mContext, R.color.lms_white);
        inputCodeBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_uncheck);
        inputCodeFocusBorderColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_FA);
        inputCodeCursorColor = ContextCompat.getColor(LMS.mContext, R.color.lms_color_D21929);

        oneKeyTextColor = Color.parseColor("#FFFFFF");
        oneKeyHintTextColor = Color.parseColor("#80FFFFFF");
        // The one-key secondary color stays 1093FF while the rest of this theme uses D21929.
        oneKeyTextSecondaryColor = Color.parseColor("#1093FF");

        oneKeyOtherBtnBg = R.drawable.selector_dialog_btn_left_topvci;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        oneKeyDialogBg = Color.parseColor("#1B212A");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_blue";

        // The same update image that setCarPal chooses for app type 1.
        updateBg = R.mipmap.ic_update_carpal_gooloo_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_2a1b1b_bg;
        progressBg = R.drawable.bg_upgrade_goolooobd_progress;
        progressTvBg = R.mipmap.ic_update_bg_goolooobd;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_color_202124;
        defaultHead = R.mipmap.ic_default_user_avatar;

        feedbackBg = R.drawable.bg_feedback_carpal_gooloo;
        feedbackMsgLeftBg = R.drawable.bg_feedback_carpal_gooloo;
        feedbackMsgRightBg = R.drawable.bg_feedback_carpal_gooloo;
        feedbackEditBg = R.drawable.bg_feedback_edit_gooloo_obd;
        feedbackAddPhoto = R.mipmap.feedback_pic_add_black;
        feedbackTabText = R.color.lms_color_hint;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_carpal_gooloo;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_carpal_gooloo;
        feedbackDeleteBg = R.color.lms_color_202124;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_carpal_gooloo;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal_gooloo;
        feedbackEmptyView = R.mipmap.feedback_pic_carpal_gooloo;
        feedbackEditIcon = R.mipmap.ic_log_edit;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_carpal_gooloo;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_gooloo_obd;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_carpal_gooloo;
        feedbackLogCheckIcon = R.mipmap.lms_select_log_carpal_gooloo;
        feedbackSuccessImg = R.mipmap.lms_feedback_success_gooloo_obd;
        feedbackListIcon = R.mipmap.ic_feedback_log;
        selectAccountBgCheck= R.mipmap.bg_account_sel_carpal_gooloo;
        selectAccountBgNor = R.drawable.bg_feedback_carpal_gooloo;
    }

    /**
     * 默认（一般）模板颜色
     */
    private static void setDefault() {
        // Fallback for login types without a case. It writes the text colors, dialog, loading,
        // one-key, update and feedback fields, but not bgDrawable, bgSecondaryColor, the button,
        // checkbox, edit-text, cursor, icon and logo fields, the inputCode colors or
        // selectAccount. In a fresh process those read 0 after this runs. It makes no
        // ContextCompat call.
        bgColor = R.color.lms_white;
        isDarkFont = true;
        backDrawable = R.mipmap.icon_back;
        textColor = R.color.lms_color_333;
        textTipColor = R.color.lms_color_666;
        textSecondaryColor = R.color.lms_color_F22222;
        titleRightTextColor = R.color.lms_color_333;
        paraTextColor = R.color.lms_color_999;
        editHintTextColor = R.color.lms_color_666;
        dialogBg = R.drawable.shape_cir_white_dialog;
        loadingBg = R.drawable.lms_login_bg;

        oneKeyTextColor = Color.parseColor("#333333");
        oneKeyHintTextColor = Color.parseColor("#666666");
        oneKeyTextSecondaryColor = Color.parseColor("#0164E6");

        oneKeyOtherBtnBg = R.drawable.selector_other_btn_batterylab;
        oneKeyChenkBoxOn = R.mipmap.ic_battery_classic_check;
        oneKeyChenkBoxOff = R.mipmap.ic_blue_classic_uncheck;
        oneKeyDialogBg = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnTextColor = Color.parseColor("#FFFFFF");
        oneKeyDialogBtnBg = "selector_btn_bg_blue";
        updateBg = R.mipmap.ic_update_battery_lms;
        updateBottomBg = R.drawable.shape_coner_bottom_5_ffffff_bg;
        progressBg = R.drawable.bg_upgrade_progress;
        progressTvBg = R.drawable.ic_update_bg_svg;
        scrollBarRes = R.drawable.bg_corners05_solid_dddddd_lms;
        heldbgColor = R.color.lms_white;
        defaultHead = R.mipmap.ic_lms_default_head;
        // Button style 1 for the dialogs, set last here; placement within the method does not
        // matter because nothing else in it reads the field.
        dialogBtnStyle = 1;

        feedbackBg = R.drawable.bg_feedback_carpal;
        feedbackMsgLeftBg = R.drawable.bg_feedback_user_bg;
        feedbackMsgRightBg = R.drawable.bg_feedback_customer_bg;
        feedbackEditBg = R.drawable.bg_feedback_edit_carpal;
        feedbackAddPhoto = R.mipmap.feedback_pic_add_black;
        feedbackTabText = R.color.lms_color_hint;
        feedbackCheckBoxOn = R.mipmap.img_device_selected_battery;
        feedbackCheckBoxOff = R.mipmap.img_device_uncheck_battery;
        // The only theme that uses lms_diagnose_card for the delete-area color.
        feedbackDeleteBg = R.color.lms_diagnose_card;
        feedbackDeleteBtnBg = R.drawable.btn_delete_bg_carpal;
        feedbackDeleteBtnTextColor = R.color.btn_delete_color_carpal;
        feedbackEmptyView = R.mipmap.feedback_pic_dark;
        feedbackEditIcon = R.mipmap.ic_log_edit;
        feedbackCustomerIcon = R.mipmap.ic_head_customer_carpal;
        feedbackCommentBg = R.mipmap.feedback_pic_bg_black;
        feedbackunReplyIcon = R.mipmap.ic_feedback_wait_black;
        feedbackLogCheckIcon = R.mipmap.lms_select_log;
        feedbackSuccessImg = R.mipmap.ic_lms_feedback_success;
        feedbackListIcon = R.mipmap.ic_feedback_log;

    }

    /**
     * 根据系统颜色更新登录按钮颜色
     */
    public static void updateBtnLoginColor(Button button) {
        // Tests the predicates in this order and applies only the first match; with no match the
        // button keeps its current look. Only the last two branches also set the text color, to a
        // white resolved through LMS.mContext.
        if (LoginTypeToolKt.isKeyNow())
            button.setBackgroundResource(R.drawable.shape_orange_bg);
        else if (LoginTypeToolKt.isTopscan())
            button.setBackgroundResource(R.drawable.shape_red_bg);
        else if (LoginTypeToolKt.isEc002())
            button.setBackgroundResource(R.drawable.shape_green_bg);
        else if (LoginTypeToolKt.isDoi())
            button.setBackgroundResource(R.drawable.shape_blue_bg);
        else if (LoginTypeToolKt.isTs001())
            button.setBackgroundResource(R.drawable.selector_btn_bg_tc);
        else if (LoginTypeToolKt.isTs001Classic())
            button.setBackgroundResource(R.drawable.shape_ts001_classic_bg);
        else if (LoginTypeToolKt.isBattery()) {
            button.setBackgroundResource(R.drawable.selector_btn_bg_blue);
            button.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
        }else if (LMS.mLoginType== 8){
            // Reached only when none of the predicates above matched and mLoginType is exactly 8.
            button.setBackgroundResource(R.drawable.selector_btn_bg_red);
            button.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
        }
    }

    /**
     * 根据系统颜色调整获取验证码的背景色
     */
    public static void updateGetColorBgColor(TextView tvCode) {
        // The first match wins. Login type 10 shares the red code background with isTopscan(); a
        // type that matches nothing keeps the view's existing background.
        if (LoginTypeToolKt.isKeyNow())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_orange_bg);
        else if (LoginTypeToolKt.isTopscan() || LMS.mLoginType==10)
            tvCode.setBackgroundResource(R.drawable.shape_get_code_red_bg);
        else if (LoginTypeToolKt.isEc002())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_green_bg);
        else if (LoginTypeToolKt.isDoi())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_blue_bg);
        else if (LoginTypeToolKt.isTs001())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_yellow_bg);
        else if (LoginTypeToolKt.isTs001Classic())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_ts001_bg);
        else if (LoginTypeToolKt.isBattery() || LoginTypeToolKt.isArtiDiag())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_battery_bg);
        else if (LoginTypeToolKt.isCarPal())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_carpal_bg);
        else if (LoginTypeToolKt.isGoolooObd())
            tvCode.setBackgroundResource(R.drawable.shape_get_code_gooloo_bg);
    }

    /**
     * 根据系统颜色调整TextView颜色
     */
    public static void updateTextViewColor(TextView textView) {
        // Resolves each color to ARGB through LMS.mContext on every call. isBattery() and
        // isArtiDiag() give the same 0164E6, and a type matching none of the predicates leaves the
        // text color as it was.
        if (LoginTypeToolKt.isKeyNow())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_FF7415));
        else if (LoginTypeToolKt.isTopscan())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_F22222));
        else if (LoginTypeToolKt.isEc002())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_28CF73));
        else if (LoginTypeToolKt.isDoi())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_459CFE));
        else if (LoginTypeToolKt.isTs001())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_FFBA42));
        else if (LoginTypeToolKt.isTs001Classic())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_2BA1FF));
        else if (LoginTypeToolKt.isBattery())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6));
        else if (LoginTypeToolKt.isArtiDiag())
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_0164E6));
        else if (LoginTypeToolKt.isCarPal()) {
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_1093FF));
        } else if (LoginTypeToolKt.isGoolooObd()){
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_D21929));
        }
    }

    /**
     * Replaces the CheckBox's button drawable (the check mark itself), not its background. Only
     * seven predicates have a branch here, so types matching none of them keep the drawable from
     * the layout.
     */
    public static void updateCheckBackground(CheckBox checkBox) {
        if (LoginTypeToolKt.isKeyNow())
            checkBox.setButtonDrawable(R.drawable.check_origin_bg);
        else if (LoginTypeToolKt.isTopscan())
            checkBox.setButtonDrawable(R.drawable.check_red_bg);
        else if (LoginTypeToolKt.isEc002())
            checkBox.setButtonDrawable(R.drawable.check_green_bg);
        else if (LoginTypeToolKt.isDoi())
            checkBox.setButtonDrawable(R.drawable.check_blue_bg);
        else if (LoginTypeToolKt.isTs001())
            checkBox.setButtonDrawable(R.drawable.check_yellow_bg);
        else if (LoginTypeToolKt.isTs001Classic())
            checkBox.setButtonDrawable(R.drawable.check_ts001_classic_bg);
        else if (LoginTypeToolKt.isBattery())
            checkBox.setButtonDrawable(R.drawable.check_battery_classic_bg);
    }

    /**
     * Always sets some color: Ts001 gets its dark page color, battery or diagnose types get
     * transparent so the parent background shows through, and every other type gets white.
     */
    public static void updateFeedbackTitleTBgColor(View view) {
        if (LoginTypeToolKt.isTs001())
            view.setBackgroundColor(ContextCompat.getColor(LMS.mContext, R.color.lms_color_16131E));
        else if (LoginTypeToolKt.isBattery() || LoginTypeToolKt.isDiagonseType())
            view.setBackgroundColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
        else
            view.setBackgroundColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
    }

    /**
     * Prefers the host app's name and falls back to a per-type string only when
     * SystemUtil.getAppName returns null or an empty string, since TextUtils.isEmpty treats both
     * as empty. isOpenPulse matters only on the Ec002 fallback path.
     */
    public static void updateTextViewContent(TextView textView, boolean isOpenPulse) {
        String appName = SystemUtil.getAppName(LMS.mContext);
        if (!TextUtils.isEmpty(appName)) {
            textView.setText(SystemUtil.getAppName(LMS.mContext));
            // With an app name present, only the Ts001 theme changes the text color; every other
            // type keeps the layout's color.
            if (LoginTypeToolKt.isTs001()) {
                textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
            }
        } else if (LoginTypeToolKt.isKeyNow()) {
            textView.setText(R.string.lms_keyNow);
        } else if (LoginTypeToolKt.isTopscan()) {
            textView.setText(R.string.lms_topScan);
        } else if (LoginTypeToolKt.isDoi()) {
            textView.setText(R.string.lms_PG100);
        } else if (LoginTypeToolKt.isEc002()) {
            textView.setText(R.string.lms_Pulse);
            // PulseContent sets the same string again and then wraps it in a span, so calling it
            // after the plain setText is harmless.
            if (isOpenPulse) PulseContent(textView);
        } else if (LoginTypeToolKt.isTs001()) {
            textView.setText(R.string.lms_tcview);
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
        } else if (LoginTypeToolKt.isTs001Classic()) {
            textView.setText(R.string.lms_tcview);
        } else if (LoginTypeToolKt.isBattery()) {
            // A type matching none of these branches keeps the text the view already had.
            textView.setText(R.string.lms_battery_lab);
        }
    }

    /**
     * Shows R.string.lms_Pulse with its first 'Q' drawn in the theme's code color. The string must
     * contain a 'Q': otherwise indexOf returns -1 and setSpan receives a negative start, which
     * SpannableStringBuilder rejects with an exception.
     */
    public static void PulseContent(TextView textView) {
        textView.setText(R.string.lms_Pulse);
        textView.setMovementMethod(LinkMovementMethod.getInstance()); //只有加上这句，才会启用SPAN监听器，不然点了没反应
        // Reads the text back after setText so the index is taken from the string as resolved for
        // the current locale, not from the resource ID.
        String text = textView.getText().toString();
        // Only the first occurrence is found; later 'Q' characters stay unstyled.
        int qIndex = text.indexOf("Q");
        android.text.SpannableStringBuilder style = new android.text.SpannableStringBuilder(text);
        // The span covers qIndex up to qIndex + 1, which is exactly one character. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not absorbed into the span.
        style.setSpan(
                new ClickableSpan() {
                    // Does not call super.updateDrawState, so the default link styling of
                    // ClickableSpan (link color and underline) is not applied; only the color is
                    // set, resolved from getCodeColor's resource ID each time the span is drawn.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));
                    }

                    @Override
                    public void onClick(View view) {

                    }
                }, qIndex, qIndex + 1,        //开始位置，结束位置，标志位
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始位置不包括，结束位置不包括
        // Replaces the plain string with the styled copy; the movement method set earlier is what
        // routes touches to the span.
        textView.setText(style);
        // LinkMovementMethod paints a touched span with the view's highlight color; transparent
        // keeps a tap from showing a colored box over the 'Q'.
        textView.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
    }

    /**
     * Returns an R.color ID for PulseContent to resolve. isTopVciPro() shares the topscan red. The
     * last two outcomes of the chain are both 0164E6, so isBattery() and any type that matches
     * none of the earlier tests get the same color.
     */
    public static int getCodeColor()
    {
        return LoginTypeToolKt.isKeyNow() ? R.color.lms_color_FF7415 :
                (LoginTypeToolKt.isTopscan() || LoginTypeToolKt.isTopVciPro()) ? R.color.lms_color_F22222 :
                        LoginTypeToolKt.isEc002() ? R.color.lms_color_28CF73 :
                                LoginTypeToolKt.isDoi() ? R.color.lms_color_459CFE :
                                        LoginTypeToolKt.isTs001() ? R.color.lms_color_FFBA42 :
                                                LoginTypeToolKt.isTs001Classic() ? R.color.lms_color_2BA1FF :
                                                        (LoginTypeToolKt.isBattery()) ? R.color.lms_color_0164E6 :
                                                                R.color.lms_color_0164E6;
    }

    /**
     * Returns a new two-element array of R.color IDs on each call, so a caller may change it
     * without affecting others. Example: Ec002 gives {00B8B0, 37D07C}, and a type matching no
     * predicate falls to the final else and gets {76B1FF, 0164E6}, the same pair as isBattery().
     */
    public static int[] getDotColor(){
        // Because the chain ends in an else, every path overwrites both entries, so these starting
        // values are never what a caller receives.
        int[] color = {R.color.lms_color_FF7415,R.color.lms_color_FF7415};
        if (LoginTypeToolKt.isKeyNow()){
            color[0] = R.color.lms_color_FF7415;
            color[1] = R.color.lms_color_FF7415;
        }
        else if (LoginTypeToolKt.isTopscan() || LoginTypeToolKt.isTopVciPro()){
            color[0] = R.color.lms_color_F22222;
            color[1] = R.color.lms_color_FF8100;
        }
        else if (LoginTypeToolKt.isEc002()){
            color[0] = R.color.lms_color_00B8B0;
            color[1] = R.color.lms_color_37D07C;
        }
        else if (LoginTypeToolKt.isDoi()){
            color[0] = R.color.lms_color_459CFE;
            color[1] = R.color.lms_color_A5CFFF;
        }
        else if (LoginTypeToolKt.isTs001()){
            color[0] = R.color.lms_color_FFBA42;
            color[1] = R.color.lms_color_E74380;
        }
        else if (LoginTypeToolKt.isTs001Classic()){
            color[0] = R.color.lms_color_8CCCFF;
            color[1] = R.color.lms_color_1A99FF;
        }
        else if (LoginTypeToolKt.isBattery()){
            color[0] = R.color.lms_color_76B1FF;
            color[1] = R.color.lms_color_0164E6;
        }
        else if (LoginTypeToolKt.isCarPal()){
            color[0] = R.color.lms_color_00F4E6;
            color[1] = R.color.lms_color_1093FF;
        }
        else if (LoginTypeToolKt.isGoolooObd()){
            color[0] = R.color.lms_color_D21929;
            color[1] = R.color.lms_color_FF8100;
        }
        else {
            color[0] = R.color.lms_color_76B1FF;
            color[1] = R.color.lms_color_0164E6;
        }
        return color;
    }

    /**
     * Decides by the raw login type: 4 and 7 get white, and every other type gets 333, including
     * types 11 and 12 whose setters use a dark background.
     */
    public static void updateTitleColor(TextView textView){
        if (LMS.mLoginType==4 || LMS.mLoginType==7)
            textView.setTextColor(ContextCompat.getColor(LMS.mContext, R.color.lms_white));
        else
            textView.setTextColor(ContextCompat.getColor(LMS.mContext,R.color.lms_color_333));
    }

    /**
     * Uses the same condition as updateTitleColor, so a white title always comes with the white
     * back arrow and a 333 title with the dark one.
     */
    public static void updateTitleBackRes(ImageView imageView){
        if (LMS.mLoginType==4||LMS.mLoginType==7)
            imageView.setImageResource(R.mipmap.icon_lms_white_back);
        else
            imageView.setImageResource(R.mipmap.icon_back);
    }
}

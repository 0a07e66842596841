/*
 * Maps the theme resource ids held in ColorUtil's static fields onto views, so ColorUtil must have
 * filled them before any of these functions runs. Two private helpers do nearly all the work:
 * setTextColorRes resolves a colour id through each view's own context, and setBackgroundRes hands
 * a resource id to the view; both skip null views. Small per-role functions (confirm button, hint
 * text, edit field) are built on them, and the page functions for login, register, password change
 * and feedback call those in turn. Dialogs are themed by reaching their inner window through
 * reflection.
 */
package com.dorritro.lms.sdk.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.weiget.ClassicDialog
import com.dorritro.lms.sdk.weiget.LmsClassicDialog
import com.dorritro.lms.sdk.weiget.PasswordEditText

/**
 * Applies the theme that ColorUtil.updateSystemColor() chose (resource ids in ColorUtil's static
 * fields) to the views of a screen. A field still 0 leaves the view as its layout drew it.
 */

private fun color(context: Context, res: Int): Int = ContextCompat.getColor(context, res)

/**
 * A 0 id returns before any view is touched; each non-null view resolves the colour through its
 * own context.
 */
private fun setTextColorRes(res: Int, vararg views: TextView?) {
    if (res == 0) return
    for (v in views) v?.setTextColor(color(v.context, res))
}

/**
 * The id goes straight to setBackgroundResource, so it may name a drawable or a colour resource.
 */
private fun setBackgroundRes(res: Int, vararg views: View?) {
    if (res == 0) return
    for (v in views) v?.setBackgroundResource(res)
}

/** type 1: the page background; 2: the secondary (card) background. */
fun updateAppBg(view: View?, type: Int) {
    // Only type 2 can pick the secondary colour, and only when it is set; for example type 2 with
    // bgSecondaryColor 0 falls back to bgColor, and any other type uses bgColor.
    val res = if (type == 2 && ColorUtil.bgSecondaryColor != 0) ColorUtil.bgSecondaryColor else ColorUtil.bgColor
    setBackgroundRes(res, view)
}

fun updateTextColor(vararg views: TextView?) = setTextColorRes(ColorUtil.textColor, *views)

fun updateTextSecondaryColor(vararg views: TextView?) = setTextColorRes(ColorUtil.textSecondaryColor, *views)

fun updateHintTextColor(vararg views: TextView?) = setTextColorRes(ColorUtil.editHintTextColor, *views)

fun updateTipTextColor(vararg views: TextView?) = setTextColorRes(ColorUtil.textTipColor, *views)

/**
 * User-info values share the secondary text colour with updateTextSecondaryColor.
 */
fun updateUserInfoValueTextColor(vararg views: TextView?) = setTextColorRes(ColorUtil.textSecondaryColor, *views)

fun updateTxtConfirmBg(vararg views: TextView?) {
    setBackgroundRes(ColorUtil.btnConfirmRes, *views)
    setTextColorRes(ColorUtil.btnConfirmTextColor, *views)
}

fun updateTxtCancleBg(vararg views: TextView?) {
    setBackgroundRes(ColorUtil.btnCancleRes, *views)
    setTextColorRes(ColorUtil.btnCancleTextColor, *views)
}

fun updatebtnConfirmBg(vararg views: TextView?) = updateTxtConfirmBg(*views)

fun updatebtnOtherBg(view: TextView?) {
    if (view == null) return
    // The one-key screen's own background wins when set; otherwise the button looks like a cancel
    // button, with the main text colour either way.
    if (ColorUtil.oneKeyOtherBtnBg != 0) view.setBackgroundResource(ColorUtil.oneKeyOtherBtnBg)
    else setBackgroundRes(ColorUtil.btnCancleRes, view)
    setTextColorRes(ColorUtil.textColor, view)
}

/** isReadOnly: the field shows a value the user does not type (drawn in the hint colour). */
fun updateEditTextBg(isReadOnly: Boolean, vararg views: TextView?) {
    setBackgroundRes(ColorUtil.edittextBgDrawable, *views)
    // A read-only field draws its value in the hint colour so it reads as not typed by the user.
    setTextColorRes(if (isReadOnly) ColorUtil.editHintTextColor else ColorUtil.textColor, *views)
    for (v in views) {
        if (v == null) continue
        if (ColorUtil.editHintTextColor != 0) v.setHintTextColor(color(v.context, ColorUtil.editHintTextColor))
        // setTextCursorDrawable exists only from API 29 (Q); older devices keep the default
        // cursor.
        if (ColorUtil.textCursorDrawable != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.setTextCursorDrawable(ColorUtil.textCursorDrawable)
        }
    }
}

fun updatePassEditBg(vararg views: PasswordEditText?) {
    for (v in views) {
        if (v == null) continue
        // PasswordEditText's setters receive the raw resource ids here, not colours resolved
        // through ContextCompat as the TextView helpers do.
        if (ColorUtil.edittextBgDrawable != 0) v.setBackground(ColorUtil.edittextBgDrawable)
        if (ColorUtil.textColor != 0) v.setTextColor(ColorUtil.textColor)
        if (ColorUtil.editHintTextColor != 0) v.setHintTextColor(ColorUtil.editHintTextColor)
        // Both eye icons must be set; with only one, the field keeps its own pair.
        if (ColorUtil.passwordOpenDrawable != 0 && ColorUtil.passwordShutDrawable != 0) {
            v.setImgOpenAndShutResource(ColorUtil.passwordOpenDrawable, ColorUtil.passwordShutDrawable)
        }
    }
}

/**
 * Containers around an input reuse the edit-text background, which lets the input inside drop its
 * own.
 */
fun updateLinearBg(vararg views: View?) = setBackgroundRes(ColorUtil.edittextBgDrawable, *views)

fun updateUserInfoItemBg(vararg views: View?) = setBackgroundRes(ColorUtil.userInfoItemBg, *views)

fun updateCheckBoxDrawable(vararg boxes: CheckBox?) {
    if (ColorUtil.checkBoxDrawable == 0) return
    for (b in boxes) b?.setButtonDrawable(ColorUtil.checkBoxDrawable)
}

fun updateImageArrowRes(vararg views: ImageView?) {
    if (ColorUtil.rightArrowDrawable == 0) return
    for (v in views) v?.setImageResource(ColorUtil.rightArrowDrawable)
}

fun updateTextArrowRes(vararg views: TextView?) {
    setTextColorRes(ColorUtil.textColor, *views)
    if (ColorUtil.rightArrowDrawable == 0) return
    // The arrow goes in the end (right) slot; the other three slots are cleared by passing 0.
    for (v in views) v?.setCompoundDrawablesWithIntrinsicBounds(0, 0, ColorUtil.rightArrowDrawable, 0)
}

// The same, called on the view (Kotlin callers use both forms).
@JvmName("updateAppBgOf")
fun View?.updateAppBg(type: Int) = updateAppBg(this, type)

@JvmName("updateTextColorOf")
fun TextView?.updateTextColor() = updateTextColor(this)

@JvmName("updateHintTextColorOf")
fun TextView?.updateHintTextColor() = updateHintTextColor(this)

@JvmName("updateTxtConfirmBgOf")
fun TextView?.updateTxtConfirmBg() = updateTxtConfirmBg(this)

@JvmName("updateTxtCancleBgOf")
fun TextView?.updateTxtCancleBg() = updateTxtCancleBg(this)

@JvmName("updatebtnConfirmBgOf")
fun TextView?.updatebtnConfirmBg() = updatebtnConfirmBg(this)

fun getLmsDialogNormalTextColor(): Int = ColorUtil.getNormalTextColor()

/** The page and its title bar take the theme's background; the back arrow its icon. */
fun updateConfiguration(activity: Activity, titleView: View?) {
    setBackgroundRes(ColorUtil.bgColor, titleView)
    // The window's decor view also gets the colour, so the area outside the layout matches the
    // page.
    if (ColorUtil.bgColor != 0) activity.window?.decorView?.setBackgroundResource(ColorUtil.bgColor)
}

/**
 * Colours the get-code button: true while its countdown runs (the callers pass it so), false when it
 * waits; the callers set whether it can be pressed (setEnabled), so it is pressable before the first send.
 */
fun updateGetCodeConfiguration(context: Context, tvCode: TextView?, enable: Boolean) {
    if (tvCode == null) return
    // The background is handed to ColorUtil whatever enable is; only the text colour depends on
    // it.
    ColorUtil.updateGetColorBgColor(tvCode)
    // For example enable true (countdown running) draws the hint colour, false draws
    // ColorUtil.getCodeColor(); a 0 result leaves the text colour as it was.
    val res = if (enable) ColorUtil.editHintTextColor else ColorUtil.getCodeColor()
    if (res != 0) tvCode.setTextColor(color(context, res))
}

fun updateLoginPageColorAndResource(
    activity: Activity, btnLogin: Button?, cbRemember: CheckBox?, tvForgotten: TextView?,
    tvVehicleAction: TextView?, tvLogo: TextView?, tvWelcome: TextView?, tvRegister: TextView?,
    ivBack: ImageView?, etPass: PasswordEditText?, etEmail: EditText?, llEmail: LinearLayout?,
    ivDelete: ImageView?, root: RelativeLayout?
) {
    updateAppBg(root, 1)
    updatebtnConfirmBg(btnLogin)
    updateCheckBoxDrawable(cbRemember)
    updateTextColor(tvLogo, tvWelcome)
    updateTextSecondaryColor(tvForgotten, tvVehicleAction, tvRegister, cbRemember)
    if (ColorUtil.backDrawable != 0) ivBack?.setImageResource(ColorUtil.backDrawable)
    if (ColorUtil.clearDrawable != 0) ivDelete?.setImageResource(ColorUtil.clearDrawable)
    updateLinearBg(llEmail)
    // The field is themed first and its background then cleared, so llEmail alone draws the box;
    // reversing the two lines would leave a box inside a box.
    updateEditTextBg(false, etEmail)
    etEmail?.background = null
    updatePassEditBg(etPass)
}

fun updateModifyPagePageColorAndResource(
    activity: Activity, tvTitle: TextView?, tvTitle1: TextView?, tvEmail: TextView?,
    llEmail: LinearLayout?, etOldPass: PasswordEditText?, etNewPass: PasswordEditText?,
    etConfirmPass: PasswordEditText?, tvPassError: TextView?, tvConfirmError: TextView?
) {
    updateTextColor(tvTitle, tvTitle1)
    updateHintTextColor(tvEmail)
    updateLinearBg(llEmail)
    updatePassEditBg(etOldPass, etNewPass, etConfirmPass)
    updateTipTextColor(tvPassError, tvConfirmError)
}

fun updateRegisterAndPasswordPageConfig(
    activity: Activity, tvTopTitle: TextView?, tvDescription: TextView?, etEmail: EditText?,
    llEmail: LinearLayout?, tvErrorEmail: TextView?, ivDelete: ImageView?, etPass: PasswordEditText?,
    etConfirmPass: PasswordEditText?, tvConfirmPas: TextView?, etCode: EditText?, llHint: LinearLayout?,
    tvCodeError: TextView?, llCode: LinearLayout?
) {
    updateTextColor(tvTopTitle)
    updateTextSecondaryColor(tvDescription, tvConfirmPas)
    updateLinearBg(llEmail, llCode)
    // Same order as on the login page: theme the fields, then drop their backgrounds so llEmail
    // and llCode draw the boxes.
    updateEditTextBg(false, etEmail, etCode)
    etEmail?.background = null
    etCode?.background = null
    if (ColorUtil.clearDrawable != 0) ivDelete?.setImageResource(ColorUtil.clearDrawable)
    updatePassEditBg(etPass, etConfirmPass)
    updateTipTextColor(tvErrorEmail, tvCodeError)
    // The hint block sits on the secondary (card) background.
    updateAppBg(llHint, 2)
}

/**
 * ClassicDialog and LmsClassicDialog (through LmsBaseDialog) keep their android Dialog in the
 * field mDialog without a getter; the theme's dialog background goes on that window's content.
 */
private fun updateDialogWindow(dialog: Any) {
    if (ColorUtil.dialogBg == 0) return
    // getDeclaredFields returns only a class's own fields, so the loop climbs superclasses until
    // mDialog is found or the chain ends above Object.
    var type: Class<*>? = dialog.javaClass
    var window: android.view.Window? = null
    while (type != null && window == null) {
        // isAccessible must be set before get, since the field is not public; a value that is not
        // an android Dialog yields no window.
        window = type.declaredFields.firstOrNull { it.name == "mDialog" }
            ?.let { it.isAccessible = true; (it.get(dialog) as? android.app.Dialog)?.window }
        type = type.superclass
    }
    (window?.decorView?.findViewById<View>(android.R.id.content) as? android.view.ViewGroup)
        ?.getChildAt(0)?.setBackgroundResource(ColorUtil.dialogBg)
}

/** type 0: the "account exists" dialog of sign-up, 1: the "account unknown" one of forgot password. */
fun updateRegisterPageDialogResource(dialog: LmsClassicDialog, type: Int) = updateDialogWindow(dialog)

fun updateLmsClassicDialogColorAndResource(dialog: LmsClassicDialog) = updateDialogWindow(dialog)

fun updateClassicDialogColorAndResource(dialog: ClassicDialog) = updateDialogWindow(dialog)

fun updateFeedbackLogFragmentConfiguration(activity: Activity, tvNoData: TextView?) {
    updateHintTextColor(tvNoData)
    // The empty-list picture goes in the top slot, above the "no data" text.
    if (ColorUtil.feedbackEmptyView != 0) tvNoData?.setCompoundDrawablesWithIntrinsicBounds(0, ColorUtil.feedbackEmptyView, 0, 0)
}

/** A required field's label: the label in textColorRes followed by a "*" in starColorRes. */
fun updateSpan(context: Context, view: TextView?, stringResId: Int, textColorRes: Int, starColorRes: Int) {
    if (view == null) return
    val label = context.getString(stringResId)
    // For example label "Email" (length 5) gives "Email*": the label colour covers 0..5 and the
    // star 5..6.
    val sb = SpannableStringBuilder(label).append("*")
    if (textColorRes != 0) sb.setSpan(ForegroundColorSpan(color(context, textColorRes)), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The star colour is applied unconditionally, so starColorRes must be a real colour id;
    // ContextCompat.getColor throws for an unknown one.
    sb.setSpan(ForegroundColorSpan(color(context, starColorRes)), label.length, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = sb
}

/** The tablet form of updateSpan: the "*" comes first. */
fun updateSpan2(context: Context, view: TextView?, stringResId: Int, textColorRes: Int, starColorRes: Int) {
    if (view == null) return
    // The star takes index 0..1 and the label colour covers 1 to the end.
    val sb = SpannableStringBuilder("*").append(context.getString(stringResId))
    sb.setSpan(ForegroundColorSpan(color(context, starColorRes)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (textColorRes != 0) sb.setSpan(ForegroundColorSpan(color(context, textColorRes)), 1, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    view.text = sb
}

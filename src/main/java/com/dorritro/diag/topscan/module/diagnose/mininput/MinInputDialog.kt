/*
 * Builds a full-screen dialog that asks for one line of text described by a MiniInputBean and
 * reports either the trimmed text or a cancel to callbacks. The Builder's setters must all run
 * before create(), because create() reads the bean, the callbacks holder and the outside-touch
 * flag only once. In create() the layout is filled from the bean, and the mask then picks the
 * keyboard, the length limit and a character filter. Every edit passes through a TextWatcher that
 * strips disallowed characters and leading blanks. Each button dismisses the dialog first and then
 * invokes its callback.
 */
package com.dorritro.diag.topscan.module.diagnose.mininput

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.CarKeyBoardUtil
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick
import com.dorritro.diag.topscan.widget.CarKeyboardView
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean

class MinInputDialog : Dialog {

  constructor(context: Context) : super(context)

  constructor(context: Context, themeResId: Int) : super(context, themeResId)

  /**
   * The empty override keeps the back key from dismissing the dialog.
   */
  override fun onBackPressed() {

  }

  class Builder(private val context: Context) {

    /**
     * Receives the input with blanks trimmed from both ends when the confirm button is pressed.
     */
    private var positiveEvent: ((input: String) -> Unit)? = null
    private var cancelEvent: (() -> Unit)? = null
    /**
     * Read only inside create(), so setCanceled must come before it.
     */
    private var canceled = false
    private var cancelStr: String? = null
    private var positiveStr: String? = null

    private var message: CharSequence? = null
    private var title: String? = null
    private var describe: String? = null
    private var editStr: String? = null
    private var editHintStr: String? = null
    /**
     * Zero means the cancel button keeps the layout's text color.
     */
    private var cancelColorRes = 0
    private lateinit var messageText: TextView
    private var describeText: TextView? = null
    private var titleText: TextView? = null
    private lateinit var inputEdit: EditText
    private lateinit var successBtn: TextView
    private lateinit var cancelBtn: TextView
    private var deleteImg: ImageView? = null
    private var carKeyBoardUtil: CarKeyBoardUtil?=null
    /**
     * Stays an empty MiniInputBean unless setDiagnoseBean replaces it, and create() takes every
     * label and the mask from it.
     */
    private var bean = MiniInputBean()
    /**
     * Assigned only by create(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: MinInputDialog
    private lateinit var dialogLay:View

    /**
     * 根据传入的构造者进行自定义控件的属性设置
     */
    fun create(): MinInputDialog {
      //设置默认主题
      dialog = MinInputDialog(context, R.style.InfoDialog)
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      //加载布局文件
      val layout = inflater.inflate(R.layout.diagnose_dialog_min_input, null)
      titleText = layout.findViewById<View>(R.id.dialog_tip_title_text) as TextView
      messageText = layout.findViewById<View>(R.id.dialog_tip_msg_text) as TextView
      describeText = layout.findViewById<View>(R.id.dialog_tip_describe_text) as TextView
      inputEdit = layout.findViewById<View>(R.id.dialog_tip_edit) as EditText
      successBtn = layout.findViewById<View>(R.id.dialog_tip_success_btn) as TextView
      cancelBtn = layout.findViewById<View>(R.id.dialog_tip_cancel_btn) as TextView
      deleteImg = layout.findViewById<View>(R.id.dialog_tip_edit_delete_img) as ImageView
      dialogLay = layout.findViewById<View>(R.id.dialog_layout) as View
      dialog.addContentView(layout, ViewGroup.LayoutParams(-1, -1))
      // Sizes the window to the full screen width and height so the full-size layout covers the
      // display.
      val lp = dialog.window!!.attributes
      lp.width = ScreenUtils.getScreenWidth()
      lp.height = ScreenUtils.getScreenHeight()
      dialog.window!!.attributes = lp
      dialog.setCanceledOnTouchOutside(canceled)

      // Copies the bean's strings into fields, and the checks below go by these copies.
      title = bean.strTitle
      message = bean.strDescribe
      describe = bean.strTips
      editStr = bean.strDefault
      editHintStr = bean.strInnerTips
      positiveStr = bean.strOkText
      cancelStr = bean.strCancelText

      // 沉浸式: 透明状态栏和导航栏, 浅色图标
      dialog.window?.let { window ->
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          window.isNavigationBarContrastEnforced = false
        }
        val insetsController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
      }

      // Clicks within 150 ms of the previous one are ignored, so a double tap cannot fire the
      // callback twice.
      successBtn.setOnClickListener {
        if (CheckDoubleClick.isFastDoubleClick(150)) {
          return@setOnClickListener
        }

        dialog.dismiss()
        positiveEvent?.invoke(inputEdit.text.trim().toString())
      }

      cancelBtn.setOnClickListener {
        if (CheckDoubleClick.isFastDoubleClick(150)) {
          return@setOnClickListener
        }

        dialog.dismiss()
        cancelEvent?.invoke()
      }

      // A null or empty label falls back to the shared confirm string, and the same rule applies
      // to cancel below.
      if (!TextUtils.isEmpty(positiveStr)) {
        successBtn.text = positiveStr
      } else {
        successBtn.text = this.context?.getString(R.string.app_confirm)
      }

      if (!TextUtils.isEmpty(cancelStr)) {
        cancelBtn.text = cancelStr
        // The custom color is applied only together with a custom cancel text.
        if (cancelColorRes != 0) {
          cancelBtn.setTextColor(ContextCompat.getColor(context, cancelColorRes))
        }
      } else {
        cancelBtn.text = this.context?.getString(R.string.app_cancel)
      }

      // Only null hides the title; an empty string still shows an empty title view.
      if (title != null) {
        titleText?.visibility = View.VISIBLE
        titleText?.setText(title, TextView.BufferType.NORMAL)
      } else {
        titleText?.visibility = View.GONE
      }

      if (message != null) {
        messageText?.visibility = View.VISIBLE
        messageText?.setText(message, TextView.BufferType.NORMAL)
      } else {
        messageText?.visibility = View.GONE
      }

      // The describe view stays hidden whatever strTips holds.
      describeText?.visibility = View.GONE

      if (editStr != null) {
        inputEdit?.setText(editStr, TextView.BufferType.NORMAL)
      }

      if (editHintStr != null) {
        inputEdit?.hint = editHintStr
      }

      // Only a mask that is exactly empty disables typing; a null mask leaves the field enabled.
      if (bean.strMask != null && bean.strMask == "") {
        inputEdit?.isEnabled = false
      } else {
        inputEdit?.isEnabled = true
      }

      // The delete icon starts visible only when there is non-empty default text.
      if (TextUtils.isEmpty(editStr)) {
        deleteImg?.visibility = View.GONE
      } else {
        deleteImg?.visibility = View.VISIBLE
      }

      // Clearing the text also disables confirm, so an empty value cannot be submitted.
      deleteImg?.setOnClickListener {
        inputEdit?.setText("")
        successBtn?.isEnabled = false

      }

      val llKeyParent = layout.findViewById<LinearLayout>(R.id.ll_key_parent)
      val kyKeyboard = layout.findViewById<CarKeyboardView>(R.id.ky_keyboard)

      /** 安全区域 加底部导航**/
      val resourceId = llKeyParent.context.resources.getIdentifier("navigation_bar_height", "dimen", "android");
      if (resourceId > 0) {
        val navHeight = llKeyParent.context.resources.getDimensionPixelSize(resourceId)
        val layoutParams = llKeyParent.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.bottomMargin = navHeight + SizeUtils.dp2px(8f)

      }

      kyKeyboard.setMaskChangeColor(bean.strMask)
      carKeyBoardUtil = CarKeyBoardUtil(
        llKeyParent,
        kyKeyboard,
        inputEdit!!,
        bean.strMask ?: ""
      )

      // A mask without '*' opens the car keyboard and hides the soft input. A null mask or one
      // containing '*' uses the system keyboard instead. Returning false lets the EditText still
      // handle the touch for focus and the cursor.
      inputEdit?.setOnTouchListener { _, _ ->
        if (bean.strMask != null && !bean.strMask!!.contains("*")) {
          KeyboardUtils.hideSoftInput(inputEdit)
          carKeyBoardUtil?.showKeyboard()
        } else {
          KeyboardUtils.showSoftInput(inputEdit)
          carKeyBoardUtil?.hideKeyboard()
        }
        false
      }

      // Tapping the background or the message closes whichever keyboard is open.
      dialogLay?.setOnClickListener {
        closeKeyBoard(dialogLay)
      }
      messageText?.setOnClickListener {
        closeKeyBoard(messageText)
      }

      // The length limit equals the mask length, so "00000" allows five characters. A null or
      // empty mask allows 500.
      val regex = inputRegex(bean.strMask)
      val maxLength = if ((bean.strMask != null) && (bean.strMask!!.isNotEmpty())) {
        bean.strMask!!.length
      } else {
        500
      }
      inputEdit?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
      inputEdit?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // The delete icon and confirm state follow the text as typed, before it is filtered below.
        override fun afterTextChanged(editable: Editable?) {
          //添加监听删除btn 状态
          if (editable != null) {
            if (editable.toString().isNotEmpty()) {
              deleteImg?.visibility = View.VISIBLE
              successBtn?.isEnabled = true
            } else {
              deleteImg?.visibility = View.GONE
              successBtn?.isEnabled = false
            }
          }

          // Detached here because the replace below would otherwise call afterTextChanged again
          // recursively; it is re-attached at the end.
          inputEdit.removeTextChangedListener(this)

          var str = "$editable"

          //通过传递型来处理输入
          val limitStr = clearLimitStr(regex, str)
          str = limitStr

          if (editable != null) {
            // 去掉开头空白字符
            var st = 0
            var end = str.length - 1
            var startFound = false
            // Any character at or below ' ' counts as blank, which includes space and control
            // characters.
            while (st <= end) {
              val isBlank = str[if (!startFound) st else end] <= ' '
              if (!startFound) {
                if (!isBlank) {
                  startFound = true
                } else {
                  st++
                }
              } else {
                if (!isBlank) {
                  break
                }
                end--
              }
            }
            // Replaces the whole content with the filtered string without its leading blanks.
            // Example: "  AB " gives st=2, so "AB " is kept; trailing blanks stay while typing and
            // are trimmed on confirm. An all-blank or empty string ends with st at its length,
            // which yields "".
            editable.replace(0, editable.length, str.substring(st))
          }
          inputEdit.addTextChangedListener(this);

        }

      })

      dialog!!.setContentView(layout)

      return dialog!!
    }




    /**
     * The mask's first character selects a negated character class whose matches are deleted. For
     * example, "F..." keeps only 0-9 and A-F, so "1g2B" becomes "12B". A null mask or one starting
     * with '*' returns "", and an empty pattern leaves the text unchanged. Any other mask keeps
     * only the characters it contains, so mask "XYZ" gives "[^XYZ]".
     */
    private fun inputRegex(mask: String?): String {
      when {
        mask == null -> {
          return ""
        }
        mask.startsWith("0") -> {
          return "[^0-9]"
        }
        mask.startsWith("A") -> {
          return "[^A-Z]"
        }
        mask.startsWith("F") -> {
          return "[^0-9A-F]"
        }
        mask.startsWith("V") -> {
          return "[^0-9A-Z- && [^I] && [^O] && [^Q] ]"
        }
        mask.startsWith("#") -> {
          return "[^0-9.+*/\\-]"
        }
        mask.startsWith("B") -> {
          return "[^0-9A-Z]"
        }
        mask.startsWith("*") -> {
          return ""
        }
        else -> {
          return "[^${mask}]"
        }
      }
    }
    /***
     * 清除输入的字符串
     */
    private fun clearLimitStr(regex: String?, str:String):String{
      // A mask that forms an invalid pattern throws when compiled; the error is logged and the
      // text passes through unfiltered.
      return try {
        if (regex == null) {
          str
        } else {
          str.replace(regex.toRegex(), "")
        }
      } catch (e: Exception) {
        LLogNoWrite.w("app_log", "异常: ${e.message}")
        str
      }
    }
    private fun closeKeyBoard(view:View){

      // The car keyboard is hidden only when its utility reports visibility 0.
      if(carKeyBoardUtil?.getKeyboardVisibility() == 0){
        carKeyBoardUtil?.hideKeyboard()
      }
      // The soft input is closed only when it is showing in the top activity; with no top activity
      // this step is skipped.
      val topActivity = ActivityUtils.getTopActivity()
      topActivity?.let {
        if (KeyboardUtils.isSoftInputVisible(topActivity)){
          KeyboardUtils.hideSoftInput(view)
        }
      }

    }

    /**
     * 设置点击取消的监听
     */
    fun setCancelListener(event: (() -> Unit)? = null): Builder {
      // Each setter returns the builder for chaining, and a null event means the button only
      // dismisses the dialog.
      cancelEvent = event
      return this
    }

    /**
     * 设置点击是否外部取消
     */
    fun setCanceled(canceled: Boolean): Builder {
      this.canceled = canceled
      return this
    }

    /**
     * 设置diagnosebean
     * */
    fun setDiagnoseBean(
            bean: MiniInputBean
    ): Builder {
      // Replaces the default empty bean; it must be set before create() to affect labels, mask and
      // filtering.
      this.bean = bean
      return this
    }

    /**
     * 设置点击确定的监听
     */
    fun setPositiveListener(event: ((input: String) -> Unit)? = null): Builder {
      this.positiveEvent = event
      return this
    }
  }

}

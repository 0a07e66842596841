/*
 * Builds a fixed-width dialog with an optional title and message, a single-choice list of
 * CarCodeBean entries, a confirm button and an optional cancel button. Builder collects texts,
 * callbacks and the outside-touch flag. create() inflates the layout, attaches a CarBrandAdapter
 * to the RecyclerView and stores the dialog and its adapter. Entries are fed in through addDevice,
 * addDeviceList or clearDevice afterwards. The confirm button stays disabled until a row is
 * tapped, and confirming dismisses the dialog and hands the chosen bean to the positive callback.
 */
package com.dorritro.diag.topscan.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick

class TipCarBrandDialog : Dialog {

    /**
     * Stays null until Builder.create() assigns it, so the !! calls below throw if they run before
     * create().
     */
    var adapter: CarBrandAdapter? = null
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    fun addDevice(result: CarCodeBean) {
        adapter!!.add(result, false)
    }

    /**
     * Each entry goes through add, so duplicates, whether inside the list or already shown, are
     * skipped, and each entry triggers a full list refresh.
     */
    fun addDeviceList(result: ArrayList<CarCodeBean>) {
        result.forEach {
            adapter!!.add(it, false)
        }
    }

    fun clearDevice() {
        adapter!!.clear()
    }

    /**
     * Every setter returns this for chaining, and nothing is inflated until create(). The dialog
     * field is read by the button handlers, which can only fire after create() has assigned it.
     */
    class Builder(private val context: Context) {
        /**
         * Passed to setCanceledOnTouchOutside. The default of false means a touch outside the
         * dialog does not close it.
         */
        private var canceled = false
        lateinit var dialog: TipCarBrandDialog
        private lateinit var recycler: RecyclerView
        private var message: CharSequence? = null
        private var title: String? = null
        private var lineView: View? = null
        private var titleText: TextView? = null
        private var messageText: TextView? = null
        private var positiveStr: String? = null
        private var positiveEvent: ((data: CarCodeBean) -> Unit)? = null
        private var cancelStr: String? = null
        private var cancelEvent: (() -> Unit)? = null
        private lateinit var successBtn: Button
        private lateinit var cancelBtn: Button

        /**
         * title
         */
        fun setTitle(title: Int): Builder {
            this.title = context.getString(title)
            return this
        }


        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }


        /**
         * 内容
         */
        fun setMessage(message: Int): Builder {
            this.message = context.getString(message)
            return this
        }


        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setMessage(message: Spanned): Builder {
            this.message = message
            return this
        }

        /**
         * 点击确认按钮
         *
         * @param strRes
         * @param event 回调
         */
        fun setPositiveListener(strRes: Int, event: ((data: CarCodeBean) -> Unit)? = null): Builder {
            this.positiveStr = context.getString(strRes)
            this.positiveEvent = event
            return this
        }

        fun setPositiveListener(
            str: String, event: ((data: CarCodeBean) -> Unit)? = null
        ): Builder {
            this.positiveStr = str
            this.positiveEvent = event
            return this
        }

        /**
         * 点击取消按钮
         *
         * @param strRes
         * @param event 回调
         */
        fun setCancelListener(strRes: Int, event: (() -> Unit)? = null): Builder {
            this.cancelStr = context.getString(strRes)
            this.cancelEvent = event
            return this
        }

        fun setCancelListener(str: String, event: (() -> Unit)? = null): Builder {
            this.cancelStr = str
            this.cancelEvent = event
            return this
        }

        fun setCanceled(canceled: Boolean): Builder {
            this.canceled = canceled
            return this
        }

        fun create(): TipCarBrandDialog {
            dialog = TipCarBrandDialog(context, R.style.InfoDialog).apply {
                val inflater =
                    this@Builder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(R.layout.dialog_tip_car_brand, null)
                titleText = layout.findViewById(R.id.dialog_tip_title_text)
                messageText = layout.findViewById(R.id.dialog_tip_msg_text)
                successBtn = layout.findViewById(R.id.dialog_tip_success_btn)
                cancelBtn = layout.findViewById(R.id.dialog_tip_cancel_btn)
                lineView = layout.findViewById(R.id.dialog_tip_btn_line)
                recycler = layout.findViewById(R.id.dialog_tip_car_brand_recycler)
                addContentView(
                    layout,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                val lp =
                    this.window!!.attributes      // 获取对话框当前的参数值
                // The width factor is 0.75 when the screen is narrower than it is tall, and 0.35
                // otherwise. For example, a 1080-wide portrait screen gives 1080 × 0.75 = 810.
                var portraitCoef = 0.75
                if (ScreenUtils.getScreenWidth() < ScreenUtils.getScreenHeight()) {
                    portraitCoef = 0.75
                } else {
                    portraitCoef = 0.35
                }
                lp.width = (ScreenUtils.getScreenWidth() * portraitCoef).toInt()  // 宽度
                this.window!!.attributes = lp
                adapter = CarBrandAdapter(this@Builder.context).apply {
                    recycler.layoutManager = LinearLayoutManager(this@Builder.context)
                    recycler.adapter = this
                    // The confirm button is re-enabled whenever a row tap leaves a valid
                    // selection.
                    itemClickListener = {
                        successBtn.isEnabled = this.selectDevice != null
                    }
                }
                this.setCanceledOnTouchOutside(canceled)
                // The button starts disabled, so confirm cannot fire before the first selection.
                successBtn.isEnabled = false
                successBtn.setOnClickListener {
                    // A click is dropped when CheckDoubleClick.isFastDoubleClick(150L) reports
                    // true, so a burst of taps runs the handler only once.
                    if (CheckDoubleClick.isFastDoubleClick(150L)) {
                        return@setOnClickListener
                    }
                    // This check repeats the enabled-state rule, so the !! below cannot meet a
                    // null selection.
                    if (dialog.adapter!!.selectDevice == null) {
                        return@setOnClickListener
                    }
                    dialog.dismiss()
                    positiveEvent?.invoke(dialog.adapter!!.selectDevice!!)
                }
                cancelBtn.setOnClickListener {
                    if (CheckDoubleClick.isFastDoubleClick(150L)) {
                        return@setOnClickListener
                    }
                    dialog.dismiss()
                    cancelEvent?.invoke()
                }

                // A null positiveStr keeps the button text from the layout.
                if (positiveStr != null) {
                    successBtn.text = positiveStr
                }

                // TextUtils.isEmpty treats null and "" alike, so either one hides both the cancel
                // button and its separator line.
                if (!TextUtils.isEmpty(cancelStr)) {
                    cancelBtn.visibility = View.VISIBLE
                    lineView!!.visibility = View.VISIBLE
                    cancelBtn.text = cancelStr
                } else {
                    cancelBtn.visibility = View.GONE
                    lineView!!.visibility = View.GONE
                    cancelBtn.text = ""
                }

                // A null title or message hides its TextView instead of showing an empty line.
                if (title != null) {
                    if (titleText != null) titleText!!.visibility = View.VISIBLE
                    if (titleText != null) titleText!!.setText(title, TextView.BufferType.NORMAL)
                } else {
                    if (titleText != null) titleText!!.visibility = View.GONE
                }
                if (message != null) {
                    if (messageText != null) messageText!!.visibility = View.VISIBLE
                    if (messageText != null) messageText!!.setText(message, TextView.BufferType.NORMAL)
                } else {
                    if (messageText != null) messageText!!.visibility = View.GONE
                }
                setContentView(layout)
            }
            return dialog
        }
    }

    /**
     * The empty override means the back key neither cancels nor dismisses the dialog. Only the
     * buttons can close it, plus an outside touch when canceled is true.
     */
    override fun onBackPressed() {

    }
}

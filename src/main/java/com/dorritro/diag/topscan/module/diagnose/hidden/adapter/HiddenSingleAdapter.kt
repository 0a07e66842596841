/*
 * Shows one settings item at a time from a HiddenBean: the row at showIndex is laid out normally,
 * and every other row is collapsed to zero height and GONE. Each item's itemType picks one of four
 * row layouts: switch, select (a single-choice list or a three-column grid), slider, or text
 * input. Any unknown type falls back to the switch row. Binding shows the item's current value
 * next to the user's pending choice, and switch, select and slide edits write that choice back
 * into the item inside the shared bean before Callback is told. Callers load data with setData,
 * move between items with setShowIndex, and call inputEnter once typed input is confirmed.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.adapter

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils
import com.dorritro.diag.topscan.utils.LimitInputHiddenWatcher
import com.dorritro.diag.topscan.widget.setting.SeekbarSetting
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden
import com.dorritro.framework.widget.RecyclerDivider

/**
 * The context passed in is used for strings, resources and the nested adapters. Row views are
 * inflated from the parent's context instead.
 */
class HiddenSingleAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are private view-type ids returned by getItemViewType. They are separate from the
     * CArtiHidden codes, so the mapping between the two lives only in getItemViewType.
     */
    companion object {
        /** 开关 **/
        private const val SWITCH_TYPE = 1

        /** 选择 **/
        private const val SELECT_TYPE = 2

        /** 滑杆 **/
        private const val SLIDE_TYPE = 3

        /** 输入 **/
        private const val INPUT_TYPE = 4
    }

    /**
     * This bean is shared and changed in place: the bind methods write the user's choices into its
     * items, so those choices survive a rebind or a later setData of the same bean.
     */
    var bean: HiddenBean = HiddenBean()
    /**
     * This is the position of the only row that is shown. Every bind method compares its position
     * against it first.
     */
    private var showIndex = 0

    /**
     * This field is replaced with a new instance on each default-style select bind, so it only
     * ever points at the adapter of the most recently bound select row.
     */
    private var adapter: HiddenSingleSelectAdapter? = null

    private var adapterMultiple: HiddenMultipleSelectAdapter? = null

    /**
     * This callback is optional in most places (called through ?.). The slider path calls it
     * through !!, so a slider item needs it to be set.
     */
    var callback: Callback? = null


    init {
        FirebaseCrashlyticsUtils.setLog(javaClass.simpleName)
    }


    /**
     * Resets to the first item, because the old showIndex may not exist in the new typeList.
     */
    fun setData(bean: HiddenBean) {
        this.bean = bean
        setShowIndex(0)
    }

    /**
     * The whole list is rebound, because both the row that was shown and the row now shown must
     * change height. No range check is done: an index outside typeList just hides every row.
     */
    fun setShowIndex(index: Int) {
        showIndex = index
        notifyDataSetChanged()
    }

    /**
     * Any viewType other than SELECT, SLIDE or INPUT, including SWITCH_TYPE, gets the switch
     * layout. This mirrors the fallback in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SELECT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hidden_type_select, parent, false
                )
                SelectViewHolder(view)
            }
            SLIDE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hidden_type_slide, parent, false
                )
                SlideViewHolder(view)
            }
            INPUT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hidden_type_input, parent, false
                )
                InputViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hidden_type_switch, parent, false
                )
                SwitchViewHolder(view)
            }

        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so each bind method receives
     * the matching typed holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchViewHolder) {
            bindSwitch(holder, position)
        } else if (holder is SelectViewHolder) {
            bindSelect(holder, position)
        } else if (holder is SlideViewHolder) {
            bindSlide(holder, position)
        } else if (holder is InputViewHolder) {
            bindInput(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return bean.typeList.size
    }

    /**
     * Maps the native CArtiHidden function-type code to a local view type. For example, an item
     * whose itemType equals FHT_SLIDE_TYPE.code gets SLIDE_TYPE, and any unrecognised code is
     * drawn as a switch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (bean.typeList[position].itemType) {
            CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code -> {
                SWITCH_TYPE
            }
            CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code -> {
                SELECT_TYPE
            }
            CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code -> {
                SLIDE_TYPE
            }
            CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code -> {
                INPUT_TYPE
            }
            else -> {
                SWITCH_TYPE
            }
        }
    }

    /**
     * 开关类型
     */
    inner class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkLay: View by lazy { view.findViewById<View>(R.id.hidden_check_lay) }
        val checkName: TextView by lazy { view.findViewById<TextView>(R.id.hidden_check_name) }
        val checkInfo: TextView by lazy { view.findViewById<TextView>(R.id.hidden_check_info) }
        val checkDescribe: TextView by lazy { view.findViewById<TextView>(R.id.hidden_check_describe) }
        val checkSwitchImg: ImageView by lazy{ view.findViewById<ImageView>(R.id.hidden_check_switch) }
    }

    /**
     * 选择类型
     */
    inner class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectLay: View by lazy { view.findViewById<View>(R.id.hidden_select_lay) }
        val selectName: TextView by lazy { view.findViewById<TextView>(R.id.hidden_select_name) }
        val selectInfo: TextView by lazy { view.findViewById<TextView>(R.id.hidden_select_info) }
        val selectRecycler: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.hidden_select_recycler) }
    }

    /**
     * 滑动条类型
     */
    inner class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressLay: View by lazy { view.findViewById<View>(R.id.hidden_progress_lay) }
        val progressName: TextView by lazy { view.findViewById<TextView>(R.id.hidden_progress_name) }
        val progressInfo: TextView by lazy { view.findViewById<TextView>(R.id.hidden_progress_info) }
        val progressValue: TextView by lazy { view.findViewById<TextView>(R.id.hidden_progress_value) }
        val seekbar: SeekbarSetting by lazy { view.findViewById<SeekbarSetting>(R.id.hidden_progress_seekbar) }
    }

    /**
     * 输入类型
     */
    inner class InputViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val inputLay: View by lazy { view.findViewById<View>(R.id.hidden_input_lay) }
        val inputName: TextView by lazy {  view.findViewById<TextView>(R.id.hidden_input_name) }
        val inputInfo: TextView by lazy {  view.findViewById<TextView>(R.id.hidden_input_info) }
        val inputUnit: TextView by lazy {  view.findViewById<TextView>(R.id.hidden_input_unit) }
        val editText: EditText by lazy {  view.findViewById<EditText>(R.id.hidden_input_edit) }
        val editTextLay: View by lazy {  view.findViewById<View>(R.id.hidden_input_edit_lay) }
        val editDeleteImg: ImageView by lazy {  view.findViewById<ImageView>(R.id.hidden_input_edit_delete_img) }
        val editHintText: TextView by lazy {  view.findViewById<TextView>(R.id.hidden_input_edit_hint_text) }
    }

    /**
     * 开关类型处理
     */
    private fun bindSwitch(holder: SwitchViewHolder, position: Int) {
        // A recycled holder may have been collapsed before, so the visible case must reset its
        // height and visibility as well.
        if (position != showIndex) {
            setItemVisibility(false, holder.itemView)
            return
        } else {
            setItemVisibility(true, holder.itemView)
        }
        val type = bean.typeList[position]
        holder.checkName.setText(type.itemTitle)

        //当前
        val current = if (type.bSelectedOn) type.strOn else type.strOff
        setTextSpan(
            holder.checkInfo,
            context.getString(R.string.hidden_function_setting),
            "(${context.getString(R.string.hidden_current)}: ${current})"
        )

        holder.checkDescribe.text = if (type.appSwitchResult) type.strOn else type.strOff
        holder.checkSwitchImg.isSelected = type.appSwitchResult
        //状态切换
        holder.checkSwitchImg.setOnClickListener {
            // The new value is the opposite of what the image shows now, and isSelected was itself
            // set from appSwitchResult. The full notify then rebinds the row, so the describe text
            // and the image follow the new value.
            if (holder.checkSwitchImg.isSelected) {
                type.appSwitchResult = false
            } else {
                type.appSwitchResult = true
            }
            callback?.switchListener(type, position)
            notifyDataSetChanged()
        }
        holder.checkLay.setOnClickListener { callback?.layClick() }

        // For itemStatus, 0 means enabled at full opacity and 1 means disabled at half opacity.
        // Any other value collapses the row even at showIndex, so setShowIndex can point at a row
        // that shows nothing. The same rule is repeated in every bind method.
        type.itemStatus.let {
            holder.checkSwitchImg.isEnabled = it == 0
            when (it) {
                0 -> {
                    holder.itemView.alpha = 1f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0f
                    setItemVisibility(false, holder.itemView)
                }
            }
        }


    }

    /**
     * 选择类型处理
     */
    private fun bindSelect(holder: SelectViewHolder, position: Int) {
        if (position != showIndex) {
            setItemVisibility(false, holder.itemView)
            return
        } else {
            setItemVisibility(true, holder.itemView)
        }
        val type = bean.typeList[position]
        holder.selectName.text = type.itemTitle

        //当前
        setTextSpan(
            holder.selectInfo,
            context.getString(R.string.hidden_function_setting),
            ""
        )

        holder.selectLay.setOnClickListener { callback?.layClick() }

        // The default UI style is a vertical single-choice list. Every other style falls through
        // to the three-column grid.
        if (type.selectType == CArtiHidden.eSelectUiType.SUT_UI_DEFAULT.code) {
            adapter = HiddenSingleSelectAdapter(context)
            holder.selectRecycler.adapter = adapter
            holder.selectRecycler.layoutManager = LinearLayoutManager(context)
            // The holder is reused across binds, so the divider is added only the first time.
            // Otherwise a divider would stack on each rebind.
            if (holder.selectRecycler.itemDecorationCount == 0) {
                holder.selectRecycler.addItemDecoration(RecyclerDivider(context, RecyclerView.VERTICAL,  R.drawable.ic_hidden_select_line))
            }
            // The data list gets the options, the device's selected index and the user's pending
            // index. A click stores the clicked position as the new pending index.
            adapter!!.setDataList(type.vctValue, type.selected, type.appSelectResult)
            adapter!!.listener = object : HiddenSingleSelectAdapter.OnClickListener {
                override fun click(str: String?, position: Int) {
                    type.appSelectResult = position
                    callback?.selectListener(type, position)
                }
            }
            adapter!!.setEnable(type.itemStatus == 0)
            when (type.itemStatus) {
                0 -> {
                    holder.itemView.alpha = 1f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0f
                    setItemVisibility(false, holder.itemView)
                }
            }
        } else {
            adapterMultiple = HiddenMultipleSelectAdapter(context)
            holder.selectRecycler.adapter = adapterMultiple
            val layoutManager = GridLayoutManager(context, 3)
            holder.selectRecycler.layoutManager = layoutManager
            // These paddings are set again on every bind rather than once, and clipToPadding false
            // lets grid cells scroll through the padded area.
            holder.selectRecycler.apply {
                val offset15 = context.resources.getDimensionPixelSize(R.dimen.common_dp_15)
                val offset7 = context.resources.getDimensionPixelSize(R.dimen.common_dp_7)
                setPadding(offset15, offset7, offset15, offset15)
                clipToPadding = false
            }
            adapterMultiple!!.setDataList(type.vctValue, type.selected, type.appSelectResult)
            // This line indexes vctValue with the device's selected value to show the current
            // option. For example, with selected 2 it shows vctValue[2]; the default-style branch
            // above shows no current value.
            setTextSpan(
                holder.selectInfo,
                context.getString(R.string.hidden_function_setting),
                "(${context.getString(R.string.hidden_current)}:  ${type.vctValue[type.selected]})"
            )
            //滑动到指定位置
            scrollToPosition(holder.selectRecycler, type.selected)
            adapterMultiple!!.listener = object : HiddenMultipleSelectAdapter.OnClickListener {
                override fun click(str: String?, position: Int) {
                    type.appSelectResult = position
                    callback?.selectListener(type, position)
                }
            }
            adapterMultiple!!.setEnable(type.itemStatus == 0)
            when (type.itemStatus) {
                0 -> {
                    holder.itemView.alpha = 1f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0f
                    setItemVisibility(false, holder.itemView)
                }
            }
        }


    }

    /**
     * 滑动条类型处理
     */
    private fun bindSlide(holder: SlideViewHolder, position: Int) {
        if (position != showIndex) {
            setItemVisibility(false, holder.itemView)
            return
        } else {
            setItemVisibility(true, holder.itemView)
        }
        val type = bean.typeList[position]
        holder.progressName.text = type.itemTitle

        //当前
        setTextSpan(
            holder.progressInfo,
            context.getString(R.string.hidden_function_setting),
            ""
        )

        holder.progressValue.text = type.strUnit
        // The seekbar is given the pending value, the device value and the min and max bounds. Its
        // type and point count are set afterwards.
        holder.seekbar.initValue(type.appSlideResult, type.curValue, type.minValue, type.maxValue)
        holder.seekbar.initType(type.typeSlide, type.pointCnts)
        holder.seekbar.initTipShow(true)
        // Only moves by the user (isMove) are stored, and the reported min is ignored. Every such
        // update pushes the new progress to slideListener.
        holder.seekbar.callback = { min, progress, isMove ->
            if (isMove) {
                type.appSlideResult = progress
                callback!!.slideListener(type, position)
            }
        }
        holder.progressLay.setOnClickListener { callback?.layClick() }
        holder.seekbar.setEnable(type.itemStatus == 0)

        when (type.itemStatus) {
            0 -> {
                holder.itemView.alpha = 1f
            }
            1 -> {
                holder.itemView.alpha = 0.5f
            }
            else -> {
                holder.itemView.alpha = 0f
                setItemVisibility(false, holder.itemView)
            }
        }

    }


    /**
     * 输入类型处理
     */
    private fun bindInput(holder: InputViewHolder, position: Int) {
        if (position != showIndex) {
            setItemVisibility(false, holder.itemView)
            return
        } else {
            setItemVisibility(true, holder.itemView)
        }

        val type = bean.typeList[position]
        holder.inputName.text = type.itemTitle

        //当前
        setTextSpan(
            holder.inputInfo,
            context.getString(R.string.hidden_function_setting),
            "(${context.getString(R.string.hidden_current)}: ${type.strCurrent})"
        )

        holder.inputUnit.text = type.strUnit
        holder.editHintText.text = type.strTips
        // Anything thrown while building the regex or setting text, such as a bad mask-derived
        // pattern, is logged and skipped. The listeners below are still attached.
        try {
            var regex = ""
            // 先设置多次输入会有重复value事件的问题
            val tag = holder.editText.getTag(R.id.hidden_input_edit)
            if (tag != null && tag is TextWatcher) {
                holder.editText.removeTextChangedListener(tag)
            }
            // Filters are cleared before setText because setText runs them, and an old item's
            // length limit could otherwise cut off this item's text.
            holder.editText.filters = arrayOf<InputFilter>()

            regex = inputRegex(type.strMask)

            // Characters the mask forbids are stripped from the stored input. For example, mask
            // "000" gives "[^0-9]", which turns "12a4" into "124". An empty regex (mask starting
            // with "*") matches only empty spots, so the text is left unchanged.
            val s = regex.toRegex().replace(type.appInputResult, "")
            holder.editText.setText(s)
            if (s.isEmpty()) {
                holder.editDeleteImg.visibility = View.GONE
                holder.editHintText.visibility = View.VISIBLE
                holder.editHintText.isSelected = true
            } else {
                holder.editDeleteImg.visibility = View.VISIBLE
                holder.editHintText.visibility = View.GONE
            }
            // The new watcher is attached only after setText, so filling in the stored value does
            // not trigger it.
            setMask(type.strMask, type, holder.editText, holder.editDeleteImg, holder.editHintText)
        } catch (e: Exception) {
            Log.w("hidden_log", "输入类型设置数据异常: ${e.message}")
        }
        // This layout is hidden on every bind, whatever the item.
        holder.editTextLay.visibility = View.GONE
        holder.editText.apply {
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(holder.editText)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            setOnTouchListener(null)
            // On ACTION_DOWN the parent is kept from intercepting the gesture so the EditText gets
            // the whole tap, and ACTION_UP gives interception back.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    //掩码含*时点击弹出键盘
                    if (type.strMask.contains("*")) {
                        KeyboardUtils.showSoftInput(holder.editText)
                        holder.editText.isCursorVisible = true
                        callback?.inputClick(type, type.strMask, holder.editText, position)

                    } else {
                        KeyboardUtils.hideSoftInput(holder.editText)
                        //设置可以获取光标应该，这样就可以看到cursorView 才会动
                        holder.editText.isCursorVisible = true
                        callback?.inputClick(type, type.strMask, holder.editText, position)
                    }
                }
                // Returning false lets the EditText's own touch handling (focus, cursor placement)
                // still run after this listener.
                false//不处理，防止不触发系统对这种view的操作，比如点击之类
            }
        }
        // 点击布局
        holder.inputLay.setOnClickListener { callback?.layClick() }
        // Clearing the text this way goes through the attached watcher like any other edit.
        holder.editDeleteImg.setOnClickListener { holder.editText.setText("") }
        holder.editText.isEnabled = type.itemStatus == 0
        when (type.itemStatus) {
            0 -> {
                holder.itemView.alpha = 1f
            }
            1 -> {
                holder.itemView.alpha = 0.5f
            }
            else -> {
                holder.itemView.alpha = 0f
                setItemVisibility(false, holder.itemView)
            }
        }
    }

    /**
     * 设置字体样式
     */
    private fun setTextSpan(textView: TextView, firstStr: String, secondStr: String) {
        // The two strings are joined with a space. For example, "Setting" (7 characters) and
        // "(Current: On)" give "Setting (Current: On)". Characters 0–7 get the darker color at
        // 14sp, and characters from 7 to the end (the space included) get the lighter color at
        // 12sp. When the second string is empty, the second pair of spans covers only the trailing
        // space.
        val builder = SpannableStringBuilder("$firstStr $secondStr")
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#FF333333"))
        val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#FF666666"))

        val sizeSpan1 = AbsoluteSizeSpan(ConvertUtils.sp2px(14f))
        val sizeSpan2 = AbsoluteSizeSpan(ConvertUtils.sp2px(12f))

        builder.setSpan(
            foregroundColorSpan1,
            0,
            firstStr.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(sizeSpan1, 0, firstStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        builder.setSpan(
            foregroundColorSpan2,
            firstStr.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            sizeSpan2,
            firstStr.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        textView.text = builder
    }

    /**
     * 设置输入最大长度和输入限制
     */
    private fun setMask(
        mask: String,
        inputBox: HiddenBean.HiddenType,
        text: EditText,
        deleteImg: ImageView,
        hintText: TextView
    ) {
        // With no mask, a watcher is still attached with an empty regex, and no length limit is
        // set.
        if (TextUtils.isEmpty(mask)) {
            val watcher = LimitInputHiddenWatcher(
                text, "",
                inputBox,
                deleteImg,
                hintText
            )
            text.addTextChangedListener(watcher)
            text.setTag(R.id.hidden_input_edit, watcher)
            return
        }
        //设置最大长度为mask的长度
        text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mask.length))
        val regex = inputRegex(mask)
        val limit = LimitInputHiddenWatcher(
            text, regex, inputBox,
            deleteImg, hintText
        )
        text.addTextChangedListener(limit)
        // The watcher is stored under the EditText's own id as a tag so the next bindInput on this
        // view can find and remove it.
        text.setTag(R.id.hidden_input_edit, limit)

    }

    /**
     * 根据掩码首字符返回匹配非法字符的正则
     */
    private fun inputRegex(mask: String): String {
        // Only the first character of the mask picks the pattern, and each pattern matches the
        // characters that are not allowed. For example, "AAAA" gives "[^A-Z]" and "F0F0" gives
        // "[^0-9A-F]".
        var regex = ""
        when {
            mask.startsWith("0") -> {
                regex = "[^0-9]"
            }
            mask.startsWith("A") -> {
                regex = "[^A-Z]"
            }
            mask.startsWith("F") -> {
                regex = "[^0-9A-F]"
            }
            mask.startsWith("V") -> {
                //  特殊处理
                regex = "[^0-9A-Z- && [^I] && [^O] && [^Q] ]"
            }
            mask.startsWith("#") -> {
                //  特殊处理
                regex = "[^0-9.+*/\\-]"
            }
            mask.startsWith("B") -> {
                //  特殊处理
                regex = "[^0-9A-Z]"
            }
            // An empty string means no restriction: the replace in bindInput leaves input
            // unchanged, and the watcher gets no pattern.
            mask.startsWith("*") -> {
                regex = ""
            }
            else -> {
                // For any other mask, the whole mask becomes the allowed set. For example, mask
                // "XYZ" gives "[^XYZ]", so only X, Y and Z survive.
                regex = "[^$mask]"
            }
        }
        return regex
    }

    /**
     * switchListener, selectListener and slideListener fire after the item's pending value is
     * updated. inputClick fires when the input field is tapped. inputListener is reached only
     * through inputEnter, and layClick fires on a tap of any row's layout.
     */
    interface Callback {
        fun switchListener(item: HiddenBean.HiddenType, position: Int)
        fun selectListener(item: HiddenBean.HiddenType, position: Int)
        fun inputClick(item: HiddenBean.HiddenType, mask: String, editText: EditText, position: Int)
        fun inputListener(item: HiddenBean.HiddenType, position: Int)
        fun slideListener(item: HiddenBean.HiddenType, position: Int)
        fun layClick()
    }

    /**
     * The item is looked up by itemIndex rather than by position. The loop does not stop early, so
     * the last match wins. The position is always passed as -1 because the row's place in the list
     * is not looked up.
     */
    fun inputEnter(inputBean: HiddenBean.HiddenType?) {
        if (inputBean == null) return
        var item: HiddenBean.HiddenType? = null
        for (i in 0 until bean.typeList.size) {
            if (bean.typeList[i].itemIndex == inputBean.itemIndex) item = bean.typeList[i]
        }
        if (item == null) return
        Log.w("123","appInputResult: ${item.appInputResult}")
        callback?.inputListener(item, -1)
    }

    /**
     * Setting the height to 0 as well as GONE makes the row take no space in the RecyclerView.
     * Setting WRAP_CONTENT brings it back when the holder is reused for the shown row.
     */
    private fun setItemVisibility(isVisibility: Boolean, view: View) {
        val layoutParams = view.layoutParams
        if (isVisibility) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.visibility = View.VISIBLE
        } else {
            layoutParams.height = 0
            view.visibility = View.GONE
        }
        view.layoutParams = layoutParams
    }

    private fun scrollToPosition(recyclerView: RecyclerView, targetPosition: Int) {
        // The cast works for both LinearLayoutManager and GridLayoutManager, because the grid
        // class extends the linear one.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val targetView = layoutManager.findViewByPosition(targetPosition)
        if (targetView != null) {
            // 目标项可见时，滚动使其居中
            val x: Int = (recyclerView.width - targetView.width) / 2
            layoutManager.scrollToPositionWithOffset(targetPosition, x)
        } else {
            // 如果目标项不在可见区域内，立即滚动到目标项
            layoutManager.scrollToPosition(if (targetPosition - 2 >= 0) targetPosition - 2 else 0)
        }
    }

}

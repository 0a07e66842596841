/*
 * Renders the rows of one HiddenBean as a RecyclerView list, one row per entry in typeList,
 * choosing a switch, option-list, slider or text-input layout from each entry's itemType. setData
 * swaps in a bean and redraws every row; getItemViewType maps the type code to a layout,
 * onCreateViewHolder inflates it and onBindViewHolder hands the holder to the matching bind
 * method. The bind methods write user changes straight back into the bound HiddenType
 * (appSwitchResult, appSelectResult, appSlideResult, and the input text through
 * LimitInputHiddenWatcher) and then report that entry through Callback. itemStatus sets each row's
 * state: 0 is enabled at full opacity, 1 is disabled at half opacity, and any other value is
 * disabled and fully transparent. Input rows keep their text watcher in a view tag so that a
 * recycled row can drop it before it is bound again.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.adapter

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils
import com.dorritro.diag.topscan.utils.LimitInputHiddenWatcher
import com.dorritro.diag.topscan.widget.setting.SeekbarSetting
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden
import com.dorritro.framework.widget.RecyclerDivider

/**
 * The context is used to build the nested option adapters, layout managers, dividers and string
 * resources.
 */
class HiddenMultipleAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        FirebaseCrashlyticsUtils.setLog(HiddenMultipleAdapter::class.java.simpleName)
    }

    /**
     * The bean being shown. Its typeList supplies the row count and each row's data, and bound
     * rows keep references to its HiddenType entries.
     */
    var bean = HiddenBean()
    private var showIndex = 0
    /**
     * Each bind of a default-style select row replaces this with a new adapter, so it refers only
     * to the most recently bound row of that style.
     */
    private var adapter: HiddenSingleSelectAdapter?= null
    /**
     * Each bind of a grid-style select row replaces this with a new adapter, so it refers only to
     * the most recently bound row of that style.
     */
    private var adapterMultiple: HiddenMultipleSelectAdapter?= null

    /**
     * Replaces the bean and, through setShowIndex(0), resets the index and redraws every row.
     */
    fun setData(bean: HiddenBean) {
        this.bean = bean
        setShowIndex(0)
    }

    fun setShowIndex(index: Int) {
        this.showIndex = index
        notifyDataSetChanged()
    }

    /**
     * Receives row events. Each listener gets the HiddenType whose result field was just updated.
     * The Int is the row position for switch, slide and inputClick, the picked option index for
     * select, and -1 when the event comes from inputEnter.
     */
    interface Callback {
        fun switchListener(item: HiddenBean.HiddenType, position: Int)
        fun selectListener(item: HiddenBean.HiddenType, position: Int)
        fun slideListener(item: HiddenBean.HiddenType, position: Int)
        fun inputListener(item: HiddenBean.HiddenType, position: Int)
        fun inputClick(item: HiddenBean.HiddenType, mask: String, editText: EditText, position: Int)
        /**
         * Fired by a tap on the outer layout of any row.
         */
        fun layClick()
    }

    var callback: Callback? = null

    /**
     * Any view type not matched here, SWITCH_TYPE included, gets the switch layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SELECT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_type_multiple_select, parent, false)
                return SelectViewHolder(view)
            }
            SLIDE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_type_multiple_slide, parent, false)
                return SlideViewHolder(view)
            }
            INPUT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_type_multiple_input, parent, false)
                return InputViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_type_multiple_switch, parent, false)
                return SwitchViewHolder(view)
            }
        }
    }

    /**
     * Each holder class maps to exactly one bind method, so a new layout needs a holder class, a
     * view type and a branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SwitchViewHolder -> {
                bindSwitch(holder, position)
            }
            is SelectViewHolder -> {
                bindSelect(holder, position)
            }
            is SlideViewHolder -> {
                bindSlide(holder, position)
            }
            is InputViewHolder -> {
                bindInput(holder, position)
            }
        }
    }

    /**
     * The row count follows typeList, which is why setData triggers a full redraw through
     * setShowIndex.
     */
    override fun getItemCount(): Int {
        return bean.typeList.size
    }

    /**
     * Maps the engine's item type code to a local view type. An unrecognised code is shown as a
     * switch row, so a new type code needs a branch here and in onCreateViewHolder.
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
                return SLIDE_TYPE
            }
            CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code -> {
                return INPUT_TYPE
            }
            else -> {
                return SWITCH_TYPE
            }
        }
    }

    /**
     * The selected state of the switch image mirrors appSwitchResult. A tap flips the stored
     * value, reports it, and then notifyDataSetChanged rebinds every row. For example,
     * appSwitchResult true shows strOn with a selected image; a tap sets it to false, and the
     * rebind shows strOff with an unselected image.
     */
    private fun bindSwitch(holder: SwitchViewHolder, position: Int) {
        bean.typeList[position].run {
            setTitle(position, bean, holder.checkName, holder.checkNameTag)
            setLine(position, holder.line)
            holder.checkInfo.text = itemTitle
            holder.checkDescribe.text = when (appSwitchResult) {
                true -> strOn
                false -> strOff
            }
            holder.checkSwitchImg.isSelected = appSwitchResult
            holder.checkSwitchImg.setOnClickListener {
                appSwitchResult = if (holder.checkSwitchImg.isSelected) {
                    false
                } else {
                    true
                }
                callback?.switchListener(this, position)
                notifyDataSetChanged()
            }
            holder.checkLay.setOnClickListener {
                callback?.layClick()
            }
            // Only status 0 accepts taps. Alpha is set on every bind because a recycled holder
            // otherwise keeps the alpha of the row it showed before.
            holder.checkSwitchImg.isEnabled = bean.typeList[position].itemStatus == 0
            when (bean.typeList[position].itemStatus) {
                0 -> {
                    holder.itemView.alpha = 1.0f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0.0f
                }
            }
        }
    }

    /**
     * selectType picks the layout: SUT_UI_DEFAULT gives a vertical list with dividers, and any
     * other value gives a three-column grid that also shows the current option in selectInfo. Both
     * paths build a new child adapter on each bind and seed it with vctValue, selected and
     * appSelectResult.
     */
    private fun bindSelect(holder: SelectViewHolder, position: Int) {
        bean.typeList[position].run {
            setTitle(position, bean, holder.selectName, holder.selectNameTag)
            setLine(position, holder.line)
            holder.selectInfo.text = itemTitle
            holder.selectLay.setOnClickListener {
                callback?.layClick()
            }
            if (selectType == CArtiHidden.eSelectUiType.SUT_UI_DEFAULT.code) {
                adapter = HiddenSingleSelectAdapter(context)
                holder.selectRecycler.adapter = adapter
                holder.selectRecycler.layoutManager = LinearLayoutManager(context)
                // Holders are recycled, so the divider is added only once per RecyclerView;
                // without this check each rebind would stack another divider.
                if (holder.selectRecycler.itemDecorationCount == 0) {
                    holder.selectRecycler.addItemDecoration(
                        RecyclerDivider(context, LinearLayoutManager.VERTICAL, R.drawable.ic_hidden_select_line)
                    )
                }
                adapter!!.setDataList(vctValue,  selected, appSelectResult)
                adapter!!.listener = object : HiddenSingleSelectAdapter.OnClickListener {
                    // Inside click, position is the index of the picked option and shadows the row
                    // position. That index is stored as appSelectResult and passed to
                    // selectListener.
                    override fun click(str: String?, position: Int) {
                        appSelectResult = position
                        callback?.selectListener(this@run, position)
                    }
                }
                adapter!!.setEnable(itemStatus == 0)
                when (itemStatus) {
                    0 -> {
                        holder.itemView.alpha = 1.0f
                    }
                    1 -> {
                        holder.itemView.alpha = 0.5f
                    }
                    else -> {
                        holder.itemView.alpha = 0.0f
                    }
                }
            } else {
                adapterMultiple = HiddenMultipleSelectAdapter(context)
                holder.selectRecycler.adapter = adapterMultiple
                val linearLayoutManager = GridLayoutManager(context, 3)
                holder.selectRecycler.layoutManager = linearLayoutManager
                LLog.w("bcf", "水平排列: " + GsonUtils.toJson(this))
                // The header shows the value at index selected, not appSelectResult. For example,
                // vctValue [Low, High] with selected 1 shows the setting label, then the
                // hidden_current label and High in parentheses.
                holder.selectInfo.setTextSpan(context.getString(R.string.hidden_function_setting), "(" + context.getString(R.string.hidden_current) + ": " + bean.typeList[position].vctValue[bean.typeList[position].selected] + ")")
                adapterMultiple!!.setDataList(vctValue,  selected, appSelectResult)
                // Brings the selected option into view; see scrollToPosition.
                scrollToPosition(holder.selectRecycler, selected)
                adapterMultiple!!.listener = object : HiddenMultipleSelectAdapter.OnClickListener {
                    override fun click(str: String?, position: Int) {
                        appSelectResult = position
                        LLog.w("bcf", "click [position]:$position [str]:$str")
                        // After a pick, the header is rewritten with the picked option's text, so
                        // it follows appSelectResult until the next bind.
                        holder.selectInfo.setTextSpan(context.getString(R.string.hidden_function_setting), "(" + context.getString(R.string.hidden_current) + ": " + this@run.vctValue[position] + ")")
                        callback?.selectListener(this@run, position)
                    }
                }
                adapterMultiple!!.setEnable(itemStatus == 0)
                when (bean.typeList[position].itemStatus) {
                    0 -> {
                        holder.itemView.alpha = 1.0f
                    }
                    1 -> {
                        holder.itemView.alpha = 0.5f
                    }
                    else -> {
                        holder.itemView.alpha = 0.0f
                    }
                }
            }
        }
    }

    /**
     * The seekbar is seeded with appSlideResult, curValue and the min/max range, and typeSlide and
     * pointCnts set its step style.
     */
    private fun bindSlide(holder: SlideViewHolder, position: Int) {
        bean.typeList[position].run {
            setTitle(position, bean, holder.progressName, holder.progressNameTag)
            setLine(position, holder.line)
            holder.progressInfo.text = itemTitle
            holder.progressValue.text = strUnit
            holder.seekbar.initValue(appSlideResult, curValue, minValue, maxValue)
            holder.seekbar.initType(typeSlide, pointCnts)
            holder.seekbar.initTipShow(true)
            // Only the final value (isFinish true) is stored and reported, so intermediate drag
            // values never reach the callback.
            holder.seekbar.callback = { _, value, isFinish ->
                if (isFinish) {
                    this.appSlideResult = value
                    callback!!.slideListener(this, position)
                }
            }
            holder.progressLay.setOnClickListener {
                callback?.layClick()
            }
            holder.seekbar.setEnable(itemStatus == 0)
            when (itemStatus) {
                0 -> {
                    holder.itemView.alpha = 1.0f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0.0f
                }
            }
        }
    }

    /**
     * Loads appInputResult into the EditText after stripping the characters the mask forbids. For
     * example, mask 0000 gives the pattern [^0-9], so a stored 12a3 is shown as 123. setMask then
     * installs a length filter and a watcher for this item. The setup sits in a try block, so an
     * exception there is logged and the rest of the row is still bound.
     */
    private fun bindInput(holder: InputViewHolder, position: Int) {
        bean.typeList[position].run {
            setTitle(position, bean, holder.inputName, holder.inputNameTag)
            setLine(position, holder.line)
            holder.inputInfo.text = itemTitle
            holder.inputUnit.text = strUnit
            holder.editHintText.text = strTips
            try {
                // Drop the watcher attached for this row's previous item before setText below, so
                // the new text is not fed to a watcher bound to another item. Every row stores
                // its watcher under this tag. The previous item's length limit is dropped too.
                val watcher = holder.editText.getTag(R.id.hidden_multiple_input_edit)
                if (watcher is TextWatcher) {
                    holder.editText.removeTextChangedListener(watcher)
                }
                holder.editText.filters = arrayOf<InputFilter>()
                val mask = inputRegex(strMask)
                val textString = appInputResult
                    .replace(Regex(mask), "")
                // setText runs before setMask adds this item's LengthFilter and watcher, so the
                // stored value is loaded without being cut to the mask length or passed to the new
                // watcher.
                holder.editText.setText(textString)
                // The delete icon and the hint are never shown together: text shows the icon, and
                // empty text shows the hint.
                if (textString.isNotEmpty()) {
                    holder.editDeleteImg.visibility = View.VISIBLE
                    holder.editHintText.visibility = View.GONE
                } else {
                    holder.editDeleteImg.visibility = View.GONE
                    holder.editHintText.visibility = View.VISIBLE
                    holder.editHintText.isSelected = true
                }
                setMask(strMask, this, holder.editText, holder.editDeleteImg, holder.editHintText)
            } catch (e: Exception) {
                Log.w("hidden_log", "输入类型设置数据异常: ${e.message}")
            }
            // The edit layout is hidden on every bind.
            holder.editTextLay.visibility = View.GONE
            holder.editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(holder.editText)
                    true
                } else {
                    false
                }
            }
            holder.editText.setOnTouchListener(null)
            // On touch down, the parent is asked not to intercept, so a scrolling container does
            // not take the gesture from the field; on touch up that request is released. Returning
            // false leaves the touch to the EditText's own handling. A mask containing * shows the
            // soft keyboard and any other mask hides it; inputClick is sent in both cases with the
            // row position.
            holder.editText.setOnTouchListener { view, event ->
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN ->view.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        if (strMask.contains("*")) {
                            KeyboardUtils.showSoftInput(holder.editText)
                            holder.editText.isCursorVisible = true
                            callback?.inputClick(this, strMask, holder.editText, position)
                        } else {
                            KeyboardUtils.hideSoftInput(holder.editText)
                            holder.editText.isCursorVisible = true
                            callback?.inputClick(this, strMask, holder.editText, position)
                        }
                    }
                }
                false
            }
            holder.inputLay.setOnClickListener {
                callback?.layClick()
            }
            // Clearing the text goes through the installed watcher like any other edit.
            holder.editDeleteImg.setOnClickListener {
                holder.editText.setText("")
            }
            holder.editText.isEnabled = itemStatus == 0
            when (itemStatus) {
                0 -> {
                    holder.itemView.alpha = 1.0f
                }
                1 -> {
                    holder.itemView.alpha = 0.5f
                }
                else -> {
                    holder.itemView.alpha = 0.0f
                }
            }
        }
    }

    /**
     * Only the first row shows the function name (bean.funName) and its tag, so the list reads as
     * one titled group.
     */
    private fun setTitle(position: Int, bean: HiddenBean, titleText: TextView, titleTag: View) {
        if (position == 0) {
            titleTag.visibility = View.VISIBLE
            titleText.visibility = View.VISIBLE
            titleText.text = bean.funName
        } else {
            titleTag.visibility = View.GONE
            titleText.visibility = View.GONE
        }
    }

    /**
     * The divider is shown only under the first row and only when a second row exists. For
     * example, one row shows no divider, and three rows show one under row 0.
     */
    private fun setLine(position: Int, view: View) {
        if (position == 0 && itemCount > 1) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Joins the two strings with a space and styles them in two parts: firstStr at 14sp in
     * #FF333333, and the space plus secondStr at 12sp in #FF666666. For a firstStr of 7
     * characters, the first spans cover 0 to 7 and the second spans cover 7 to the end.
     */
    internal fun TextView.setTextSpan(firstStr: String, secondStr: String) {
        val hintStr = "$firstStr $secondStr"
        val ssb = SpannableStringBuilder(hintStr)
        val oneSpan = ForegroundColorSpan(Color.parseColor("#FF333333"))//字体颜色
        val twoSpan = ForegroundColorSpan(Color.parseColor("#FF666666"))
        val oneSize = AbsoluteSizeSpan(ConvertUtils.sp2px(14f))
        val twoSize = AbsoluteSizeSpan(ConvertUtils.sp2px(12f))
        ssb.setSpan(oneSpan, 0, firstStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(oneSize, 0, firstStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(twoSpan, firstStr.length, ssb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        ssb.setSpan(twoSize, firstStr.length, ssb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        this.text = ssb
    }

    /**
     * Attaches a LimitInputHiddenWatcher bound to the item, its delete icon and its hint. The
     * watcher is stored under the hidden_multiple_input_edit tag, which bindInput reads to remove
     * it on the next bind.
     */
    private fun setMask(
        mask: String,
        inputBox: HiddenBean.HiddenType,
        text: EditText,
        deleteImg: ImageView,
        hintText: TextView
    ) {
        // With no mask there is no length limit and no pattern. This watcher is stored under
        // the tag as well.
        if (TextUtils.isEmpty(mask)) {
            val emptyWatcher = LimitInputHiddenWatcher(text, "", inputBox, deleteImg, hintText)
            text.addTextChangedListener(emptyWatcher)
            text.setTag(R.id.hidden_multiple_input_edit, emptyWatcher)
        } else {
            // The maximum length is the mask's length, so mask 0000 allows four characters. The
            // watcher gets the same disallowed-character pattern used when the text is loaded.
            text.filters = arrayOf(InputFilter.LengthFilter(mask.length))
            val input = inputRegex(mask)
            val watcher = LimitInputHiddenWatcher(text, input, inputBox, deleteImg, hintText)
            text.addTextChangedListener(watcher)
            text.setTag(R.id.hidden_multiple_input_edit, watcher)
        }
    }

    /**
     * Returns a character class of characters to remove, chosen by the mask's first character: 0
     * keeps digits, A keeps uppercase letters, F keeps hex digits, # keeps digits and . + * / -,
     * and B keeps digits and uppercase letters. Any other mask keeps only its own characters, so
     * xy gives [^xy]. A mask starting with * gives an empty pattern.
     */
    private fun inputRegex(mask: String): String {
        return if (mask.startsWith("0")) {
            "[^0-9]"
        } else if (mask.startsWith("A")) {
            "[^A-Z]"
        } else if (mask.startsWith("F")) {
            "[^0-9A-F]"
        } else if (mask.startsWith("V")) {
            "[^0-9A-Z- && [^I] && [^O] && [^Q] ]"
        } else if (mask.startsWith("#")) {
            "[^0-9.+*/\\-]"
        } else if (mask.startsWith("B")) {
            "[^0-9A-Z]"
        } else if (mask.startsWith("*")) {
            ""
        } else {
            "[^$mask]"
        }
    }

    /**
     * 软键盘回车
     */
    fun inputEnter(inputBean: HiddenBean.HiddenType?) {
        // Looks up the entry in the current bean with the same itemIndex and sends it to
        // inputListener with position -1. The loop does not stop at a match, so the last match
        // wins. A null argument or no match sends nothing.
        inputBean ?: return
        var choose: HiddenBean.HiddenType? = null
        for (i in 0 until bean.typeList.size) {
            if (bean.typeList[i].itemIndex == inputBean.itemIndex) {
                choose = bean.typeList[i]
            }
        }
        choose ?: return
        Log.w("123", "appInputResult: ${choose!!.appInputResult}");
        callback?.inputListener(choose, -1)
    }

    companion object {
        /**
         * Local view type codes, separate from the engine's type codes that getItemViewType maps
         * onto them.
         */
        private const val SWITCH_TYPE = 1
        private const val SELECT_TYPE = 2
        private const val SLIDE_TYPE = 3
        private const val INPUT_TYPE = 4
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    inner class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkLay by lazy { view.findViewById<View>(R.id.hidden_check_lay) }
        val checkNameLay by lazy { view.findViewById<View>(R.id.hidden_check_name_lay) }
        val checkNameTag by lazy { view.findViewById<View>(R.id.hidden_check_name_tag) }
        val checkName by lazy { view.findViewById<TextView>(R.id.hidden_check_name) }
        val checkInfo by lazy { view.findViewById<TextView>(R.id.hidden_check_info) }
        val checkDescribe by lazy { view.findViewById<TextView>(R.id.hidden_check_describe) }
        val checkSwitchImg by lazy { view.findViewById<ImageView>(R.id.hidden_check_switch) }
        val line by lazy { view.findViewById<View>(R.id.hidden_check_line) }
    }

    inner class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectLay by lazy { view.findViewById<View>(R.id.hidden_select_lay) }
        val selectNameLay by lazy { view.findViewById<View>(R.id.hidden_select_name_lay) }
        val selectNameTag by lazy { view.findViewById<View>(R.id.hidden_select_name_tag) }
        val selectName by lazy { view.findViewById<TextView>(R.id.hidden_select_name) }
        val selectInfo by lazy { view.findViewById<TextView>(R.id.hidden_select_info) }
        val selectRecycler by lazy { view.findViewById<RecyclerView>(R.id.hidden_select_recycler) }
        val selectUnit by lazy { view.findViewById<TextView>(R.id.hidden_select_unit) }
        val line by lazy { view.findViewById<View>(R.id.hidden_select_line) }
    }

    inner class SlideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progressLay by lazy { view.findViewById<View>(R.id.hidden_progress_lay) }
        val progressNameLay by lazy { view.findViewById<View>(R.id.hidden_progress_name_lay) }
        val progressNameTag by lazy { view.findViewById<View>(R.id.hidden_progress_name_tag) }
        val progressName by lazy { view.findViewById<TextView>(R.id.hidden_progress_name) }
        val progressInfo by lazy { view.findViewById<TextView>(R.id.hidden_progress_info) }
        val progressValue by lazy { view.findViewById<TextView>(R.id.hidden_progress_value) }
        val seekbar by lazy { view.findViewById<SeekbarSetting>(R.id.hidden_progress_seekbar) }
        val line by lazy { view.findViewById<View>(R.id.hidden_progress_line) }
    }

    inner class InputViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val inputLay by lazy { view.findViewById<View>(R.id.hidden_input_lay) }
        val inputNameLay by lazy { view.findViewById<View>(R.id.hidden_input_name_lay) }
        val inputNameTag by lazy { view.findViewById<View>(R.id.hidden_input_name_tag) }
        val inputName by lazy { view.findViewById<TextView>(R.id.hidden_input_name) }
        val inputInfo by lazy { view.findViewById<TextView>(R.id.hidden_input_info) }
        val inputUnit by lazy { view.findViewById<TextView>(R.id.hidden_input_unit) }
        val editText by lazy { view.findViewById<EditText>(R.id.hidden_multiple_input_edit) }
        val editTextLay by lazy { view.findViewById<View>(R.id.hidden_input_edit_lay) }
        val line by lazy { view.findViewById<View>(R.id.hidden_edit_line) }
        val editDeleteImg by lazy { view.findViewById<ImageView>(R.id.hidden_multiple_input_edit_delete_img) }
        val editHintText by lazy { view.findViewById<TextView>(R.id.hidden_multiple_input_edit_hint_text) }
    }

    /**
     * If the target item is laid out, it is scrolled to the centre with offset = (recyclerWidth -
     * itemWidth) / 2; for example, widths 900 and 300 give an offset of 300. Otherwise it scrolls
     * to two positions before the target, floored at 0, so target 1 goes to 0. The cast also holds
     * for the grid, since GridLayoutManager extends LinearLayoutManager.
     */
    private fun scrollToPosition(recyclerView: RecyclerView, targetPosition: Int) {
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)

        val targetItemView = layoutManager.findViewByPosition(targetPosition)
        if (targetItemView != null) {
            // item 已存在于可见范围内，直接计算偏移量并立即滚动
            val recyclerWidth = recyclerView.width
            val itemWidth = targetItemView.width
            val offset = (recyclerWidth - itemWidth) / 2

            layoutManager.scrollToPositionWithOffset(targetPosition, offset)
        } else {
            // item 不在可见范围内，先到达目标 item 的前方
            layoutManager.scrollToPosition((targetPosition - 2).coerceAtLeast(0))
        }
    }

}

/*
 * Shows an AiItemList as a RecyclerView chat list, with the ordinal of each item's ItemType as its
 * view type. onCreateViewHolder maps that ordinal back to a holder class, and for the guide and
 * special-answer types FlavorUtil.isAppTopScan() picks the newer holder. On every bind the adapter
 * copies its callbacks into the holder and wraps item clicks so they also report the position and
 * the item. Setting isTranslate rebinds every row with the SKIP_XML payload; the payload overload
 * then fully rebinds all rows except AnswerXMLViewHolder rows, which are left as they are.
 * onViewRecycled forwards cleanup to the holders that define it.
 */
package com.dorritro.ai.assistant.util

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.viewholder.AiBaseViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerNormalListener
import com.dorritro.ai.assistant.viewholder.AnswerNormalViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerSpecialViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerSpecialViewNewHolder
import com.dorritro.ai.assistant.viewholder.AnswerXMLListener
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.ai.assistant.viewholder.AskViewHolder
import com.dorritro.ai.assistant.viewholder.DataBasicViewHolder
import com.dorritro.ai.assistant.viewholder.DataSpecialViewHolder
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.ai.assistant.viewholder.GuideViewHolderNew
import com.dorritro.ai.assistant.viewholder.RechargeViewHolder

internal class AiAdapter(private val aiItemList: AiItemList) : RecyclerView.Adapter<AiBaseViewHolder>() {

    /**
     * 引导界面的GIF图只播放第一次,不再播放第二次
     */
    internal var isGifLoaded = false

    /**
     * 是否显示翻译内容, 变更时刷新全部 item.
     */
    internal var isTranslate: Boolean = false
        set(value) {
            field = value
            // Notifies all rows from 0 to itemCount with a payload, so XML answer rows keep their
            // layout while every other row is bound again with the new flag.
            notifyItemRangeChanged(0, itemCount, SKIP_XML)
        }

    /**
     * item被点击回调.
     */
    internal var onItemClickListener: ((position: Int, item: AiItem, clickAction: ClickAction) -> Unit)? = null

    /**
     * 引导项中的item被点击回调.
     */
    internal var onGuideClickListener: ((questionBean: GuideAndBasic.QuestionBean, isGuide: Boolean) -> Unit)? = null

    /**
     * 基础数据中的item被点击回调.
     */
    internal var onBasicClickListener: ((basicBean: GuideAndBasic.BasicBean) -> Unit)? = null

    /**
     * 普通回答的操作回调.
     */
    internal var onAnswerNormalListener: AnswerNormalListener? = null

    /**
     * 专业回答的操作回调.
     */
    internal var onAnswerSpecialListener: ((AnswerSpecial) -> Unit)? = null

    /**
     * XML回答的操作回调.
     */
    internal var onAnswerXMLListener: AnswerXMLListener? = null

    fun setOnItemClickListener(listener: (position: Int, item: AiItem, clickAction: ClickAction) -> Unit) { onItemClickListener = listener }
    fun setOnGuideClickListener(listener: (questionBean: GuideAndBasic.QuestionBean, isGuide: Boolean) -> Unit) { onGuideClickListener = listener }
    fun setOnBasicClickListener(listener: (basicBean: GuideAndBasic.BasicBean) -> Unit) { onBasicClickListener = listener }
    fun setOnAnswerNormalListener(listener: AnswerNormalListener) { onAnswerNormalListener = listener }
    fun setOnAnswerSpecialListener(listener: (AnswerSpecial) -> Unit) { onAnswerSpecialListener = listener }
    fun setOnAnswerXMLListener(listener: AnswerXMLListener) { onAnswerXMLListener = listener }

    override fun getItemViewType(position: Int): Int {
        // The ordinal round-trips through toItemType, so the view type and holder choice stay
        // consistent as long as both read the same ItemType order.
        return aiItemList[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiBaseViewHolder {
        return when (viewType.toItemType()) {
            // Both guide holders receive aiItemList.guideItem when they are created, not when they
            // are bound.
            ItemType.GUIDE -> if (FlavorUtil.isAppTopScan()) GuideViewHolderNew(aiItemList.guideItem, parent)
                                else GuideViewHolder(aiItemList.guideItem, parent)
            ItemType.DATA_BASIC -> DataBasicViewHolder(parent)
            ItemType.DATA_SPECIAL -> DataSpecialViewHolder(parent)
            ItemType.ASK -> AskViewHolder(parent)
            ItemType.ANSWER_NORMAL -> AnswerNormalViewHolder(parent)
            ItemType.ANSWER_SPECIAL ->
                if (FlavorUtil.isAppTopScan()) AnswerSpecialViewNewHolder(parent)
                else AnswerSpecialViewHolder(parent)
            ItemType.RECHARGE -> RechargeViewHolder(parent)
            ItemType.ANSWER_XML -> AnswerXMLViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: AiBaseViewHolder, position: Int) {
        // Listeners are copied on each bind, so a listener set later reaches a holder only at its
        // next bind.
        holder.onGuideClickListener = onGuideClickListener
        holder.onBasicClickListener = onBasicClickListener
        holder.onAnswerSpecialListener = onAnswerSpecialListener
        holder.onAnswerXMLListener = onAnswerXMLListener
        holder.onAnswerNormalListener = onAnswerNormalListener
        // The click wrapper looks up aiItemList at the position captured at bind time when the
        // click happens.
        holder.onBindViewHolder(position, aiItemList[position], isTranslate) { clickAction ->
            onItemClickListener?.invoke(position, aiItemList[position], clickAction)
        }
        // The intro flag is passed before isGifLoaded is set, so the first GuideViewHolderNew bind
        // receives false and every later bind receives true.
        if (holder is GuideViewHolderNew) {
            holder.setupGuideLogoIntro(isGifLoaded)
            isGifLoaded = true
        }
    }

    /**
     * For an XML holder, empty payloads go to the default implementation, which performs the full
     * two-argument bind. Any payload, such as SKIP_XML, returns without binding. Every other
     * holder always gets a full bind, whatever the payloads are.
     */
    override fun onBindViewHolder(holder: AiBaseViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (holder is AnswerXMLViewHolder) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            }
            return
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return aiItemList.size
    }

    /**
     * Any value that matches no ordinal falls back to GUIDE.
     */
    private fun Int.toItemType(): ItemType {
        return when(this) {
            ItemType.GUIDE.ordinal -> ItemType.GUIDE
            ItemType.DATA_BASIC.ordinal -> ItemType.DATA_BASIC
            ItemType.DATA_SPECIAL.ordinal -> ItemType.DATA_SPECIAL
            ItemType.ASK.ordinal -> ItemType.ASK
            ItemType.ANSWER_NORMAL.ordinal -> ItemType.ANSWER_NORMAL
            ItemType.ANSWER_SPECIAL.ordinal -> ItemType.ANSWER_SPECIAL
            ItemType.RECHARGE.ordinal -> ItemType.RECHARGE
            ItemType.ANSWER_XML.ordinal -> ItemType.ANSWER_XML
            else -> ItemType.GUIDE
        }
    }

    /**
     * Only the three holder types that keep resources get cleanup; the XML holder's method takes
     * the holder itself as its argument.
     */
    override fun onViewRecycled(holder: AiBaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AnswerXMLViewHolder) {
            holder.onViewRecycled(holder)
        }
        if (holder is AnswerNormalViewHolder) {
            holder.onViewRecycled()
        }
        if (holder is GuideViewHolderNew) {
            holder.onViewRecycled()
        }
    }

    private companion object {
        /**
         * Only the presence of a payload is checked, never its text, so any payload on an XML row
         * skips the rebind.
         */
        @Deprecated(message = "仅作用于 onBindViewHolder(i, list), 刻意过滤掉改 TAG, 以至于调用父类 onBindViewHolder(i, list)<= 最终会导致 '就算调用了 notifyItemChanged, 具备 list 参数的 onBindViewHolder 函数也不会重新布局 xml'")
        internal const val SKIP_XML = "skip_xml"
    }
}

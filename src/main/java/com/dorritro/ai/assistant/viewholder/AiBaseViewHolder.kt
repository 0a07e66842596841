/*
 * Base for list item holders: it carries optional click and answer callbacks that the creator of
 * the holder assigns, and that subclasses pass on to their views. Each subclass binds an AiItem
 * through onBindViewHolder, which also receives the position, a translate flag and a listener for
 * ClickAction events.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.bean.http.GuideAndBasic

abstract class AiBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal var onGuideClickListener: ((question: GuideAndBasic.QuestionBean, isTrans: Boolean) -> Unit)? = null
    internal var onBasicClickListener: ((basic: GuideAndBasic.BasicBean) -> Unit)? = null
    internal var onAnswerSpecialListener: ((answer: AnswerSpecial) -> Unit)? = null

    internal var onAnswerXMLListener: AnswerXMLListener? = null
    internal var onAnswerNormalListener: AnswerNormalListener? = null

    /**
     * 绑定ViewHolder
     */
    internal abstract fun onBindViewHolder(position: Int, aiItem: AiItem, isTranslate: Boolean, listener: (ClickAction) -> Unit)

}

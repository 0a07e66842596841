/*
 * Callbacks that a typewriter-style text animation reports to: its start, its end, and the height
 * gained as each character arrives.
 */
package com.dorritro.ai.assistant.viewholder

interface AnswerNormalListener {
    /**
     * 打字机动画开始.
     */
    fun onTypewriterAnimationStart()

    /**
     * 打字机动画结束.
     */
    fun onTypewriterAnimationEnd()

    /**
     * 打字机动画过程中每一个字到来都会触发，传递的是自上一个字到来后增长了的高度值.
     */
    fun onTypewriterHeightChange(heightDiff: Int)
}

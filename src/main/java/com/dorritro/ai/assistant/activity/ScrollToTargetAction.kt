/*
 * Jumps the list so that targetPos sits topPx pixels from the start edge, using the layout manager
 * directly.
 */
package com.dorritro.ai.assistant.activity

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToTargetAction(
    private val lm: LinearLayoutManager,
    private val targetPos: Int,
    private val topPx: Int,
) : () -> Unit {
    override fun invoke() {
        lm.scrollToPositionWithOffset(targetPos, topPx)
    }
}

/*
 * Scroll action that places a row at a pixel offset. When guidePos exceeds 1 it targets
 * insertCount - 1, otherwise guidePos itself, so guidePos 0 stays at 0.
 */
package com.dorritro.ai.assistant.activity

import androidx.recyclerview.widget.LinearLayoutManager

internal class PeekNudgeScrollAction(
    private val lm: LinearLayoutManager,
    private val guidePos: Int,
    private val insertCount: Int,
    private val peekPx: Int,
) : () -> Unit {
    override fun invoke() {
        lm.scrollToPositionWithOffset(
            if (guidePos > 1) insertCount - 1 else guidePos,
            peekPx,
        )
    }
}

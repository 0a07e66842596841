/*
 * Jumps the list to the adapter's last row without animation, and does nothing when the adapter is
 * empty because last is then -1.
 */
package com.dorritro.ai.assistant.activity

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToLastAction(
    private val activity: AiBaseActivity,
    private val lm: LinearLayoutManager,
) : () -> Unit {
    override fun invoke() {
        val last = activity.adapter.itemCount - 1
        if (last >= 0) {
            lm.scrollToPosition(last)
        }
    }
}

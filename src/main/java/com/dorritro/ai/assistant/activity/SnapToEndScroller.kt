/*
 * Smooth scroller that lines up the target's bottom with the list's bottom edge when scrolling
 * vertically.
 */
package com.dorritro.ai.assistant.activity

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapToEndScroller(activity: AiBaseActivity) :
    LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }
}

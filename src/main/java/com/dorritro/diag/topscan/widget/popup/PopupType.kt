/*
 * Three priority levels, each passed with a Popup when it is enqueued.
 */
package com.dorritro.diag.topscan.widget.popup

enum class PopupType {
    HIGH_PRIORITY,
    MEDIUM_PRIORITY,
    LOW_PRIORITY
}

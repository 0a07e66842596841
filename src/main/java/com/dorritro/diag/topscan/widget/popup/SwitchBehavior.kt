/*
 * Three switching policies for the popup manager; main chooses ALLOW_SWITCH.
 */
package com.dorritro.diag.topscan.widget.popup

enum class SwitchBehavior {
    ALLOW_SWITCH,
    WAIT_FOR_SWITCH,
    DENY_SWITCH
}

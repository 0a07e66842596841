/*
 * Data class holding one popup's label, a plain String rather than a PopupType value.
 */
package com.dorritro.diag.topscan.widget.popup

data class Popup(val popupType: String)

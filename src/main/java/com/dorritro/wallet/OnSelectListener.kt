/*
 * Callback receiving a position and a flag saying whether it is selected.
 */
package com.dorritro.wallet

interface OnSelectListener {
    fun onSelect(position: Int, isSelect: Boolean)
}

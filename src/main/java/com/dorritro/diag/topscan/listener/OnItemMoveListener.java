/*
 * Callback reporting that an item moved from fromPosition to toPosition.
 */
package com.dorritro.diag.topscan.listener;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}

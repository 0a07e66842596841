/*
 * Callbacks a RangeSeekBar uses to report both thumb values and when a drag on either thumb starts
 * and stops.
 */
package com.dorritro.diag.topscan.widget.seekbar;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

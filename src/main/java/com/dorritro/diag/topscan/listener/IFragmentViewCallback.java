/*
 * Single callback taking a boolean visible flag for the implementer to act on.
 */
package com.dorritro.diag.topscan.listener;

public interface IFragmentViewCallback {
    void viewHint(boolean visible);
    
}

/*
 * Callback passing an int position, a name string and a tymplate string.
 */
package com.dorritro.diag.topscan.listener;

public interface IFBListener {
    void callBack(int position,String name,String tymplate);
}

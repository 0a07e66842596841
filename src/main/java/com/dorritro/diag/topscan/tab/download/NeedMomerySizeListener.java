/*
 * Callback that receives two long sizes: a needed size and an available size.
 */
package com.dorritro.diag.topscan.tab.download;

public interface NeedMomerySizeListener {

    void callBack(long nedMomerySize, long availableSize);
}

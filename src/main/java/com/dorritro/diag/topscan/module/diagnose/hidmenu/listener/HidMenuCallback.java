/*
 * Listener for menu clicks. One method receives the first and second indexes, and the other two
 * receive the clicked first- or second-level entry with a status.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.listener;

import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;

public interface HidMenuCallback {

    void clickIndex(int first,int second);

    void clickFirst(HidMenuData data, int status);

    void clickSecond(HidMenuNoteData data,int status);

}

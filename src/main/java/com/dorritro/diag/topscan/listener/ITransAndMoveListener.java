/*
 * Two callbacks: one receives a VciBean record item, the other takes no arguments.
 */
package com.dorritro.diag.topscan.listener;

import com.dorritro.diag.topscan.tab.bean.VciBean;

public interface ITransAndMoveListener {
    //移动
    void moveListener(VciBean.DataBean.RecordsBean item);
    void appTransferCountListener();
}

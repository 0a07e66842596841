/*
 * Contract for a view that shows LiveDataBean items. The caller pushes items in through addItem,
 * flushValue and refresh. It reads back int or Object index arrays for the text, graph, setting,
 * selected, search, report and limit-modified areas. Limits are read one item id at a time as
 * strings, so any parsing to numbers is left to the caller.
 */
package com.dorritro.presenter.module.view.livedata;

import android.widget.TextView;

import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.presenter.module.view.MVPView;

import java.util.List;

public interface LiveDataView extends MVPView {
    void setTitle(String strTitle);

    void addItem(List<LiveDataBean.Item> obj);

    void sendCmd(int action);

    void sendCmdStr(String strSend);

    void sendCmdBl(boolean isSend);

    void setTxtWidth(LiveDataBean liveDataBean);

    void setInitNewly(LiveDataBean liveDataBean);

    void setNextButtonTxt();

    void setPrevButtonTxt();

    void setPrevBtnStatus();

    void setNextBtnStatus();

    /**
     * Returns the next-button TextView itself rather than its text, so callers can change the
     * widget directly.
     */
    TextView getNextButton();

    void setLiveDataAction(int action);

    int getLiveDataAction();

    Object[] getTxtAreaIndex();

    Object[] getMultiGraphAreaIndex();

    Object[] getCombGraphAreaIndex();

    Object[] getSettingAreaIndex();

    int[] getSelectedItems();

    String getLimitsMax(int itemId);

    String getLimitsMin(int itemId);

    int[] getLimitsModifyItems();

    int[] getSearchItemsIndex();

    int[] getReportItems();

    /**
     * Items and integer ids come as two separate lists passed side by side; the contract does not
     * pair them by type.
     */
    void flushValue(List<LiveDataBean.Item> item, List<Integer> id);

    void refresh(List<LiveDataBean.Item> listItem);

    int getShowType();

    int getCurrentRefreshIndex();
}

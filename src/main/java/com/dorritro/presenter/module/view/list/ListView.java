/*
 * Contract that a list view implements on top of MVPView. Commands go out through sendCmd,
 * sendCmdStr or sendCmdBl, each taking a different argument type. Selection state is exposed as
 * getter and setter pairs (radio index, selected rows, check map), so a caller can read it and set
 * it back.
 */
package com.dorritro.presenter.module.view.list;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.presenter.module.view.MVPView;

import java.util.List;
import java.util.Map;

public interface ListView extends MVPView {

    void returnCmd();

    void addItem();

    void addItem(boolean isMove);

    void updateButtons();

    void scrollItem();

    void setTitle(String strTitle);

    void sendCmd(int action);

    void sendCmdStr(String strSend);

    void sendCmdBl(boolean isSend);

    void setLayoutPicture();

    void setNjLeftTxt();

    void setTipsTop(ListBean lb);

    void setTopTips(String tips);

    void setBottomTips(String tips);

    Object[] getUpdateItems();

    int getRadioCheckIndex();

    void setRadioCheckIndex(int index);

    /**
     * The getter is named getGetSelectRows, not getSelectRows, so callers pairing it with
     * setSelectRows must use both names as written.
     */
    List<String> getGetSelectRows();

    void setSelectRows(List<String> selectRows);

    Map<String, Boolean> getCheckMap();

    void setCheckMap(Map<String, Boolean> checkMap);

    void setListType(int listType);

    void setAdapterType(String type);

    void setHead(Object[] txtArray);
}

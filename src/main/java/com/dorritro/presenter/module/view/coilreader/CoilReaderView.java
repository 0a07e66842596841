package com.dorritro.presenter.module.view.coilreader;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：线圈视图
 */

public interface CoilReaderView extends MVPView {
    /***
     * 设置title
     * @param title
     */
    void setTitle(String title);

    /***
     * 设置频率
     * @param frequency
     */
    void setCoilSignal(int frequency);

    /***
     * 重置按钮
     */
    void resetButton();

    /***
     * 发送cmd
     * @param index
     */
    void sendCmd(int index);

    /***
     * 返回cmd
     */
    void returnCmd();
}

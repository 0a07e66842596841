package com.dorritro.presenter.module.view.atripicture;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：图片视图V层
 */

public interface ArtiPictureView extends MVPView {
    /***
     * 设置title
     * @param title
     */
    void setTitle(String title);

    /***
     * 显示文本提示
     */
    void AddText();

    /***
     * 显示图片
     */
    void AddPicture();

    /***
     * 添加按钮
     */
    void addButton();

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

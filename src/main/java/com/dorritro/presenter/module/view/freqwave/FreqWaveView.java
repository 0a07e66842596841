package com.dorritro.presenter.module.view.freqwave;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：示波器视图
 */
public interface FreqWaveView extends MVPView {
    /**
     * 设置示波器标题
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * 设置左侧布局图片
     *
     * @param str 图片名字
     */
    void SetLeftLayoutPicture(String str, String strCaption, int index);

    /**
     * 设置触发峰值
     *
     * @param value
     */
    void setTriggerCrest(int value);

    /***
     * 设置波形频率
     *
     * @param modeIndex
     * @param tileStr
     * @param valueStr
     * @param info
     */
    void setSetModeFrequency(String modeIndex, String tileStr, String valueStr, String info);

    /***
     * cmd返回
     */
    void returnCmd();

    /**
     * 发送cmd
     */
    void sendCmd(int index);
}

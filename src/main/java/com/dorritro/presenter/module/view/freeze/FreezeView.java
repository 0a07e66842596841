package com.dorritro.presenter.module.view.freeze;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.presenter.module.view.MVPView;

import java.util.List;

/**
 * 功能：冻结帧视图
 */

public interface FreezeView extends MVPView {

    /***
     * 初始化
     */
    void init();

    /**
     * 添加item
     */
    void addItem(List<FreezeBean.Item> item);

    /**
     * 设置title
     */
    void setTitle(String title);

    /**
     * 设置值类型
     * @param index
     */
    void setValueType(int index);
}

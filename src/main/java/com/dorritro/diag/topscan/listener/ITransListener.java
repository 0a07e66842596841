/*
 * Callback receiving a code, a TranslateBean.DataBean list, a boolean mipmap flag and a string
 * num.
 */
package com.dorritro.diag.topscan.listener;

import com.dorritro.diag.topscan.bean.TranslateBean;

import java.util.List;

//成功获取一条数据后的回调
public interface ITransListener {
    void callBack(int code,List<TranslateBean.DataBean> translateBeanList, boolean mipmap,String num);
}

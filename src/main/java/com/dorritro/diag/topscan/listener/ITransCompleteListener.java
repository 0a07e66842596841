/*
 * Callback receiving a code, a list of TranslateBean.DataBean entries and an int total.
 */
package com.dorritro.diag.topscan.listener;

import com.dorritro.diag.topscan.bean.TranslateBean;

import java.util.List;

//成功获取全部翻译数据后的回调
public interface ITransCompleteListener {
    void callBack(int code,List<TranslateBean.DataBean> translateBeanList, int total);
}

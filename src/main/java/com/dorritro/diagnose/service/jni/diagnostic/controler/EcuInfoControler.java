/*
 * Builds two-column information tables, one bean per integer id in a static map. setupById creates
 * the bean, setInit or setColWidth empties its item list, and addItem then appends left and right
 * rows, with action recording which step ran last. The setters call get(id) without a null check,
 * so an id must be set up first.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.text.TextUtils;

import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;

import java.util.HashMap;

public class EcuInfoControler {
    private static HashMap<Integer, EcuInfoBean> mEcuInfoBeans  = new HashMap();
    private static EcuInfoControler instance = null;

    public static EcuInfoControler getInstance() {
        if (instance == null) {
            instance = new EcuInfoControler();
        }
        return instance;
    }

    public EcuInfoControler() {
        mEcuInfoBeans  = new HashMap();
    }

    //清除
    public void clear() {
        mEcuInfoBeans .clear();
    }

    /**
     * 根据ID获取实例
     *
     * @param id
     * @return
     */
    public EcuInfoBean getById(int id) {
        if (mEcuInfoBeans.get(id) != null) {
            return mEcuInfoBeans.get(id);
        } else {
            return null;
        }
    }

    /**
     * 根据ID初始化
     *
     * @param id
     */
    public void setupById(int id) {
        EcuInfoBean bean = new EcuInfoBean();
        bean.id = id;
        mEcuInfoBeans.put(id, bean);
    }

    /**
     * 根据ID清除
     *
     * @param id
     */
    public void clearById(int id) {
        mEcuInfoBeans .put(id, null);
    }

    public void setInit(int id,String Title){
        mEcuInfoBeans.get(id).title=Title.replaceAll("\\\\r","");
        mEcuInfoBeans.get(id).action="AddItem";
        mEcuInfoBeans.get(id).item.clear();
    }

    /**
     * Changing the column widths also empties the rows, so addItem calls must come after
     * setColWidth, not before it.
     */
    public void setColWidth(int id,int left,int right){
        mEcuInfoBeans.get(id).firstPercent=left;
        mEcuInfoBeans.get(id).secondPercent=right;
        mEcuInfoBeans.get(id).action="SetColWidth";
        mEcuInfoBeans.get(id).item.clear();
    }

    public void addItem(int id,String strLeft,String strRight){
        EcuInfoBean.Item item = new EcuInfoBean.Item();
        item.title=strLeft;
        // A null or empty right text leaves content unset. Otherwise the literal backslash-r text
        // is stripped. The left text is stored unchanged.
        if(!TextUtils.isEmpty(strRight)){
            item.content=strRight.replaceAll("\\\\r","");
        }
        mEcuInfoBeans.get(id).item.add(item);
        mEcuInfoBeans.get(id).action="AddItem";
    }

}

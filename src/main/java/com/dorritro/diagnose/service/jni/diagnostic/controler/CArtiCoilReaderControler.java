/*
 * Keeps one coil-reader bean per integer id in a static map. setupById creates the bean, setInit
 * sets the title and resets eSignalType to 0, and SetCoilSignal later replaces that signal type.
 * The setters dereference get(id) directly, so calling them before setupById or after clearById
 * throws NullPointerException.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;

import java.util.HashMap;

//线圈测试仪控制器
public class CArtiCoilReaderControler {
    private static HashMap<Integer, CArtiCoilReaderBean> mActiveBeans = new HashMap();
    private static CArtiCoilReaderControler instance = null;

    public static CArtiCoilReaderControler getInstance() {
        if (instance == null) {
            instance = new CArtiCoilReaderControler();
        }
        return instance;
    }

    public CArtiCoilReaderControler() {
        mActiveBeans = new HashMap();
    }

    //清除
    public void clear() {
        mActiveBeans.clear();
    }

    public CArtiCoilReaderBean getById(int id) {
        if (mActiveBeans.get(id) != null) {
            return mActiveBeans.get(id);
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
        CArtiCoilReaderBean bean = new CArtiCoilReaderBean();
        mActiveBeans.put(id, bean);
    }

    /**
     * 根据ID清除
     *
     * @param id
     */
    public void clearById(int id) {
        mActiveBeans.put(id, null);
    }

    public void setInit(int id, String Title) {
        // Removes the literal backslash-r text from the title. It then sets signal type 0 as the
        // starting value until SetCoilSignal is called.
        mActiveBeans.get(id).title = Title.replaceAll("\\\\r", "");
        mActiveBeans.get(id).eSignalType = 0;
    }

    public void SetCoilSignal(int id, int type) {
        mActiveBeans.get(id).eSignalType = type;

    }

}

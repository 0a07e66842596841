/*
 * Keeps one NastfVspBean per id in a static map and records on it the latest UI action for that
 * id. setupById has to run for an id before initTitle stores anything, because initTitle returns
 * early when no bean exists. getNeedShow, by contrast, forwards the function type to Diagnose
 * whether or not a bean exists.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;

import java.util.HashMap;

public class NastfVspController {
    private static NastfVspController instance = null;
    private static HashMap<Integer, NastfVspBean> beanMap = new HashMap<>();

    public static NastfVspController getInstance() {
        if (instance == null) {
            instance = new NastfVspController();
        }
        return instance;
    }

    public NastfVspController() {
        beanMap = new HashMap<>();
    }

    public NastfVspBean getById(int id) {
        return beanMap.get(id);
    }

    public void setupById(int id) {
        NastfVspBean bean = new NastfVspBean();
        bean.id = id;
        beanMap.put(id, bean);
    }

    /**
     * Keeps the key but maps it to null, so getById then returns null, just as for an id that was
     * never set up.
     */
    public void clearById(int id) {
        beanMap.put(id, null);
    }

    /**
     * 初始化标题
     */
    public void initTitle(int id, String strTitle) {
        NastfVspBean bean = beanMap.get(id);
        if (bean == null) {
            return;
        }
        bean.title = strTitle;
        bean.action = "InitTitle";
        // The action is recorded twice: action holds only the latest one, while the actions map
        // keeps a flag for InitTitle.
        bean.actions.put("InitTitle", true);
    }

    /**
     * 询问界面该鉴权功能的展示方式，结果由界面通过 CArtiNastfVsp.return_showType 返回
     */
    public void getNeedShow(int id, int functionsType) {
        NastfVspBean bean = beanMap.get(id);
        if (bean != null) {
            bean.action = "GetNeedShow";
        }
        // Runs even when no bean exists for the id, so the function type reaches Diagnose either
        // way.
        Diagnose.sendNastfFunctionsType(functionsType);
    }
}

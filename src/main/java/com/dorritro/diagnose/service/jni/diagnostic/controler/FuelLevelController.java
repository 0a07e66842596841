/*
 * Holds one fuel-level bean per integer id in a static map and checks for a missing bean on every
 * access. The setters return quietly, and getInputValue returns 0, when the id was never set up or
 * was cleared. Each setter stores its value, sets action to its own name and also marks that name
 * true in the bean's actions map. As a result, several updates made before the bean is read all
 * remain recorded, even though action holds only the last one.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;

import java.util.HashMap;

public class FuelLevelController {
    private static FuelLevelController instance = null;
    /**
     * Created when the class loads and replaced by every constructor call, which drops any beans
     * set up before.
     */
    protected static HashMap<Integer, FuelLevelBean> beanHashMap = new HashMap<>();

    public static FuelLevelController getInstance() {
        if (instance == null) {
            instance = new FuelLevelController();
        }
        return instance;
    }

    public FuelLevelController() {
        beanHashMap = new HashMap<>();
    }

    /**
     * 根据ID获取实例
     *
     * @param id
     * @return
     */
    public FuelLevelBean getById(int id) {
        if (beanHashMap.get(id) != null) {
            return beanHashMap.get(id);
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
        FuelLevelBean bean = new FuelLevelBean();
        bean.id = id;
        beanHashMap.put(id, bean);
    }

    /**
     * 根据ID清除
     *
     * @param id
     */
    public void clearById(int id) {
        beanHashMap.put(id, null);
    }
    //设置提示文本
    public void initTips(int id, String text, int tipsPlace) {
        // Looks up through getInstance rather than this. Both read the same static map, so the
        // result is the same.
        FuelLevelBean bean=getInstance().getById(id);
        if(bean==null){
            return;
        }
        bean.tips=text;
        bean.tipsPlace = tipsPlace;
        bean.action = "initTips";
        bean.actions.put("initTips",true);
    }

    //设置输入框默认值
    public  void setInputDefault(int id, int level) {
        FuelLevelBean bean=getInstance().getById(id);
        if(bean==null){
            return;
        }
        bean.inputLevelDefault=level;
        bean.action = "setInputDefault";
        bean.actions.put("setInputDefault",true);

    }

    //获取输入框的值
    public  int getInputValue(int id) {
        FuelLevelBean bean=getInstance().getById(id);
        if(bean==null){
            return 0;
        }
        // inputLevel is only read here. setInputDefault writes inputLevelDefault, which is a
        // separate field.
        return bean.inputLevel;
    }

    //设置是否开启警示线
    public  void setInputWarning(int id, boolean flag) {
        FuelLevelBean bean=getInstance().getById(id);
        if(bean==null){
            return;
        }
        bean.isWarning=flag;
        bean.action = "setInputWarning";
        bean.actions.put("setInputWarning",true);

    }

    //设置警示文本
    public  void setWarningTips(int id, String text) {
        FuelLevelBean bean=getInstance().getById(id);
        if(bean==null){
            return;
        }
        bean.warningTips=text;
        bean.action = "setWarningTips";
        bean.actions.put("setWarningTips",true);

    }
}

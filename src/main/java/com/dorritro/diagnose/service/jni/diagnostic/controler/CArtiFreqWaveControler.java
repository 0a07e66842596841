/*
 * Keeps one frequency-wave bean per integer id in a static map and updates it through setters that
 * each write an action string naming the kind of change: "Resume" on init, "modle" for mode and
 * frequency, "crest" for the trigger crest and "photo" for the side picture. setupById must run
 * first, since every setter dereferences get(id) without a null check. The public constructor
 * replaces the shared static map, dropping every bean set up before.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;

import java.util.HashMap;

public class CArtiFreqWaveControler {
    private static HashMap<Integer, FreqWaveBean> mActiveBeans = new HashMap();
    private static CArtiFreqWaveControler instance = null;

    public static CArtiFreqWaveControler getInstance() {
        if (instance == null) {
            instance = new CArtiFreqWaveControler();
        }
        return instance;
    }

    public CArtiFreqWaveControler() {
        mActiveBeans = new HashMap();
    }

    //清除
    public void clear() {
        mActiveBeans.clear();
    }

    /**
     * 根据ID获取实例
     *
     * @param id
     * @return
     */
    public FreqWaveBean getById(int id) {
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
        FreqWaveBean bean = new FreqWaveBean();
        bean.id = id;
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
        mActiveBeans.get(id).title = Title.replaceAll("\\\\r", "");
        // setInit clears every text field except strIntensity and puts -1 into eCrestType and
        // uAlignType. strIntensity keeps whatever SetModeFrequency last wrote.
        mActiveBeans.get(id).action = "Resume";
        mActiveBeans.get(id).strModeValue = "";
        mActiveBeans.get(id).strFreqValue = "";
        mActiveBeans.get(id).eCrestType = -1;
        mActiveBeans.get(id).strPicturePath = "";
        mActiveBeans.get(id).strPictureTips = "";
        mActiveBeans.get(id).uAlignType = -1;
    }

    public void SetModeFrequency(int id, String strModeValue, String strFreqValue, String strIntensity) {

        mActiveBeans.get(id).action = "modle";
        mActiveBeans.get(id).strModeValue = strModeValue;
        mActiveBeans.get(id).strFreqValue = strFreqValue;
        mActiveBeans.get(id).strIntensity = strIntensity;
        // A new mode or frequency resets eCrestType to -1, so a crest set earlier by
        // SetTriggerCrest has to be sent again.
        mActiveBeans.get(id).eCrestType = -1;
    }

    public void SetTriggerCrest(int id, int eCrestType) {
        mActiveBeans.get(id).action = "crest";
        mActiveBeans.get(id).eCrestType = eCrestType;
    }

    public void SetLeftLayoutPicture(int id, String strPicturePath, String strPictureTips, int uAlignType) {
        mActiveBeans.get(id).action = "photo";
        mActiveBeans.get(id).strPicturePath = strPicturePath;
        mActiveBeans.get(id).strPictureTips = strPictureTips;
        mActiveBeans.get(id).uAlignType = uAlignType;
    }
}

/*
 * Keeps one picture-selection bean per integer id in a static map and fills it through setters,
 * each of which also sets the bean's action string to name the latest change. setupById must run
 * before any setter for that id, because the setters dereference get(id) directly and throw
 * NullPointerException on a missing entry. setInit resets the title and empties both the button
 * list and the picture list. setAddPicture returns an index that setAddTopTips later takes.
 * Calling the public constructor again swaps in a new empty map, so every bean set up before is
 * dropped.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;

import java.util.HashMap;

//多图点选控制器
public class ArtiPictureControler {
    /**
     * Shared by all instances. Entries removed by clearById stay in the map as null values, which
     * getById reports the same way as ids that were never set up.
     */
    private static HashMap<Integer, ArtiPictureBean> mArtiPictureList = new HashMap();
    private static ArtiPictureControler instance = null;

    public static ArtiPictureControler getInstance() {
        if (instance == null) {
            instance = new ArtiPictureControler();
        }
        return instance;
    }

    public ArtiPictureControler() {
        mArtiPictureList = new HashMap();
    }

    //清除
    public void clear() {
        mArtiPictureList.clear();
    }

    //设置标题
    public void setInit(int id, String title) {
        // The regex \\\\r matches a literal backslash followed by r, so this strips the
        // two-character text \r, not carriage-return characters.
        mArtiPictureList.get(id).title = title.replaceAll("\\\\r", "");
        mArtiPictureList.get(id).action = "InitTitle";
        // The button texts in item and the pictures in picItem are cleared.
        mArtiPictureList.get(id).item.clear();
        mArtiPictureList.get(id).picItem.clear();

    }

    //添加按钮
    public int setAddButton(int id, String text) {
        mArtiPictureList.get(id).item.add(text);
        mArtiPictureList.get(id).action = "AddButton";
        // Button codes start after 255. The first button added after setInit returns 256 and the
        // second returns 257, which is 255 plus the new list size.
        return 255 + mArtiPictureList.get(id).item.size();
    }

    //添加图片信息
    public int setAddPicture(int id, String strPicturePath, String strBottomTips) {
        ArtiPictureBean.Item item = new ArtiPictureBean.Item();
        item.strPicturePath = strPicturePath;
        item.strBottomTips = strBottomTips;
        item.strTopTips = "";
        // Top tips start empty, with eSize and eBold at -1, until setAddTopTips replaces them for
        // this index.
        item.eSize = -1;
        item.eBold = -1;
        mArtiPictureList.get(id).picItem.add(item);
        mArtiPictureList.get(id).action = "AddPicture";
        // Returns the new picture's zero-based position, for example 0 for the first picture after
        // setInit. Pass it as the index to setAddTopTips.
        return mArtiPictureList.get(id).picItem.size() - 1;
    }

    //添加图片顶部提示信息
    public void setAddTopTips(int id, int index, String strTopTips, int eSize, int eBold) {
        // index must be a value that setAddPicture returned since the last setInit. An
        // out-of-range index makes get throw.
        mArtiPictureList.get(id).picItem.get(index).strTopTips = strTopTips;
        mArtiPictureList.get(id).picItem.get(index).eSize = eSize;
        mArtiPictureList.get(id).picItem.get(index).eBold = eBold;
        mArtiPictureList.get(id).action = "AddTopTips";
    }

    //添加提示文本
    public void setAddText(int id, String Text) {
        mArtiPictureList.get(id).strText = Text.replaceAll("\\\\r", "");
        mArtiPictureList.get(id).action = "AddText";

    }

    /**
     * 根据ID获取实例
     *
     * @param id
     * @return
     */
    public ArtiPictureBean getById(int id) {
        if (mArtiPictureList.get(id) != null) {
            return mArtiPictureList.get(id);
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
        ArtiPictureBean bean = new ArtiPictureBean();
        bean.id = id;
        mArtiPictureList.put(id, bean);
    }

    /**
     * 根据ID清除
     *
     * @param id
     */
    public void clearById(int id) {
        // Stores null instead of removing the key. Afterwards getById returns null, and any setter
        // on this id throws until setupById runs again.
        mArtiPictureList.put(id, null);
    }
}

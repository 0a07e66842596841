/*
 * Keeps one hidden-menu bean per integer id in a static map and applies each menu call to the bean
 * for that id. Each setter writes its value, stores its name as the bean's latest action and marks
 * that name true in the bean's actions map. The bean therefore tracks both the last step and every
 * step applied so far. setupById must run for an id before the setters, which look the bean up and
 * use it directly.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.commons.util.ByteUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidMenu;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stHiddenItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stHiddenNode;

import java.util.HashMap;

public class HidMenuController {
    /**
     * Static, so every instance shares it; the constructor still replaces it with a new map,
     * dropping any existing entries.
     */
    private static HashMap<Integer, HidMenuBean> beanMap = new HashMap<>();

    private static HidMenuController instance = null;

    /**
     * Creates the single instance lazily on the first call and returns the same one afterwards.
     */
    public static HidMenuController getInstance() {
        if (null == instance) {
            instance = new HidMenuController();
        }
        return instance;
    }

    public HidMenuController() {
        beanMap = new HashMap<>();
    }

    public void clear(){
        beanMap.clear();
    }

    public HidMenuBean getById(int id) {
        if (beanMap.get(id) != null) {
            return beanMap.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        HidMenuBean bean = new HidMenuBean();
        bean.id = id;
        beanMap.put(id, bean);
    }

    /**
     * 清空隐藏菜单数据
     *
     * @param id
     */
    public void clearById(int id) {
        // Stores null for the id instead of removing the key, so getById returns null afterwards
        // while the key stays in the map.
        beanMap.put(id, null);
    }

    /**
     * 初始化 标题
     *
     * @param id
     * @param strTitle
     */
    public void initTitle(int id, String strTitle) {
        // The regex matches a literal backslash followed by the letter r, so that two-character
        // sequence is removed while real carriage-return characters are left in place.
        beanMap.get(id).title = strTitle.replaceAll("\\\\r", "");
        beanMap.get(id).action = "InitTitle";
        beanMap.get(id).actions.put("InitTitle", true);
    }

    /**
     * 设置第一层级Tips
     *
     * @param id
     * @param strTipOnTop
     */
    public void setTipsOnTop(int id, String strTipOnTop) {
        beanMap.get(id).tipsContent = strTipOnTop.replaceAll("\\\\r", "");
        beanMap.get(id).action = "SetTipsOnTop";
        beanMap.get(id).actions.put("SetTipsOnTop", true);
    }

    /**
     * 设置第二层级 默认
     *
     * @param id
     * @param level2ndIndex
     */
    public void setDefaultLevel2nd(int id, int level2ndIndex) {
        beanMap.get(id).level2ndIndex = level2ndIndex;
        beanMap.get(id).action = "SetDefaultLevel2nd";
        beanMap.get(id).actions.put("SetDefaultLevel2nd", true);
    }

    /**
     * 添加数据数据
     *
     * @param id
     * @param item
     */
    public void addItem(int id, stHiddenItem item) {
        beanMap.get(id).items.add(item);
        beanMap.get(id).action = "AddItem";
        beanMap.get(id).actions.put("AddItem", true);
    }

    public int setNodeCurrVal(int id, int itemIndex, int nodeIndex, int uCurStatus, String strCurValue) {
        int nodeCurrent = -1;
        try {
            HidMenuBean hidBean = beanMap.get(id);
            if (hidBean != null) {
                // Throws when itemIndex or nodeIndex is out of range. The catch below logs it,
                // leaves nodeCurrent at -1 and does not update the bean's nodeCurrent.
                stHiddenNode node = hidBean.items.get(itemIndex).vctNodes[nodeIndex];
                if (node != null) {
                    node.uCurStatus = uCurStatus;
                    node.strCurValue = strCurValue;

                    // Packs itemIndex into the high 16 bits and nodeIndex into the low 16 bits:
                    // item 2, node 3 gives 0x00020003, which is 131075.
                    nodeCurrent = (itemIndex << 16) + nodeIndex;
                }
                // 返回 所操作的此数据所在iPos 以及 [第二选项的位置]
                hidBean.nodeCurrent = nodeCurrent;
            }
        } catch (Exception e) {
            LLog.w(CArtiHidMenu.TAG, "刷隐藏菜单数据更新异常: " + e.getMessage());
        }
        // Runs after the try block, so the action is recorded whether or not a node was found and
        // updated.
        beanMap.get(id).action = "SetNodeCurrVal";
        beanMap.get(id).actions.put("SetNodeCurrVal", true);
        LLog.i(CArtiHidMenu.TAG, "CArtiHidMenu  修改结果: " + ByteUtils.toHexString(ByteUtils.toBytes(nodeCurrent, 4), " "));

        return nodeCurrent;
    }
}

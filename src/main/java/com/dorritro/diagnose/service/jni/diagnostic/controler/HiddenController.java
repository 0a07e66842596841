/*
 * Keeps, per integer id, a HiddenBean that holds one hidden-function setting: its title, tips,
 * status and a list of switch, select, slide and input items. The static beanMap is the shared
 * state. initTitle, which calls setupById, creates the bean for an id, and the later setters, add
 * calls and readers all work on that same bean, so initTitle must run first for an id. Most calls
 * that reach the bean write their own name into action and set a true entry in actions. Each item
 * carries two values: a displayed value (bSelectedOn, selected, curValue, strCurrent) and an
 * app-side user value (appSwitchResult, appSelectResult, appSlideResult, appInputResult). The
 * get...Value and getInputBox readers return user values, updateValue edits them and spreads them
 * to bound items, and a successful hide or restore result copies them into the displayed set.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden;
import com.dorritro.framework.widget.dashboard.tool.NumberTools;

import java.util.HashMap;

/**
 * 车型专用功能回调数据存储类
 * */
public class HiddenController {
    /**
     * Static, so every instance shares it. It is keyed by the id passed to each call, and a key
     * may map to null after clearById.
     */
    private static HashMap<Integer, HiddenBean> beanMap = new HashMap<Integer, HiddenBean>();
    /**
     * Set only by getInstance. Calling the public constructor directly yields a separate object
     * that still shares beanMap.
     */
    private static HiddenController instance = null;

    /**
     * Builds the instance on the first call. That first construction also replaces beanMap with an
     * empty map.
     */
    public static HiddenController getInstance() {
        if (instance == null){
            instance = new HiddenController();
        }

        return instance;
    }

    /**
     * Replaces the static beanMap, so every construction, including the one inside getInstance,
     * drops the beans stored so far under all ids.
     */
    public HiddenController() {
        beanMap = new HashMap<Integer, HiddenBean>();
    }

    public void clear() {
        beanMap.clear();
    }

    /**
     * Returns the bean for id. It returns null when the id was never set up, was cleared with
     * clearById, or the whole map was cleared.
     */
    public HiddenBean getById(int id) {
        if (beanMap.get(id)!=null) {
            return beanMap.get(id);
        }
        return null;
    }

    /**
     * Creates a fresh bean tagged with id and stores it. This replaces any earlier bean for that
     * id, along with its items, bind indices and action record.
     */
    public void setupById(int id) {
        HiddenBean bean = new HiddenBean();
        bean.id = id;
        beanMap.put(id, bean);
    }

    /**
     * Keeps the key but maps it to null. getById then returns null and the guarded Set... and
     * get... methods fall back to -1 or an empty string. Setters such as setBlockStatus need
     * initTitle to be called again first.
     */
    public void clearById(int id) {
        beanMap.put(id, null);
    }

    /**
     * Starts a new setting for id. setupById discards any previous bean, the header fields are
     * filled, and the item list is emptied, so items must be added after this call.
     */
    public void initTitle(int id, String title, String funName, String funId, int type) {
        setupById(id);
        // The regex here matches the two characters backslash and r, not a carriage-return
        // character. For example, the typed text A\rB becomes AB. title must be non-null because
        // replaceAll is called on it.
        beanMap.get(id).title = title.replaceAll("\\\\r", "");     //主标题
        beanMap.get(id).funName = funName;                 //隐藏功能名称
        beanMap.get(id).funId = funId;                         //隐藏功能标识
        beanMap.get(id).type = type;                             //主隐藏功能类型
        // action holds only the latest call name. actions keeps a true entry for every name
        // applied since the bean was set up.
        beanMap.get(id).action = "InitTitle";
        beanMap.get(id).actions.put("InitTitle", true);
        beanMap.get(id).typeList.clear();
    }

    /**
     * Like the other void setters here, this reads beanMap.get(id) without a null check, so
     * initTitle must already have run for id or a NullPointerException results.
     */
    public void setBlockStatus(int id, boolean bIsBlock) {
        beanMap.get(id).bIsBlock = bIsBlock;
        beanMap.get(id).action = "SetBlockStatus";
        beanMap.get(id).actions.put("SetBlockStatus", true);
    }

    public void setTipsOnTop(int id, String tips) {
        // Uses the same backslash-r stripping as the title, so tips must be non-null.
        beanMap.get(id).tipsContent = tips.replaceAll("\\\\r", "");
        beanMap.get(id).action = "SetTipsOnTop";
        beanMap.get(id).actions.put("SetTipsOnTop", true);
    }

    public void setTitleTips(int id, String tips) {
        beanMap.get(id).titleTips = tips.replaceAll("\\\\r", "");
        beanMap.get(id).action = "SetTitleTips";
        beanMap.get(id).actions.put("SetTitleTips", true);
    }

    /**
     * The status and action are stored before the success check. A failure code is therefore
     * recorded in the bean as well.
     */
    public void setHidderResult(int id, int hiddenStatus) {
        beanMap.get(id).hiddenStatus = hiddenStatus;
        beanMap.get(id).action = "SetHidderResult";
        beanMap.get(id).actions.put("SetHidderResult", true);

        /**隐藏功能设置结果返回，返回状态码为：
        * HNS_FUNC_HIDDEN_OK 或 HNS_FUNC_RESTORE_OK 时，需要更新当前显示值为用户值，供用户进行比较
        * */
        if (hiddenStatus==CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_OK.code || hiddenStatus==CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_OK.code) {
            // Any other status leaves the displayed values as they were, so the pending user
            // choices stay in the app-side fields.
            updateCurrentValue(id);
        }
    }

    public void setRestoreButtonVisible(int id, boolean bIsVisible) {
        beanMap.get(id).bIsVisible = bIsVisible;
        beanMap.get(id).action = "SetRestoreButtonVisible";
        beanMap.get(id).actions.put("SetRestoreButtonVisible", true);
    }

    /**
     * Builds a switch item whose displayed state and user choice both start at bSelectedOn, then
     * hands it to addType. The return value is addType's, so -1 means the item was not stored.
     */
    public int addSwitchValue(int id, String itemTitle, String strOn, String strOff, boolean bSelectedOn) {
        HiddenBean.HiddenType hiddenType = new HiddenBean.HiddenType();

        hiddenType.itemType = CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code;
        hiddenType.itemTitle = itemTitle;
        hiddenType.strOn = strOn;
        hiddenType.strOff = strOff;
        hiddenType.bSelectedOn = bSelectedOn;

        //应用层用户选择的值
        hiddenType.appSwitchResult = bSelectedOn;
        // itemIndex is the list size before insertion, which is the position the item takes if
        // addType appends it. It is assigned even when addType rejects the item.
        hiddenType.itemIndex = beanMap.get(id).typeList.size();

        int result = addType(id, hiddenType, CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE);

        // The action is recorded whatever addType returned, including -1.
        beanMap.get(id).action = "AddSwitchValue";
        beanMap.get(id).actions.put("AddSwitchValue", true);

        return result;
    }

    /**
     * Follows the same pattern for a selection item: selected is an index into vctValue, and
     * appSelectResult starts equal to it.
     */
    public int addSelectedValue(int id, String itemTitle, String[] vctValue, int selected) {
        HiddenBean.HiddenType hiddenType = new HiddenBean.HiddenType();

        hiddenType.itemType = CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code;
        hiddenType.itemTitle = itemTitle;
        hiddenType.itemIndex = beanMap.get(id).typeList.size();
        hiddenType.vctValue = vctValue;
        hiddenType.selected = selected;

        // 应用层用户
        hiddenType.appSelectResult = selected;

        int result = addType(id, hiddenType, CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE);

        beanMap.get(id).action = "AddSelectedValue";
        beanMap.get(id).actions.put("AddSelectedValue", true);

        return result;
    }

    /**
     * An inverted range returns -1 before the bean is touched, so no action is recorded. Otherwise
     * curValue is clamped into [minValue, maxValue]. With min 0, max 100 and cur 150, both
     * curValue and appSlideResult are stored as 100.
     */
    public int addSlideValue(int id, String itemTitle, int typeSlide, float minValue, float maxValue, float curValue, String strUnit, int pointCnts) {
        if (maxValue < minValue) {
            return -1;
        }
        if (curValue < minValue) {
            curValue = minValue;
        }
        if (curValue > maxValue) {
            curValue = maxValue;
        }
        HiddenBean.HiddenType hiddenType = new HiddenBean.HiddenType();

        hiddenType.itemType = CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code;
        hiddenType.itemTitle = itemTitle;
        hiddenType.typeSlide = typeSlide;
        hiddenType.minValue = minValue;
        hiddenType.maxValue = maxValue;
        hiddenType.curValue = curValue;
        hiddenType.strUnit = strUnit;
        hiddenType.pointCnts = pointCnts;

        //应用层用户选择的值
        hiddenType.appSlideResult = curValue;
        hiddenType.itemIndex = beanMap.get(id).typeList.size();
        int result = addType(id, hiddenType, CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE);

        beanMap.get(id).action = "AddSlideValue";
        beanMap.get(id).actions.put("AddSlideValue", true);

        return result;
    }

    /**
     * strCurrent serves as both the displayed text and the initial user text. strTips and strMask
     * are stored as given.
     */
    public int addInputBox(int id, String itemTitle, String strTips, String strMask, String strCurrent, String strUnit) {
        HiddenBean.HiddenType hiddenType = new HiddenBean.HiddenType();

        hiddenType.itemType = CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code;
        hiddenType.itemTitle = itemTitle;
        hiddenType.strTips = strTips;
        hiddenType.strMask = strMask;
        hiddenType.strCurrent = strCurrent;
        hiddenType.strUnit = strUnit;

        // 应用层用户
        hiddenType.appInputResult = strCurrent;

        hiddenType.itemIndex = beanMap.get(id).typeList.size();
        int result = addType(id, hiddenType, CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE);

        beanMap.get(id).action = "AddInputBox";
        beanMap.get(id).actions.put("AddInputBox", true);

        return result;
    }

    /**
     * Sets the status of a switch item addressed by list position. Returns 0 on success, and -1
     * when the bean is missing, index is not below the list size, the slot is null, or the item is
     * not a switch. The Set... methods below share this guard and return convention.
     */
    public int SetSwitchValueStatus(int id, int index, int itemStatus) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                beanMap.get(id).typeList.get(index).itemStatus = itemStatus;

                beanMap.get(id).action = "SetSwitchValueStatus";
                beanMap.get(id).actions.put("SetSwitchValueStatus", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Because of the item-type test, an index that points at another kind of item returns -1 and
     * writes nothing.
     */
    public int SetSelectedValueStatus(int id, int index, int itemStatus) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                beanMap.get(id).typeList.get(index).itemStatus = itemStatus;

                beanMap.get(id).action = "SetSelectedValueStatus";
                beanMap.get(id).actions.put("SetSelectedValueStatus", true);
                ret = 0;
            }
        }
        return ret;
    }

    public int SetSlideValueStatus(int id, int index, int itemStatus) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                beanMap.get(id).typeList.get(index).itemStatus = itemStatus;

                beanMap.get(id).action = "SetSlideValueStatus";
                beanMap.get(id).actions.put("SetSlideValueStatus", true);
                ret = 0;
            }
        }
        return ret;
    }

    public int SetInputBoxStatus(int id, int index, int itemStatus) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                beanMap.get(id).typeList.get(index).itemStatus = itemStatus;

                beanMap.get(id).action = "SetInputBoxStatus";
                beanMap.get(id).actions.put("SetInputBoxStatus", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Changes the displayed switch state only. appSwitchResult, which getSwitchValue reports, is
     * untouched.
     */
    public int SetSwitchValue(int id, int index, boolean bSelectedOn) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                beanMap.get(id).typeList.get(index).bSelectedOn = bSelectedOn;

                beanMap.get(id).action = "SetSwitchValue";
                beanMap.get(id).actions.put("SetSwitchValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Changes the user choice only. It reaches bSelectedOn later only through updateCurrentValue,
     * and no bind update runs from here.
     */
    public int SetSwitchUserValue(int id, int index, boolean appSwitchResult) {
        int ret = -1;
        if (beanMap.get(id) != null && beanMap.get(id).typeList.size() > index && beanMap.get(id).typeList.get(index) != null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                beanMap.get(id).typeList.get(index).appSwitchResult = appSwitchResult;

                beanMap.get(id).action = "SetSwitchUserValue";
                beanMap.get(id).actions.put("SetSwitchUserValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Sets the displayed choice index. The user index appSelectResult stays as it was.
     */
    public int SetSelectedValue(int id, int index, int selected) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                beanMap.get(id).typeList.get(index).selected = selected;

                beanMap.get(id).action = "SetSelectedValue";
                beanMap.get(id).actions.put("SetSelectedValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Sets the user index directly. Unlike updateValue, this does not make any bound slide or
     * input item follow the change.
     */
    public int SetSelectedUserValue(int id, int index, int appSelectResult) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                beanMap.get(id).typeList.get(index).appSelectResult = appSelectResult;

                beanMap.get(id).action = "SetSelectedUserValue";
                beanMap.get(id).actions.put("SetSelectedUserValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Unlike addSlideValue, this method does no clamping to the item's range, so the displayed
     * value is stored as given.
     */
    public int SetSlideValue(int id, int index, float curValue) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                beanMap.get(id).typeList.get(index).curValue = curValue;

                beanMap.get(id).action = "SetSlideValue";
                beanMap.get(id).actions.put("SetSlideValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Sets the user slide value with no clamp and no bind update. getSlideValue later formats
     * whatever is stored.
     */
    public int SetSlideUserValue(int id, int index, float appSlideResult) {
        int ret = -1;
        if (beanMap.get(id) != null && beanMap.get(id).typeList.size() > index && beanMap.get(id).typeList.get(index) != null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                beanMap.get(id).typeList.get(index).appSlideResult = appSlideResult;

                beanMap.get(id).action = "SetSlideUserValue";
                beanMap.get(id).actions.put("SetSlideUserValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    public int SetInputBoxValue(int id, int index, String strCurrent) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                beanMap.get(id).typeList.get(index).strCurrent = strCurrent;

                beanMap.get(id).action = "SetInputBoxValue";
                beanMap.get(id).actions.put("SetInputBoxValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Sets the user text for an input item. Bound items are not updated from here.
     */
    public int SetInputBoxUserValue(int id, int index, String appInputResult) {
        int ret = -1;
        if (beanMap.get(id) != null && beanMap.get(id).typeList.size() > index && beanMap.get(id).typeList.get(index) != null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                beanMap.get(id).typeList.get(index).appInputResult = appInputResult;

                beanMap.get(id).action = "SetInputBoxUserValue";
                beanMap.get(id).actions.put("SetInputBoxUserValue", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * selectType is accepted only on selection items and is stored as given.
     */
    public int SetSelectedLayoutType(int id, int index, int selectType) {
        int ret = -1;
        if (beanMap.get(id)!=null && beanMap.get(id).typeList.size()>index && beanMap.get(id).typeList.get(index)!=null) {
            if (beanMap.get(id).typeList.get(index).itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                beanMap.get(id).typeList.get(index).selectType = selectType;

                beanMap.get(id).action = "SetSelectedLayoutType";
                beanMap.get(id).actions.put("SetSelectedLayoutType", true);
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * The three indices are list positions, not itemIndex values. updateBindValue compares each
     * one with its loop counter, so a value that matches no position disables that binding.
     */
    public void SetBindChange(int id, int bindSlideIndex, int bindInputIndex, int bindSelectIndex) {
        beanMap.get(id).bindSlideIndex = bindSlideIndex;
        beanMap.get(id).bindInputIndex = bindInputIndex;
        beanMap.get(id).bindSelectIndex = bindSelectIndex;

        beanMap.get(id).action = "SetBindChange";
        beanMap.get(id).actions.put("SetBindChange", true);
    }

    public void AddFuncDescSearchId(int id, String strSearchId) {
        beanMap.get(id).strSearchId = strSearchId;

        beanMap.get(id).action = "AddFuncDescSearchId";
        beanMap.get(id).actions.put("AddFuncDescSearchId", true);
    }

    /**
     * Stores the picture path and both tip texts as given. Unlike the title and tip setters, no
     * backslash-r stripping is done.
     */
    public void addFuncDescribe(int id, String strPictPath, String strTopTips, String strBottomTips) {
        beanMap.get(id).strPictPath = strPictPath;
        beanMap.get(id).strTopTips = strTopTips;
        beanMap.get(id).strBottomTips = strBottomTips;

        beanMap.get(id).action = "AddFuncDescribe";
        beanMap.get(id).actions.put("AddFuncDescribe", true);
    }

    /**
     * Finds the item by its itemIndex field rather than by list position, and maps the user choice
     * to strOn or strOff. Returns an empty string when the bean or item is missing. The item type
     * is not checked.
     */
    public String getSwitchValue(int id, int index) {
        String strSwitchValue = "";
        HiddenBean bean = beanMap.get(id);
        if (bean!=null) {
            for (int i=0; i<bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex == index) {
                    strSwitchValue = bean.typeList.get(i).appSwitchResult==true?bean.typeList.get(i).strOn:bean.typeList.get(i).strOff;
                    break;
                }
            }
        }
        return strSwitchValue;
    }

    /**
     * Returns the user's chosen index for the first item whose itemIndex matches, or -1 when the
     * bean or item is missing.
     */
    public int getSelectedValue(int id, int index) {
        int selectedValue = -1;
        HiddenBean bean = beanMap.get(id);
        if (bean!=null) {
            for (int i=0; i<bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex == index) {
                    selectedValue = bean.typeList.get(i).appSelectResult;
                    break;
                }
            }
        }
        return selectedValue;
    }

    /**
     * Returns the user slide value as text, or an empty string when the bean or item is missing.
     */
    public String getSlideValue(int id, int index) {
        String strSlideValue = "";
        HiddenBean bean = beanMap.get(id);
        if (bean!=null) {
            for (int i=0; i<bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex == index) {
                    // Percent mode maps the value onto 0 to 100 and truncates. With min 10, max 60
                    // and value 35, (35-10)/(60-10)*100 is 50.0, which gives "50". When min equals
                    // max and the value equals them, 0/0 is NaN and the int cast yields 0.
                    if (bean.typeList.get(i).typeSlide== CArtiHidden.eSlideValueType.SVT_IS_PERSENT.code) {
                        strSlideValue = String.valueOf((int)((bean.typeList.get(i).appSlideResult-bean.typeList.get(i).minValue)/(bean.typeList.get(i).maxValue-bean.typeList.get(i).minValue)*100.0F));
                    } else {
                        // Other modes pass the raw user value and pointCnts to
                        // NumberTools.scaleDown and return its result as text.
                        strSlideValue = String.valueOf(NumberTools.INSTANCE.scaleDown(bean.typeList.get(i).appSlideResult, bean.typeList.get(i).pointCnts));
                    }

                    break;
                }
            }
        }
        return strSlideValue;
    }

    /**
     * Returns appInputResult for the matching item. This can be null if the item was added with a
     * null strCurrent.
     */
    public String getInputBox(int id, int index) {
        String strInputBox = "";
        HiddenBean bean = beanMap.get(id);
        if (bean!=null) {
            for (int i=0; i<bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex == index) {
                    strInputBox = bean.typeList.get(i).appInputResult;
                    break;
                }
            }
        }
        return strInputBox;
    }

    /**
     * Sets numeric limits on the input item found by itemIndex, but only when the bean's own type
     * is input or composite. Returns index on success and -1 otherwise.
     */
    public int setInputBoxLimits(int id, int index, float inputMinValue, float inputMaxValue) {
        int ret = -1;
        HiddenBean bean = beanMap.get(id);
        if (bean!=null) {
            if (bean.type == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code || bean.type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
                for (int i = 0; i < bean.typeList.size(); i++) {
                    if (bean.typeList.get(i).itemIndex == index && bean.typeList.get(i).itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                        bean.typeList.get(i).inputMinValue = inputMinValue;
                        bean.typeList.get(i).inputMaxValue = inputMaxValue;
                        ret = index;
                        break;
                    }
                }
            }
            // The action is recorded whenever the bean exists, even when no item matched and -1 is
            // returned.
            bean.action = "SetInputBoxLimits";
            bean.actions.put("SetInputBoxLimits", true);
        }
        return ret;
    }

    /**
     * 根据自定义项的类型更新自定义项的值(绑定值更新)
     * */
    public void updateValue(int id, HiddenBean.HiddenType hiddenType) {
        // Copies only the app-side field named by hiddenType.itemType into the first stored item
        // with the same itemIndex. The stored item's own type is not compared. Select, slide and
        // input changes then call updateBindValue; switch changes do not. Any exception, such as
        // one from a null hiddenType, is logged as a warning and swallowed, so callers see no
        // failure.
        try {
            HiddenBean bean = beanMap.get(id);
            if (bean==null) {
                return;
            }

            for (int i = 0; i < bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex != hiddenType.itemIndex) {
                    continue;
                }

                if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                    bean.typeList.get(i).appSwitchResult = hiddenType.appSwitchResult;
                } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                    bean.typeList.get(i).appSelectResult = hiddenType.appSelectResult;

                    //选择按钮类改变将影响其他类型项的显示
                    updateBindValue(id, hiddenType);
                } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                    bean.typeList.get(i).appSlideResult = hiddenType.appSlideResult;

                    //滚动按钮改变将影响其他类型项的显示
                    updateBindValue(id, hiddenType);
                } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                    bean.typeList.get(i).appInputResult = hiddenType.appInputResult;

                    //输入框类改变将影响其他类型项的显示
                    updateBindValue(id, hiddenType);
                }

                // Stops after the first itemIndex match, so at most one item is written.
                break;
            }
        } catch(Exception e) {
            LLog.w("lenkor_app", "更新异常: "+e.getMessage());
        }
    }

    /**
     * Decides whether an item may join the bean. A single-kind bean whose type equals eType
     * accepts only its first item and returns 0. A composite bean accepts any kind and returns the
     * new position. Any other pairing returns -1 without storing. Example: a composite bean
     * holding two items returns 2 for the next add.
     */
    private int addType(int id, HiddenBean.HiddenType hiddenType, CArtiHidden.eHiddenFunType eType) {
        int result = -1;
        if (beanMap.get(id).type == eType.code) {
            // A second item for a single-kind bean is dropped, and its caller gets -1.
            if (beanMap.get(id).typeList.isEmpty()) {
                beanMap.get(id).typeList.add(hiddenType);
                result = 0;
            }
        } else if (beanMap.get(id).type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
            beanMap.get(id).typeList.add(hiddenType);
            result = beanMap.get(id).typeList.size()-1;
        }

        return result;
    }

    /**
     * 更新当前显示内容为现在设置的内容
     * */
    public void updateCurrentValue(int id) {
        // Runs over every item regardless of itemIndex, so all pending user choices become
        // displayed values at once. A missing bean makes this a no-op.
        HiddenBean bean = beanMap.get(id);
        if (bean==null) {
            return;
        }
        for (int i = 0; i < bean.typeList.size(); i++) {
            HiddenBean.HiddenType hiddenType = bean.typeList.get(i);
            if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                hiddenType.bSelectedOn = hiddenType.appSwitchResult;
            } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                hiddenType.selected = hiddenType.appSelectResult;
            } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                hiddenType.curValue = hiddenType.appSlideResult;
            } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                hiddenType.strCurrent = hiddenType.appInputResult;
            }
        }
    }

    /**
     * 绑定变化
     * 这里完成相关自动调整和更新
     * */
    private void updateBindValue(int id, HiddenBean.HiddenType hiddenType) {
        // First derives one string from the changed item, then pushes it into the items at
        // bindSelectIndex, bindInputIndex and bindSlideIndex. An item never feeds items of its own
        // kind. Any exception ends the update with a logged warning, keeping whatever was already
        // written.
        try {
            HiddenBean bean = beanMap.get(id);
            if (bean==null) {
                return;
            }

            // Stays null, which ends the method, if no stored item has hiddenType's itemIndex or
            // if the source value cannot be used.
            String strSelectValue = null;
            for (int i = 0; i < bean.typeList.size(); i++) {
                if (bean.typeList.get(i).itemIndex != hiddenType.itemIndex) {
                    continue;
                }

                if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                    try {
                        // The value is read from the passed hiddenType, not from the stored item.
                        // An index outside vctValue and a non-numeric option both yield null, so a
                        // selection can feed bound items only when its chosen text is a number.
                        strSelectValue = hiddenType.vctValue[hiddenType.appSelectResult];
                        // 选项值必须为数值
                        Float.parseFloat(strSelectValue);
                    } catch (Exception e) {
                        strSelectValue = null;
                    }
                } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                    // Slide values go through NumberTools.scaleDown with pointCnts, so bound items
                    // receive that result as text rather than the raw float.
                    strSelectValue = String.valueOf(NumberTools.INSTANCE.scaleDown(hiddenType.appSlideResult, hiddenType.pointCnts));
                } else if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                    // Input text is passed on unchecked. Null text stops the update here, and
                    // non-numeric text fails in the loops below.
                    strSelectValue = hiddenType.appInputResult;
                }

                break;
            }

            if (strSelectValue==null) {
                return;
            }

            //bindValue值显示
            LLog.i("lenkor_app", "CArtiHidden 绑定更新值: " + strSelectValue + ", type: " + hiddenType.itemType);

            // bindSelectIndex is compared with the list position i. If it matches no position, no
            // selection changes.
            for (int i = 0; i < bean.typeList.size(); i++) {
                //更新选择类自定义项
                if (bean.bindSelectIndex != i) {
                    continue;
                }

                // A selection never drives another selection, which also keeps a select item from
                // rewriting itself.
                if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                    break;
                }

                if (bean.typeList.get(i).itemType != CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                    break;
                }

                //获取数组中与绑定值相等的索引值
                int choose = bean.typeList.get(i).appSelectResult;
                String chooseValue = "";
                // choose starts from the current user index. If no option is equal, or a
                // non-numeric option is hit before a match, the selection stays as it was.
                // Example: with options 10, 20, 30 and bound value 20.0, the float comparison
                // matches at j = 1, so index 1 is chosen.
                try {
                    for (int j = 0; j < bean.typeList.get(i).vctValue.length; j++) {
                        float zoomVal = Float.parseFloat(bean.typeList.get(i).vctValue[j]);
                        // Exact float equality is used. Both sides are parsed the same way, so
                        // "20" and "20.0" match, but values that differ after rounding do not.
                        if (Float.parseFloat(strSelectValue) == zoomVal) {
                            choose = j;
                            break;
                        }
                    }
                    chooseValue = bean.typeList.get(i).vctValue[choose];
                } catch (Exception e) {
                    // chooseValue only feeds the log line. choose keeps whatever value it had when
                    // the exception was thrown, and that value is stored below.
                    chooseValue = "";
                }
                LLog.w("lenkor_app", "CArtiHidden 绑定更新选择值: " + choose + ", value: " + chooseValue);

                bean.typeList.get(i).appSelectResult = choose;
                break;
            }

            for (int i = 0; i < bean.typeList.size(); i++) {
                //更新输入框
                if (bean.bindInputIndex != i) {
                    continue;
                }

                // An input item is not fed from another input.
                if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                    break;
                }

                if (bean.typeList.get(i).itemType != CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                    break;
                }
                LLog.w("lenkor_app", "CArtiHidden 绑定更新输入值: " + strSelectValue);

                try {
                    // The value is parsed as a double and truncated toward zero, so 12.7 becomes
                    // "12" and -3.9 becomes "-3". Text that does not parse leaves the input
                    // unchanged.
                    int inputValue = (int) Double.parseDouble(strSelectValue);
                    bean.typeList.get(i).appInputResult = String.valueOf(inputValue);
                } catch (Exception e) {

                }
            }

            for (int i = 0; i < bean.typeList.size(); i++) {
                //更新滚动条
                if (bean.bindSlideIndex != i) {
                    continue;
                }

                // A slide item is not fed from another slide.
                if (hiddenType.itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                    break;
                }

                if (bean.typeList.get(i).itemType != CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                    break;
                }
                // This parse runs before the assignment. Non-numeric input text therefore throws
                // here, is caught by the outer handler, and leaves the slide unchanged. The stored
                // value is not clamped to the slide's range.
                LLog.w("lenkor_app", "CArtiHidden 绑定更新滑动值: " + Float.parseFloat(strSelectValue));

                bean.typeList.get(i).appSlideResult = Float.parseFloat(strSelectValue);
                break;
            }
        } catch(Exception e) {
            LLog.w("lenkor_app", "绑定更新异常: "+e.getMessage());
        }
    }
}

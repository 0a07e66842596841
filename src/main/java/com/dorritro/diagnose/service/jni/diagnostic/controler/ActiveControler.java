/*
 * Keeps, per integer id, an ActiveBean holding item rows (title, value, unit, lock flag), a list
 * of buttons, column heads and top and bottom tip texts, and edits it in place through id-keyed
 * setters. setupById must run for an id before any setter, because the setters dereference the map
 * entry directly and throw NullPointerException on a missing or cleared id. Each setter stores its
 * data, writes its action name into action and marks that name true in actions, so action holds
 * only the latest change while actions gathers every kind of change made to the bean.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActiveControler {
    /**
     * Static and shared by all instances; the constructor replaces it with an empty map, so
     * creating another ActiveControler drops every bean held so far.
     */
    private static HashMap<Integer, ActiveBean> mActiveBeans = new HashMap<>();

    private static ActiveControler instance = null;

    public static ActiveControler getInstance() {
        if (instance == null) {
            instance = new ActiveControler();
        }
        return instance;
    }

    public ActiveControler() {
        mActiveBeans = new HashMap<Integer, ActiveBean>();
    }

    public void clear() {
        mActiveBeans.clear();
    }

    public ActiveBean getById(int id) {
        if (mActiveBeans.get(id) != null) {
            return mActiveBeans.get(id);
        } else {
            return null;
        }
    }

    public void setupById(int id) {
        ActiveBean activeBean = new ActiveBean();
        activeBean.id = id;
        // Setting up an id that already exists replaces the earlier bean with a fresh one.
        mActiveBeans.put(id, activeBean);
    }

    public void clearById(int id) {
        // Keeps the key with a null value rather than removing it, so getById returns null and
        // every setter for this id throws until setupById runs again.
        mActiveBeans.put(id, null);
    }

    public void SetAction(int id, String strAction) {
        mActiveBeans.get(id).action = strAction;
        mActiveBeans.get(id).actions.put(strAction, true);
    }

    public void setInit(int id, String title) {
        // The Java literal "\\\\r" is the regex \\r, which matches a literal backslash followed by
        // r, not a carriage return; most text setters here strip it the same way. Clearing items
        // and buttons also restarts the numbering that addItem and addButton take from list size.
        mActiveBeans.get(id).title = title.replaceAll("\\\\r", "");
        mActiveBeans.get(id).action = "Resume";
        mActiveBeans.get(id).actions.put("Resume", true);
        mActiveBeans.get(id).item.clear();
        mActiveBeans.get(id).buttons.clear();
    }

    public void setItem(int id, int itemid, String title) {
        mActiveBeans.get(id).action = "SetItem";
        mActiveBeans.get(id).actions.put("SetItem", true);
        // There is no range check here, unlike setValue, so an itemid outside the item list throws
        // IndexOutOfBoundsException.
        mActiveBeans.get(id).item.get(itemid).Title = title.replaceAll("\\\\r", "");
    }

    public void addItem(int id, String title, String value, String unit, boolean isLocked) {
        ActiveBean.Item item = new ActiveBean.Item();
        // The new item's id is the list size before appending, so ids match list positions while
        // items are only appended or cleared: on an empty list the first item gets 0, the next 1.
        item.id = mActiveBeans.get(id).item.size();
        item.Title = title.replaceAll("\\\\r", "");
        item.Value = value.replaceAll("\\\\r", "");
        item.Unit = unit.replaceAll("\\\\r", "");
        item.isLocked = isLocked;
        mActiveBeans.get(id).item.add(item);
        mActiveBeans.get(id).action = "AddItem";
        mActiveBeans.get(id).actions.put("AddItem", true);
    }

    public int addButton(int id, String title) {
        ActiveBean.button button = new ActiveBean.button();
        button.title = title.replaceAll("\\\\r", "");
        button.enable = 0;
        mActiveBeans.get(id).buttons.add(button);
        mActiveBeans.get(id).action = "AddButton";
        mActiveBeans.get(id).actions.put("AddButton", true);
        // Returns a handle offset by 0xff from the new size: the first button on an empty list
        // gives 1 + 0xff = 0x100 (256), the second 0x101; delButton and the button setters
        // subtract 0x100 to get the list index back.
        return mActiveBeans.get(id).buttons.size() + 0xff;
    }

    public boolean delButton(int id, int btnId) {
        // List.remove(int) removes by position: handle 0x101 removes index 1, and later buttons
        // shift down one place, so handles issued earlier for them now address the next button
        // along.
        mActiveBeans.get(id).buttons.remove(btnId - 0x100);
        mActiveBeans.get(id).action = "AddButton";
        mActiveBeans.get(id).actions.put("AddButton", true);
        return true;
    }

    public void setButtonText(int id, int btnId, String title) {
        List<ActiveBean.button> btns = mActiveBeans.get(id).buttons;
        // Both a handle of 0x100 or more and a plain index below 0x100 are accepted, so 0 and 256
        // both address the first button; an index past the end is skipped but the action is still
        // recorded.
        if (btnId >= 0x100) {
            btnId -= 0x100;
        }
        if (btnId < btns.size()) {
            btns.get(btnId).title = title.replaceAll("\\\\r", "");
        }
        mActiveBeans.get(id).action = "SetButtonText";
        mActiveBeans.get(id).actions.put("SetButtonText", true);
    }

    public void setButtonStatus(int id, int btnId, int enable) {
        List<ActiveBean.button> btns = mActiveBeans.get(id).buttons;
        if (btnId >= 0x100) {
            btnId -= 0x100;
        }
        if (btnId < btns.size()) {
            btns.get(btnId).enable = enable;
        }
        mActiveBeans.get(id).action = "SetButtonStatus";
        mActiveBeans.get(id).actions.put("SetButtonStatus", true);
    }

    public void SetOperationTipsOnTop(int id, String strOperationTipsOnTop) {
        mActiveBeans.get(id).OperationTipsOnTop = strOperationTipsOnTop.replaceAll("\\\\r", "");
        mActiveBeans.get(id).action = "SetOperationTipsOnTop";
        mActiveBeans.get(id).actions.put("SetOperationTipsOnTop", true);
    }

    public void SetOperationTipsOnBottom(int id, String strOperationTipsOnBottom) {
        mActiveBeans.get(id).OperationTipsOnBottom = strOperationTipsOnBottom.replaceAll("\\\\r", "");
        mActiveBeans.get(id).action = "SetOperationTipsOnBottom";
        mActiveBeans.get(id).actions.put("SetOperationTipsOnBottom", true);
    }

    public void SetTipsTitleOnTop(int id, String strTipsTopTitle, int ntipsTopAlign, int tipsTopSize, int tipsTopBold) {
        // These tip title strings are stored as given, without the backslash-r stripping applied
        // to the other texts.
        mActiveBeans.get(id).tipsTopTitle = strTipsTopTitle;
        mActiveBeans.get(id).tipsTopAlign = ntipsTopAlign;
        mActiveBeans.get(id).tipsTopSize = tipsTopSize;
        mActiveBeans.get(id).tipsTopBold = tipsTopBold;
        mActiveBeans.get(id).action = "SetTipsTitleOnTop";
        mActiveBeans.get(id).actions.put("SetTipsTitleOnTop", true);
    }

    public void SetTipsTitleOnBottom(int id, String strTipsBottomTitle, int ntipsBottomAlign, int tipsBottomSize, int tipsBottomBold) {
        mActiveBeans.get(id).tipsBottomTitle = strTipsBottomTitle;
        mActiveBeans.get(id).tipsBottomAlign = ntipsBottomAlign;
        mActiveBeans.get(id).tipsBottomSize = tipsBottomSize;
        mActiveBeans.get(id).tipsBottomBold = tipsBottomBold;
        mActiveBeans.get(id).action = "SetTipsTitleOnBottom";
        mActiveBeans.get(id).actions.put("SetTipsTitleOnBottom", true);
    }

    public void setValue(int id, int itemd, String value) {
        List<ActiveBean.Item> items = mActiveBeans.get(id).item;
        if (itemd < items.size()) {
            items.get(itemd).Value = value.replaceAll("\\\\r", "");
        }
        mActiveBeans.get(id).action = "SetValue";
        mActiveBeans.get(id).actions.put("SetValue", true);
    }

    public void setUnit(int id, int itemd, String unit) {
        List<ActiveBean.Item> items = mActiveBeans.get(id).item;
        if (itemd < items.size()) {
            items.get(itemd).Unit = unit.replaceAll("\\\\r", "");
        }
        // Flags the same SetValue key as setValue, so action and actions cannot tell a unit change
        // from a value change.
        mActiveBeans.get(id).action = "SetValue";
        mActiveBeans.get(id).actions.put("SetValue", true);
    }

    public void setHeads(int id, String[] heads) {
        // Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
        // that array show through heads.
        mActiveBeans.get(id).heads = Arrays.asList(heads);
        mActiveBeans.get(id).action = "SetHeads";
        mActiveBeans.get(id).actions.put("SetHeads", true);
    }

    public void setLockFirstRow(int id) {
        mActiveBeans.get(id).lockFirstRow = true;
        mActiveBeans.get(id).action = "SetLockFirstRow";
        mActiveBeans.get(id).actions.put("SetLockFirstRow", true);
    }
}

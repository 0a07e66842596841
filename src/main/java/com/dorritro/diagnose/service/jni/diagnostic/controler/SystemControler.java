/*
 * Keeps per-id SystemBean state for a system list screen. setupById or setTitle creates a fresh
 * bean under an id, later setters fill its items and flags and record the latest change name in
 * its action field, and getById hands the bean back. All beans live in one static map shared by
 * every instance, so the getInstance singleton and any directly constructed object see the same
 * data. Every setter except setTitle reads the bean with get(id) and dereferences it, so it needs
 * a prior setupById or setTitle for that id.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemControler {
    private static HashMap<Integer, SystemBean> mSystemBeans = new HashMap<>();
    private static SystemControler instance = null;

    public static SystemControler getInstance() {
        if (instance == null) {
            instance = new SystemControler();
        }
        return instance;
    }

    /**
     * Reassigns the shared static map, so constructing another instance drops every bean stored so
     * far.
     */
    public SystemControler() {
        mSystemBeans = new HashMap<>();
    }

    public void clear() {
        mSystemBeans.clear();
    }

    /**
     * Returns null both for an id never set up and for one cleared by clearById.
     */
    public SystemBean getById(int id) {
        if (mSystemBeans.get(id) != null)
            return mSystemBeans.get(id);
        else
            return null;
    }

    public void setupById(int id) {
        SystemBean sBean = new SystemBean();
        sBean.id = id;
        mSystemBeans.put(id, sBean);
    }

    /**
     * Keeps the key but maps it to null, so later setters for this id throw NullPointerException
     * until setupById runs again.
     */
    public void clearById(int id) {
        mSystemBeans.put(id, null);
    }

    public void setTitle(int id, String title) {
        // Replaces any existing bean for this id, discarding its items, flags and state.
        setupById(id);

        mSystemBeans.get(id).title = title;
        mSystemBeans.get(id).action = "InitTitle";
    }

    public void setHelpVisible(int id, boolean visible) {
        mSystemBeans.get(id).helpButtonVisible = visible;
        mSystemBeans.get(id).action = "SetHelpButtonVisible";
    }

    public void setScanButtonHidden(int id, boolean hidden) {
        mSystemBeans.get(id).scanButtonHidden = hidden;
        mSystemBeans.get(id).action = "SetScanButtonHidden";
    }

    public void setClearButtonHidden(int id, boolean hidden) {
        mSystemBeans.get(id).clearButtonHidden = hidden;
        mSystemBeans.get(id).action = "SetClearButtonHidden";
    }

    public void addItem(int id, String item) {
        SystemBean.Item i = new SystemBean.Item();
        // The regex matches a literal backslash followed by r, so that two-character text is
        // removed; real carriage-return characters are left in place.
        i.item = item.replaceAll("\\\\r", "");
        // The index is the list size at insertion, so items added to an empty list get 0, 1, 2 and
        // so on.
        i.index = mSystemBeans.get(id).item.size();
        mSystemBeans.get(id).item.add(i);
        mSystemBeans.get(id).action = "AddItem";
    }

    public void clearItem(int id) {
        mSystemBeans.get(id).item.clear();
    }

    public void clearItemStatus(int id) {
        for (SystemBean.Item i : mSystemBeans.get(id).item) {
            // Resets every item to an empty status and a result of -1, keeping the item text and
            // index.
            i.status = "";
            i.result = -1;
        }
    }

    public String getItem(int id, int index) {
        List<SystemBean.Item> itemlst = mSystemBeans.get(id).item;
        if (index < itemlst.size()) {
            return itemlst.get(index).item;
        }
        return "";
    }

    public short[] getDtcItems(int id) {
        List<SystemBean.Item> itemlist = mSystemBeans.get(id).item;
        List<SystemBean.Item> items = new ArrayList<>();

        for (SystemBean.Item item : itemlist) {
            // Keeps items whose result is at or below -2000000000; results 0, -2000000000 and
            // -2000000005 at indexes 0, 1 and 2 give [1, 2]. Indexes are narrowed to short.
            if (item.result <= -2000000000) {
                items.add(item);
            }
        }

        short[] nums = new short[items.size()];

        for (int i = 0; i < items.size(); i++) {
            nums[i] = (short) items.get(i).index;
        }

        return nums;

    }

    public void setItemStatus(int id, int resultIndex, String status) {
        List<SystemBean.Item> itemlst = mSystemBeans.get(id).item;
        // Only an index below the list size updates an item; a larger one still records the
        // action, and a negative one throws from List.get.
        if (resultIndex < itemlst.size())
            itemlst.get(resultIndex).status = status.replaceAll("\\\\r", "");

        mSystemBeans.get(id).action = "SetItemStatus";
    }

    public void setItemResult(int id, int resultIndex, int result) {
        List<SystemBean.Item> itemlst = mSystemBeans.get(id).item;
        // Storing a result also clears the item's status text, and scanResultIndex is recorded
        // even when the index is out of range.
        if (resultIndex < itemlst.size()) {
            itemlst.get(resultIndex).result = result;
            itemlst.get(resultIndex).status = "";
        }

        mSystemBeans.get(id).scanResultIndex = resultIndex;// 扫描出来的项目索引
        mSystemBeans.get(id).action = "SetItemResult";
    }

    public void setScanStatus(int id, int status) {
        mSystemBeans.get(id).scanStatus = status;
        mSystemBeans.get(id).action = "SetScanStatus";
        // Status 2 moves step to 3, status 1 resets step to 0 and status 0 resets clearStatus to
        // -1; any other value changes only scanStatus and action.
        if (status == 2)
            mSystemBeans.get(id).step = 3;
        else if (status == 1)
            mSystemBeans.get(id).step = 0;
        else if (status == 0)
            mSystemBeans.get(id).clearStatus = -1;
    }

    public void setClearStatus(int id, int status) {
        mSystemBeans.get(id).clearStatus = status;
        mSystemBeans.get(id).action = "SetClearStatus";

        // Status 0 sets step 2 and status 1 sets step 3; any other value leaves step as it was.
        if (status == 0)
            mSystemBeans.get(id).step = 2;
        else if (status == 1)
            mSystemBeans.get(id).step = 3;
    }
}

/*
 * Keeps the same per-id SystemBean store as the older system controller, but each change name
 * written to action is also appended to the bean's actions list, so a reader can replay every
 * change in order rather than only the latest. It adds a function type on setTitle, per-item ADAS
 * results, scan-order arrays built from item indexes, and an auto-scan switch gated by the bean's
 * isUsedAutoScan flag. Beans sit in one static map shared by all instances. The item and flag
 * setters dereference the bean without a null check and need setupById or setTitle first.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemNewController {
    private static HashMap<Integer, SystemBean> mSystemBeans = new HashMap<>();
    private static SystemNewController instance = null;

    public static SystemNewController getInstance() {
        if (instance == null) {
            instance = new SystemNewController();
        }
        return instance;
    }

    /**
     * Reassigns the shared static map, so constructing another instance drops every bean stored so
     * far.
     */
    public SystemNewController() {
        mSystemBeans = new HashMap<>();
    }

    public void clear() {
        mSystemBeans.clear();
    }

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

    public void clearById(int id) {
        // Keeps the key but maps it to null, so getById returns null and the setters throw until
        // the id is set up again.
        mSystemBeans.put(id, null);
    }

    public void setTitle(int id, String title) {
        // Starts a new bean, so the actions history begins again with InitTitle.
        setupById(id);

        mSystemBeans.get(id).title = title;
        mSystemBeans.get(id).action = "InitTitle";
        mSystemBeans.get(id).actions.add("InitTitle");
    }

    public void setTitle(int id, String title, int funcType) {
        // Behaves like the two-argument form and also stores funcType in the bean's type field.
        setupById(id);

        mSystemBeans.get(id).title = title;
        mSystemBeans.get(id).type = funcType;
        mSystemBeans.get(id).action = "InitTitle";
        mSystemBeans.get(id).actions.add("InitTitle");
    }

    public void setHelpVisible(int id, boolean visible) {
        mSystemBeans.get(id).helpButtonVisible = visible;
        mSystemBeans.get(id).action = "SetHelpButtonVisible";
        mSystemBeans.get(id).actions.add("SetHelpButtonVisible");
    }

    public void setScanButtonHidden(int id, boolean hidden) {
        mSystemBeans.get(id).scanButtonHidden = hidden;
        mSystemBeans.get(id).action = "SetScanButtonHidden";
        mSystemBeans.get(id).actions.add("SetScanButtonHidden");
    }

    public void setClearButtonHidden(int id, boolean visible) {
        // The argument is stored inverted: passing true sets clearButtonHidden to false.
        mSystemBeans.get(id).clearButtonHidden = !visible;
        mSystemBeans.get(id).action = "SetClearButtonHidden";
        mSystemBeans.get(id).actions.add("SetClearButtonHidden");
    }

    public void addItem(int id, String item) {
        SystemBean.Item i = new SystemBean.Item();
        // Removes a literal backslash followed by r, not carriage-return characters.
        i.item = item.replaceAll("\\\\r", "");
        // The index equals the list size at insertion, so it matches the item's position in the
        // list.
        i.index = mSystemBeans.get(id).item.size();
        mSystemBeans.get(id).item.add(i);
        mSystemBeans.get(id).action = "AddItem";
        mSystemBeans.get(id).actions.add("AddItem");
    }

    public void clearItem(int id) {
        mSystemBeans.get(id).item.clear();
    }

    public void clearItemStatus(int id) {
        for (SystemBean.Item i : mSystemBeans.get(id).item) {
            // Resets every item to an empty status and a result of -1.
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
            // Selects items whose result is at or below -2000000000 and returns their indexes as
            // shorts, in list order.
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
        // A negative index throws from List.get; an index at or past the size skips the item but
        // still records the action and index.
        if (resultIndex < itemlst.size())
            itemlst.get(resultIndex).status = status.replaceAll("\\\\r", "");

        // scanStatusIngIndex is updated even when no item was changed.
        mSystemBeans.get(id).scanStatusIngIndex = resultIndex;
        mSystemBeans.get(id).action = "SetItemStatus";
        mSystemBeans.get(id).actions.add("SetItemStatus");
    }

    public void setItemResult(int id, int resultIndex, int result) {
        List<SystemBean.Item> itemlst = mSystemBeans.get(id).item;
        if (resultIndex < itemlst.size()) {
            itemlst.get(resultIndex).result = result;
            // Storing a result also clears the item's status text.
            itemlst.get(resultIndex).status = "";
        }

        mSystemBeans.get(id).scanResultIndex = resultIndex;
        mSystemBeans.get(id).action = "SetItemResult";
        mSystemBeans.get(id).actions.add("SetItemResult");
    }

    public void setItemAdas(int id, int resultIndex, int adasResult) {
        List<SystemBean.Item> itemlst = mSystemBeans.get(id).item;
        // Only adasResult changes; the item's result and status stay as they were, while
        // scanResultIndex still moves to resultIndex.
        if (resultIndex < itemlst.size()) {
            itemlst.get(resultIndex).adasResult = adasResult;
        }

        mSystemBeans.get(id).scanResultIndex = resultIndex;
        mSystemBeans.get(id).action = "SetItemAdasResult";
        mSystemBeans.get(id).actions.add("SetItemAdasResult");
    }

    public void setScanStatus(int id, int status) {
        mSystemBeans.get(id).scanStatus = status;
        mSystemBeans.get(id).action = "SetScanStatus";
        mSystemBeans.get(id).actions.add("SetScanStatus");

        // Status 2 moves step to 3, status 1 resets step to 0 and status 0 resets clearStatus to
        // -1; other values change only scanStatus and the action history.
        if (status == 2) {
            mSystemBeans.get(id).step = 3;
        } else if (status == 1) {
            mSystemBeans.get(id).step = 0;
        } else if (status == 0) {
            mSystemBeans.get(id).clearStatus = -1;
        }
    }

    public void setClearStatus(int id, int status) {
        mSystemBeans.get(id).clearStatus = status;

        mSystemBeans.get(id).action = "SetClearStatus";

        mSystemBeans.get(id).actions.add("SetClearStatus");

        // Status 0 sets step 2 and status 1 sets step 3; any other value leaves step unchanged.
        if (status == 0) {
            mSystemBeans.get(id).step = 2;
        } else if (status == 1) {
            mSystemBeans.get(id).step = 3;
        }
    }

    public short[] getScanOrder(int id) {
        // Returns an empty array for an unknown or cleared id; otherwise each item's stored index,
        // in list order, narrowed to short.
        SystemBean sb = mSystemBeans.get(id);
        if (sb == null) {
            return new short[0];
        }
        short[] scanOrder = new short[sb.item.size()];
        for (int i = 0; i < sb.item.size(); i++) {
            scanOrder[i] = (short) sb.item.get(i).index;
        }
        return scanOrder;
    }

    public short[] getDisorderScanOrder(int id) {
        SystemBean sb = mSystemBeans.get(id);
        if (sb == null) {
            return new short[0];
        }
        List<Short> orders = new ArrayList<>();
        // Odd indexes come first, then even ones, each group in list order; indexes 0 to 4 give
        // [1, 3, 0, 2, 4].
        for (int i = 0; i < sb.item.size(); i++) {
            if (sb.item.get(i).index % 2 == 1)
                orders.add((short) sb.item.get(i).index);
        }
        for (int i = 0; i < sb.item.size(); i++) {
            if (sb.item.get(i).index % 2 == 0)
                orders.add((short) sb.item.get(i).index);
        }
        short[] scanOrder = new short[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            scanOrder[i] = orders.get(i);
        }
        return scanOrder;
    }

    public void setAutoScanEnable(int id, boolean enable) {
        // Only a bean flagged isUsedAutoScan accepts the change; otherwise the call only logs the
        // id and leaves the bean and its action history untouched.
        if (mSystemBeans.get(id).isUsedAutoScan) {
            mSystemBeans.get(id).isAutoScanEnable = enable;
            mSystemBeans.get(id).action = "SetAtuoScanEnable";
            mSystemBeans.get(id).actions.add("SetAtuoScanEnable");
        } else {
            LLog.d("diag_app", "CArtiSystem setAutoScanEnable id:" + id + ",非第一次show展示");
        }
    }
}

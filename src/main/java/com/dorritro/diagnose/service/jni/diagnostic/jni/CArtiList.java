/*
 * Static entry points for building and running a list screen, with every call addressed by an
 * integer id. The setters log their arguments and forward them to the ListControler singleton,
 * which keeps a ListBean for each id. Construct asks the controller to set up the entry for an id,
 * and Destruct asks it to clear that entry. Show, GetSelectedRowEx, GetUpdateItems and
 * GetItemIsUpdate hand a bean to Diagnose and then call the inherited lock(). After lock()
 * returns, each reads its answer from a shared static field: cmd, mVector, mUpdateVector or
 * isItemIsUpdate. Every list id uses the same fields, so a value only belongs to the request that
 * was just waited on.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ListControler;

import java.util.Arrays;

public class CArtiList extends BaseArti{
    /**
     * Result of GetSelectedRowEx, read after lock() returns. It is reset to an empty array at the
     * start of each call and sorted in place before it is returned, so callers receive this same
     * array object.
     */
    public static short[] mVector = new short[0];
    /**
     * Result of GetUpdateItems. Unlike mVector it is not reset before a request, so if nothing
     * replaces it, the previous array is returned again. Before any request it is empty.
     */
    public static short[] mUpdateVector = new short[0];
    /**
     * Answer returned by GetItemIsUpdate after lock(). It is also not reset per request, so it
     * keeps its last value, which is false when the class loads.
     */
    public static boolean isItemIsUpdate;

    /**
     * Replaces the bean's selection with exactly one row, stored as its decimal string: 3 is
     * stored as "3", which GetSelectedRow later parses back. An id the controller does not know is
     * ignored.
     */
    public static void setSelectedRow(Short selectedRow, Integer id) {
        ListBean bean = ListControler.getInstance().getById(id);
        if(bean != null){
            // Clearing first makes this row the only entry, so GetSelectedRow, which reads entry
            // 0, returns it rather than an older selection.
            bean.defaultSelectedRows.clear();
            bean.defaultSelectedRows.add(String.valueOf(selectedRow));
        }
    }

    /**
     * 初始化标题
     *
     * @param str 初始化标题
     */
    public static boolean InitTitle(int uid, String str) {
        LLog.e("lenkor_app", "CArtiList  InitTitle:" + uid + "," + str);
        ListControler.getInstance().setInit(uid, str);
        return true;
    }

    /**
     * Same as the two-argument form but also passes a type to the controller. Both forms return
     * true without looking at any outcome.
     */
    public static boolean InitTitle(int uid, String str, int type) {
        LLog.e("lenkor_app", "CArtiList  InitTitle:" + uid + "," + str + "  type:" + type);
        ListControler.getInstance().setInit(uid, str, type);
        return true;
    }

    public static void SetColWidth(int id, int[] vectors) {
        // GsonUtils.toJson is used only to make the log readable, for example widths 120 and 80
        // print as [120,80]. The array is passed on unchanged.
        LLog.e("lenkor_app", "CArtiList  SetColWidth:id=" + id + "," + GsonUtils.toJson(vectors));
        ListControler.getInstance().setColWidth(id, vectors);
    }

    public static void SetHeads(int id, String[] vectors) {
        LLog.e("lenkor_app", "CArtiList  SetHeads:id=" + id + "," + GsonUtils.toJson(vectors));
        ListControler.getInstance().setHeads(id, vectors);
    }

    public static void SetTipsOnTop(int id, String str, int align) {
        LLog.e("lenkor_app", "CArtiList  SetTipsOnTop:id=" + id + "," + str + "," + align);
        ListControler.getInstance().setTopTips(id, str, align);
    }

    public static void SetTipsTitleOnTop(int id, String str, int uAlignType, int size, int bold){
        LLog.e("lenkor_app", "CArtiList  SetTipsTitleOnTop:id=" + id + "," + str + ",uAlignType:" + uAlignType + ",fontSize:" + size +",fontBold:"+bold);
        ListControler.getInstance().SetTipsTitleOnTop(id, str, uAlignType, size, bold);
    }

    public static void SetTipsOnBottom(int id, String s) {
        LLog.e("lenkor_app", "CArtiList  SetTipsOnBottom:id=" + id + "," + s);
        ListControler.getInstance().setBottomTips(id, s);
    }

    public static void SetBlockStatus(int id, boolean disable) {
        LLog.e("lenkor_app", "CArtiList  SetBlockStatus:id=" + id + "," + disable);
        ListControler.getInstance().setBlockStatus(id, disable);
    }

    public static void AddButton(int id, String str) {
        LLog.e("lenkor_app", "CArtiList  AddButton: id=" + id + "," + str);
        ListControler.getInstance().addButton(id, str);
    }

    /**
     * Unlike AddButton, returns the button id the controller allocates. The caller passes that
     * value as uButtonId to DelButton, SetButtonStatus and SetButtonText.
     */
    public static int AddButtonEx(int id, String str) {
        LLog.e("lenkor_app", "CArtiList  AddButtonEx: id=" + id + "," + str);
        int uButtonId = ListControler.getInstance().addButton(id, str);
        LLog.e("lenkor_app", "CArtiList  AddButtonEx id=" + id + ", return: " + uButtonId);
        return uButtonId;
    }

    public static boolean DelButton(int id, int uButtonId) {
        LLog.e("lenkor_app", "DelButton  uButtonId: id= "+id+","+uButtonId);
        return ListControler.getInstance().delButton(id, uButtonId);
    }

    public static void AddGroup(int id, String str) {
        LLog.e("lenkor_app", "CArtiList  AddGroup: id=" + id + "," +str);
        ListControler.getInstance().addGroup(id, str);
    }

    public static void AddItem(int id, String[] vectors, boolean bColorCode) {
        String vectors1 = GsonUtils.toJson(vectors);
        // Only the log text is cut to its first 100 characters. The full array still goes to the
        // controller.
        LLog.e("lenkor_app","CArtiList  AddItem: id=" + id + "," + (vectors1.length() > 100 ? vectors1.substring(0, 100) : vectors1) + "," + bColorCode);
        ListControler.getInstance().addItem(id, vectors, bColorCode);
    }

    public static void AddItem(int id, String str) {
        LLog.e("lenkor_app","CArtiList  AddItem id=" + id + "," + str);
        ListControler.getInstance().addItem(id, str);
    }

    public static void SetItem(int id, short uRowIndex, short uColIndex, String strValue) {
        LLog.e("lenkor_app","CArtiList  SetItem id=" + id + "," + uRowIndex + "  uColIndex: " + uColIndex + "   strValue:" + strValue);
        ListControler.getInstance().setItem(id, uRowIndex, uColIndex, strValue);
    }

    public static void SetItemPicture(int id, short uRowIndex, String[] vectorPicInfo) {
        LLog.e("lenkor_app","CArtiList  SetItemPicture:id=" + id + "," + uRowIndex + "," + GsonUtils.toJson(vectorPicInfo));
        ListControler.getInstance().setItemPicture(id, uRowIndex, vectorPicInfo);
    }

    //    <!--设置行高亮显示-->
    public static void SetRowHighLight(int id, short uRowIndex) {
        LLog.e("lenkor_app", "CArtiList  SetRowHighLight:id=" + id + "," + uRowIndex);
        ListControler.getInstance().setRowHighLight(id, uRowIndex);
    }

    //    <!--设置行高亮显示-->
    public static void SetRowHighLight(int id, int uRowIndex, int colorType) {
        LLog.e("lenkor_app", "CArtiList  SetRowHighLight:id=" + id + ",uRowIndex: " + uRowIndex + ",colorType :" +colorType);
        ListControler.getInstance().setRowHighLight(id, uRowIndex, colorType);
    }

    public static void SetRowHighLight(int id, int[] uRowIndex, int[] colorType) {
        LLog.e("lenkor_app", "CArtiList  SetRowHighLight:id=" + id + ",uRowIndex: " + Arrays.toString(uRowIndex) + ",colorType :" +Arrays.toString(colorType));
        ListControler.getInstance().setRowHighLights(id, uRowIndex,colorType);
    }


    public static void SetLockFirstRow(int id) {
        LLog.e("lenkor_app", "CArtiList  SetLockFirstRow....id="+id);
        ListControler.getInstance().setLockFirstRow(id);
    }


    /**
     * 设置选中行
     */
    public static void SetDefaultSelectedRow(int id, short uDefaultSelectedRow) {
        LLog.e("lenkor_app", "CArtiList  SetDefaultSelectedRow:id=" + id + "," + uDefaultSelectedRow);
        ListControler.getInstance().SetDefaultSelectedRow(id, uDefaultSelectedRow);
    }

    public static void SetDefaultSelectedRow(int id, int[] uRowIndex) {
        LLog.e("lenkor_app", "CArtiList  SetDefaultSelectedRow:id=" + id + ",uRowIndex :" + Arrays.toString(uRowIndex));
        ListControler.getInstance().SetDefaultSelectedRows(id, uRowIndex);

    }

    public static void SetCheckBoxStatus(int id, int uRowIndex, boolean bChecked) {
        LLog.e("lenkor_app", "CArtiList  SetCheckBoxStatus:id=" + id + "," + uRowIndex + "   bChecked: " + bChecked);
        ListControler.getInstance().SetCheckBoxStatus(id, uRowIndex, bChecked);
    }

    /**
     * Answers from the stored bean without asking the UI. It returns the first entry of
     * defaultSelectedRows parsed as a short, or -1 when the id is unknown or nothing is selected.
     * Only the first entry counts: with "2" and "5" stored it returns 2. Short.parseShort throws
     * NumberFormatException for an entry that is not a decimal short.
     */
    public static short GetSelectedRow(int id) {
        short index = -1;
        ListBean bean = ListControler.getInstance().getById(id);
        if (bean == null){
            LLog.e("lenkor_app", "CArtiList  GetSelectedRow："+0);
            return index;
        }
        if(bean.defaultSelectedRows.size()>0){
            LLog.e("lenkor_app", "CArtiList  GetSelectedRow："+ "id"+id + ",defaultSelectedRow: "+bean.defaultSelectedRows.toString());
            index = Short.parseShort(bean.defaultSelectedRows.get(0));
        }else {
            LLog.e("lenkor_app", "CArtiList  GetSelectedRow："+ "id" + id +",defaultSelectedRow = -1 return: "+0);
        }

        return index;
    }

    /**
     * Asks the UI for the selection instead of reading the stored bean. It builds a fresh request
     * bean tagged with class, action and an actions flag, copies type and topTips from the stored
     * bean, sends it and waits in lock(). The answer is mVector as it stands after lock() returns,
     * sorted ascending: {4,1,3} comes back as {1,3,4}.
     */
    public static short[] GetSelectedRowEx(int id) {

        LLog.e("lenkor_app", "CArtiList  GetSelectedRowEx:" + id);
        // Resetting before the id check means an unknown id returns an empty array, and a result
        // left from an earlier call is not returned if nothing refills mVector.
        mVector = new short[0];
        ListBean bean = new ListBean();
        bean.id = id;
        bean.clazz = "CArtiList";
        bean.action = "GetSelectedRowEx";
        bean.actions.put("GetSelectedRowEx", true);
        // Unknown id: returns at once without sending anything or waiting.
        if (ListControler.getInstance().getById(id) == null) {
            return mVector;
        }
        bean.type = ListControler.getInstance().getById(id).type;
        bean.topTips = ListControler.getInstance().getById(id).topTips;
        Diagnose.sendListBeanUI(bean);
        lock();
        // Sorts the shared array in place, so the caller and mVector refer to the same object.
        Arrays.sort(mVector);
        LLog.e("lenkor_app", "CArtiList   GetSelectedRowEx  return2: " + Arrays.toString(mVector));
        return mVector;
    }

    public static void SetButtonStatus(int id, int uButtonId, int uStatus) {
        LLog.e("lenkor_app", "CArtiList  SetButtonStatus: id-" + id + ",index:" + uButtonId + ", status: " + uStatus);
        ListControler.getInstance().setButtonStatus(id, uButtonId, uStatus);
    }

    /**
     * The overload is chosen by the type of the third argument. A boolean enable flag comes here;
     * an int status goes to the method above.
     */
    public static void SetButtonStatus(int id, int uIndex, boolean bIsEnable) {
        LLog.e("lenkor_app", "CArtiList  SetButtonStatus: index " + uIndex + ", isEnable: " + bIsEnable);
        ListControler.getInstance().setButtonStatus(id, uIndex,bIsEnable);
    }

    public static void SetButtonText(int id, int uButtonId, String str) {
        LLog.e("lenkor_app", "CArtiList  SetButtonText:" + uButtonId +","+str);
        ListControler.getInstance().setButtonText(id, uButtonId,str);
    }

    /**
     * Always returns true; the controller's outcome is not checked.
     */
    public static boolean SetLeftLayoutPicture(int id, String strPicturePath, String strPictureTips, int align) {
        LLog.e("lenkor_app", "CArtiList  SetLeftLayoutPicture:" + strPicturePath + "--" + strPictureTips + "--" + align);
        ListControler.getInstance().setLeftPicture(id, strPicturePath, strPictureTips, align);
        return true;
    }

    public static void AddTipsOnLeft(int id, String str, int align) {
        LLog.e("lenkor_app", "CArtiList  AddTipsOnLeft:" + str + "--" + align);
        ListControler.getInstance().setAddTipsOnLeft(id, str, align);
    }

    public static void SetTipsTitleOnLeft(int id, String str, int align) {
        LLog.e("lenkor_app", "CArtiList  SetTipsTitleOnLeft:" + str + "--" + align);
        ListControler.getInstance().setTipsOnLeft(id, str,align);
    }


    /**
     * Returns 0 whatever happens. SetShareButtonVisible and SetRowInCurrentScreen do the same.
     */
    public static int SetSelectedType(int id, int iValue) {
        LLog.e(TAG, "CArtiList SetSelectedType :" + iValue);
        ListControler.getInstance().setSelectedType(id, iValue);
        return 0;
    }

    public static int SetShareButtonVisible(int id, boolean iValue, String strTitle, String strText) {
        LLog.e(TAG, "CArtiList SetShareButtonVisible visible:" + iValue + ",title: " + strTitle + ",content: " + strText);
        ListControler.getInstance().setShareButtonVisible(id, iValue, strTitle, strText);
        return 0;
    }

    public static int SetRowInCurrentScreen(int id, int uRowType, int uIndex) {
        LLog.e(TAG, "CArtiList SetRowInCurrentScreen ----rowType:" + uRowType + "----uIndex:" + uIndex);
        ListControler.getInstance().setRowInCurrentScreen(id, uRowType, uIndex);

        return 0;
    }

    /**
     * Uses the same request-and-wait pattern as GetSelectedRowEx, but carries the stored bean's
     * item to the UI and reads mUpdateVector. An unknown id returns a new empty array without
     * sending anything.
     */
    public static short[] GetUpdateItems(int id) {
        LLog.e("lenkor_app", "CArtiList  GetUpdateItems:" + id);
        ListBean bean = new ListBean();
        bean.id = id;
        bean.clazz = "CArtiList";
        bean.action = "GetUpdateItems";
        bean.actions.put("GetUpdateItems", true);
        if (ListControler.getInstance().getById(id) == null) {
            return new short[0];
        }
        bean.item = ListControler.getInstance().getById(id).item;
        Diagnose.sendListBeanUI(bean);
        lock();
        // Sorted in place, so the returned array is the static one itself.
        Arrays.sort(mUpdateVector);
        LLog.e("lenkor_app", "CArtiList   GetUpdateItems  return: " + Arrays.toString(mUpdateVector));
        return mUpdateVector;
    }


    /**
     * Sends the stored item together with the index to check in getItemUpdate, waits in lock(),
     * then returns isItemIsUpdate. An unknown id yields false without sending or waiting.
     */
    public static boolean GetItemIsUpdate(int id, int uIemIndex) {
        LLog.e("lenkor_app", "CArtiList  GetItemIsUpdate id:" + id + ",index: " + uIemIndex);
        ListBean bean = new ListBean();
        bean.id = id;
        bean.clazz = "CArtiList";
        bean.action = "GetItemIsUpdate";
        bean.actions.put("GetItemIsUpdate", true);
        if (ListControler.getInstance().getById(id) == null) {
            return false;
        }
        bean.item = ListControler.getInstance().getById(id).item;
        bean.getItemUpdate = uIemIndex;
        Diagnose.sendListBeanUI(bean);
        lock();
        LLog.e("lenkor_app", "CArtiList  GetItemIsUpdate id:" + id +",index: " + uIemIndex + " ,return: " + isItemIsUpdate);

        return isItemIsUpdate;
    }


    /**
     * Sends the stored bean itself to the UI rather than a request copy. An unknown id returns -1
     * at once without waiting. Otherwise the method waits in lock() and returns the inherited cmd
     * as it reads after lock() returns.
     */
    public static int Show(int id) {
        ListBean bean = ListControler.getInstance().getById(id);
        LLog.e("lenkor_app", "CArtiList  show id: " + id + ", cmd: " + cmd);

        if (bean == null) {
            LLog.e("lenkor_app", "CArtiList show bean is null ");
            return -1;
        } else {
            Diagnose.sendListBeanUI(bean);
            // Empties the actions map after the send, so the next Show starts with no flags left
            // over from this one.
            bean.actions.clear();
        }
        lock();
        LLog.e("lenkor_app", "CArtiList  show return: " + cmd);

        return cmd;
    }

    /**
     * Asks the controller to set up the entry that later calls look up by this same number as
     * their id.
     */
    public static void Construct(int index) {
        LLog.e("lenkor_app", "CArtiList Construct >>> 创建对象 index: " + index);
        ListControler.getInstance().setupById(index);
    }

    /**
     * Asks the controller to clear the entry Construct set up for this index.
     */
    public static void Destruct(int index) {
        LLog.e("lenkor_app", "CArtiList Destruct >>> 销毁该对象 index: " + index);
        ListControler.getInstance().clearById(index);
    }
}

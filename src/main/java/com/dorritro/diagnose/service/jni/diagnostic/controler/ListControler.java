/*
 * Keeps list-control state keyed by control id, one ListBean each, which callers create with
 * setupById or setInit and then change through the setters here. Most setters store their data and
 * then record an action name twice: in the bean's action field, which holds only the latest name,
 * and as a true flag in its actions map, which gathers names across calls. Data rows get an index
 * that skips group rows, and bottom buttons get ids from 256 upward that the button setters turn
 * back into list positions. Setters read the bean without a null check, so a control must be set
 * up before its setters run.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.util.Log;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ListControler {
    /**
     * Created on the first getInstance call; the constructor is public, so other instances with
     * their own maps can also exist.
     */
    private static  ListControler instance = null;
    /**
     * Maps control id to its bean; a key mapped to null by clearById reads the same as a missing
     * key in getById.
     */
    private HashMap<Integer, ListBean> mListBeans = new HashMap<>();
    /**
     * Column count from the latest setColWidth on any control, or 1 when the widths were null; the
     * addItem and addGroup cell arrays are sized from the bean's own widths instead.
     */
    private int mColCount = 0;

    /**
     * Returns the same object on every call after the first.
     */
    public static ListControler getInstance() {
        if (instance == null) {
            instance = new ListControler();
        }
        return instance;
    }

    public ListControler() {
        mListBeans = new HashMap<>();
    }

    public void clear(){
        mListBeans.clear();
    }

    /**
     * Null both for an id never set up and for one cleared by clearById.
     */
    public ListBean getById(int id) {
        if (mListBeans.get(id) != null)
            return mListBeans.get(id);
        else
            return null;
    }

    /**
     * Replaces any existing bean for id with a fresh one, so earlier rows, buttons and flags of
     * that control are dropped.
     */
    public void setupById(int id) {
        ListBean mListBean = new ListBean();
        mListBean.id = id;
        mListBeans.put(id,mListBean);
    }

    /**
     * Keeps the key but maps it to null; setters on this id throw a NullPointerException until
     * setupById runs again.
     */
    public void clearById(int id){
        mListBeans.put(id,null);
    }

    /**
     * Same as the three-argument form with type 0.
     */
    public void setInit(int child_id, String title) {
        setupById(child_id);
        setInit(child_id,title,0);
    }

    /**
     * Starts the control from a fresh bean, then sets title and type and empties rows, buttons and
     * default selections; the type set here decides what SetCheckBoxStatus does (1 keeps a radio
     * index, 2 keeps a set of checked indexes).
     */
    public void setInit(int child_id, String title, int type) {
        setupById(child_id);
        // The pattern matches a backslash character followed by the letter r, not a carriage
        // return, and deletes each such pair; the texts stored by later methods are stripped the
        // same way where replaceAll appears.
        mListBeans.get(child_id).title = title.replaceAll("\\\\r", "");
        mListBeans.get(child_id).action = "InitTitle";
        mListBeans.get(child_id).actions.put("InitTitle",true);
        mListBeans.get(child_id).type = type;
        mListBeans.get(child_id).item.clear();
        mListBeans.get(child_id).buttons.clear();
        mListBeans.get(child_id).defaultSelectedRows.clear();
        // Resets the static vector on CArtiList to an empty array each time any list control is
        // initialised.
        CArtiList.mVector = new short[0];
    }

    /**
     * 设置列表表头
     *  child_id 控件id
     * @param heads
     */
    public void setHeads(int child_id, String[] heads) {
        // Arrays.asList gives a fixed-size list backed by heads, so later writes to that array
        // show through in vctHeadNames.
        mListBeans.get(child_id).vctHeadNames = Arrays.asList(heads);
        mListBeans.get(child_id).action = "SetHeads";
        mListBeans.get(child_id).actions.put("SetHeads",true);
    }
    /**
     * 设置列表是否可点击
     *  child_id 控件id
     * @param status 状态 true，无法点击，false可以点击
     */
    public void setBlockStatus(int child_id, boolean status) {
        mListBeans.get(child_id).isBlock = status;
        mListBeans.get(child_id).action = "SetBlockStatus";
        mListBeans.get(child_id).actions.put("SetBlockStatus",true);
    }
    /**
     * 列表控件上面的提示信息
     *
     * @param str
     * @param style
     */
    public void setTopTips(int child_id, String str, int style) {
        // Shares the SetTipsOnTop action with SetTipsTitleOnTop, but this method fills topTips and
        // its alignment while that one fills the separate title fields.
        mListBeans.get(child_id).action = "SetTipsOnTop";
        mListBeans.get(child_id).actions.put("SetTipsOnTop",true);
        mListBeans.get(child_id).topTips = str;
        mListBeans.get(child_id).topTipsAlignment = style;
    }
    /**
     * 列表控件上面的提示信息
     *
     * @param str
     * @param style
     * @param fontSize
     * @param fontBlod
     */
    public void SetTipsTitleOnTop(int child_id, String str, int style, int fontSize, int fontBlod){
        mListBeans.get(child_id).action = "SetTipsOnTop";
        mListBeans.get(child_id).actions.put("SetTipsOnTop",true);
        mListBeans.get(child_id).topTips_title = str;
        mListBeans.get(child_id).topTips_title_alignment = style;
        mListBeans.get(child_id).topTips_title_fontSize = fontSize;
        mListBeans.get(child_id).topTips_title_fontBold = fontBlod;
    }
    /**
     * 列表控件底部提示信息
     *
     * @param str
     */
    public void setBottomTips(int child_id, String str) {
        mListBeans.get(child_id).action = "SetTipsOnBottom";
        mListBeans.get(child_id).actions.put("SetTipsOnBottom",true);
        mListBeans.get(child_id).bottomTips = str;
    }
    /**
     * 设置列表列宽
     *
     * @param colWidths
     */
    public void setColWidth(int child_id,int[] colWidths) {
        // A null widths array counts as one column here.
        mColCount = colWidths == null ? 1 : colWidths.length;
        mListBeans.get(child_id).vctColWidth = colWidths;
        mListBeans.get(child_id).action = "SetColWidth";
        mListBeans.get(child_id).actions.put("SetColWidth",true);
    }
    /**
     * 添加一行
     *
     * @param items 行内每列的值的数组
     */
    public void addItem(int child_id,String[] items, boolean isRowHighLight) {
        // Copies and strips every value in items, so a null element throws before the row is
        // added.
        ListBean.ListItem listItem = new ListBean.ListItem();
        listItem.items = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            listItem.items[i] = items[i].replaceAll("\\\\r", "");
        }
        // The row index counts data rows only: from the current size it subtracts the group rows,
        // which carry index -1. Example: rows [index 0, group, index 1] give size 3 minus 1 group,
        // so the new row gets index 2.
        if(mListBeans.get(child_id).item.size() == 0){
            listItem.index = mListBeans.get(child_id).item.size();
        }else if(mListBeans.get(child_id).item.size() > 0){
            int count = 0;
            for (int i = 0; i < mListBeans.get(child_id).item.size(); i++) {
                if(mListBeans.get(child_id).item.get(i).index == -1){
                    count++;
                }
            }
            listItem.index = mListBeans.get(child_id).item.size() - count;
        }
        listItem.isRowHighLight = isRowHighLight;
        mListBeans.get(child_id).item.add(listItem);
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 添加一行 只有第一格有内容
     *
     * @param item 行内第一列内容
     */
    public void addItem(int child_id,String item) {
        // Sizes the row to this control's column-width count, or 1 without widths; only the first
        // cell is filled and the rest stay null.
        String[] items = new String[mListBeans.get(child_id).vctColWidth == null ? 1 : mListBeans.get(child_id).vctColWidth.length];
        items[0] = item.replaceAll("\\\\r", "");
        ListBean.ListItem listItem = new ListBean.ListItem();
        listItem.items = items;
        // Same numbering as the other addItem, with group rows left out of the count.
        if(mListBeans.get(child_id).item.size() == 0){
            listItem.index = mListBeans.get(child_id).item.size();
        }else if(mListBeans.get(child_id).item.size() > 0){
            int count = 0;
            for (int i = 0; i < mListBeans.get(child_id).item.size(); i++) {
                if(mListBeans.get(child_id).item.get(i).index == -1){
                    count++;
                }
            }
            listItem.index = mListBeans.get(child_id).item.size() - count;
        }
        mListBeans.get(child_id).item.add(listItem);
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }
    /**
     * 设置一列为图片
     *
     * @param uShow
     * @param imgIds
     */
    public void setItemPicture(int child_id,short uShow, String[] imgIds) {
        mListBeans.get(child_id).imageCol = uShow;
        // Too few rows, or a column past a row's width, throws inside the loop; the catch stops
        // the loop there, keeps the cells already written, and the action is still flagged.
        try {
            for (int i = 0; i < imgIds.length; i++) {
                mListBeans.get(child_id).item.get(i).items[uShow] = "img://" + imgIds[i];  //写入图片标识
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }
    /**
     * 整行高亮，默认
     * @param index
     */
    public void setRowHighLight(int child_id,short index) {
        // Index is a position in the item list, which includes group rows, not the index value
        // stored on the row.
        mListBeans.get(child_id).item.get(index).isRowHighLight = true;
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }
    /**
     * 整行高亮需要自己设置颜色，单个设置
     * @param index
     */
    public void setRowHighLight(int child_id,int index,int color) {
        mListBeans.get(child_id).item.get(index).isRowHighLight = true;
        mListBeans.get(child_id).item.get(index).color = color;
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 整行高亮需要自己设置颜色，行数和颜色数不一致时只做默认高亮
     * @param rows
     */
    public void setRowHighLights(int child_id,int[] rows,int[] colors) {
        // Colours are paired with rows by position only when both arrays have the same length;
        // otherwise every listed row is highlighted and its colour is left as it was.
        if (rows.length == colors.length){
            for (int i = 0; i < rows.length; i++) {
                mListBeans.get(child_id).item.get(rows[i]).isRowHighLight = true;
                mListBeans.get(child_id).item.get(rows[i]).color = colors[i];
            }
        }else{
            for (int i = 0; i < rows.length; i++) {
                mListBeans.get(child_id).item.get(rows[i]).isRowHighLight = true;
            }
        }
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 锁定首行
     */
    public void setLockFirstRow(int child_id) {
        mListBeans.get(child_id).lockFirstRow = true;
        mListBeans.get(child_id).action = "SetLockFirstRow";
        mListBeans.get(child_id).actions.put("SetLockFirstRow",true);
    }

    /**
     * 设置默认选中行
     * @param row
     */
    public void SetDefaultSelectedRow(int child_id,short row) {
        // A row at or past the end is ignored with nothing changed. Otherwise every row is cleared
        // first so only this one stays selected, and its number is kept as a string in
        // defaultSelectedRows. No action is flagged.
        if (row < mListBeans.get(child_id).item.size()) {
            for (int i = 0; i < mListBeans.get(child_id).item.size(); i++) {
                mListBeans.get(child_id).item.get(i).isSelectedRow = false;
            }
            mListBeans.get(child_id).item.get(row).isSelectedRow = true;
            mListBeans.get(child_id).defaultSelectedRows.clear();
            mListBeans.get(child_id).defaultSelectedRows.add(String.valueOf(row));
        }
    }

    /**
     * 设置默认多选选中行
     * @param rows
     */
    public void SetDefaultSelectedRows(int child_id, int[] rows) {
        // Marks the listed rows without clearing rows selected earlier; a row past the end makes
        // item.get throw, and requireNonNull throws when the control has no bean.
        for (int i = 0; i < rows.length; i++) {
            ListBean.ListItem listItem = Objects.requireNonNull(mListBeans.get(child_id)).item.get(rows[i]);
            if (listItem != null) {
                listItem.isSelectedRow = true;
            }
        }
        // The default-selection list is replaced outright by these rows written as strings.
        List<String> rowsList = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            rowsList.add(String.valueOf(rows[i]));
        }
        Objects.requireNonNull(mListBeans.get(child_id)).defaultSelectedRows.clear();
        Objects.requireNonNull(mListBeans.get(child_id)).defaultSelectedRows.addAll(rowsList);
    }

    /**
     * Returns the bean's own list, so a caller's changes to it change the stored selection.
     */
    public List<String> getDefaultSelectedRow(int child_id){
        return mListBeans.get(child_id).defaultSelectedRows;
    }

    public void resetDefaultSelectedRow(int child_id){
        mListBeans.get(child_id).defaultSelectedRows.clear();
    }

    public void SetCheckBoxStatus(int child_id,int checkboxIndex,boolean status){
        // Type 1 keeps a single radio index, replacing the previous one; type 2 keeps checked
        // indexes as string keys, adding on true and removing on false; any other type changes
        // nothing and flags no action.
        if(mListBeans.get(child_id).type == 1){
            mListBeans.get(child_id).radioCheck = checkboxIndex;
            mListBeans.get(child_id).action = "SetRadioButtonStatus";
            mListBeans.get(child_id).actions.put("SetRadioButtonStatus",true);
        }else if(mListBeans.get(child_id).type == 2){
            if (status) {
                mListBeans.get(child_id).checkMap.put(String.valueOf(checkboxIndex),status);
            }else{
                mListBeans.get(child_id).checkMap.remove(String.valueOf(checkboxIndex));
            }
            mListBeans.get(child_id).action = "SetCheckBoxStatus";
            mListBeans.get(child_id).actions.put("SetCheckBoxStatus",true);
        }
    }

    /**
     * 更改某个单元格的值
     *
     * @param uRow
     * @param uCol
     * @param strValue
     */
    public void setItem(int child_id,short uRow, short uCol, String strValue) {
        // Rows or columns past the end are logged and skipped with no action flagged; uRow is a
        // list position that counts group rows.
        if (mListBeans.get(child_id).item.size() <= uRow) {
            Log.e("bcf", uRow + " >>> 该行不存在,无法更新VALUE");
            return;
        }
        if (mListBeans.get(child_id).item.get(uRow).items.length <= uCol) {
            Log.e("bcf", uCol + " >>> 该列不存在,无法更新VALUE");
            return;
        }
        mListBeans.get(child_id).item.get(uRow).items[uCol] = strValue.replaceAll("\\\\r", "");
        mListBeans.get(child_id).action = "SetItem";
        mListBeans.get(child_id).actions.put("SetItem",true);
    }

    /**
     * 添加底部按钮
     *
     * @param title 按钮显示的文字
     */
    public int addButton(int child_id,String title) {
        // A new button starts with enable 0 and gets the id 256 plus the count before adding; the
        // return value, 255 plus the count after adding, is that same id. Example: the first
        // button gets 256, the second 257.
        ListBean.ListButton btn = new ListBean.ListButton();
        btn.title = title.replaceAll("\\\\r", "");
        btn.enable = 0;
        btn.index = 256 + mListBeans.get(child_id).buttons.size();
        mListBeans.get(child_id).buttons.add(btn);
        mListBeans.get(child_id).action = "AddButton";
        mListBeans.get(child_id).actions.put("AddButton",true);
        return 255 + mListBeans.get(child_id).buttons.size();
    }

    /**
     * 删除底部按钮
     *  child_id 控件id
     * @param btnIndexId
     */
    public boolean delButton(int child_id, int btnIndexId) {
        // Removes only the first button with that id and leaves the ids of the others as they are,
        // so buttonPosition still finds them; returns true and flags AddButton even when no button
        // matched.
        for (int i = 0; i < mListBeans.get(child_id).buttons.size(); i++) {
            if (mListBeans.get(child_id).buttons.get(i).index == btnIndexId) {
                mListBeans.get(child_id).buttons.remove(i);
                break;
            }
        }
        mListBeans.get(child_id).action = "AddButton";
        mListBeans.get(child_id).actions.put("AddButton",true);
        return true;
    }

    /**
     * 设置按钮的状态
     *
     * @param index  按钮的顺序
     * @param enable 状态值
     */
    public void setButtonStatus(int child_id,int index, int enable) {
        // Does nothing, not even flag the action, while the control has no buttons. Index goes
        // through buttonPosition, so it may be a position below 256 or a button id; an unknown id
        // maps to the size and the bounds check skips the write.
        if (mListBeans.get(child_id).buttons.size() > 0) {
            mListBeans.get(child_id).action = "AddButton";
            mListBeans.get(child_id).actions.put("AddButton",true);
            index = buttonPosition(child_id, index);
            if (mListBeans.get(child_id).buttons.size() > index) {
                mListBeans.get(child_id).buttons.get(index).enable = enable;
            }
        }
    }

    /**
     * The cell count comes from this list's column widths. Without widths it is 1.
     */
    public void addGroup(int child_id,String text) {
        String[] items = new String[mListBeans.get(child_id).vctColWidth == null ? 1 : mListBeans.get(child_id).vctColWidth.length];
        // The first cell carries the text with a |Group suffix, and index -1 marks the row as a
        // group so addItem leaves it out of its numbering.
        items[0] = text + "|Group";
        ListBean.ListItem listItem = new ListBean.ListItem();
        listItem.items = items;
        listItem.index = -1;
        mListBeans.get(child_id).item.add(listItem);
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 设置按钮的是否可用
     *
     * @param index  按钮的顺序
     * @param enable 是否启用
     */
    public void setButtonStatus(int child_id,int index, boolean enable) {
        // Maps true to 0 and false to 1, and uses index directly as a list position, without
        // buttonPosition or a bounds check.
        if (mListBeans.get(child_id).buttons.size() > 0) {
            mListBeans.get(child_id).action = "AddButton";
            mListBeans.get(child_id).actions.put("AddButton",true);
            mListBeans.get(child_id).buttons.get(index).enable = enable ? 0 : 1;
        }
    }

    /**
     * 设置底部按钮的文字
     *
     * @param index
     * @param txt
     */
    public void setButtonText(int child_id,int index, String txt) {
        // Flags AddButton before checking the index, so the action is recorded even when no text
        // is written.
        mListBeans.get(child_id).action = "AddButton";
        mListBeans.get(child_id).actions.put("AddButton",true);
        index = buttonPosition(child_id, index);
        if (mListBeans.get(child_id).buttons.size() > index) {
            mListBeans.get(child_id).buttons.get(index).title = txt;
        }
    }

    /**
     * Values below 256 pass through as positions, and higher values are looked up as button ids.
     * Example: with ids 256 and 258 in the list, 258 gives position 1. An id that is not found
     * returns the size, which callers treat as out of range.
     */
    private int buttonPosition(int child_id, int index) {
        if (index < 256) {
            return index;
        }
        for (int i = 0; i < mListBeans.get(child_id).buttons.size(); i++) {
            if (mListBeans.get(child_id).buttons.get(i).index == index) {
                return i;
            }
        }
        return mListBeans.get(child_id).buttons.size();
    }

    /**
     * 设置当前动作
     */
    public void SetAction(int child_id,String type) {
        // Lets a caller flag any action name, in the same two-field way the setters do.
        mListBeans.get(child_id).action = type;
        mListBeans.get(child_id).actions.put(type,true);
    }

    /**
     * 设置特殊功于左边框的图片和提示语
     * @param strPicturePath,strPictureTips
     */
    public void setLeftPicture(int child_id,String strPicturePath, String strPictureTips,int uAlignType) {
        mListBeans.get(child_id).strPicturePath = strPicturePath;
        mListBeans.get(child_id).strPictureTips = strPictureTips;
        mListBeans.get(child_id).uAlignType = uAlignType;
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 设置在列表左侧显示的提示信息和加粗方式
     *
     * @param strTipsTitle
     * @param uBold
     */
    public void setTipsOnLeft(int child_id,String strTipsTitle, int uBold) {
        mListBeans.get(child_id).tipsTitleOnLeft = strTipsTitle;
        mListBeans.get(child_id).tipsTitleOnLeftBold = uBold;
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    /**
     * 追加在列表左侧显示的提示信息和加粗方式
     *
     * @param txt
     * @param bold
     */
    public void setAddTipsOnLeft(int child_id,String txt, int bold) {
        // Appends an entry, unlike setTipsOnLeft, which overwrites a single title.
        ListBean.ListLeftTxt listLeftTxt = new ListBean.ListLeftTxt();
        listLeftTxt.txt = txt;
        listLeftTxt.bold = bold;
        mListBeans.get(child_id).addTipsOnLeft.add(listLeftTxt);
        mListBeans.get(child_id).action = "AddItem";
        mListBeans.get(child_id).actions.put("AddItem",true);
    }

    public void setRowInCurrentScreen(int child_id,int scrollType, int scrollIndex){
        mListBeans.get(child_id).action = "setRowInCurrentScreen";
        mListBeans.get(child_id).actions.put("setRowInCurrentScreen",true);
        mListBeans.get(child_id).diagScrollType = scrollType;
        mListBeans.get(child_id).diagScrollIndex = scrollIndex;
    }
    /**
     * 设置是否允许分享
     * @param uFlag
     * @param strTitle
     * @param strContent
     */
    public void setShareButtonVisible(int child_id, boolean uFlag, String strTitle, String strContent){
        // Stores the share fields without touching action or actions.
        mListBeans.get(child_id).shareButtonVisible = uFlag;
        mListBeans.get(child_id).share_title = strTitle;
        mListBeans.get(child_id).share_content = strContent;
    }

    public void setSelectedType(int child_id, int index){
        // Also flags no action.
        mListBeans.get(child_id).itemClickType = index;
    }

}

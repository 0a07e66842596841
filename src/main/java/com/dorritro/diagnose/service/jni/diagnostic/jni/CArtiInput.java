/*
 * Bridges a native diagnostic SDK to on-screen input and combo-box dialogs, each keyed by an
 * integer id whose state lives in an InputBean held by InputControler. Construct and Destruct call
 * setupById and clearById for an id, and the Init*, Set* and AddButton* calls pass layout data to
 * InputControler. Each Get* method and Show follows the same sequence: look up the bean, name the
 * request in action and actions, hand the bean to Diagnose.sendInputBeanUI, clear actions, call
 * the inherited lock(), then read the result. The set*Content methods are the writers of the
 * string fields those getters read back, and Show returns the inherited cmd instead.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.InputControler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and no state of its own; TAG, lock() and cmd come from BaseArti.
 */
public class CArtiInput extends BaseArti {

    /**
     * 界面回填多个输入框的内容，每一项为含 "value" 字段的 JSON 字符串
     *
     * @param array 输入框内容
     * @param id    对话框 id
     */
    public static void setManyInputboxContent(JSONArray array, Integer id) {
        LLog.e(TAG, "CArtiInput setManyInputboxContent: " + id);
        InputBean bean = InputControler.getInstance().getById(id);
        // With no bean registered for the id, the UI's values are dropped and nothing is stored.
        if (bean == null) {
            return;
        }
        // Null or empty input stores a zero-length array, so GetManyInputBox returns an empty
        // array rather than stale values.
        if (array == null || array.size() <= 0) {
            bean.mManyInputVector = new String[0];
            return;
        }
        // Each element is turned into a String and parsed as a JSON object, and only its "value"
        // key is kept; for example ["{\"value\":\"12\"}","{\"value\":\"ab\"}"] stores {"12","ab"}.
        // fastjson's getString yields null for an element without "value", and a non-JSON element
        // makes parseObject throw.
        List<String> list = array.toJavaList(String.class);
        bean.mManyInputVector = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bean.mManyInputVector[i] = JSONObject.parseObject(list.get(i)).getString("value");
        }
    }

    /**
     * 界面回填多个下拉框的内容，每一项为含 "value" 字段的 JSON 字符串
     *
     * @param array 下拉框内容
     * @param id    对话框 id
     */
    public static void setManyComboBoxContent(JSONArray array, Integer id) {
        LLog.e(TAG, "CArtiInput setManyComboBoxContent: " + id);
        InputBean bean = InputControler.getInstance().getById(id);
        if (bean == null) {
            return;
        }
        if (array == null || array.size() <= 0) {
            bean.mManyComboVector = new String[0];
            return;
        }
        // Same conversion as the input-box case: one JSON object per combo box, keeping only its
        // "value" key.
        List<String> list = array.toJavaList(String.class);
        bean.mManyComboVector = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bean.mManyComboVector[i] = JSONObject.parseObject(list.get(i)).getString("value");
        }
    }

    /**
     * 界面回填单个输入框的内容
     *
     * @param mOneInputStr 输入框内容
     * @param id           对话框 id
     */
    public static void setOneInputBoxContent(String mOneInputStr, Integer id) {
        LLog.e(TAG, "CArtiInput setOneInputBoxContent id: " + id + ", str: " + mOneInputStr);
        InputBean bean = InputControler.getInstance().getById(id);
        if (bean == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so a null from the UI is stored as "".
        if (TextUtils.isEmpty(mOneInputStr)) {
            bean.mOneInputStr = "";
            return;
        }
        bean.mOneInputStr = mOneInputStr;
    }

    /**
     * 界面回填单个下拉框的内容
     *
     * @param mOneComboStr 下拉框内容
     * @param id           对话框 id
     */
    public static void setOneComboBoxContent(String mOneComboStr, Integer id) {
        LLog.e(TAG, "CArtiInput setOneComboBoxContent id: " + id + ", str: " + mOneComboStr);
        InputBean bean = InputControler.getInstance().getById(id);
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(mOneComboStr)) {
            bean.mOneComboStr = "";
            return;
        }
        bean.mOneComboStr = mOneComboStr;
    }

    /**
     * 界面回填混合输入框/下拉框的内容，每一项为含 "value" 字段的 JSON 字符串
     *
     * @param array 混合框内容
     * @param id    对话框 id
     */
    public static void setMixedInputComboContent(JSONArray array, Integer id) {
        // Unlike the other setters this one writes no log line.
        InputBean bean = InputControler.getInstance().getById(id);
        if (bean == null) {
            return;
        }
        if (array == null || array.isEmpty()) {
            bean.mMixedInputComboVector = new String[0];
            return;
        }
        // Each element must be a JSON object with a "value" key, in the same element order the UI
        // sends.
        List<String> list = array.toJavaList(String.class);
        bean.mMixedInputComboVector = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bean.mMixedInputComboVector[i] = JSONObject.parseObject(list.get(i)).getString("value");
        }
    }

    /**
     * C++ SDK 获取多个输入框的内容，等待界面返回
     *
     * @param id 对话框 id
     * @return 各输入框的内容，找不到对话框时返回空数组
     */
    public static String[] GetManyInputBox(int id) {
        LLog.e(TAG, "CArtiInput GetManyInputBox id: " + id + ", 等待...");
        InputBean bean = InputControler.getInstance().getById(id);
        // An id with no bean gets a throwaway, unregistered InputBean, nothing is sent to the UI,
        // yet lock() is still called before the empty array is returned.
        if (bean == null) {
            bean = new InputBean();
            bean.mManyInputVector = new String[0];
        } else {
            // The request is named twice, in action and as a true flag in actions. actions is
            // cleared right after sending, so the flag is not on the bean when it is next sent.
            bean.action = "GetManyInputBox";
            bean.actions.put("GetManyInputBox", true);
            Diagnose.sendInputBeanUI(bean);
            bean.actions.clear();
        }
        // bean.mManyInputVector is read only after lock() returns; setManyInputboxContent is the
        // method here that writes it.
        lock();
        LLog.e(TAG, "CArtiInput GetManyInputBox id: " + id + " return:" + Arrays.toString(bean.mManyInputVector));
        return bean.mManyInputVector;
    }

    /**
     * C++ SDK 获取单个输入框的内容，等待界面返回
     *
     * @param id 对话框 id
     * @return 输入框的内容，找不到对话框时返回空字符串
     */
    public static String GetOneInputBox(int id) {
        LLog.e(TAG, "CArtiInput GetOneInputBox id: " + id);
        InputBean bean = InputControler.getInstance().getById(id);
        // Same missing-bean handling as GetManyInputBox, written as an early return; the caller
        // gets "".
        if (bean == null) {
            bean = new InputBean();
            bean.mOneInputStr = "";
            lock();
            LLog.e(TAG, "CArtiInput GetOneInputBox id: " + id + ", bean = null, return: " + bean.mOneInputStr);
            return bean.mOneInputStr;
        }
        bean.action = "GetOneInputBox";
        bean.actions.put("GetOneInputBox", true);
        Diagnose.sendInputBeanUI(bean);
        bean.actions.clear();
        lock();
        LLog.e(TAG, "CArtiInput GetOneInputBox id: " + id + ", return: " + bean.mOneInputStr);
        return bean.mOneInputStr;
    }

    /**
     * C++ SDK 获取单个下拉框选中的内容，等待界面返回
     *
     * @param id 对话框 id
     * @return 选中的值，找不到对话框时返回空字符串
     */
    public static String GetOneComboBox(int id) {
        LLog.e(TAG, "CArtiInput GetOneComboBox id:" + id);
        InputBean bean = InputControler.getInstance().getById(id);
        if (bean == null) {
            bean = new InputBean();
            bean.mOneComboStr = "";
        } else {
            bean.action = "GetOneComboBox";
            bean.actions.put("GetOneComboBox", true);
            Diagnose.sendInputBeanUI(bean);
            bean.actions.clear();
        }
        // Returns the value written by setOneComboBoxContent; this getter logs no result.
        lock();
        return bean.mOneComboStr;
    }

    /**
     * C++ SDK 获取多个下拉框选中的内容，等待界面返回
     *
     * @param id 对话框 id
     * @return 各下拉框选中的值，找不到对话框时返回空数组
     */
    public static String[] GetManyComboBox(int id) {
        LLog.e(TAG, "CArtiInput GetManyComboBox id:" + id);
        InputBean bean = InputControler.getInstance().getById(id);
        // Missing bean: lock() is still called, then a zero-length array is returned.
        if (bean == null) {
            bean = new InputBean();
            bean.mManyComboVector = new String[0];
            lock();
            return bean.mManyComboVector;
        }
        bean.action = "GetManyComboBox";
        bean.actions.put("GetManyComboBox", true);
        Diagnose.sendInputBeanUI(bean);
        bean.actions.clear();
        lock();
        LLogNoWrite.w(TAG, "GetManyComboBox return: " + GsonUtils.toJson(bean.mManyComboVector));
        return bean.mManyComboVector;
    }

    /**
     * C++ SDK 获取多个下拉框选中项的索引，等待界面返回
     *
     * @param id 对话框 id
     * @return 各下拉框选中项的索引
     */
    public static short[] GetManyComboBoxNum(int id) {
        LLog.e(TAG, "CArtiInput GetManyComboBoxNum id: " + id);
        InputBean bean = InputControler.getInstance().getById(id);
        // With no bean the loop runs zero times, so this branch returns short[0] after lock().
        if (bean == null) {
            bean = new InputBean();
            bean.mManyComboNumVector = new int[0];
            lock();
            short[] ret = new short[bean.mManyComboNumVector.length];
            for (int i = 0; i < bean.mManyComboNumVector.length; i++) {
                ret[i] = (short) bean.mManyComboNumVector[i];
            }
            return ret;
        }
        bean.action = "GetManyComboBoxNum";
        bean.actions.put("GetManyComboBoxNum", true);
        Diagnose.sendInputBeanUI(bean);
        bean.actions.clear();
        lock();
        // Each int index is narrowed to short by a cast, so a value outside -32768..32767 wraps;
        // 40000 becomes 40000 - 65536 = -25536. If the field is still null after lock() returns,
        // an empty array is returned.
        short[] ret;
        if (bean.mManyComboNumVector != null) {
            ret = new short[bean.mManyComboNumVector.length];
            for (int i = 0; i < bean.mManyComboNumVector.length; i++) {
                ret[i] = (short) bean.mManyComboNumVector[i];
            }
        } else {
            ret = new short[0];
        }
        LLog.e(TAG, "CArtiInput GetManyComboBoxNum return: " + Arrays.toString(ret));
        return ret;
    }

    /**
     * C++ SDK 初始化单个输入框
     *
     * @param id           对话框 id
     * @param strTitle     对话框标题
     * @param strContent   输入框中显示内容
     * @param strMask      输入框的 mask
     * @param strDefaultIn 输入框中的默认内容
     * @return 始终返回 true
     */
    public static boolean InitOneInputBox(int id, String strTitle, String strContent, String strMask, String strDefaultIn) {
        // Single values are wrapped in one-element arrays so one and many input boxes share
        // setInitInput; only InitManyInputBox passes the extra "InitManyInputBox" tag.
        InputControler.getInstance().setInitInput(id, strTitle, new String[]{strContent}, new String[]{strMask}, new String[]{strDefaultIn});
        return true;
    }

    /**
     * C++ SDK 为输入框添加内嵌提示
     *
     * @param id      对话框 id
     * @param strTips 输入框内嵌提示
     * @return 始终返回 0
     */
    public static int SetInputBoxInnerTips(int id, String strTips) {
        // The single tip is wrapped in a one-element array to reuse setInnerTips with the many-box
        // variant.
        InputControler.getInstance().setInnerTips(id, new String[]{strTips});
        return 0;
    }

    /**
     * C++ SDK 初始化多个输入框
     *
     * @param id          对话框 id
     * @param strTitle    对话框标题
     * @param vctContents 输入框中显示内容
     * @param vctMasks    输入框的 mask
     * @param vctDefaults 多个输入框中的默认内容
     * @return 始终返回 true
     */
    public static boolean InitManyInputBox(int id, String strTitle, String[] vctContents, String[] vctMasks, String[] vctDefaults) {
        LLog.e("input_app", "CArtiInput InitManyInputBox:id=" + id + "," + strTitle + ",vctContents:" + GsonUtils.toJson(vctContents) + ",vctMasks:"
                + GsonUtils.toJson(vctMasks) + ",vctDefaults:" + GsonUtils.toJson(vctDefaults));
        // Unlike InitOneInputBox, this call passes the extra "InitManyInputBox" tag to
        // setInitInput.
        InputControler.getInstance().setInitInput(id, strTitle, vctContents, vctMasks, vctDefaults, "InitManyInputBox");

        return true;
    }

    /**
     * C++ SDK 为多个输入框添加内嵌提示
     *
     * @param id        对话框 id
     * @param vctTipArg 各输入框内嵌提示
     * @return 始终返回 0
     */
    public static int SetManyInputBoxInnerTips(int id, String[] vctTipArg) {
        InputControler.getInstance().setInnerTips(id, vctTipArg);
        return 0;
    }

    /**
     * C++ SDK 初始化单个下拉框
     *
     * @param id         对话框 id
     * @param strTitle   对话框标题
     * @param strTipArg  下拉框提示
     * @param vctValue   下拉框内容
     * @param strDefault 下拉框默认值
     * @return 始终返回 true
     */
    public static boolean InitOneComboBox(int id, String strTitle, String strTipArg, String[] vctValue, String strDefault) {
        LLog.e(TAG, "CArtiInput InitOneComboBox: " + id + ", strDefault:" + strDefault + ", vctValue:" + Arrays.toString(vctValue));
        // The option array becomes the only entry of the list, so setInitCombo sees one combo box
        // with tip, options and default at index 0.
        ArrayList<String[]> listValue = new ArrayList<>();
        listValue.add(vctValue);
        InputControler.getInstance().setInitCombo(id, strTitle, new String[]{strTipArg}, listValue, new String[]{strDefault});
        return true;
    }

    /**
     * C++ SDK 初始化多个下拉框
     *
     * @param id         对话框 id
     * @param strTitle   对话框标题
     * @param vctTips    各下拉框的提示
     * @param vctValue   各下拉框的选项
     * @param vctDefault 各下拉框的默认值
     * @return 始终返回 true
     */
    public static boolean InitManyComboBox(int id, String strTitle, String[] vctTips, String[][] vctValue, String[] vctDefault) {
        LLog.e(TAG, "CArtiInput InitManyComboBox id:" + id + ", strTitle:" + strTitle + ", vctTips: " + Arrays.toString(vctTips) + ", vctValue len: " + vctValue.length + ", vctDefault len: " + vctDefault.length);
        ArrayList<String[]> listValue = new ArrayList<>();
        // vctTips.length sets the number of combo boxes: vctValue needs at least that many rows,
        // or indexing throws, and extra rows are dropped. For example, 2 tips with 3 option rows
        // uses only the first 2 rows.
        for (int i = 0; i < vctTips.length; i++) {
            listValue.add(vctValue[i]);
        }
        InputControler.getInstance().setInitCombo(id, strTitle, vctTips, listValue, vctDefault);
        return true;
    }

    /**
     * C++ SDK 初始化输入框和下拉框混合的对话框
     *
     * @param id            对话框 id
     * @param strTitle      对话框的标题
     * @param vctTips       输入框和下拉框所有的提示信息
     * @param vctMasks      输入框的 mask 值
     * @param vctInputStr   输入框的默认值
     * @param vctComboStr   下拉框的选项内容
     * @param vctComboDef   下拉框的默认值
     * @param vecIntegerkey 输入框和下拉框的排列顺序
     * @return 参数长度不匹配时返回 false
     */

    public static boolean InitMixedInputComboBox(int id, String strTitle, String[] vctTips, String[] vctMasks, String[] vctInputStr,
                                                 String[][] vctComboStr, String[] vctComboDef, int[] vecIntegerkey) {
        // Arrays.toString on a String[][] would print only array references, so each inner option
        // list is formatted separately for the log.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < vctComboStr.length; i++) {
            stringBuilder.append(Arrays.toString(vctComboStr[i]));
        }
        LLog.d(TAG, "CArtiInput InitMixedInputComboBox id:" + id + ",tips length:" + vctTips.length + ",inputMasks length:" + vctMasks.length + ","
                + "inputDefaults length:" + vctInputStr.length + ",comboValues length:" + vctComboStr.length + "," +
                "comboDefaults length:" + vctComboDef.length + ",order length:" + vecIntegerkey.length);
        LLog.e(TAG, "CArtiInput InitMixedInputComboBox id:" + id + ",strTitle" + strTitle + ",tips:" + Arrays.toString(vctTips) + ",inputMasks:"
                + Arrays.toString(vctMasks) + ",inputDefaults:" + Arrays.toString(vctInputStr) + ",comboValues:" + stringBuilder + ",comboDefaults:" +
                Arrays.toString(vctComboDef) + ",order:" + Arrays.toString(vecIntegerkey));
        // The lengths must agree: tips and order have one entry per field, masks pair with input
        // defaults, option rows pair with combo defaults, and input count plus combo count equals
        // the order length. For example, 2 inputs and 1 combo need 2 masks, 2 input defaults, 1
        // option row, 1 combo default, 3 tips and 3 order entries. This is the only Init method
        // that can return false.
        if (vctTips.length != vecIntegerkey.length || vctMasks.length != vctInputStr.length || vctComboStr.length != vctComboDef.length ||
                vctMasks.length + vctComboStr.length != vecIntegerkey.length) {
            return false;
        }
        int[] order = vecIntegerkey;
        // The option rows are copied into an ArrayList, the list type setInitMixed takes; the
        // result of setInitMixed is returned as is.
        ArrayList<String[]> comboValues = new ArrayList<>(Arrays.asList(vctComboStr));
        return InputControler.getInstance().setInitMixed(id, strTitle, vctTips, vctMasks, vctInputStr, comboValues, vctComboDef, order);
    }

    /**
     * C++ SDK 获取混合对话框中输入框和下拉框的值，等待界面返回
     *
     * @param id 对话框 id
     * @return 各输入框和下拉框的值，找不到对话框时返回空数组
     */
    public static String[] GetMixedInputComboBox(int id) {
        InputBean bean = InputControler.getInstance().getById(id);
        // Missing bean: lock() is still called before the empty array is returned, matching the
        // other getters.
        if (bean == null) {
            bean = new InputBean();
            bean.mMixedInputComboVector = new String[0];
            lock();
            LLog.e(TAG, "CArtiInput GetMixedInputComboBox bean null");
            return bean.mMixedInputComboVector;
        }
        bean.action = "GetMixedInputComboBox";
        bean.actions.put("GetMixedInputComboBox", true);
        Diagnose.sendInputBeanUI(bean);
        bean.actions.clear();
        lock();
        // The values come back in one array for both kinds of field; setMixedInputComboContent is
        // the writer of this field.
        LLog.e(TAG, "CArtiInput GetMixedInputComboBox :" + Arrays.toString(bean.mMixedInputComboVector));
        return bean.mMixedInputComboVector;
    }

    /**
     * C++ SDK 获取混合对话框中下拉框的索引，等待界面返回
     *
     * @param id 对话框 id
     * @return 下拉框索引，找不到对话框时返回空数组
     */
    public static short[] GetMixedComboBoxNum(int id) {
        InputBean bean = InputControler.getInstance().getById(id);
        // The zero-length field set on the throwaway bean is never read; the method returns a
        // fresh short[0] after lock().
        if (bean == null) {
            bean = new InputBean();
            bean.mMixedInputComboNumVector = new int[0];
            lock();
            return new short[0];
        }
        bean.action = "GetMixedComboBoxNum";
        bean.actions.put("GetMixedComboBoxNum", true);
        Diagnose.sendInputBeanUI(bean);
        bean.actions.clear();
        lock();
        short[] ret;
        // Same int-to-short narrowing as GetManyComboBoxNum, with an empty array when the field is
        // null.
        if (bean.mMixedInputComboNumVector != null) {
            ret = new short[bean.mMixedInputComboNumVector.length];
            for (int i = 0; i < bean.mMixedInputComboNumVector.length; i++) {
                ret[i] = (short) bean.mMixedInputComboNumVector[i];
            }
        } else {
            ret = new short[0];
        }
        LLog.e(TAG, "CArtiInput GetMixedComboBoxNum:" + Arrays.toString(ret));
        return ret;
    }

    /**
     * C++ SDK 设置对话框上面的条码按钮显示与隐藏
     *
     * @param id       对话框 id
     * @param bVisible true 表示可见，false 表示隐藏
     * @return 始终返回 0
     */
    public static int SetVisibleButtonQR(int id, boolean bVisible) {
        LLog.e(TAG, "CArtiInput SetVisibleButtonQR id:" + id + ",bVisible: " + bVisible);
        // Visibility is only passed to InputControler; this method always returns 0.
        InputControler.getInstance().setVisibleButtonQR(id, bVisible);
        return 0;
    }


    /**
     * C++ SDK 增加自定义按钮
     *
     * @param id    对话框 id
     * @param strButtonText 按钮的名称
     * @return InputControler 为该按钮返回的值
     */
    public static int AddButtonEx(int id, String strButtonText) {
        // The int returned by InputControler.addButton is passed straight back to the SDK.
        return InputControler.getInstance().addButton(id, strButtonText);
    }

    /**
     * Same call as AddButtonEx, but the value from addButton is discarded.
     */
    public static void AddButton(int id, String strButtonText) {
        InputControler.getInstance().addButton(id, strButtonText);
    }


    /**
     * 设置按钮是否显示（扫码按钮或粘贴按钮）
     *
     * @param id    对话框 id
     * @param bScanVisible 扫码按钮是否可见
     * @param bPasteVisible 粘贴按钮是否可见
     * @return 始终返回 0
     */
    public static int SetVisibleButtonQREx(int id, boolean bScanVisible, boolean bPasteVisible) {
        LLog.e(TAG, "CArtiInput SetVisibleButtonQREx bScanVisible:" + bScanVisible + ",bPasteVisible: " + bPasteVisible);
        // Both flags are passed to InputControler together; unlike SetVisibleButtonQR, the id is
        // not logged.
        InputControler.getInstance().SetVisibleButtonQREx(id, bScanVisible, bPasteVisible);
        return 0;
    }

    /**
     * C++ SDK 显示对话框，等待用户操作
     *
     * @param id 对话框 id
     * @return 用户操作结果 cmd
     **/
    public static int Show(int id) {
        LLog.e(TAG, "CArtiInput  Show: id= " + id);
        InputBean bean = InputControler.getInstance().getById(id);
        // A missing bean is only logged; lock() still runs and cmd is still returned.
        if (bean == null) {
            LLog.e(TAG, "CArtiInput show bean is null ");
        } else {
            // Show sets neither action nor an actions flag here before sending the bean, and it
            // clears actions afterwards as the getters do.
            Diagnose.sendInputBeanUI(bean);
            bean.actions.clear();
        }
        // The result is the inherited static cmd read after lock() returns, not a field of the
        // bean, so it is shared across all dialog ids.
        lock();
        LLog.e(TAG, "CArtiInput  Show: id= " + id + ", return: " + cmd);
        return cmd;           //返回 cmd 代表了用户操作
    }


    /**
     * C++ SDK 创建对象
     *
     * @param id 对话框 id
     */
    public static void Construct(int id) {
        LLog.e(TAG, "CArtiInput Construct >>> 创建对象 index: " + id);
        // Passes the id to InputControler.setupById.
        InputControler.getInstance().setupById(id);
    }


    /**
     * C++ SDK 销毁创建的对象
     *
     * @param id 对话框 id
     */
    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiInput Destruct >>> 销毁该对象 index: " + id);
        // Passes the id to InputControler.clearById.
        InputControler.getInstance().clearById(id);
    }
}

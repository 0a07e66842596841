/*
 * Builds and keeps, per id, an InputBean describing a dialog of text inputs and combo boxes plus
 * added buttons. setInitInput and setInitCombo begin by replacing the id's bean with a fresh one,
 * while setInitMixed and the other setters need a bean already present and throw
 * NullPointerException otherwise. Each init fills inputBoxs in order, records its action name in
 * action and actions, and empties the button list. setComboBoxItemEnable then attaches per-option
 * enable flags to the combo boxes in the order they appear.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.text.TextUtils;

import com.blankj.utilcode.util.ArrayUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class InputControler {
    /**
     * Static; the constructor swaps in an empty map, so a second instance drops existing beans.
     */
    private static HashMap<Integer, InputBean> mInputBeans = new HashMap<>();

    private static InputControler instance = null;

    public static InputControler getInstance() {
        if (instance == null) {
            instance = new InputControler();
        }
        return instance;
    }

    public InputControler() {
        mInputBeans = new HashMap<Integer, InputBean>();
    }

    public void clear() {
        mInputBeans.clear();
    }

    public InputBean getById(int id) {
        if (mInputBeans.get(id) != null) {
            return mInputBeans.get(id);
        } else {
            return null;
        }
    }

    public void setupById(int id) {
        InputBean inputBean = new InputBean();
        inputBean.id = id;
        mInputBeans.put(id, inputBean);
    }

    public void clearById(int id) {
        mInputBeans.put(id, null);
    }

    public void setInitInput(int id, String title, String[] contents, String[] nMaxMask, String[] szSkeyValue) {
        setInitInput(id, title, contents, nMaxMask, szSkeyValue, "InitInputBox");
    }

    public void setInitInput(final int id, final String title, final String[] contents, final String[] nMaxMask, final String[] szSkeyValue, final String action) {
        // setupById discards any previous bean for the id, so everything set on it earlier is
        // replaced by a fresh InputBean.
        setupById(id);
        final InputBean inputBean = mInputBeans.get(id);
        inputBean.title = title;
        inputBean.inputBoxs.clear();
        // contents sets the number of boxes; mask and default come from the same position in the
        // other arrays and stay unassigned when those arrays are shorter.
        for (int i = 0; i < contents.length; i++) {
            InputBean.InputBox inputBox = new InputBean.InputBox();
            inputBox.type = "input";
            inputBox.content = contents[i];
            if (nMaxMask.length > i) {
                inputBox.mask = nMaxMask[i];
            }
            if (szSkeyValue.length > i) {
                inputBox.defaultValue = szSkeyValue[i];
            }
            inputBean.inputBoxs.add(inputBox);
        }
        inputBean.action = action;
        inputBean.actions.put(action, true);
        inputBean.item.clear();
    }

    public void setInitCombo(int id, String title, String[] contents, ArrayList<String[]> nMaxMask, String[] szSkeyValue) {
        setInitCombo(id, title, contents, nMaxMask, szSkeyValue, "InitComboBox");
    }

    public void setInitCombo(int id, String title, String[] contents, ArrayList<String[]> nMaxMask, String[] szSkeyValue, String action) {
        setupById(id);
        final InputBean inputBean = mInputBeans.get(id);
        inputBean.title = title;
        inputBean.inputBoxs.clear();
        // Sized by the number of option lists, not by contents; nMaxMask needs at least
        // contents.length entries, and any extra slots stay 0.
        inputBean.mManyComboNumVector = new int[nMaxMask.size()];
        for (int i = 0; i < contents.length; i++) {
            InputBean.InputBox inputBox = new InputBean.InputBox();
            inputBox.type = "combo";
            inputBox.content = contents[i];
            inputBox.mask = "************";
            inputBox.inputContent = new ArrayList<>(nMaxMask.get(i).length);
            Collections.addAll(inputBox.inputContent, nMaxMask.get(i));
            if (szSkeyValue.length > i) {
                // An empty or missing key, or one not among the options, falls back to the first
                // option. With options A, B, C, key B gives default B and index 1, while key X
                // gives A and index 0. An empty option array makes the [0] lookup throw.
                if (szSkeyValue[i].isEmpty()) {
                    inputBox.defaultValue = nMaxMask.get(i)[0];
                } else {
                    if (ArrayUtils.contains(nMaxMask.get(i), szSkeyValue[i])) {
                        inputBox.defaultValue = szSkeyValue[i];
                    } else {
                        inputBox.defaultValue = nMaxMask.get(i)[0];
                    }
                }
            } else {
                inputBox.defaultValue = nMaxMask.get(i)[0];
            }
            inputBean.inputBoxs.add(inputBox);
            // Position of the default value in the combo's options, 0 if absent
            int nIndex = 0;
            String temp = inputBox.defaultValue;
            for (int j = 0; j < nMaxMask.get(i).length; j++) {
                if (TextUtils.equals(nMaxMask.get(i)[j], temp)) {
                    nIndex = j;
                    break;
                }
            }
            inputBean.mManyComboNumVector[i] = nIndex;
        }
        inputBean.action = action;
        inputBean.actions.put(action, true);
        inputBean.item.clear();
    }

    public int addButton(int id, String btnName) {
        mInputBeans.get(id).item.add(btnName);
        mInputBeans.get(id).action = "AddButton";
        mInputBeans.get(id).actions.put("AddButton", true);
        // Returns size + 0xff, so the first button name gives 0x100 (256) and the next 0x101.
        return mInputBeans.get(id).item.size() + 0xff;
    }

    public void setVisibleButtonQR(int id, boolean bVisible) {
        // Only the flag is set; no action is recorded in action or actions.
        mInputBeans.get(id).qr_btn = bVisible;
    }

    public void SetVisibleButtonQREx(int id, boolean bQrVisible, boolean bPasteVisible) {
        mInputBeans.get(id).qr_btn = bQrVisible;
        mInputBeans.get(id).paste_btn = bPasteVisible;
    }

    public boolean setInitMixed(int id, String title, String[] contents, String[] nMaxMask, String[] defaultValues, ArrayList<String[]> nMaxMask2, String[] szSkeyValue2, int[] iCustomInputsInputType) {
        mInputBeans.get(id).title = title;
        mInputBeans.get(id).inputBoxs.clear();
        int iInputIndex = 0;
        int iComboIndex = 0;
        // Type 0 builds an input and type 1 a combo. contents is indexed by overall position,
        // while the input arrays and the combo arrays each advance by their own counter: for types
        // 0, 1, 0, box 2 takes nMaxMask[1] and defaultValues[1], and the combo takes
        // nMaxMask2.get(0). Unlike setInitCombo, this does not fill mManyComboNumVector.
        for (int i = 0; i < iCustomInputsInputType.length; i++) {
            InputBean.InputBox inputBox = new InputBean.InputBox();
            switch (iCustomInputsInputType[i]) {
                case 0:
                    inputBox.type = "input";
                    inputBox.content = contents[i];
                    inputBox.mask = nMaxMask[iInputIndex];
                    inputBox.defaultValue = defaultValues[iInputIndex];
                    iInputIndex++;
                    mInputBeans.get(id).inputBoxs.add(inputBox);
                    break;
                case 1:
                    inputBox.type = "combo";
                    inputBox.content = contents[i];
                    inputBox.mask = "************";
                    inputBox.inputContent = new ArrayList<>(nMaxMask2.get(iComboIndex).length);
                    Collections.addAll(inputBox.inputContent, nMaxMask2.get(iComboIndex));
                    if (TextUtils.isEmpty(szSkeyValue2[iComboIndex])) {
                        inputBox.defaultValue = nMaxMask2.get(iComboIndex)[0];
                    } else {
                        if (ArrayUtils.contains(nMaxMask2.get(iComboIndex), szSkeyValue2[iComboIndex])) {
                            inputBox.defaultValue = szSkeyValue2[iComboIndex];
                        } else {
                            inputBox.defaultValue = nMaxMask2.get(iComboIndex)[0];
                        }
                    }
                    iComboIndex++;
                    mInputBeans.get(id).inputBoxs.add(inputBox);
                    break;
                default:
                    // Any other type returns false at once, keeping the boxes built so far and
                    // leaving action, actions and the button list untouched.
                    return false;
            }
        }
        mInputBeans.get(id).action = "InitMixed";
        mInputBeans.get(id).actions.put("InitMixed", true);
        mInputBeans.get(id).item.clear();
        return true;
    }

    public void setInnerTips(int id, String[] nMaxMask) {
        InputBean inputBean = mInputBeans.get(id);
        if (inputBean != null) {
            // Hints go by position across all boxes, inputs and combos alike; surplus hints are
            // ignored, boxes beyond the array keep what they had, and an unknown id is skipped
            // silently.
            for (int i = 0; i < inputBean.inputBoxs.size(); i++) {
                if (nMaxMask.length > i) {
                    inputBean.inputBoxs.get(i).hint = nMaxMask[i];
                }
            }
            inputBean.action = "SetHints";
            inputBean.actions.put("SetHints", true);
        }
    }

    public int setComboBoxItemEnable(int id, int second, ArrayList<boolean[]> enables) {
        // Every length is checked first, so on -1 no combo box has been changed; the loop below
        // repeats the same checks while assigning.
        int result = verifyComboBoxItemEnable(id, enables);
        if (result == -1) return result;

        InputBean inputBean = mInputBeans.get(id);
        List<Integer> comboIndex = new ArrayList<>();
        if (inputBean != null) {
            for (int i = 0; i < inputBean.inputBoxs.size(); i++) {
                if ("combo".equals(inputBean.inputBoxs.get(i).type)) {
                    comboIndex.add(i);
                }
            }
            if (enables.size() != comboIndex.size()) {
                return -1;
            }
            // enables holds one flag array per combo box, in box order, each as long as that box's
            // option list. For boxes input, combo with 3 options, combo with 2, enables must be
            // two arrays of lengths 3 and 2.
            for (int i = 0; i < comboIndex.size(); i++) {
                boolean[] itemsEnable = enables.get(i);
                InputBean.InputBox item = inputBean.inputBoxs.get(comboIndex.get(i));
                if (itemsEnable.length == item.inputContent.size()) {
                    // Stores the caller's array itself, so later writes to it show through.
                    item.inputContentEnable = itemsEnable;
                } else {
                    return -1;
                }
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Returns 0 when the bean exists and the flag shapes match its combo boxes, -1 otherwise, and
     * modifies nothing.
     */
    private int verifyComboBoxItemEnable(int id, ArrayList<boolean[]> enables) {
        InputBean inputBean = mInputBeans.get(id);
        List<Integer> comboIndex = new ArrayList<>();
        if (inputBean != null) {
            for (int i = 0; i < inputBean.inputBoxs.size(); i++) {
                if ("combo".equals(inputBean.inputBoxs.get(i).type)) {
                    comboIndex.add(i);
                }
            }
            if (enables.size() != comboIndex.size()) {
                return -1;
            }
            for (int i = 0; i < comboIndex.size(); i++) {
                boolean[] itemsEnable = enables.get(i);
                InputBean.InputBox item = inputBean.inputBoxs.get(comboIndex.get(i));
                if (itemsEnable.length != item.inputContent.size()) {
                    return -1;
                }
            }
        } else {
            return -1;
        }
        return 0;
    }

}

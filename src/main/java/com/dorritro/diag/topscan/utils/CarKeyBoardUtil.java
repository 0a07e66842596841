/*
 * Drives an on-screen KeyboardView that types into one EditText in place of the system soft
 * keyboard. A constructor picks the keyboard layout from the first character of a mask and wires
 * the view to an action listener that inserts or deletes characters at the cursor. The DONE key
 * hides the keyboard through a runnable posted with a short delay. Showing and hiding act on the
 * parent view when one was given, otherwise on the KeyboardView itself, and report 0 for shown and
 * -1 for hidden to the optional CallBackListener.
 */
package com.dorritro.diag.topscan.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

import java.lang.reflect.Method;

public class CarKeyBoardUtil {
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private View keyboardParentView;
    private EditText editText;
    private CallBackListener callBackListener;


    /**
     * Always uses the full all_board layout.
     */
    public CarKeyBoardUtil(View keyboardParentView, KeyboardView keyboardView, EditText editText) {
        this.editText = editText;
        initKeyboard(keyboardParentView, keyboardView, R.xml.all_board);
    }

    /**
     * A mask starting with any other character, or an empty mask, never reaches initKeyboard. Both
     * views then stay null, so showKeyboard and hideKeyboard return early. A null mask throws
     * NullPointerException.
     */
    public CarKeyBoardUtil(View keyboardParentView, KeyboardView keyboardView, EditText editText, String mask) {
        this.editText = editText;

        if (mask.startsWith("0")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.number_board);
        } else if (mask.startsWith("A")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.a_board);
        } else if (mask.startsWith("F")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.f_board);
        } else if (mask.startsWith("V")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.all_board);
        } else if (mask.startsWith("#")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.number_symbol_board2);
        } else if (mask.startsWith("B")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.all_board);
        }
    }

    /**
     * Same mask-to-layout choice as above. The callback is stored first so later show and hide
     * calls can report to it.
     */
    public CarKeyBoardUtil(View keyboardParentView, KeyboardView keyboardView, EditText editText, String mask, CallBackListener callBackListener) {
        this.editText = editText;
        this.callBackListener = callBackListener;
        if (mask.startsWith("0")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.number_board);
        } else if (mask.startsWith("A")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.a_board);
        } else if (mask.startsWith("F")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.f_board);
        } else if (mask.startsWith("V")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.all_board);
        } else if (mask.startsWith("#")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.number_symbol_board2);
        } else if (mask.startsWith("B")) {
            initKeyboard(keyboardParentView, keyboardView, R.xml.all_board);
        }
    }

    /**
     * Runs 20 ms after DONE. It hides the parent if one was given, otherwise the keyboard view,
     * and then reports -1 just as hideKeyboard does.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (keyboardParentView != null) {
                if (keyboardParentView.getVisibility() == View.VISIBLE) {
                    keyboardParentView.setVisibility(View.GONE);
                }
            } else if (keyboardView != null) {
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
            }


            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
        }
    };

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Edits happen at the cursor position, read fresh on every key press.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            // Delete removes the character before the cursor. At position 0 or in an empty field
            // nothing changes.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null
                        && editable.length() > 0) {
                    if (start > 0)
                        editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (runnable != null) {
                    // Hiding goes through the view's message queue instead of happening inside the
                    // key callback.
                    keyboardView.postDelayed(runnable, 20);
                } else {
                    if (keyboardParentView != null) {
                        keyboardParentView.setVisibility(View.GONE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }

                }
            } else {
                // Any other code is inserted as its character, so a code of 65 inserts "A".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int keyCode) {
            // Only a CarKeyboardView gets per-key preview control. Under a mask starting with "V",
            // non-negative codes other than 81, 79 and 73 show the popup. Other masks show it only
            // for positive codes, so negative codes such as Keyboard.KEYCODE_DELETE and
            // KEYCODE_DONE get no preview.
            if (keyboardView instanceof CarKeyboardView) {
                CarKeyboardView diyKeyboardView = (CarKeyboardView) keyboardView;
                if (!TextUtils.isEmpty(diyKeyboardView.mMask)
                        && diyKeyboardView.mMask.startsWith("V")) {
                    if (keyCode >= 0
                            && keyCode != 81
                            && keyCode != 79
                            && keyCode != 73) {
                        keyboardView.setPreviewEnabled(true);
                    } else {
                        keyboardView.setPreviewEnabled(false);
                    }
                } else {
                    if (keyCode > 0) {
                        keyboardView.setPreviewEnabled(true);
                    } else {
                        keyboardView.setPreviewEnabled(false);
                    }
                }
            }
        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * 显示自定义键盘
     */
    public void showKeyboard() {
        // The parent view takes priority, so a container holding the keyboard is shown as a whole.
        View view = keyboardView;
        if (keyboardParentView != null) {
            view = keyboardParentView;
        }
        if (view == null) {
            return;
        }
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // Puts the cursor at the end of the existing text, so typing appends and delete removes
        // the last character.
        editText.setSelection(editText.getText().toString().length());
        // Reports 0 even if the view was already visible, but not when no view exists.
        if (callBackListener != null) {
            callBackListener.callBack(0);
        }
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideKeyboard() {
        View view = keyboardView;
        if (keyboardParentView != null) {
            view = keyboardParentView;
        }
        if (view == null) {
            return;
        }
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }

        if (callBackListener != null) {
            callBackListener.callBack(-1);
        }
    }


    /**
     * @return : 获取键盘可见状态
     */
    public int getKeyboardVisibility() {
        // GONE is returned when neither view was ever set, matching the case where the mask chose
        // no layout.
        int visibility = View.GONE;
        if (keyboardParentView != null) {
            visibility = keyboardParentView.getVisibility();
        } else if (keyboardView != null) {
            visibility = keyboardView.getVisibility();
        }
        return visibility;
    }

    private void initKeyboard(View keyboardParentView, KeyboardView keyboardView, int xmlResId) {
        this.keyboardParentView = keyboardParentView;
        this.keyboardView = keyboardView;
        // Builds the Keyboard from the EditText's context, so editText must be assigned before
        // this runs; every constructor does that first.
        keyboard = new Keyboard(editText.getContext(), xmlResId);
        // Stops the system soft keyboard from opening when the field gains focus; each call has
        // its own try, so if the first fails the second is still attempted, and a failure is only
        // printed.
        Method method;
        try {
            method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attaching the listener here routes every key of this layout to the EditText given at
        // construction.
        this.keyboardView.setOnKeyboardActionListener(listener);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);

        // Previews start enabled; onPress then switches them per key for a CarKeyboardView.
        this.keyboardView.setPreviewEnabled(true);
    }
}

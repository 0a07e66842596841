/*
 * Wraps an Android Dialog held in mDialog and adds D-pad focus navigation and automatic soft
 * keyboard handling to it; subclasses create the dialog. setupKeyNavigation installs a key
 * listener that acts on each key-down. It first lets an enclosing NestedScrollView move focus,
 * then handles arrow keys for a focused EditText, and otherwise passes the key to onDialogKey.
 * show registers a focus listener on the window's decor view before showing, so the keyboard opens
 * when an EditText gains focus and closes when focus leaves one. mDialog must be assigned before
 * setupKeyNavigation or show is called, since both do nothing while it is null.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LmsBaseDialog {

    /**
     * Assigned by each subclass constructor; every method here either checks it for null or relies
     * on it being set.
     */
    protected Dialog mDialog;

    /**
     * Stored so that registerImeListener can remove the previous listener before adding a new one;
     * null while none is registered.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusListener;

    protected void setupKeyNavigation() {

        if (mDialog == null) return;

        // Replaces any key listener already on the dialog. Returning true consumes the key, while
        // returning false lets the dialog handle it normally, so Back still works as long as
        // onDialogKey returns false.
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Key-up events return false at once, so each press moves focus only once rather
                // than on both down and up.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

                // This is null when nothing has focus; findScrollView then returns null and the
                // instanceof test fails, so the key goes to onDialogKey.
                View currentFocus = mDialog.getCurrentFocus();

                // 1. Try to find a NestedScrollView parent (Common for internal ScrollViews)
                NestedScrollView scrollView = findScrollView(currentFocus);

                // Up and down are always consumed here for a view inside a NestedScrollView, so
                // the EditText branch below never sees them for such a field; left and right fall
                // through to it.
                if (scrollView != null) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // arrowScroll returns false when it neither moved focus nor scrolled,
                        // meaning there is no further field in that direction, so focus is sent
                        // out of the scroll view instead.
                        if (!scrollView.arrowScroll(View.FOCUS_UP)) {
                            // No field above inside and at top of scroll, move focus out to parent/other views
                            View nextFocus = scrollView.focusSearch(View.FOCUS_UP);
                            // If the search finds nothing, or returns the scroll view itself,
                            // focus stays put, but the key is still consumed.
                            if (nextFocus != null && nextFocus != scrollView) {
                                nextFocus.requestFocus();
                            }
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (!scrollView.arrowScroll(View.FOCUS_DOWN)) {
                            // No field below inside and at bottom of scroll, move focus out
                            View nextFocus = scrollView.focusSearch(View.FOCUS_DOWN);
                            if (nextFocus != null && nextFocus != scrollView) {
                                nextFocus.requestFocus();
                            }
                        }
                        return true;
                    }
                }

                // 2. If the focused view is an EditText, handle navigation
                if (currentFocus instanceof EditText) {
                    EditText et = (EditText) currentFocus;

                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Move focus to the view above
                        View nextFocus = et.focusSearch(View.FOCUS_UP);
                        if (nextFocus != null && nextFocus != et) {
                            nextFocus.requestFocus();
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Press Down -> focus the first RecyclerView item
                        RecyclerView recycleView = findRecyclerView(mDialog.getWindow() != null ? mDialog.getWindow().getDecorView() : null);

                        if (recycleView != null) {
                             // getChildAt(0) is the first attached child, which is the first
                             // visible item rather than adapter position 0 when the list is
                             // scrolled.
                             View firstItem = recycleView.getChildAt(0);
                             if (firstItem != null && firstItem.isFocusable()) {
                                 firstItem.requestFocus();
                                 return true;
                             }
                             
                             // If not focusable, the view may be hidden or not ready.
                             // Scroll to top to ensure visibility.
                             recycleView.scrollToPosition(0);
                             
                             // Then setup to catch the view when it becomes available
                             recycleView.post(() -> {
                                 // Runs after the layout that scrollToPosition requests, when
                                 // position 0 should be the first child; if the list is still
                                 // empty, nothing gets focus.
                                 View child = recycleView.getChildAt(0);
                                 if (child != null) {
                                      // Force focusable to ensure we can grab focus
                                      child.setFocusable(true); 
                                      child.requestFocus();
                                 }
                             });
                             // The key is consumed before the posted focus change runs, so the
                             // fallback search below is skipped whenever a RecyclerView exists.
                             return true;
                        }
                        
                        // Fallback if no RecyclerView found: use standard focus search
                        View nextFocus = et.focusSearch(View.FOCUS_DOWN);
                        // Reached only when the window holds no RecyclerView at all.
                        if (nextFocus != null && nextFocus != et) {
                            nextFocus.requestFocus();
                        }
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Focus leaves the field only when the cursor is collapsed at position 0.
                        // For "abc" with the cursor at 2, this returns false and the EditText
                        // moves the cursor to 1.
                        if (isAtStart(et)) {
                            View nextFocus = et.focusSearch(View.FOCUS_LEFT);
                            if (nextFocus != null && nextFocus != et) {
                                nextFocus.requestFocus();
                            }
                            return true;
                        }
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // For "abc", the cursor must sit collapsed at 3 (the text length) for
                        // focus to move right; anywhere else the EditText keeps the key.
                        if (isAtEnd(et)) {
                            View nextFocus = et.focusSearch(View.FOCUS_RIGHT);
                            if (nextFocus != null && nextFocus != et) {
                                nextFocus.requestFocus();
                            }
                            return true;
                        }
                        return false;
                    }
                    // Any other key while an EditText has focus returns false here and never
                    // reaches onDialogKey.
                    return false;
                }

                // Allow subclasses to handle other keys
                return onDialogKey(keyCode, event);
            }
        });
    }

    /**
     * Called by show before the dialog appears; removing the old listener first keeps repeated
     * show calls from stacking listeners.
     */
    protected void registerImeListener() {
        if (mDialog == null || mDialog.getWindow() == null) return;

        // Unregister existing if any
        unregisterImeListener();

        focusListener = (oldFocus, newFocus) -> {
            // The InputMethodManager is looked up again on every focus change rather than cached.
            InputMethodManager imm = (InputMethodManager) mDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;

            // When focus moves from one EditText to another, this first branch wins, so the
            // keyboard stays open instead of being hidden.
            if (newFocus instanceof EditText) {
                // Open the keyboard when any EditText gains focus
                EditText et = (EditText) newFocus;
                // Posted so the request runs after the current focus change has finished
                // dispatching.
                et.post(() -> imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT));
            } else if (oldFocus instanceof EditText) {
                // If we left an EditText, close the keyboard
                imm.hideSoftInputFromWindow(oldFocus.getWindowToken(), 0);
            }
        };

        mDialog.getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }
    
    private void unregisterImeListener() {
        // Does nothing when no listener is stored, so it can run before the first registration.
        if (focusListener != null && mDialog.getWindow() != null) {
             mDialog.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
             focusListener = null;
        }
    }

    // Helper to check if cursor is at start
    private boolean isAtStart(EditText et) {
        // True only for a collapsed cursor at 0; a selection that starts at 0 but spans text does
        // not count.
        return et.getSelectionStart() == et.getSelectionEnd() && et.getSelectionStart() == 0;
    }

    // Helper to check if cursor is at end
    private boolean isAtEnd(EditText et) {
        // et.length() is the text length, so an empty field counts as both at start and at end.
        return et.getSelectionStart() == et.getSelectionEnd() && et.getSelectionStart() == et.length();
    }

    /**
     * Handle other key events in subclasses
     */
    protected boolean onDialogKey(int keyCode, KeyEvent event) {
        // Reached only for key-downs the scroll and EditText branches did not handle, and never
        // while an EditText has focus; the default false leaves the key to the dialog.
        return false;
    }

    /**
     * Checks the view itself, then walks up the parent chain, so the nearest enclosing
     * NestedScrollView is returned.
     */
    private NestedScrollView findScrollView(View view) {
        if (view == null) return null;
        if (view instanceof NestedScrollView) return (NestedScrollView) view;

        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof NestedScrollView) {
                return (NestedScrollView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private RecyclerView findRecyclerView(View root) {
        // A null root fails both instanceof tests and yields null, which covers a dialog without a
        // window.
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView rv = findRecyclerView(group.getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    public void show() {
        // Nothing happens when the dialog is already showing, so the focus listener is registered
        // once for each real show.
        if (mDialog != null && !mDialog.isShowing()) {
            registerImeListener();
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}

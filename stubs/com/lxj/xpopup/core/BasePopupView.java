// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core.BasePopupView): a full-screen layer shown in its own
// Dialog window over the current activity. Subclasses inflate their content; touches outside the content and the
// back key dismiss it where the PopupInfo allows, and the XPopupCallback hears each step.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.ShadowBgAnimator;

public abstract class BasePopupView extends FrameLayout {
    private static final int DEFAULT_SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo;
    protected ShadowBgAnimator shadowBgAnimator;
    private Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        shadowBgAnimator = new ShadowBgAnimator(this, DEFAULT_SHADOW_COLOR);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int inner = getInnerLayoutId();
        if (inner != 0) {
            LayoutInflater.from(context).inflate(inner, this, true);
        }
    }

    /** Layout of the popup's content (inside the type's container). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Layout that fills the whole popup layer (used by popups without a container). */
    protected int getInnerLayoutId() {
        return 0;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void beforeShow() {
    }

    protected void beforeDismiss() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        View content = getPopupContentView();
        return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    public int getAnimationDuration() {
        return popupInfo == null || popupInfo.animationDuration < 0 ? 300 : popupInfo.animationDuration;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        // The shadow colour is applied at once and the ShadowBgAnimator is never run, so there is
        // no fade; in XPopup the dimmed background fades in and out over the animation duration.
        applyShadow();
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        dialog = createDialog();
        showing = true;
        dialog.show();
        // onShow and the callback run on the next pass of the view's message queue, and there is
        // no show animation; in XPopup the content animates in and onShow follows only after the
        // animation duration.
        post(new Runnable() {
            @Override
            public void run() {
                if (showing) doAfterShow();
            }
        });
        return this;
    }

    protected void doAfterShow() {
        if (popupInfo.autoFocusEditText) {
            EditText editText = findFirstEditText(this);
            if (editText != null) editText.requestFocus();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
    }

    public void dismiss() {
        if (!showing) return;
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        // Dismissal is immediate, with no exit animation; in XPopup doAfterDismiss runs only after
        // the dismiss animation has played for the animation duration.
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        if (!showing) return;
        showing = false;
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            if (d.getWindow() != null) {
                ((ViewGroup) d.getWindow().getDecorView()).removeAllViews();
            }
            d.dismiss();
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            popupInfo.atView = null;
            popupInfo.xPopupCallback = null;
        }
    }

    private void applyShadow() {
        int color = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : DEFAULT_SHADOW_COLOR;
        shadowBgAnimator.shadowBgColor = color;
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? color : Color.TRANSPARENT);
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        d.setContentView(this);
        d.setCancelable(!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dismiss();
            }
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (popupInfo.navigationBarColor != 0) window.setNavigationBarColor(popupInfo.navigationBarColor);
            if (popupInfo.isTouchThrough) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            int flags = 0;
            if (popupInfo.isLightStatusBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (popupInfo.isLightNavigationBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            if (flags != 0) window.getDecorView().setSystemUiVisibility(flags);
            window.setSoftInputMode(popupInfo.isCoverSoftInput
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return d;
    }

    /** A touch that no child took, outside the popup's content, counts as a touch outside. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) content.getGlobalVisibleRect(rect);
            if (content == null || !rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
                if (popupInfo == null || !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
            }
        }
        return true;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    protected View inflateImpl(ViewGroup container) {
        if (getImplLayoutId() == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        container.addView(view);
        return view;
    }
}

/*
 * Process-wide singleton that builds PushDialogViews from a builder's components, keeps every view
 * it builds, and moves them in and out of an activity's root layout. attach records the root
 * layout it adds to, and detach clears it again. So the global hide, show and gone add or remove
 * views only between an activity's resume and pause; at other times they only change visibility.
 * The ViewStateListener held by PushDialogUtil, if set, hears of each attach and detach.
 */
package com.nordevan.lgd.push_dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private final String TAG = getClass().getSimpleName();


    private static PushManager mInstance;
    /**
     * 浮点容器
     */
    private List<PushDialogView> floatViews;
    /**
     * activity布局
     */
    private ViewGroup activityRootLayout;

    private PushManager() {
        floatViews = new ArrayList<>();
    }

    /**
     * Called from the PushDialogUtil constructor; get returns null before that.
     */
    static PushManager init() {
        if (null == mInstance) {
            mInstance = new PushManager();
        }
        return mInstance;
    }

    /**
     * 生成浮点
     *
     * @param pushDialogUtilBuilder PushDialogUtil,Builder;
     * @return 生成的浮点
     */
    List<PushDialogView> addFloatView(Context applicationContext, final PushDialogUtil.Builder pushDialogUtilBuilder) {
        List<PushDialogView> list = new ArrayList<>();
        for (final Component component : pushDialogUtilBuilder.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.gravity = component.gravity;
            params.leftMargin = component.leftMargin;
            params.rightMargin = component.rightMargin;
            params.topMargin = component.topMargin;
            params.bottomMargin = component.bottomMargin;
            // Built with the application context; the activity is found later through the view's
            // parent.
            PushDialogView view = new PushDialogView(applicationContext);

            //处理Id
            if (component.id != -1) {
                view.setId(component.id);
            }
            //设置左右边距
            view.setLeftMargin(component.leftMargin);
            view.setRightMargin(component.rightMargin);

            view.setLayoutParams(params);
            // The new PushDialogView is passed as the container for the inflated content.
            View content = component.iView.createView(LayoutInflater.from(applicationContext), view);
            view.addView(content);
            view.setVisibility(component.isShow ? View.VISIBLE : View.INVISIBLE);
            //设置基本的监听
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (component.onClickListener != null) {
                        component.onClickListener.onClick(view);
                    }
                }
            });
            list.add(view);
        }
        floatViews.addAll(list);
        return list;
    }

    PushManager attach(Activity activity, List<PushDialogView> views) {
        ViewGroup viewGroup = Utils.getActivityRootLayout(activity);
        attach(activity, viewGroup, views);
        return this;
    }

    private PushManager attach(Activity activity, ViewGroup rootLayout, List<PushDialogView> views) {
        this.activityRootLayout = rootLayout;
        for (PushDialogView dialogView : views) {
            // Views that are not visible or already attached are skipped, so a hidden or gone view
            // stays off when another activity resumes. A view still held by an old parent is taken
            // out first, since a view can have only one parent.
            if (null != dialogView && dialogView.getVisibility() == View.VISIBLE && (!ViewCompat.isAttachedToWindow(dialogView))) {
                ViewGroup parent = (ViewGroup) dialogView.getParent();
                if (null != parent) {
                    parent.removeView(dialogView);
                }
                try {
                    dialogView.requestLayout();
                    activityRootLayout.addView(dialogView);
                    // initImmersionBar runs before onResume for each view added.
                    if (PushDialogUtil.getInstance().getViewStateListener() != null) {
                        PushDialogUtil.getInstance().getViewStateListener().initImmersionBar(activity, dialogView);
                        PushDialogUtil.getInstance().getViewStateListener().onResume(dialogView);
                    }
                } catch (Exception e) {
                    Log.e("attach", e.getMessage());
                }
            }
        }

        return this;
    }

    PushManager detach(Activity activity, List<PushDialogView> views) {
        ViewGroup viewGroup = Utils.getActivityRootLayout(activity);
        detach(viewGroup, views);
        return this;
    }

    private PushManager detach(ViewGroup rootLayout, List<PushDialogView> views) {
        this.activityRootLayout = rootLayout;
        for (PushDialogView dialogView : views) {
            // Unlike attach, every view gets onPause and removeView whatever its visibility.
            if (PushDialogUtil.getInstance().getViewStateListener() != null) {
                PushDialogUtil.getInstance().getViewStateListener().onPause(dialogView);
            }
            activityRootLayout.removeView(dialogView);
            Log.i(TAG, "detach: " + dialogView + ", " + dialogView.getVisibility());
        }
        this.activityRootLayout = null;
        return this;
    }

    void hide() {
        for (PushDialogView dialogView : floatViews) {
            dialogView.setVisibility(View.INVISIBLE);
            if (null != activityRootLayout) {
                dialogView.onPause();
                // Without a recorded root layout, the view is only made invisible, and attach will
                // then skip it.
                activityRootLayout.removeView(dialogView);
            }
        }
    }

    void hide(int id) {
        for (PushDialogView dialogView : floatViews) {
            if (dialogView.getId() == id) {
                dialogView.onPause();
                dialogView.setVisibility(View.INVISIBLE);
                if (null != activityRootLayout) {
                    activityRootLayout.removeView(dialogView);
                }
            }

        }
    }

    void show() {
        for (PushDialogView dialogView : floatViews) {
            dialogView.setVisibility(View.VISIBLE);
            // Re-adds every view this manager built to the current root layout, whatever the
            // builders' filters.
            if (null != activityRootLayout && !ViewCompat.isAttachedToWindow(dialogView)) {
                dialogView.onResume();
                activityRootLayout.addView(dialogView);
            }
        }
    }

    void show(int id) {
        for (PushDialogView dialogView : floatViews) {
            if (dialogView.getId() == id) {
                dialogView.setVisibility(View.VISIBLE);
                dialogView.onResume();
                if (null != activityRootLayout && !ViewCompat.isAttachedToWindow(dialogView)) {
                    activityRootLayout.addView(dialogView);
                }
            }

        }

    }

    void gone() {
        for (PushDialogView dialogView : floatViews) {
            // Like hide, a non-visible state keeps attach from re-adding the view; GONE also gives
            // up its layout space.
            dialogView.setVisibility(View.GONE);

            if (null != activityRootLayout) {
                activityRootLayout.removeView(dialogView);
            }
        }
    }

    void gone(int id) {
        for (PushDialogView dialogView : floatViews) {
            if (dialogView.getId() == id) {
                dialogView.setVisibility(View.GONE);
                if (null != activityRootLayout) {
                    activityRootLayout.removeView(dialogView);
                }
            }

        }

    }

    boolean isShow(int id) {
        for (PushDialogView dialogView : floatViews) {
            // Ids need not be unique: this is true if any view with the id is visible, and get
            // returns the first match.
            if (dialogView.getId() == id && dialogView.getVisibility() == View.VISIBLE) {
                return true;
            }

        }
        return false;
    }

    PushDialogView get(int id) {

        for (PushDialogView dialogView : floatViews) {
            if (dialogView.getId() == id) {
                return dialogView;
            }

        }
        return null;
    }

    static PushManager get() {
        return mInstance;
    }
}

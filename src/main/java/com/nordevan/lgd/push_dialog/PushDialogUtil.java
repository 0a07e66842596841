/*
 * Public entry point. Each with call lazily creates the one shared instance, which starts
 * PushManager and registers activity lifecycle callbacks, and returns a new Builder that collects
 * components and activity filters. Builder.show asks PushManager to create the floating views.
 * From then on, each resumed activity that passes a builder's filter gets that builder's views
 * added to its root layout, and pausing removes them again. The static hide, show, gone and lookup
 * methods forward to PushManager and do nothing while no builder exists.
 */
package com.nordevan.lgd.push_dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class PushDialogUtil {

    private static final String TAG = "PushDialogUtil";

    private List<PushData> pushDataList;
    private List<Builder> builders;

    /**
     * Created on the first with call. Later with calls pass their Application only to the new
     * Builder.
     */
    static PushDialogUtil instance;

    Application application;

    private ViewStateListener viewStateListener;

    private PushDialogUtil(Application application) {
        pushDataList = new ArrayList<>();
        builders = new ArrayList<>();
        this.application = application;
        PushManager.init();
        // The lifecycleCallbacks field is already set here, because Java runs field initializers
        // before the constructor body.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 保存推送数据
     */
    public void addPushDataList(PushData pushData){
        pushDataList.add(pushData);
    }

    /**
     *
     * 对外开放的，第一个方法
     *
     *
     * */
    public static Builder with(Application application) {
        // Builders join the shared list as soon as they are created, before show. Until then their
        // view list is empty, so the lifecycle callbacks attach nothing for them.
        if (instance == null) {
            instance = new PushDialogUtil(application);
        }
        Builder builder = new Builder(application);
        instance.builders.add(builder);
        return builder;
    }

    /**
     * 隐藏所有的浮点
     */
    public static void hide() {
        // These guards check the builder list, so a call made before any with returns early
        // instead of reaching a null PushManager.
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().hide();
    }

    /**
     * 显示所有的浮点
     */
    public static void show() {
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().show();
    }

    /**
     * 移除所有的浮点，看不到也找不到了
     */
    public static void gone() {
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().gone();
    }

    /**
     * 隐藏浮点
     */
    public static void hide(int id) {
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().hide(id);
    }

    /**
     * 显示浮点
     */
    public static void show(int id) {
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().show(id);
    }

    /**
     * 移除浮点，看不到也找不到了
     */
    public static void gone(int id) {
        if (instance == null || instance.builders.isEmpty()) {
            return;
        }
        PushManager.get().gone(id);
    }

    /**
     * 浮点是否显示
     */
    public static boolean isShow(int id) {
        if (instance == null || instance.builders.isEmpty()) {
            return false;
        }
        return PushManager.get().isShow(id);
    }

    public static PushDialogView get(int id) {
        if (instance == null || instance.builders.isEmpty()) {
            return null;
        }
        return PushManager.get().get(id);
    }

    public static PushDialogUtil getInstance() {
        return instance;
    }

    public List<PushData> getPushDataList() {
        return pushDataList;
    }

    /**
     * viewState状态监听，onResume onPause,moveLeft,moveRight
     */
    public ViewStateListener getViewStateListener() {
        return viewStateListener;
    }

    public void setViewStateListener(ViewStateListener viewStateListener) {
        this.viewStateListener = viewStateListener;
    }

    /**
     * 链式配置浮点组件及Activity过滤
     */
    public static class Builder {

        List<Component> components;

        Collection<Class> activityFilters;
        Collection<String> activityFilterRefs;

        boolean show;//true,只在过滤的Activity上显示 反之不在过滤的Activity上显示

        private ViewStateListener viewStateListener;

        private List<PushDialogView> floatViews;
        Application application;

        public Builder(Application application) {
            components = new ArrayList<>();
            activityFilters = new HashSet<>();
            activityFilterRefs = new HashSet<>();
            floatViews = new ArrayList<>();
            this.application = application;
        }


        public Builder setViewStateListener(ViewStateListener viewStateListener){
            // Stored on the shared instance, not on this builder, so the last listener set applies
            // to every builder's views. PushManager reads it from there on attach and detach.
            PushDialogUtil.getInstance().viewStateListener = viewStateListener;
            return this;
        }




        public Builder addComponent(Component component) {
            // Removing first keeps a component added twice down to one entry, moved to the end.
            // Component does not override equals, so this compares identity.
            components.remove(component);
            components.add(component);
            return this;
        }

        /**
         * 增加过滤类 FloatView 不会在Filter Activity上可见
         * @param classes 过滤的Activity
         * @return Builder，链式调用。
         */
        public Builder addFilter(Class... classes) {
            activityFilters.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * 增加过滤字符串 FloatView 不会在Filter Activity上可见
         * @param show 是否显示
         * @param clsName 过滤的Activity的完整名字
         * @return Builder，链式调用。
         */
        public Builder addFilter(boolean show,String... clsName) {
            // The show mode is one flag per builder: the last boolean passed to any addFilter
            // wins. The overloads without it leave the default false, which hides the views on
            // matching activities.
            this.show = show;
            activityFilterRefs.addAll(Arrays.asList(clsName));
            return this;
        }


        public Builder addFilter(boolean show,Class... classes) {
            this.show = show;
            activityFilters.addAll(Arrays.asList(classes));
            return this;
        }


        public Builder addFilter(String... clsName) {
            activityFilterRefs.addAll(Arrays.asList(clsName));
            return this;
        }


        /**
         * 显示浮点
         */
        public PushDialogUtil show() {
            // Each call builds a fresh set of views from the current components. This builder
            // keeps only the latest set, while PushManager's list, which the global hide and show
            // use, keeps every set.
            floatViews = PushManager.get().addFloatView(application, this);
            return PushDialogUtil.instance;
        }

    }

    /**
     * ActivityLifecycleCallbacks 监听，Activity onResume 时添加浮点，onPause 时移除浮点
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            //添加浮点
            for (Builder builder : builders) {
                // An activity matches if it is an instance of a filter class or its name passes a
                // name filter. Views are attached when the match equals the show flag; for
                // example, show=false with no filters attaches to every activity.
                if (builder.show) {
                    if (isFilterByClass(builder.activityFilters, activity) || isFilterByName(builder.activityFilterRefs, activity)) {
                        PushManager.get().attach(activity, builder.floatViews);
                    }

                } else {
                    if (!(isFilterByClass(builder.activityFilters, activity) || isFilterByName(builder.activityFilterRefs, activity))) {
                        PushManager.get().attach(activity, builder.floatViews);
                    }
                }

            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Uses the same test as onActivityResumed, so each detach pairs with the earlier
            // attach for that builder.
            for (Builder builder : builders) {
                if (builder.show) {
                    if (isFilterByClass(builder.activityFilters, activity) || isFilterByName(builder.activityFilterRefs, activity)) {
                        PushManager.get().detach(activity, builder.floatViews);
                    }

                } else {
                    if (!(isFilterByClass(builder.activityFilters, activity) || isFilterByName(builder.activityFilterRefs, activity))) {
                        PushManager.get().detach(activity, builder.floatViews);
                    }
                }
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        private boolean isFilterByClass(Collection<Class> activityFilters, Activity activity) {
            for (Class clazz : activityFilters) {
                // isInstance also matches subclasses of a filter class.
                if (clazz.isInstance(activity)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isFilterByName(Collection<String> activityFilterRefs, Activity activity) {
            String className = activity.getClass().getName();
            for (String item : activityFilterRefs) {
                // A trailing * turns the entry into a substring test on the text before the last
                // *; for example, "ui.*" matches "demo.ui.MainActivity". Entries without it must
                // equal the full class name.
                if (item.endsWith("*")) {
                    String subItem = item.substring(0, item.lastIndexOf("*"));
                    if (className.contains(subItem)) {
                        return true;
                    }
                } else {
                    if (className.equals(item)) {
                        return true;
                    }
                }
            }
            return false;
        }
    };

}

/*
 * Holds the settings for one floating view: content factory, click listener, id, gravity, margins
 * and starting visibility. A chained Builder writes them straight into a single Component.
 * PushManager reads these package-private fields when it turns each component into a
 * PushDialogView.
 */
package com.nordevan.lgd.push_dialog;

import android.view.Gravity;
import android.view.View;

public class Component {

    IContentView iView;
    View.OnClickListener onClickListener;

    /**
     * -1 means no id. PushManager only calls setId on the view when this differs from -1.
     */
    int id = -1;
    int gravity = Gravity.BOTTOM | Gravity.END;
    int leftMargin = 0;
    int rightMargin = 0;
    int topMargin = 0;
    int bottomMargin = 0;
    boolean isShow = true;

    private Component() {
    }

    public static Builder newInstance() {
        return new Builder();
    }

    public static class Builder {

        private Component component;

        private Builder() {
            // The builder owns one instance for its whole life, and build returns that same
            // object, so setters called after build still change it.
            component = new Component();
        }

        public Builder setId(int id){
            component.id = id;
            return this;
        }

        /**
         * 设置浮点控件；
         *
         * @param iView 浮点控件；
         * @return Builder，链式调用。
         */
        public Builder setContentView(IContentView iView) {
            // This must be set before the component reaches PushManager, which calls createView on
            // it without a null check.
            component.iView = iView;
            return this;
        }

        /**
         * 设置浮点重力；
         *
         * @param gravity 浮点重力；
         * @return Builder，链式调用。
         */
        public Builder setGravity(int gravity) {
            component.gravity = gravity;
            return this;
        }

        public Builder setMargin(int left,int top, int right, int bottom) {
            component.leftMargin = left;
            component.rightMargin = right;
            component.topMargin = top;
            component.bottomMargin = bottom;
            return this;
        }

        public Builder setShow(boolean show) {
            component.isShow = show;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            component.onClickListener = onClickListener;
            return this;
        }

        /**
         * 生成浮点组件
         */
        public Component build() {
            return component;
        }
    }

}

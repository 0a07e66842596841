package com.nordevan.lgd.push_dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the content shown inside a floating view. The returned view is added to container by
 * the caller.
 */
public interface IContentView {

    /**
     * 创建浮沉Layout
     *
     * @param inflater  LayoutInflater
     * @param container parent ViewGroup
     * @return 浮沉Layout
     */
    View createView(LayoutInflater inflater, ViewGroup container);

}

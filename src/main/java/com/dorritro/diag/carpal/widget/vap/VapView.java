/*
 * Wraps the library's animation view in the app's own package, keeping its code and layout-XML
 * constructors.
 */
package com.dorritro.diag.carpal.widget.vap;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qgame.animplayer.AnimView;

/**
 * 播放 VAP 动画（VapConfig 中的资源，如蓝牙搜索）的视图
 */
public class VapView extends AnimView {
    public VapView(Context context) {
        super(context);
    }

    public VapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the VAP animation view (com.tencent.qgame.animplayer.AnimView), which the registry does not serve
// (animation renderer: plain stand-in): an empty view; the app only inflates it in a layout.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimView extends FrameLayout {
    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces.XPopupImageLoader): loads a picture into a view.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}

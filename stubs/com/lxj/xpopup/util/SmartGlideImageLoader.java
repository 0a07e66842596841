// Stand-in for XPopup's SmartGlideImageLoader (com.lxj.xpopup.util.SmartGlideImageLoader): loads with Glide,
// showing the given placeholder until the picture is there.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int placeholderRes;

    public SmartGlideImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}

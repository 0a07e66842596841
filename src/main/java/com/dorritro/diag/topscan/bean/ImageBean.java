/*
 * Pairs a picture Uri, fixed at construction, with a check flag that starts false and is changed
 * only through setCheck.
 */
package com.dorritro.diag.topscan.bean;

import android.net.Uri;

/**
 * 图片选择项
 */
public class ImageBean {
    private Uri uri;
    private boolean check;

    public ImageBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

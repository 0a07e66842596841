/*
 * Describes one album item by file path, thumbnail path and MIME type, plus a selection flag that
 * the picker toggles through setCheck.
 */
package com.dorritro.lms.sdk.bean;

/** A picture or video of the device album, with its selection state. */
public class ImageBean {
    private String path;
    private String thumbnailPath;
    private String mimeType;
    /**
     * Defaults to false, so a new item starts unselected.
     */
    private boolean check;

    /**
     * Leaves all three strings null until the setters fill them.
     */
    public ImageBean() {
    }

    public ImageBean(String path, String thumbnailPath, String mimeType) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Never returns null, because an unset type reads as "", so callers can test the string
     * without a null check.
     */
    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

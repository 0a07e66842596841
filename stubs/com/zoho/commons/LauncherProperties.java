// Stand-in for the SalesIQ chat SDK's launcher settings (com.zoho.commons.LauncherProperties); the SDK is not
// served by the registry (chat service: plain stand-in). Holds what the app sets.
package com.zoho.commons;

import android.graphics.drawable.Drawable;

public class LauncherProperties {
    public enum Horizontal { LEFT, RIGHT }

    public enum Vertical { TOP, BOTTOM }

    private final int mode;
    private Drawable icon;
    private Horizontal horizontal;
    private Vertical vertical;
    private int y = -1;

    public LauncherProperties(int mode) {
        this.mode = mode;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setDirection(Horizontal horizontal) {
        this.horizontal = horizontal;
    }

    public void setDirection(Vertical vertical) {
        this.vertical = vertical;
    }

    public void setY(int y) {
        this.y = y;
    }
}

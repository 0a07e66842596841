/*
 * Carries a version string held as ownVersion and a dismiss flag for a dialog; both use plain
 * getters and setters and start as null and false.
 */
package com.dorritro.diag.topscan.utils.dialog;

public class DialogFirwareBean {
    private String ownVersion;
    /**
     * dismis dialog
     */
    private boolean dissMiss;

    public String getOwnVersion() {
        return ownVersion;
    }

    public void setOwnVersion(String ownVersion) {
        this.ownVersion = ownVersion;
    }

    public boolean isDissMiss() {
        return dissMiss;
    }

    public void setDissMiss(boolean dissMiss) {
        this.dissMiss = dissMiss;
    }
}

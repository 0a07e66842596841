/*
 * Carries an int value and a dismiss flag for a dialog through plain getters and setters; the
 * fields start as 0 and false.
 */
package com.dorritro.diag.topscan.utils.dialog;

public class DiaglogBean {

    private int value;
    /**
     * dismis dialog
     */
    private boolean dissMiss;

    public int getValue() {
        return value;
    }

    public boolean isDissMiss() {
        return dissMiss;
    }

    public void setDissMiss(boolean dissMiss) {
        this.dissMiss = dissMiss;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

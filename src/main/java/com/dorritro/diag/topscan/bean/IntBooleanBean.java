/*
 * Pairs a primitive int with a boxed Boolean, both public and also reachable through accessors.
 */
package com.dorritro.diag.topscan.bean;

public class IntBooleanBean {
    public int mInt;
    /**
     * Boxed, so it can hold null, which toString prints as the text null.
     */
    public Boolean mBoolean;

    @Override
    public String toString() {
        return "IntBooleanBean{" +
                "mInt=" + mInt +
                ", mBoolean=" + mBoolean +
                '}';
    }

    public Boolean getBoolean() {
        return mBoolean;
    }

    public int getInt() {
        return mInt;
    }

    public void setBoolean(Boolean aBoolean) {
        mBoolean = aBoolean;
    }

    public void setInt(int anInt) {
        mInt = anInt;
    }
}

/*
 * Plain value and unit string pair with getters and setters; unlike the neighbouring records it is
 * not Parcelable.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

public class stUnitItem {
    public String strValue;
    public String strUnit;

    public String getStrUnit() {
        return strUnit;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrUnit(String strUnit) {
        this.strUnit = strUnit;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}

/*
 * Holds a unit type code and a progress range for a live data item, exposed through public fields
 * plus getters and setters. The no-argument and single-argument constructors default the range to
 * 0 to 100.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.bean;

public class LiveDataAppNewly {

    public int unitType;
    public float progressMin;
    public float progressMax;

    public LiveDataAppNewly() {
        // The no-argument form starts with unit type 0 and the default 0 to 100 range.
        unitType = 0;
        progressMin = 0f;
        progressMax = 100f;
    }

    public LiveDataAppNewly(int unitType) {
        this.progressMin = 0f;
        this.progressMax = 100f;
        this.unitType = unitType;
    }

    public LiveDataAppNewly(int unitType, float progressMin, float progressMax) {
        this.unitType = unitType;
        this.progressMin = progressMin;
        // The bounds are stored unchecked, so a minimum above the maximum is kept as given.
        this.progressMax = progressMax;
    }

    //get method
    public float getProgressMax() {
        return progressMax;
    }

    public float getProgressMin() {
        return progressMin;
    }

    public int getUnitType() {
        return unitType;
    }

    //set method
    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax;
    }

    public void setProgressMin(float progressMin) {
        this.progressMin = progressMin;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

}

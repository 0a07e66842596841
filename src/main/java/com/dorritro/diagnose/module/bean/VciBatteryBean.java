/*
 * Plain mutable holder for one battery reading: a type, several float voltages, a list of float
 * samples and a cranking time. It has only getters and setters, with no checks and no derived
 * values.
 */
package com.dorritro.diagnose.module.bean;

import java.util.List;

public class VciBatteryBean {

     /**
      * Fields are package-private, so other classes in this package can read and write them
      * directly without the setters.
      */
     int type;

     float voltDone;

     /**
      * The setter stores the list it is given, and the getter returns that same list, so a change
      * made through either reference shows in both places. The list is null until it is set.
      */
     List<Float> dataArray;

     float voltLast;

     float voltPrev;

     float voltMin;

     /**
      * An int with no unit stated in this class; it defaults to 0 like the float fields until a
      * setter runs.
      */
     int crankingTime;

    public void setCrankingTime(int crankingTime) {
        this.crankingTime = crankingTime;
    }

    public void setVoltMin(float voltMin) {
        this.voltMin = voltMin;
    }

    public void setVoltPrev(float voltPrev) {
        this.voltPrev = voltPrev;
    }

    public void setVoltLast(float voltLast) {
        this.voltLast = voltLast;
    }

    public void setDataArray(List<Float> dataArray) {
        this.dataArray = dataArray;
    }

    public void setVoltDone(float voltDone) {
        this.voltDone = voltDone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCrankingTime() {
        return crankingTime;
    }

    public float getVoltMin() {
        return voltMin;
    }

    public float getVoltPrev() {
        return voltPrev;
    }

    public float getVoltLast() {
        return voltLast;
    }

    public List<Float> getDataArray() {
        return dataArray;
    }

    public float getVoltDone() {
        return voltDone;
    }

    public int getType() {
        return type;
    }
}

/*
 * Mutable holder whose public fields carry a bin record's header values, an int total and
 * checksum, and a string body.
 */
package com.dorritro.diag.topscan.bean;

public class BinDao {

    public String binHead;
    public String binVersion;
    public int binTotal;
    public int checkSum;
    public String binStrBody;

    /**
     * Includes every field except binStrBody.
     */
    @Override
    public String toString() {
        return "BinDao{" +
                "binHead='" + binHead + '\'' +
                ", binVersion='" + binVersion + '\'' +
                ", binTotal=" + binTotal +
                ", checkSum=" + checkSum +
                '}';
    }
}

/*
 * Public-field holder for a bin's head, version, total count, checksum and body string, with no
 * accessors or checks; its toString prints every field except binStrBody.
 */
package com.dorritro.upgrademodel.bean;

public class BinDao {
    public String binHead;
    public String binVersion;
    public int binTotal;
    /**
     * bin total checksum;
     */
    public int checkSum;

    /**
     * bin Body;
     */
    public String binStrBody;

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

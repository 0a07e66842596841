/*
 * Carries one diagnostic trouble code as a Parcelable: its code text, description, status text and
 * numeric status. writeToParcel and the protected Parcel constructor must agree on the order,
 * which is three strings followed by one int. stDtcReportItem nests arrays of these nodes and
 * rebuilds them through this CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stDtcNode implements Parcelable {

    public String strCode;          // 故障码值 - Trouble code value
    public String strDescription;   // 故障码描述 - Trouble code description
    public String strStatus;        // 故障码状态 - Trouble code status
    public int uStatus;             // 故障码状态值 - Trouble code status value

    public static final Parcelable.Creator<stDtcNode> CREATOR = new Parcelable.Creator<stDtcNode>() {
        @Override
        public stDtcNode createFromParcel(Parcel source) {
            return new stDtcNode(source);
        }

        @Override
        public stDtcNode[] newArray(int size) {
            return new stDtcNode[size];
        }
    };

    /**
     * uStatus is read last because it is written last. Reading it any earlier would take string
     * data as the status value and shift every field after it.
     */
    protected stDtcNode(Parcel in) {
        strCode = in.readString();
        strDescription = in.readString();
        strStatus = in.readString();
        uStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strCode);
        dest.writeString(strDescription);
        dest.writeString(strStatus);
        dest.writeInt(uStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings start as null and uStatus as 0 until they are assigned.
     */
    public stDtcNode() {
    }

    public stDtcNode(String strCode, String strDescription, String strStatus, int uStatus) {
        this.strCode = strCode;
        this.strDescription = strDescription;
        this.strStatus = strStatus;
        this.uStatus = uStatus;
    }

    @Override
    public String toString() {
        return "stDtcNode{" +
                "strCode='" + strCode + '\'' +
                ", strDescription='" + strDescription + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", uStatus=" + uStatus +
                '}';
    }
}

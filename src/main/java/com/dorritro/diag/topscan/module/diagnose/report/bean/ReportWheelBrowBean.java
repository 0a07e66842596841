/*
 * Holds one report entry as plain text: a before and an after reading for each of four wheel
 * positions, one unit per phase and a flag for the after phase. It is filled either by the
 * eleven-argument constructor or by setters after the empty one, and read back through getters;
 * nothing is parsed or checked.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportWheelBrowBean {
    /**
     * Readings are kept exactly as supplied, so formatting and parsing stay with whoever builds or
     * shows the report; any of them may be null.
     */
    private String leftFrontBefore;
    private String leftRearBefore;
    private String rightFrontBefore;
    private String rightRearBefore;
    private String leftFrontAfter;
    private String leftRearAfter;
    private String rightFrontAfter;
    private String rightRearAfter;
    /**
     * Units are per phase, not per wheel: all four before values share beforeUnit and all four
     * after values share afterUnit.
     */
    private String beforeUnit;
    private String afterUnit;
    private boolean isAfter;
    /**
     * All arguments after the flag are String, so a swap still compiles. The order is beforeUnit,
     * afterUnit, then before values as left front, left rear, right front, right rear, then after
     * values in that same order. For example, the fourth argument is leftFrontBefore and the
     * eighth is leftFrontAfter.
     */
    public ReportWheelBrowBean(boolean isAfter, String beforeUnit, String afterUnit, String leftFrontBefore, String leftRearBefore, String rightFrontBefore, String rightRearBefore, String leftFrontAfter, String leftRearAfter, String rightFrontAfter, String rightRearAfter) {
        this.isAfter = isAfter;
        this.beforeUnit = beforeUnit;
        this.afterUnit = afterUnit;
        this.leftFrontBefore = leftFrontBefore;
        this.leftRearBefore = leftRearBefore;
        this.rightFrontBefore = rightFrontBefore;
        this.rightRearBefore = rightRearBefore;
        this.leftFrontAfter = leftFrontAfter;
        this.leftRearAfter = leftRearAfter;
        this.rightFrontAfter = rightFrontAfter;
        this.rightRearAfter = rightRearAfter;
    }

    /**
     * Leaves every string null and the flag false until the setters run.
     */
    public ReportWheelBrowBean() {
    }

    /**
     * The text holds only the four after values, front before rear, and the two units; before
     * values and the flag are left out.
     */
    @Override
    public String toString() {
        return "SoftInfoBean{" +
                "leftFrontAfter='" + leftFrontAfter + '\'' +
                ", rightFrontAfter='" + rightFrontAfter + '\'' +
                ", leftRearAfter='" + leftRearAfter + '\'' +
                ", rightRearAfter='" + rightRearAfter + '\'' +
                ", beforeUnit='" + beforeUnit + '\'' +
                ", afterUnit='" + afterUnit + '\'' +
                '}';
    }

    public String getAfterUnit() {
        return afterUnit;
    }

    public String getBeforeUnit() {
        return beforeUnit;
    }

    public String getLeftFrontAfter() {
        return leftFrontAfter;
    }

    public String getLeftFrontBefore() {
        return leftFrontBefore;
    }

    public String getLeftRearAfter() {
        return leftRearAfter;
    }

    public String getLeftRearBefore() {
        return leftRearBefore;
    }

    public String getRightFrontAfter() {
        return rightFrontAfter;
    }

    public String getRightFrontBefore() {
        return rightFrontBefore;
    }

    public String getRightRearAfter() {
        return rightRearAfter;
    }

    public String getRightRearBefore() {
        return rightRearBefore;
    }

    public boolean isAfter() {
        return isAfter;
    }

    /**
     * The field's "is" prefix gives the accessor pair isAfter()/setAfter().
     */
    public void setAfter(boolean after) {
        isAfter = after;
    }

    public void setAfterUnit(String afterUnit) {
        this.afterUnit = afterUnit;
    }

    public void setBeforeUnit(String beforeUnit) {
        this.beforeUnit = beforeUnit;
    }

    public void setLeftFrontAfter(String leftFrontAfter) {
        this.leftFrontAfter = leftFrontAfter;
    }

    public void setLeftFrontBefore(String leftFrontBefore) {
        this.leftFrontBefore = leftFrontBefore;
    }

    public void setLeftRearAfter(String leftRearAfter) {
        this.leftRearAfter = leftRearAfter;
    }

    public void setLeftRearBefore(String leftRearBefore) {
        this.leftRearBefore = leftRearBefore;
    }

    public void setRightFrontAfter(String rightFrontAfter) {
        this.rightFrontAfter = rightFrontAfter;
    }

    public void setRightFrontBefore(String rightFrontBefore) {
        this.rightFrontBefore = rightFrontBefore;
    }

    public void setRightRearAfter(String rightRearAfter) {
        this.rightRearAfter = rightRearAfter;
    }

    public void setRightRearBefore(String rightRearBefore) {
        this.rightRearBefore = rightRearBefore;
    }
}

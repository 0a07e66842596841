/*
 * Adds nothing to ReportWheelBrowBean, so it holds only inherited members.
 */
package com.dorritro.diag.topscan.module.diagnose.report.bean;

public class ReportTirePressureBean extends ReportWheelBrowBean {
}

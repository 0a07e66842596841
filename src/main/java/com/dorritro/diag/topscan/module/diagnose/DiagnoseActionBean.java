/*
 * Serializable holder for two strings, clazz and json, whose toString prints both quoted.
 */
package com.dorritro.diag.topscan.module.diagnose;

import java.io.Serializable;

public class DiagnoseActionBean implements Serializable {

    public String clazz;
    public String json;

    @Override
    public String toString() {
        return "DiagnoseActionBean{" +
                "clazz='" + clazz + '\'' +
                ", json='" + json + '\'' +
                '}';
    }
}

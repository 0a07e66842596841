/*
 * Getter and setter pair for an int translate status held by implementers.
 */
package com.dorritro.diag.topscan.listener;

public interface IDiagnoseTranslateListener {
    int getTranslate();
    void setTranslate(int status);
}

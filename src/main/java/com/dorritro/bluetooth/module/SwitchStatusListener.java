/*
 * Receives on and off notifications through statusOn and statusOff.
 */
package com.dorritro.bluetooth.module;

public interface SwitchStatusListener {

    void statusOn();

    void statusOff();
}

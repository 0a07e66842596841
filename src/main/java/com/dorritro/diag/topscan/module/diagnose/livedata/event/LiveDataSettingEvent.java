/*
 * Holds a single public integer action, which is 0 unless given.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.event;

public class LiveDataSettingEvent {
    public int action;

    public LiveDataSettingEvent() {
        action = 0;
    }

    public LiveDataSettingEvent(int action) {
        this.action = action;
    }
}

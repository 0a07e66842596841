package com.dorritro.diagnose.module;

/**
 * EventBus event carrying only a code (e.g. 2000 after the Bluetooth service is bound).
 */
public class DBEventBusBean {
    private int what;

    public DBEventBusBean(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}

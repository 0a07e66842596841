package com.dorritro.bluetooth.commons.poster;

/**
 * The thread observer methods are called on.
 */
public enum ThreadMode {
    /**
     * The thread the event happened on.
     */
    POSTING,
    /**
     * The main (UI) thread.
     */
    MAIN
}

package com.dorritro.upgrademodel.utils;

/**
 * Outcome reported to the TC upgrade progress listener.
 */
public enum UpgradeState {
    INSTALLATION_COMPLETE,
    INSTALLATION_FAILED
}

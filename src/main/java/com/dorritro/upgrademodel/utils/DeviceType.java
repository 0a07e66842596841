package com.dorritro.upgrademodel.utils;

/**
 * Kind of device being upgraded: TC (channel vehicle) or DIAGNOSIS (diagnostic VCI).
 */
public enum DeviceType {
    TC,
    DIAGNOSIS
}

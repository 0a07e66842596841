package com.dorritro.bluetooth.commons.observer;

/**
 * Marks a type that receives events from the Bluetooth managers.
 */
public interface Observer {
}

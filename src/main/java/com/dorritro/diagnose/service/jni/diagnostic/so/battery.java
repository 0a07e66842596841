/*
 * Static native bindings: a version string, plus start and stop calls returning boolean.
 */
package com.dorritro.diagnose.service.jni.diagnostic.so;

public class battery {
    public static native String Version();
    public static native boolean StartCranking();
    public static native boolean StopCranking();
}

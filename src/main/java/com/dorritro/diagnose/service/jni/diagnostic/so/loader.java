/*
 * Static native bindings: Load, Unload and their Ex forms return a boolean from native code;
 * ArtiDiag passes one JSON string.
 */
package com.dorritro.diagnose.service.jni.diagnostic.so;

public class loader {
    public static native String Version();
    public static native boolean Load(String lib);
    public static native boolean LoadEx(String lib);
    public static native boolean Unload(String obj);
    public static native boolean UnloadEx(String obj);
    public static native void ArtiDiag(String json_entry);
}

// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}

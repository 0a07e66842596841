// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    final int formats;
    final boolean allPotentialBarcodes;

    private BarcodeScannerOptions(int formats, boolean allPotentialBarcodes) {
        this.formats = formats;
        this.allPotentialBarcodes = allPotentialBarcodes;
    }

    public static class Builder {
        private int formats;
        private boolean allPotentialBarcodes;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) formats |= f;
            return this;
        }

        public Builder enableAllPotentialBarcodes() {
            allPotentialBarcodes = true;
            return this;
        }

        public BarcodeScannerOptions build() { return new BarcodeScannerOptions(formats, allPotentialBarcodes); }
    }
}

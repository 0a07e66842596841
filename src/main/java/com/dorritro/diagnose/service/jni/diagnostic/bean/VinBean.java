package com.dorritro.diagnose.service.jni.diagnostic.bean;

/**
 * EventBus event: the VIN the user entered or picked, handed to the diagnosis as auto VIN.
 */
public class VinBean {
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}

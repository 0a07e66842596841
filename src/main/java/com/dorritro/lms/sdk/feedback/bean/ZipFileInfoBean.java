package com.dorritro.lms.sdk.feedback.bean;

import java.io.Serializable;

/**
 * One zipped diagnosis log on the device that a feedback ticket can attach: name shown, file path,
 * VIN taken from the file name (may be empty) and the file's last-modified time.
 */
public class ZipFileInfoBean implements Serializable {
    private String name;
    private String path;
    private String vin;
    private long lastModified;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public long getLastModified() { return lastModified; }
    public void setLastModified(long lastModified) { this.lastModified = lastModified; }
}

/*
 * A mutable holder for one file record, with seven private fields that are each read and written
 * only through their own getter and setter, with no validation or derived values. Because the
 * class implements Serializable, its own fields take part in Java serialization, while fields
 * inherited from BaseResponseBean do so only if that class is serializable as well. Unset int
 * fields read as 0 and unset String fields read as null.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

public class UpFileBean extends BaseResponseBean implements Serializable {

    private int businessId;
    private int businessType;
    private String fileName;
    private String fileSecret;
    private String fileType;
    private int productType;
    private String url;


    public int getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSecret() {
        return fileSecret;
    }

    public String getFileType() {
        return fileType;
    }

    public int getProductType() {
        return productType;
    }

    public String getUrl() {
        return url;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSecret(String fileSecret) {
        this.fileSecret = fileSecret;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

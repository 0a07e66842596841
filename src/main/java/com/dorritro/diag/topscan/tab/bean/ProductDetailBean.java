/*
 * Extends the base response with a model id, a model name and an int app-support flag.
 */
package com.dorritro.diag.topscan.tab.bean;

public class ProductDetailBean extends BaseResponseBean {
    public int productModelId;//设备ID
    public String productModel;//设备型号
    public int supportApp;//1支持APP2不支持
}

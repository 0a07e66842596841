/*
 * Carries one purchase's quantity, product id and type, sku id and soft code as public fields.
 */
package com.dorritro.diag.topscan.tab.bean;

public class SingleMallBean{
    public int quantity;//购买数量
    public int productId;//车型软件产品id
    public int productType;
    public int skuId;//整车软件skuID
    public String softCode;
}

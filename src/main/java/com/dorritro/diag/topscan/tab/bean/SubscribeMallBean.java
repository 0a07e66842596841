/*
 * Extends the single purchase fields with a third-party account type, 1 by default, and a
 * transaction id string.
 */
package com.dorritro.diag.topscan.tab.bean;

public class SubscribeMallBean extends SingleMallBean{
    public int thirdAccountType=1;//第三方平台:1苹果
    public String originalTransactionId="";//授权ID
}

/*
 * One public date string, null until something assigns it.
 */
package com.dorritro.diag.topscan.bean;

public class TranslateResponseBean {

    public String date;
}

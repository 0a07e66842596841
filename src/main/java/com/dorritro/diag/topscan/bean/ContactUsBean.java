/*
 * Plain name and value pair with public fields, built empty or from both values.
 */
package com.dorritro.diag.topscan.bean;

public class ContactUsBean {

    public String name;
    public String value;

    public ContactUsBean() {
    }

    public ContactUsBean(String name, String value) {
        this.name = name;
        this.value = value;
    }


}

/*
 * Holds three string lists and one boolean flag. It can be filled through the all-argument
 * constructor or field by field with the no-argument constructor and setters.
 */
package com.dorritro.diag.topscan.module.diagnose.vin.bean;

import java.util.ArrayList;

public class AutovinListBean {

    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    ArrayList<String> autovin_list;
    ArrayList<String> autovin_name;
    ArrayList<String> autovin_softcode;
    boolean autovin_new_method;

    public AutovinListBean() {
    }

    public AutovinListBean(ArrayList<String> autovin_list, ArrayList<String> autovin_name, ArrayList<String> autovin_softcode, boolean autovin_new_method) {
        // The lists are stored by reference with no copy or null check, so the caller's later
        // changes to them show through the getters.
        this.autovin_list = autovin_list;
        this.autovin_name = autovin_name;
        this.autovin_softcode = autovin_softcode;
        this.autovin_new_method = autovin_new_method;
    }

    public ArrayList<String> getAutovin_list() {
        return autovin_list;
    }

    public void setAutovin_list(ArrayList<String> autovin_list) {
        this.autovin_list = autovin_list;
    }

    public ArrayList<String> getAutovin_name() {
        return autovin_name;
    }

    public void setAutovin_name(ArrayList<String> autovin_name) {
        this.autovin_name = autovin_name;
    }

    public ArrayList<String> getAutovin_softcode() {
        return autovin_softcode;
    }

    public void setAutovin_softcode(ArrayList<String> autovin_softcode) {
        this.autovin_softcode = autovin_softcode;
    }

    public boolean isAutovin_new_method() {
        return autovin_new_method;
    }

    public void setAutovin_new_method(boolean autovin_new_method) {
        this.autovin_new_method = autovin_new_method;
    }
}

/*
 * Carries no fields; PushDialogUtil only collects instances in a list.
 */
package com.nordevan.lgd.push_dialog;

public class PushData {
    public PushData(){

    }
}

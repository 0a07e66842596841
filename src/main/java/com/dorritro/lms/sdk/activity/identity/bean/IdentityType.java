/*
 * Lists the selectable identity kinds, each pairing a numeric code from 0 to 4 with a string
 * resource for its label; both fields are public and can be reassigned.
 */
package com.dorritro.lms.sdk.activity.identity.bean;

import androidx.annotation.StringRes;

import com.dorritro.lms.sdk.R;

/**
 * <pre>
 *     desc  : self identity type
 * </pre>
 */
public enum IdentityType {

    identity_0(0, R.string.identity_unknow),
    identity_1(1, R.string.identity_car_owners),
    identity_2(2, R.string.identity_car_technician),
    identity_3(3, R.string.identity_car_enthusiast),
    identity_4(4, R.string.identity_secrecy);

    IdentityType(int code, @StringRes int text) {
        this.code = code;
        this.text = text;
    }

    public int code;

    public @StringRes int text;

}

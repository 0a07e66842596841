package com.dorritro.lms.sdk.activity.hd;

/**
 * The e-mail code entry the tablet account binding opens (HDBindAccountActivity): the same screen as HDEmailCodeActivity, started under its own name.
 */
public class HDEmailCodeAd800Activity extends HDEmailCodeActivity {
}

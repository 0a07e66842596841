package com.dorritro.lms.sdk.activity.hd;

/**
 * The password login of the China tablet login (HDLoginForCodeChinaActivity): the same screen as HDLoginForPwActivity, started under its own name.
 */
public class HDLoginForPwChinaActivity extends HDLoginForPwActivity {
}

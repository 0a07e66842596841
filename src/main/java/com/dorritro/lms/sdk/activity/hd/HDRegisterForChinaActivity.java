package com.dorritro.lms.sdk.activity.hd;

/**
 * The sign-up and forgot password of the China tablet login (HDLoginForCodeChinaActivity): the same screen as HDRegisterActivity, started under its own name.
 */
public class HDRegisterForChinaActivity extends HDRegisterActivity {
}

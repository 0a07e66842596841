package com.dorritro.lms.sdk.activity.hd;

import com.dorritro.lms.sdk.activity.chinese.CaptchaCodeActivity;

/**
 * The SMS code entry of the China tablet screens (login, phone binding): the same screen as CaptchaCodeActivity, started under its own name.
 */
public class HDPhoneCodeChinaActivity extends CaptchaCodeActivity {
}

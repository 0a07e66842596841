package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;

import com.dorritro.lms.sdk.activity.hd.HDModifyNameActivity;

/**
 * Change the nickname (URL_SET_USERINFO), phone layout entry of LMS.activityModifyName: the same
 * screen as HDModifyNameActivity, started under its own name.
 */
public class LmsModifyNameActivity extends HDModifyNameActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsModifyNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

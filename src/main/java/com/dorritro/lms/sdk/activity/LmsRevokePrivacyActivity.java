/*
 * Shows a revoke-privacy-authorization screen whose two tip texts depend on the app type and login
 * type, and whose next button opens an account-deletion screen. initView picks the texts, wires
 * the button, applies colours and registers a local broadcast receiver, which onDestroy
 * unregisters. When a delete-user broadcast arrives, the screen finishes itself so it does not
 * stay behind after the account is deleted.
 */
package com.dorritro.lms.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.hd.HDDelUserActivity;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;

public class LmsRevokePrivacyActivity extends LmsBaseActivity {
    private ConstraintLayout mRlRoot;
    private TextView tvTitle, tvTitle1,tvTitle2,tvTip1,tvTip2;
    private Button btnNext;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_revoke_privacy_authorization;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.revoke_privacy_authorization));
        mRlRoot = (ConstraintLayout) findViewById(R.id.rl_root);
        tvTitle = findViewById(R.id.tv_title3);
        tvTitle1 = findViewById(R.id.tv_title1);
        tvTitle2 = findViewById(R.id.tv_title2);
        tvTip1 = findViewById(R.id.tv_tip1);
        tvTip2 = findViewById(R.id.tv_tip2);
        btnNext = findViewById(R.id.btn_next);
        // The branches are tested in order, so app type 1 takes precedence over isTopscan() and
        // isArtiDiag(). The ArtiDiag branch removes every space and collapses each blank line, so
        // "a b\n\nc" becomes "ab\nc". The last branch sets only the first tip.
        if(LMS.getInstance().getAppType()==1){
            tvTip1.setText(R.string.revoke_authorization_tips2_neutral);
            tvTip2.setText(R.string.revoke_authorization_tips4_neutral);
        }else if (LoginTypeToolKt.isTopscan()) {
            tvTip1.setText(R.string.revoke_authorization_tips2);
            tvTip2.setText(R.string.revoke_authorization_tips4);
        }else if (LoginTypeToolKt.isArtiDiag()) {
            String content1 = getString(R.string.revoke_authorization_tips2_new).replace(" ","").replace("\n\n","\n");
            tvTip1.setText(content1);
            String content2 = getString(R.string.revoke_authorization_tips4).replace(" ","").replace("\n\n","\n");
            tvTip2.setText(content2);
        } else {
            tvTip1.setText(R.string.revoke_authorization_tips2_new);
        }
        // A portrait screen orientation from LMS opens LmsDelUserActivity, and any other value
        // opens HDDelUserActivity. Both receive the local user's email under the "phone" key, with
        // intentType 1.
        btnNext.setOnClickListener(view -> {
            PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
            Intent intent;
            if(LMS.getInstance().getScreenOrientation()== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                intent = new Intent(this, LmsDelUserActivity.class);
            }else {
                intent=new Intent(this, HDDelUserActivity.class);
            }
            intent.putExtra("phone",personInfoBean.getEmail());
            intent.putExtra("intentType",1);
            startActivity(intent);
        });
        updateColor();
        registerBroadcastReceiver();
    }

    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(mRlRoot,1);
        ConfigurationUtilsKt.updateTextColor(tvTitle,tvTitle1,tvTitle2);
        ConfigurationUtilsKt.updateHintTextColor(tvTip1,tvTip2);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnNext);
    }

    /**
     * Finishes this screen when the delete-user action arrives; that is the only action registered
     * for this receiver.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Config.ACTION_BROADCAST_DELUSER)) {
                finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }


    /**
     * Registration happens in initView and is paired with the unregister call in onDestroy, so the
     * receiver lives exactly as long as the activity.
     */
    private void registerBroadcastReceiver() {
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction(Config.ACTION_BROADCAST_DELUSER);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,statusFilter);
    }

}

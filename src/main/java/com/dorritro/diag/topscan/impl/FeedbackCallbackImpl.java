package com.dorritro.diag.topscan.impl;

import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.utils.FBUtils;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.LMSFBConstants;
import com.dorritro.lms.sdk.listener.IFeedbackCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's side of the SDK's feedback screen: on Submit of a diagnosis feedback it zips the
 * gathered feedback logs and uploads them (FBUtils), then hands the SDK the zip's path and the
 * log's file secret (FB_UPLOAD_COMPLETE), or FB_UPLOAD_FAILED. A failed login has the app's log
 * zipped and uploaded with the account.
 */
public class FeedbackCallbackImpl implements IFeedbackCallback {

    @Override
    public void uploadLogCallback(FeedBackBean feedBackBean) {
        FBUtils.zipLogFile(0, "", ArtiApp.appDeviceInfo, feedBackBean, (code, filePath, fileSecret) -> {
            if (code == 0) {
                FeedBackBean result = new FeedBackBean();
                result.setDestinationFilePath(filePath);
                result.setLogFileSecret(fileSecret);
                EventBus.getDefault().post(new LMSFBConstants(LMSFBConstants.FB_UPLOAD_COMPLETE, result));
            } else {
                EventBus.getDefault().post(new LMSFBConstants(LMSFBConstants.FB_UPLOAD_FAILED));
            }
        });
    }

    @Override
    public void uploadLoginFailedLogCallback(String account) {
        FBUtils.zipLogFile(1, account, ArtiApp.appDeviceInfo, null, null);
    }

    @Override
    public void successCallback() {
    }

    @Override
    public void copyLogCallback(String ret) {
    }
}

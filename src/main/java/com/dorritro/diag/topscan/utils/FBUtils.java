/*
 * Packs a log folder into a zip and uploads it through LMS, in one of two flavors chosen by type.
 * zipLogFile picks the source folder and zip name, then zips through ZipUtils. On success it hands
 * the archive to a GeekThreadPools thread that calls uploadLogFile for type 0 or uploadLogFileV2
 * for any other type. uploadLogFile reports the returned file secret to the listener and records
 * the upload locally. uploadLogFileV2 logs the outcome and deletes the zip. Listener code 0 comes
 * with a missing folder or a successful upload, and -1 with a zip or upload failure.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.IFBListener;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;

/**
 *  描述：反馈数据zip数据上传
 */
public class FBUtils {
    private static final String TAG = "FBUtils";


    /**
     * 	@param type   {0:意见反馈，1:登录失败反馈}
     * 	@param loginName   登录失败时的账号，可为空
     * 	@param appDeviceInfo   描述信息
     * 	@param feedBackBean   反馈信息
     * 	@param callBackLitener   回调
     */
    public static void zipLogFile(int type, String loginName, String appDeviceInfo, FeedBackBean feedBackBean, IFBListener callBackLitener){
        File file;
        String fileName;
        String destinationFilePath;
        if (type == 0){
            file = new File(FolderUtil.getFeedbackLogPath());
            // The new zip is written inside the same folder that gets zipped. Deleting earlier
            // archives that match this name pattern keeps them out of the new archive.
            File[] oldZips = file.listFiles((dir, name) -> name.contains("-FeedBack-") && name.endsWith("-Log.zip"));
            if (oldZips != null) {
                for (File oldZip : oldZips) {
                    oldZip.delete();
                }
            }
            // The name has the form <logName>-Android-V<version>-<sn>-FeedBack-<time>-Log.zip. It
            // matches the filter above, so the next feedback run deletes it first.
            fileName = Utils.getLogName()+"-Android-V"+AppUtil.getVersionName(ArtiApp.getContext())+"-"+DBUtils.getVciSn()+"-FeedBack-"+ TimeUtil.getTimeName2()+"-Log.zip";
            destinationFilePath = FolderUtil.getFeedbackLogPath()+fileName;
        } else {
            file = new File(FolderUtil.getLogPath()+"logcat/app/");
            // A null or empty loginName gives <logName>-login-failed-Log.zip; otherwise the
            // account is inserted before "-login-failed".
            if (StringUtils.isEmpty(loginName)){
                fileName = Utils.getLogName()+"-login-failed-Log.zip";
            } else {
                fileName = Utils.getLogName()+"-"+loginName+"-login-failed-Log.zip";
            }
            destinationFilePath = FolderUtil.getLogPath()+"logcat/app/"+fileName;
        }
        // Only a missing folder stops here, while an existing empty folder still goes to the zip
        // step. The listener receives code 0 with empty path and secret, and nothing is uploaded.
        if (!file.exists()) {
            LLog.w("bcf","FBUtils--zipLogFile--反馈日志为空");
            if (callBackLitener!=null){
                callBackLitener.callBack(0,"","");
            }
            return;
        }
        LLog.w("bcf","FBUtils--zipLogFile--fileName="+fileName);
        LLog.w("bcf","FBUtils--zipLogFile--destinationFilePath="+destinationFilePath);
        // Only onFinish acts. The upload is moved onto a pool thread so it does not run on
        // whatever thread ZipUtils uses for the callback.
        ZipUtils.zipFile(file.getPath(), destinationFilePath, new ZipNewCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int i, String s) {
            }

            @Override
            public void onFinish(boolean b) {
                if (b){
                    // type is captured from the outer call, so the branch here always matches the
                    // folder chosen above: 0 goes to the feedback upload and any other value to
                    // the login-failure upload.
                    GeekThreadPools.executeWithGeekThreadPool(() -> {
                        if (type == 0){
                            uploadLogFile(appDeviceInfo, destinationFilePath, feedBackBean, callBackLitener);
                        } else {
                            uploadLogFileV2(appDeviceInfo,destinationFilePath,callBackLitener);
                        }
                    });
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.file_zip_failed);
                    if (callBackLitener!=null){
                        callBackLitener.callBack(-1,"","");
                    }
                }
            }
        });
    }


    /**
     *  文件上传
     */
    public static void uploadLogFile(String description, String filePath,FeedBackBean bean, IFBListener listener){
        // userInfo can be null, for example when no user is stored locally; then the submit user
        // name is simply left unset.
        PersonInfoBean userInfo = LMS.getInstance().getLocalUserInfo();
        LogFileParamsBean bean1 = new LogFileParamsBean();
        String vciSn = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(vciSn)) {
            bean1.setSn(vciSn);
        }
        bean1.setCarType("FeedBack");
        bean1.setFilePath(filePath);
        bean1.setLocalTime(LMS.getInstance().getServiceTimes());
        bean1.setLogGenerationTime(LogFileUtils.getLogGenerationTime(filePath));
        if (userInfo != null) {
            bean1.setSubmitUserName(userInfo.dorritroId);
        }
        bean1.setProblem("FeedBack");
        // This description is overwritten at the step below when the bean has a non-empty
        // appDeviceInfo. In that case the description parameter only reaches the local record
        // saved after success.
        bean1.setOtherDescription(description);
        if (bean==null){
            // A null bean is replaced by one built by LogFileUtils with the fixed arguments shown,
            // so the steps below never see null.
            bean = LogFileUtils.getFeedBackBean(-1,"","3");
        }
        LogFileUtils.setLogFileParamsBean(bean1, bean);
        if (!TextUtils.isEmpty(bean.getAppInfo())){
            bean1.setAppInfo(bean.getAppInfo());
        }
        if (!TextUtils.isEmpty(bean.getAppDeviceInfo())){
            bean1.setOtherDescription(bean.getAppDeviceInfo());
        }

        LLog.w("bcf","FBUtils--uploadLogFile--fileParamsBean="+ GsonUtils.toJson(bean1));
        LMS.getInstance().uploadLogFile(bean1, response -> {
            // 2000 is the success code. The listener gets 0, the path and the secret before the
            // local record is saved, so a failure while saving, which is caught and printed, does
            // not change what the listener saw.
            if (response.code == 2000) {
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    UpFileBean upFileBean = JSON.parseObject(response.data, UpFileBean.class);
                    String fileSecret = upFileBean.getFileSecret();
                    if (listener!=null){
                        listener.callBack(0,filePath,fileSecret);
                    }
                    try {
                        File file = new File(filePath);
                        String name = file.getName();
                        long size = file.length();
                        UpLogDBUtils.saveUpLogBean(name,size,fileSecret,description);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });
            } else {
                // Any other code gives the listener -1 with empty strings and shows a toast whose
                // text is looked up from the response code.
                if (listener!=null){
                    listener.callBack(-1,"","");
                }
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), response.code));
            }
        });
    }


    /**
     *  文件上传
     */
    public static void uploadLogFileV2(String description, String filePath , IFBListener listener){
        // Unlike uploadLogFile, this sets no submit user name or local time and always builds its
        // FeedBackBean with the fixed arguments shown.
        LogFileParamsBean bean1 = new LogFileParamsBean();
        String vciSn = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(vciSn)) {
            bean1.setSn(vciSn);
        }
        bean1.setCarType("FeedBack");
        bean1.setFilePath(filePath);
        bean1.setLogGenerationTime(LogFileUtils.getLogGenerationTime(filePath));
        bean1.setProblem("FeedBack");
        bean1.setOtherDescription(description);
        FeedBackBean bean = LogFileUtils.getFeedBackBean(-1,"","1");
        LogFileUtils.setLogFileParamsBean(bean1, bean);

        LLog.w("bcf","FBUtils--FeedBack--uploadLogFile--fileParamsBean="+ GsonUtils.toJson(bean1));
        LMS.getInstance().uploadLogFileV2(bean1, response -> GeekThreadPools.executeWithGeekThreadPool(() -> {
            // The zip is deleted whatever the result. Because it sits inside logcat/app/, which is
            // the folder zipped next time, this keeps it out of later archives.
            com.blankj.utilcode.util.FileUtils.delete(filePath);
            if (response.code == 2000) {
                LLog.w("bcf","FBUtils--登录失败日志文件上传成功--");
            } else {
                LLog.w("bcf","FBUtils--登录失败日志文件上传失败--");
            }
        }));
    }
}

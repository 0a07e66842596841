/*
 * Maps a file-dialog bean's action onto the view. Init and SetFilter both redraw the directory
 * listing, and GetPathName and GetFileName ask the view for file information, passing the action
 * name on unchanged. Other actions are ignored.
 */
package com.dorritro.presenter.module.presenter.filedialog;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.filedialog.FileDialogView;

public class FileDialogPresenter extends BasePresenter<FileDialogView> {
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

    public void setBean(FileDialogBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(FileDialogBean bean) {
        // Returning before the log line means that with no view attached the bean is neither
        // logged nor read.
        if (getView() == null) return;
        LLog.w("bcf", "FileDialog FileDialogPresenter 接收UI:" + bean.toString());
        if (bean.action.equals("Init")) {
            getView().showFileDir();
        } else if (bean.action.equals("GetPathName")) {
            getView().getFileInfo("GetPathName");
        } else if (bean.action.equals("GetFileName")) {
            getView().getFileInfo("GetFileName");
        } else if (bean.action.equals("SetFilter")) {
            getView().showFileDir();
        }

    }

}

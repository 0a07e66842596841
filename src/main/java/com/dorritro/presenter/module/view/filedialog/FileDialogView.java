package com.dorritro.presenter.module.view.filedialog;

import com.dorritro.presenter.module.view.MVPView;

/**
 * 主要功能：文件视图
 */

public interface FileDialogView extends MVPView {
    /***
     * 设置title
     * @param title
     */
    void setTitle(String title);

    /**
     * 显示文件目录
     */
    void showFileDir();

    /***
     * 获取文件信息
     *
     * @param fileInfo 文件信息
     */
    void getFileInfo(String fileInfo);
}

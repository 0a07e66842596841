/*
 * Plain listener that ZipUtils.unzip adapts to ZipNewCallback, dropping the task id.
 */
package com.garrodex.zip;

/**
 * 压缩/解压回调（进度为 0-100 的百分比），回调在工作线程
 */
public interface ZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}

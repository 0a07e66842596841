/*
 * Listener that ZipUtils calls directly, with the task id passed on each progress report.
 */
package com.garrodex.zip;

/**
 * 压缩/解压回调，进度回调带任务 id（可用于 ZipUtils.cancelZip），回调在工作线程
 */
public interface ZipNewCallback {
    void onStart();

    void onProgress(int percentDone, String taskId);

    void onFinish(boolean success);
}

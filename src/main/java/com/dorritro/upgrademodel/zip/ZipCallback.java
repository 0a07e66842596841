package com.dorritro.upgrademodel.zip;

/**
 * Listener for a zip task's start, percentage progress and success flag.
 */
public interface ZipCallback {

    void onStart();

    /**
     * @param progressInPercent current progress in percent
     */
    void onProgress(int progressInPercent);

    /**
     * @param success {@code true} on success, {@code false} otherwise.
     */
    void onFinish(boolean success);

}

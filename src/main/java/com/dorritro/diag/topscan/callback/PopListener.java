package com.dorritro.diag.topscan.callback;

/**
 * Returns one choice; see result for the meaning of res.
 */
public interface PopListener {
    /**
     * 选择的返回结果
     * @param res 1:是，0:否
     */
    void result(int res);
}

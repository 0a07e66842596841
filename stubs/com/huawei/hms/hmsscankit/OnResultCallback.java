// Part of the stand-in for Huawei's scan kit (com.huawei.hms), served only from Huawei's own repository (scanner
// engine: plain stand-in).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}

/*
 * Defines the callback that reports the outcome of a runtime permission request.
 */
package com.dorritro.diag.topscan.callback;

import java.util.List;

public interface IPermissionCallback {

    void success(boolean isAllGranted);
    // permissions为请求失败的权限,首次申请被拒或者勾选不再询问后为同一个请求失败但是需要在settings中打开的权限
    void fail(boolean isNeverAskAgain,List<String> permissions);
}

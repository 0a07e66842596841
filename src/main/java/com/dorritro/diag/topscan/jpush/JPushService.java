/*
 * Empty subclass of JCommonService; all behavior comes from the inherited service.
 */
package com.dorritro.diag.topscan.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
    // PushService 本身就是空的
}

package com.dorritro.framework;

/**
 * The same time helpers as com.dorritro.diagnose.module.utils.TimeUtil, under the name some callers
 * use (e.g. TimeUtil.format(long, String)).
 */
public class TimeUtil extends com.dorritro.diagnose.module.utils.TimeUtil {
}

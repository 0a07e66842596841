package com.dorritro.upgrademodel.utils;

/**
 * File and folder sizes; the same as {@link com.dorritro.commons.util.FileSizeUtil}.
 */
public class FileSizeUtil extends com.dorritro.commons.util.FileSizeUtil {
}

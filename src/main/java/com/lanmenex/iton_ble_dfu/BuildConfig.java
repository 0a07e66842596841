package com.lanmenex.iton_ble_dfu;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.lanmenex.iton_ble_dfu";
  public static final String BUILD_TYPE = "debug";
}

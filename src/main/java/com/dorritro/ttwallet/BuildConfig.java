package com.dorritro.ttwallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorritro.ttwallet";
  public static final String FLAVOR = "topscan";
  public static final int DIAG_HOST_TYPE = 2;
  public static final int DIAG_PRODUCT_NAME = 2;
  public static final String NOTIFICATION_NAME = "TopScan";
  public static final String DIAGNOSE_PROCESS_NAME = "com.dorritro.diagnose.servicetopscan";
  public static final String BLUETOOTH_PROCESS_NAME = "com.dorritro.diagnose.bluetoothtopscan";
  public static final String BUILD_TYPE = "release";
}

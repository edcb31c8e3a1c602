package com.draleren.littledot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.draleren.littledot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "littledot_cid_8_pid_249";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "3.0.8";
  public static final boolean LOG_DEBUG = false;
}

package com.calrilix.android.register;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calrilix.android.register";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "6.5.2";
  public static final String URL_ENDPOINT = "https://dealers.example/services/owtmobile/";
}

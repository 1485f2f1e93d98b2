package com.lorratia.manager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorratia.manager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyonghui";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}

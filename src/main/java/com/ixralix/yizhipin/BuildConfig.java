package com.ixralix.yizhipin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixralix.yizhipin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 95;
  public static final String VERSION_NAME = "3.5.9";
  public static final boolean IS_TEST = false;
  public static final boolean IS_HUAWEI = true;
}

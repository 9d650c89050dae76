package com.talvavio.mahjong;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvavio.mahjong";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1079;
  public static final String VERSION_NAME = "1.5.0";
}

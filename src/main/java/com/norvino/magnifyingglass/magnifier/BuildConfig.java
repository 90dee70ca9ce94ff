package com.norvino.magnifyingglass.magnifier;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.norvino.magnifyingglass.magnifier";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 37;

  public static final String VERSION_NAME = "2.6.3";

  public static final String BILLING_KEY = "YOUR_BILLING_KEY";
}

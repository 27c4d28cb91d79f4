package com.beltera.zxxy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package com.quarelix.rapid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

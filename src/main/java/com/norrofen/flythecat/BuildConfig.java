package com.norrofen.flythecat;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

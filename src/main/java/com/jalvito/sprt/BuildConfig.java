package com.jalvito.sprt;

/**
 * Build constants (the Android build tools would generate this class).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.jalvito.sprt";
    /** This Maven build is the release build. */
    public static final boolean DEBUG = false;
}

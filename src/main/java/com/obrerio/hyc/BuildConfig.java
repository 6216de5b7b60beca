package com.obrerio.hyc;

/**
 * Build constants, written by hand since this build has no Android Gradle plugin.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obrerio.hyc";
    /**
     * Custom build flag; GHApi copies it into USING_PRODUCT_SERVER.
     */
    public static final Boolean IS_DEBUG = false;
}

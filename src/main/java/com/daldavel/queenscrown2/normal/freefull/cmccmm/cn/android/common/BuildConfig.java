package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

/**
 * This class contains constant values like a custom, buildtime
 * configuration value for DEBUG mode.
 * 
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}

/*
 * Holds the custom C2D_MESSAGE permission name as a string constant for code that needs it.
 */
package com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.daldavel.queenscrown2.normal.freefull.cmccmm.cn.android.common.permission.C2D_MESSAGE";
    }
}

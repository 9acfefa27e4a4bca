/*
 * Tests a reference for null.
 */
package com.zensabex.cdt.util;

public class ObjectUtil {
    public static boolean isNoNull(Object object) {
        return object != null;
    }
}

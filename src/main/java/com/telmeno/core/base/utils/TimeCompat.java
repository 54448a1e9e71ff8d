/*
 * Returns wall-clock epoch milliseconds from System.currentTimeMillis, unchanged.
 */
package com.telmeno.core.base.utils;

public class TimeCompat {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

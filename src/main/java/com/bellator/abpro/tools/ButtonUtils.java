/*
 * Decides whether a click came too soon after the last accepted one, using one static timestamp
 * that every caller in the process shares.
 */
package com.bellator.abpro.tools;

/**
 * 防止重复点击
 */


public class ButtonUtils {
    private static long lastClickTime = 0;
    private static long DIFF = 1000;

    //是否连续点击
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DIFF);
    }


    public static boolean isFastDoubleClick(long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The first call always passes because lastClickTime starts at 0. A rejected click does
        // not move the timestamp, so the gap is measured from the last accepted click: with one
        // accepted at 5000 ms, 5600 returns true, while 6100 (gap 1100 ≥ 1000) returns false and
        // is stored.
        if (lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

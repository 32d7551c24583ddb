package com.tendcloud.wd.util;

import android.util.Log;

/**
 * SDK log; writes at error level only while debug is on (WdWrapper.init sets it).
 */
public class WdLog {

    private static final String TAG = "WdLog";

    public static boolean debug;

    public static void loge(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }

    public static void loge(String msg, Throwable e) {
        if (debug) {
            Log.e(TAG, msg, e);
        }
    }
}

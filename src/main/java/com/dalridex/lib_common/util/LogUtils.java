/*
 * Writes debug-level Logcat messages, all under one tag.
 */
package com.dalridex.lib_common.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "flash";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

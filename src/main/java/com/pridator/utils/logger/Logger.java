/*
 * Wraps android.util.Log; d formats its message with String.format first, and e logs its message
 * unchanged.
 */
package com.pridator.utils.logger;

import android.util.Log;

public class Logger {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

/*
 * Posts the runnable to the main looper through a new Handler and returns whether it was queued.
 */
package com.pridator.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class UiThreadHandler {

    public static boolean post(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}

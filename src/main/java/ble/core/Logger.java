package ble.core;

import android.util.Log;

/** Writes the library's errors to android.util.Log under one tag. */
public final class Logger {
    public static final String TAG = "BleCore";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
